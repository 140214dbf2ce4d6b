package com.example.sdklibrary.utils;

import android.content.Context;

import com.example.sdklibrary.base.LeLanSDK;
import com.example.sdklibrary.bean.LoginData;
import com.google.gson.Gson;

public class GeneralUtils {

    private static long lastClickTime;

    /**
     * Hands a result to the game's listener: a String as it is, a bean as JSON. A login (code 4,
     * or 21 for a new account) becomes the SDK's current login.
     */
    public static void sendMessageToCallback(int code, Object obj) {
        // Set the current login before the game hears of it, so a listener calling back into the
        // SDK already sees it.
        if (obj instanceof LoginData) {
            LeLanSDK.getInstance().setLoginData((LoginData) obj);
        }
        // Strings pass unchanged; anything else goes through Gson, and null becomes "null".
        String msg = obj instanceof String ? (String) obj : new Gson().toJson(obj);
        // With no listener the result is dropped, but a LoginData still becomes the current login.
        if (LeLanSDK.getInstance().getListener() != null) {
            LeLanSDK.getInstance().getListener().onResult(code, msg);
        }
    }

    /** True for a click within 500 ms of the last one. */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // The time updates on every call, so steady taps 400 ms apart all count as fast.
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // Any lookup failure gives an empty string.
            return "";
        }
    }

    public static String getAndroidID(Context context) {
        return Util.getAndroidID(context);
    }

    /** A name of 2 or more Chinese characters (middle dot allowed). */
    public static boolean isChineseName(String name) {
        return name != null && name.matches("[\\u4e00-\\u9fa5·]{2,}");
    }
}
