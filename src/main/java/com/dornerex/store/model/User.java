/*
 * User profile value object that also routes session storage through a UserInfoSp passed in by the
 * caller; the user keeps no reference to that store. saveUser hands a user and a login time to the
 * store, isExpired compares a server time with the stored value, and clearSession wipes the store.
 * getInviteCode, getShareCode and getTCode all return promoCode.
 */
package com.dornerex.store.model;

import com.dornerex.store.dao.sp.UserInfoSp;

public class User implements UserProfile {

    private String userId;
    private String nickname;
    private String avatar;
    private String typeId;
    private String typeDesc;
    private String promoCode;

    /**
     * Leaves every field null, for code that fills the object through setters.
     */
    public User() {
    }

    public User(String userId, String nickname, String avatar, String typeId, String typeDesc, String promoCode) {
        this.userId = userId;
        this.nickname = nickname;
        this.avatar = avatar;
        this.typeId = typeId;
        this.typeDesc = typeDesc;
        this.promoCode = promoCode;
    }

    /**
     * Static, so a caller can persist any User; the login time is forwarded unchanged to
     * saveUserInfo.
     */
    public static void saveUser(UserInfoSp sp, User user, int loginTime) {
        sp.saveUserInfo(user, loginTime);
    }

    /**
     * True once serverTime is equal to or later than the value getLoginTime returns: with a stored
     * 1000, serverTime 1000 gives true and 999 gives false. This instance's own fields play no
     * part.
     */
    public boolean isExpired(UserInfoSp sp, int serverTime) {
        return serverTime >= sp.getLoginTime();
    }

    public void clearSession(UserInfoSp sp) {
        sp.clear();
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeDesc() {
        return typeDesc;
    }

    public void setTypeDesc(String typeDesc) {
        this.typeDesc = typeDesc;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public String getInviteCode() {
        return promoCode;
    }

    public String getShareCode() {
        return promoCode;
    }

    public String getTCode() {
        return promoCode;
    }

    @Override
    public String toString() {
        // Prints every field; null fields appear as the text "null".
        return "User{userId=" + userId + ", nickname=" + nickname + ", avatar=" + avatar
                + ", typeId=" + typeId + ", typeDesc=" + typeDesc + ", promoCode=" + promoCode + "}";
    }
}
