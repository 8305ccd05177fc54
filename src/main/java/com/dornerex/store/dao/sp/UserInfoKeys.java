/*
 * Holds the preferences file name and key names under which UserInfoSp saves the logged-in user's
 * fields.
 */
package com.dornerex.store.dao.sp;

public interface UserInfoKeys {
    String PREFS_NAME = "user_info";
    String KEY_USER_ID = "user_id";
    String KEY_USER_TYPE_ID = "user_type_id";
    String KEY_USER_TYPE_DESC = "user_type_desc";
    String KEY_AVATAR = "user_avatar";
    String KEY_NICKNAME = "user_nickname";
    String KEY_LOGIN_TIME = "user_login_time";
    String KEY_TUIGUANG_CODE = "user_tuiguang_code";
}
