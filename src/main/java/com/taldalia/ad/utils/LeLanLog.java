/*
 * Wraps android.util.Log so that each call writes only while DEBUGModel is true, which it is by
 * default. Untagged calls use TAG, and error calls prefix the message with the SDK version string.
 */
package com.taldalia.ad.utils;

import android.util.Log;

public class LeLanLog {
    public static final String LeLanSDK_Version = "3.1.1";
    public static boolean DEBUGModel = true;
    public static String TAG = "LeLanSDK--";
    public static LeLanLog instance;

    /**
     * All logging methods are static, so callers need no instance to log.
     */
    public static LeLanLog getInstance() {
        if (instance == null) {
            instance = new LeLanLog();
        }
        return instance;
    }

    public static void d(String msg) {
        if (DEBUGModel) {
            Log.d(TAG, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (DEBUGModel) {
            Log.d(tag, msg);
        }
    }

    public static void i(String msg) {
        if (DEBUGModel) {
            Log.i(TAG, msg);
        }
    }

    public static void w(String msg) {
        if (DEBUGModel) {
            Log.w(TAG, msg);
        }
    }

    public static void e(String msg) {
        if (DEBUGModel) {
            // No separator is inserted between the parts: e("timeout") logs
            // "LeLanSDK_Version:3.1.1ErrorMessage:timeout".
            Log.e(TAG, "LeLanSDK_Version:" + LeLanSDK_Version + "ErrorMessage:" + msg);
        }
    }

    public static void e(String tag, String msg) {
        if (DEBUGModel) {
            Log.e(tag, "LeLanSDK_Version:" + LeLanSDK_Version + "ErrorMessage:" + msg);
        }
    }


    static final int COUNTS = 5;
    //千毫秒
    static final long DURATION = 1000;
    long[] mHits = new long[COUNTS];

}
