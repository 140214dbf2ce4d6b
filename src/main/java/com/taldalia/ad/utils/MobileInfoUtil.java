/*
 * Reads the IMEI and IMSI through the telephony service. Both methods return "" instead of
 * throwing when the service is missing, the permission is denied or the platform call fails.
 */
package com.taldalia.ad.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * <p>描述：获取手机相关信息工具类</p>
 * 调用方法：
 * <br>1 需要配置权限
 * <br>2 调用方法示例1：String imei = getIMEI(Context context);
 * <br>3 调用方法示例2：String imsi = getIMSI(Context context);
 */
public class MobileInfoUtil {
    /**
     * 获取手机IMEI号(需要权限:READ_PHONE_STATE)
     *
     * @param context 应用上下文
     * @return 手机IMEI号
     */
    public static final String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A read is attempted only below Android 10 (API 29). API 26 and up call getImei(),
            // older releases call getDeviceId(), and the platform value is returned unchanged.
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
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 获取手机IMSI(需要权限:READ_PHONE_STATE)
     *
     * @param context 应用上下文
     * @return 手机IMSI号
     */
    public static String getIMSI(Context context) {
        String imsi = "";
        TelephonyManager tm = null;

        try {
            tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            // There is no version check here. A null TelephonyManager raises a
            // NullPointerException that the catch turns into "", and a null subscriber id also
            // yields "".
            imsi = tm.getSubscriberId();
            if (imsi != null) {
                return imsi;
            }
            return "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
