/*
 * Saves and reads the logged-in user's fields in the private "user_info" preferences file. Every
 * single-field setter commits on its own. saveUserInfo writes a whole User in one commit.
 * getUserInfo rebuilds a User from the stored strings, and a missing user id is what marks no user
 * as logged in.
 */
package com.dornerex.store.dao.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dornerex.store.model.User;
import com.dornerex.store.model.UserProfile;

public class UserInfoSp implements UserInfoKeys, UserInfoStore {

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    /**
     * Returns the same object as getUserInfo, so the result is null when no user id is stored.
     */
    @Override
    public UserProfile getUser() {
        return getUserInfo();
    }

    /**
     * One editor is created here and shared by every setter, saveUserInfo and clear. Each commit
     * writes to storage synchronously.
     */
    public UserInfoSp(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    @Override
    public void setUserId(String userId) {
        editor.putString(KEY_USER_ID, userId);
        editor.commit();
    }

    @Override
    public void setUserTypeId(String userTypeId) {
        editor.putString(KEY_USER_TYPE_ID, userTypeId);
        editor.commit();
    }

    @Override
    public void setUserTypeDesc(String userTypeDesc) {
        editor.putString(KEY_USER_TYPE_DESC, userTypeDesc);
        editor.commit();
    }

    @Override
    public void setAvatar(String avatar) {
        editor.putString(KEY_AVATAR, avatar);
        editor.commit();
    }

    @Override
    public void setNickname(String nickname) {
        editor.putString(KEY_NICKNAME, nickname);
        editor.commit();
    }

    @Override
    public void setTuiguangCode(String tuiguangCode) {
        editor.putString(KEY_TUIGUANG_CODE, tuiguangCode);
        editor.commit();
    }

    @Override
    public void setLoginTime(int loginTime) {
        editor.putInt(KEY_LOGIN_TIME, loginTime);
        editor.commit();
    }

    /**
     * Only non-empty fields overwrite stored values. For example, a User whose nickname is ""
     * keeps the nickname saved earlier. The login time is always written, and all changes go out
     * in a single commit. A null user throws.
     */
    @Override
    public void saveUserInfo(User user, int loginTime) {
        if (!TextUtils.isEmpty(user.getUserId())) {
            editor.putString(UserInfoKeys.KEY_USER_ID, user.getUserId());
        }
        if (!TextUtils.isEmpty(user.getAvatar())) {
            editor.putString(UserInfoKeys.KEY_AVATAR, user.getAvatar());
        }
        if (!TextUtils.isEmpty(user.getTypeId())) {
            editor.putString(UserInfoKeys.KEY_USER_TYPE_ID, user.getTypeId());
        }
        if (!TextUtils.isEmpty(user.getTypeDesc())) {
            editor.putString(UserInfoKeys.KEY_USER_TYPE_DESC, user.getTypeDesc());
        }
        if (!TextUtils.isEmpty(user.getNickname())) {
            editor.putString(UserInfoKeys.KEY_NICKNAME, user.getNickname());
        }
        if (!TextUtils.isEmpty(user.getPromoCode())) {
            editor.putString(UserInfoKeys.KEY_TUIGUANG_CODE, user.getPromoCode());
        }
        editor.putInt(UserInfoKeys.KEY_LOGIN_TIME, loginTime);
        editor.commit();
    }

    @Override
    public String getUserId() {
        return prefs.getString(KEY_USER_ID, "");
    }

    @Override
    public String getUserTypeId() {
        return prefs.getString(KEY_USER_TYPE_ID, "");
    }

    @Override
    public String getUserTypeDesc() {
        return prefs.getString(KEY_USER_TYPE_DESC, "");
    }

    @Override
    public String getAvatar() {
        return prefs.getString(KEY_AVATAR, "");
    }

    @Override
    public int getLoginTime() {
        // Returns -1 when no login time has been saved, for example after clear.
        return prefs.getInt(KEY_LOGIN_TIME, -1);
    }

    @Override
    public String getNickname() {
        return prefs.getString(KEY_NICKNAME,"");
    }

    @Override
    public String getTuiguangCode() {
        return prefs.getString(KEY_TUIGUANG_CODE,"");
    }

    /**
     * Each missing field is read as "". When the stored user id is empty the method returns null
     * rather than a User with empty fields, so callers can treat null as logged out.
     */
    public User getUserInfo() {
        User user = new User(getUserId(), getNickname(), getAvatar(), getUserTypeId(), getUserTypeDesc(), getTuiguangCode());
        return TextUtils.isEmpty(user.getUserId()) ? null : user;
    }
    @Override
    public void clear() {
        // Removes every key in the file, the login time included, so afterwards getUserInfo
        // returns null and getLoginTime returns -1.
        editor.clear();
        editor.commit();
    }
}
