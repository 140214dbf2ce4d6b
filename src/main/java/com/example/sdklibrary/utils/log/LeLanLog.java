/*
 * Wraps android.util.Log behind the public static DEBUGModel switch. Each method logs only while
 * the switch is true, using either the shared TAG or a tag supplied by the caller. Setting
 * DEBUGModel to false silences every method here.
 */
package com.example.sdklibrary.utils.log;

import android.util.Log;

/**
 * LeLan打印Log
 */
public class LeLanLog {

    public static  boolean DEBUGModel = true;

    public static String TAG = "LeLanSDK--";

    public static final String LeLanSDK_Version = "V2.3.7";

    public static void d(String msg) {
        if (DEBUGModel) {
            Log.d(TAG, msg);
        }
    }

    public static void e(String msg) {
        if (DEBUGModel) {
            // The prefix has no separators, for example
            // "LeLanSDK_Version:V2.3.7ErrorMessage:timeout".
            Log.e(TAG, "LeLanSDK_Version:" + LeLanSDK_Version + "ErrorMessage:" + msg);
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

    public static void d(String tag, String msg) {
        if (DEBUGModel) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (DEBUGModel) {
            Log.e(tag, "LeLanSDK_Version:" + LeLanSDK_Version + "ErrorMessage:" + msg);
        }
    }

    public static void i(String tag, String msg) {
        if (DEBUGModel) {
            Log.i(tag, msg);
        }
    }

}
