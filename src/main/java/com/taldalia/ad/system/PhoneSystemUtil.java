/*
 * Reads device and app facts from the Android platform: Android ID, package name, IMEI, locale
 * language, OS release, model, brand and app label, plus a persisted device identifier. Every
 * public method except getAppName is static, so the lazily created singleton is needed only for
 * that one. Several readers return an empty string instead of throwing when a context or service
 * is missing or a platform call fails. getDevStr combines several sources and caches its result in
 * shared preferences.
 */
package com.taldalia.ad.system;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.example.sdklibrary.utils.StringUtils;
import com.example.sdklibrary.utils.Util;
import com.taldalia.ad.utils.MobileInfoUtil;
import com.taldalia.ad.utils.SharedPreferencesUtils;

import java.util.Locale;

public class PhoneSystemUtil {
    private static volatile PhoneSystemUtil instance;

    /**
     * Double-checked creation of the one instance.
     */
    public static PhoneSystemUtil getInstance() {
        if (instance == null) {
            synchronized (PhoneSystemUtil.class) {
                // The second null check inside the lock stops a thread that waited on the lock
                // from creating another instance. The volatile field makes the finished object
                // visible to other threads.
                if (instance == null) {
                    instance = new PhoneSystemUtil();
                }
            }
        }
        return instance;
    }

    private PhoneSystemUtil() {
    }

    /**
     * android id 存在手机售后重置的可能
     *
     * @param context
     * @return
     */
    public static String getAndroidID(Context context) {
        String androidId = "";
        // A null context or content resolver yields "" rather than an exception. A null setting
        // value also leaves the result at "".
        if (context == null || context.getContentResolver() == null) {
            return androidId;
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.System.ANDROID_ID);
        if (id != null) {
            androidId = id;
        }
        return androidId;
    }


    /**
     * 获取应用的包名
     *
     * @param context
     * @return
     */
    public static String getPackageName(Context context) {
        if (context != null) {
            return context.getPackageName();
        }
        return "";
    }


    /**
     * 获取手机IMEI号(需要权限:READ_PHONE_STATE)
     *
     * @param context 应用上下文
     * @return 手机IMEI号
     */
    public static final String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // The IMEI is read only below Android 10 (API 29). On newer releases, or when there is
            // no telephony service, the method returns "". API 26 and above use getImei(), and
            // older releases use getDeviceId().
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && tm != null) {
                String imei = "";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    imei = tm.getImei();
                } else {
                    imei = tm.getDeviceId();
                }
                return imei;
            }
            return "";
        } catch (Exception e) {
            // Any exception, such as a SecurityException when READ_PHONE_STATE is not granted, is
            // printed and turned into "".
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 获取当前手机系统语言。
     *
     * @return 返回当前系统语言代码。例如：当前设置的是“中文-中国”，则返回“zh”
     */
    public static String getSystemLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * 获取设备的系统版本号
     *
     * @return 手机的系统版本号
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取手机型号
     *
     * @return 手机型号
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * 获取手机厂商
     *
     * @return 手机厂商
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * Unlike the other readers, this is an instance method reached through getInstance(). Any
     * failure, including a null context, leaves the result as "".
     */
    public String getAppName(Context context) {
        String AppName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            AppName = packageManager.getApplicationLabel(applicationInfo).toString();
        } catch (Exception e) {
        }
        return AppName;
    }


    /**
     * Order of preference: the cached "phoneimei" value, the IMEI, the Android ID, then a
     * generated value; each step runs only if the one before gave null or empty. The id found is
     * kept under "phoneimei".
     */
    public static String getDevStr(Context context) {
        // A null default makes getParam take its String branch, so the cached value comes back as
        // a String or null.
        String deviceId = (String) SharedPreferencesUtils.getParam(context, "phoneimei", null);
        if (TextUtils.isEmpty(deviceId)) {
            // Uses MobileInfoUtil's IMEI reader, which applies the same Android version rules as
            // getIMEI above.
            deviceId = MobileInfoUtil.getIMEI(context);
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = Util.getAndroidID(context);
                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = StringUtils.makeimei();
                }
            }
            // Runs only when nothing non-empty was cached, so once a value is stored, later calls
            // return it without querying the device again.
            SharedPreferencesUtils.setParam(context, "phoneimei", deviceId);
        }
        return deviceId;
    }
}
