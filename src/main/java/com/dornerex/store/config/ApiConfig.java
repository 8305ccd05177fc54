/*
 * Holds the server URLs as static strings, most of them built from one host. setHost rebuilds
 * every derived endpoint, and the static block calls it once before replacing the two external
 * endpoints.
 */
package com.dornerex.store.config;

import com.shop.store.utils.AppLog;

public class ApiConfig {

    public static final String DAILY_KEY = "shop_daily_key";

    public static String API_HOST;
    public static String API_ENTRY;
    public static String SAVE_LOG_URL;
    public static String ADDRESS_DEFAULT_URL;
    public static String DEL_ADDRESS_URL;
    public static String WX_API_HOST;
    public static String EXPRESS_URL;

    static {
        // setHost runs first, and the two assignments after it then overwrite the WX_API_HOST and
        // EXPRESS_URL values it wrote.
        setHost("http://m.shop.example/");
        WX_API_HOST = "https://api.weixin.qq.com/";
        EXPRESS_URL = "http://open.onebox.so.com/api/getkuaidismart";
    }

    public static void setHost(String host) {
        API_HOST = host;
        // Paths are appended directly, so the host needs a trailing slash; for example
        // DEL_ADDRESS_URL becomes host + "index.php?c=user&a=del_address".
        API_ENTRY = API_HOST + "index.php?";
        SAVE_LOG_URL = API_ENTRY + "c=index&a=save_log";
        ADDRESS_DEFAULT_URL = API_ENTRY + "c=user&a=set_default_address";
        DEL_ADDRESS_URL = API_ENTRY + "c=user&a=del_address";
        // Any later setHost call also points WX_API_HOST and EXPRESS_URL at the given host,
        // replacing the values from the static block.
        WX_API_HOST = host;
        EXPRESS_URL = API_ENTRY + "c=express&a=getkuaidismart";
    }

    public static void setDebugMode(boolean debug) {
        AppLog.debug = debug;
    }
}
