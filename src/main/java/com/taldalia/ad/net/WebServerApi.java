/*
 * Holds the reporting endpoint URLs as static state, together with a map from each endpoint to its
 * HTTP method.
 */
package com.taldalia.ad.net;

import java.util.HashMap;
import java.util.Map;

public class WebServerApi {

    public static String AD_HOST = "http://log-pool.example";
    public static String HW_AD_HOST = "http://role-log.example";
    public static Map<String, String> httpTypeMap = new HashMap<>();
    public static String ACTION_ROLE_CREATE = "";
    public static String ACTION_ROLE_UP = "";
    public static String ACTION_ROLE_LOGIN = "";
    public static String ACTION_PLAY_DURATION = "";

    /**
     * Must run before the ACTION_ fields are used, because until then they are empty strings. With
     * url "X", the role-create endpoint becomes "X/log/role/create", and all four URLs are mapped
     * to "post". A second call adds new keys without removing the old ones, and AD_HOST is left
     * untouched.
     */
    public static void initWebConfiguration(String url) {
        HW_AD_HOST = url;
        ACTION_ROLE_CREATE = HW_AD_HOST + "/log/role/create";
        ACTION_ROLE_UP = HW_AD_HOST + "/log/role/level-up";
        ACTION_ROLE_LOGIN = HW_AD_HOST + "/log/role/login";
        ACTION_PLAY_DURATION = HW_AD_HOST + "/log/play-duration";
        httpTypeMap.put(ACTION_ROLE_CREATE, "post");
        httpTypeMap.put(ACTION_ROLE_UP, "post");
        httpTypeMap.put(ACTION_ROLE_LOGIN, "post");
        httpTypeMap.put(ACTION_PLAY_DURATION, "post");
    }
}
