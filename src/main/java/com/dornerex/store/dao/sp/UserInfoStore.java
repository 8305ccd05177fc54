/*
 * Defines how the logged-in user's id, type, avatar, nickname, code and login time are read and
 * written. It also covers saving a whole User, clearing everything, and fetching the stored
 * profile.
 */
package com.dornerex.store.dao.sp;

import com.dornerex.store.model.User;
import com.dornerex.store.model.UserProfile;

public interface UserInfoStore {
    void setUserId(String userId);

    String getUserId();

    void setUserTypeId(String userTypeId);

    String getUserTypeId();

    void setUserTypeDesc(String userTypeDesc);

    String getUserTypeDesc();

    void setAvatar(String avatar);

    String getAvatar();

    void setLoginTime(int loginTime);

    int getLoginTime();

    void setNickname(String nickname);

    String getNickname();

    void setTuiguangCode(String tuiguangCode);

    String getTuiguangCode();

    /**
     * In UserInfoSp, empty fields of the given user leave the stored values unchanged.
     */
    void saveUserInfo(User user, int loginTime);

    void clear();

    UserProfile getUser();
}
