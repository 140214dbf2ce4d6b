/*
 * Reads device facts straight from the platform: the default locale's language code (such as
 * "en"), the Android release string, and model and brand from Build. It also reads the http.agent
 * system property, or "" when that is unset.
 */
package com.example.sdklibrary.utils;

import android.os.Build;

import java.util.Locale;

/**
 * Device facts sent with requests.
 */
public class SystemUtil {

    public static String getSystemLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getUserAgent() {
        return System.getProperty("http.agent", "");
    }
}
