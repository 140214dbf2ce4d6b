/*
 * Device and app helpers. They cover changing the first saved account's password, reading manifest
 * meta-data, reading a channel string from the APK or the assets, and getting device identifiers
 * with fallbacks. They also cover manufacturer-specific notch detection through reflection and
 * dp/px conversion. Two static fields hold shared state: channelInfo caches the channel read from
 * the APK, and activity holds the Activity given to setContext for later getContext calls.
 */
package com.example.sdklibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.example.sdklibrary.bean.SelectPhone;
import com.example.sdklibrary.utils.log.LeLanLog;
import com.taldalia.ad.utils.MobileInfoUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class Util {
    public static final int ROUNDED_IN_SCREEN_VOIO = 0x00000008;
    /**
     * Flag value passed to FtFeature.isFeatureSupport in hasNotchInScreenAtVoio.
     */
    public static final int NOTCH_IN_SCREEN_VOIO = 0x00000020;
    /**
     * Cache for getChannel, set only once a config entry has been found in the APK.
     */
    public static String channelInfo;

    /**
     * Changes the password of the entry at index 0 and saves the list, so the list must not be
     * empty. Removing the entry and adding it back at 0 keeps it first.
     */
    public static void changeSharePreferencesPassword(Context activity, String newPassword) {
        List<SelectPhone> selectBean = SharedPreferencesUtils.getSelectBean(
                activity, "selectphone");
        SelectPhone phone = selectBean.get(0);
        LeLanLog.d(phone.toString());
        phone.setPassword(newPassword);
        selectBean.remove(0);
        LeLanLog.d(selectBean.toString());
        selectBean.add(0, phone);

        LeLanLog.d(selectBean.toString());
        SharedPreferencesUtils.putSelectBean(activity, selectBean, "selectphone");
    }


    public List<String> mPermissions;

    /**
     * Clears mPermissions, then collects each permission that is not granted, and returns true
     * only when none were added. The list must already exist when this runs.
     */
    private boolean hasPermission(Context context, String... list) {
        mPermissions.clear();
        boolean granted = true;
        for (String str : list) {

            int permission = ContextCompat.checkSelfPermission(context, str);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                mPermissions.add(str);
            }
        }
        if (mPermissions.size() != 0) {
            granted = false;
        }
        return granted;

    }


    /**
     * Activity stored by setContext and returned by getContext; null until setContext is called.
     */
    public static android.app.Activity activity;

    public static void setContext(android.app.Activity addactivity) {
        activity = addactivity;
    }


    public static android.app.Activity getContext() {
        return activity;
    }
    /**
     * Reads an int from the application's manifest meta-data. It gives 0 when there is no
     * meta-data, no such key, or the package lookup fails.
     */
    public static int getIntDataFromXML(Context context, String key) {
        int Data = 0;
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            if (appInfo.metaData != null) Data = appInfo.metaData.getInt(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

            LeLanLog.e("Util getMetaDataFromXML Exception");
        }

        return Data;
    }


    /**
     * Gives "" when there is no meta-data bundle or the lookup fails. It gives null when the
     * bundle exists but lacks the key, since Bundle.getString returns null then.
     */
    public static String getStringDataFromXML(Context context, String key) {
        String Data = "";
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            if (appInfo.metaData != null) Data = appInfo.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

            LeLanLog.e("Util getMetaDataFromXML Exception");
        }

        return Data;
    }

    /**
     * Scans the installed APK as a zip for META-INF/LeLanADConfig.json and returns its lines
     * joined without line breaks. Found text is cached in channelInfo. When nothing is found, or
     * on an IOException, "" is returned and not cached, so the next call scans again.
     */
    public static String getChannel(Context context) {
        if (!TextUtils.isEmpty(channelInfo)) {
            return channelInfo;
        }
        ApplicationInfo appInfo = context.getApplicationInfo();
        String appFile = appInfo.sourceDir;
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(appFile);
            Enumeration<?> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                if (entryName.equals("META-INF/LeLanADConfig.json")) {
                    InputStreamReader isr = new InputStreamReader(zipFile.getInputStream(entry), "utf-8");
                    BufferedReader br = new BufferedReader(isr);
                    StringBuffer sbInputBuffer = new StringBuffer();
                    String line = "";
                    while ((line = br.readLine()) != null) {
                        sbInputBuffer.append(line);
                    }
                    br.close();
                    channelInfo = sbInputBuffer.toString();
                    return channelInfo;

                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the APK file both when the loop returns early and when
            // an error occurs.
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

    /**
     * Returns "" for a null context, a missing resolver, a null id, or any exception.
     */
    public static String getAndroidID(Context context) {
        String id = "";
        try {
            if (null != context && null != context.getContentResolver()) {
                id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                id = null == id ? "" : id;
            }
        } catch (Exception e) {

        }
        return id;
    }

    /**
     * Generates the id once with makeimei and stores it under "randomUid", so later calls return
     * the same value. Any exception gives "".
     */
    public static String getRandomUid(Context context) {
        String randomUid = "";
        try {
            randomUid = (String) SharedPreferencesUtils.getParam(context, "randomUid", "");
            if (TextUtils.isEmpty(randomUid)) {
                randomUid = StringUtils.makeimei();
                SharedPreferencesUtils.setParam(context, "randomUid", randomUid);
            }
            return randomUid;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Tries the cached "phoneimei" preference, then MobileInfoUtil.getIMEI, then the Android ID,
     * then a fresh makeimei value. Nothing is written back here, so the last fallback gives a
     * different value on each call. A null context gives "".
     */
    public static String getImei(Context context) {
        String imei = "";
        if (context != null) {
            String imeiCode = (String) SharedPreferencesUtils.getParam(context, "phoneimei", "");
            if (TextUtils.isEmpty(imeiCode)) {
                imeiCode = MobileInfoUtil.getIMEI(context);
                if (TextUtils.isEmpty(imeiCode)) {
                    imeiCode = getAndroidID(context);
                    if (TextUtils.isEmpty(imeiCode)) {
                        imeiCode = StringUtils.makeimei();
                    }
                }
            }
            imei = imeiCode;
        }
        return imei;
    }


    public static boolean isXiaomi() {
        return "Xiaomi".equals(Build.MANUFACTURER);
    }

    /**
     * Reads an int system property through android.os.SystemProperties via reflection, and only on
     * Xiaomi devices. On other devices, or if reflection fails, it returns 0. The static method
     * ignores the class object passed as its receiver.
     */
    @SuppressWarnings("rawtypes")
    public static int getInt(String key, Activity activity) {
        int ret = 0;
        if (isXiaomi()) {
            try {
                Class SystemProperties = activity.getClassLoader().loadClass("android.os.SystemProperties");
                Class[] typeArgs = new Class[2];
                typeArgs[0] = String.class;
                typeArgs[1] = int.class;
                Method get = SystemProperties.getMethod("getInt", typeArgs);
                Object[] valueArgs = new Object[2];
                valueArgs[0] = new String(key);
                valueArgs[1] = new Integer(0);
                ret = (Integer) get.invoke(SystemProperties, valueArgs);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * Checks the MIUI notch property, then Huawei, then Oppo, then the FtFeature check, and stops
     * at the first one that is true.
     */
    public static boolean hasNotchScreen(Activity activity) {
        return getInt("ro.miui.notch", activity) == 1 || hasNotchAtHuawei(activity) || hasNotchInOppo(activity) || hasNotchInScreenAtVoio(activity);
    }

    /**
     * Any failure, including the vendor class being absent, yields false.
     */
    public static boolean hasNotchAtHuawei(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (Boolean) get.invoke(HwNotchSizeUtil);
        } catch (Throwable e) {
        }
        return ret;
    }


    public static boolean hasNotchInOppo(Context context) {
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    /**
     * Returns from finally, so any exception is logged and the result is false.
     */
    public static boolean hasNotchInScreenAtVoio(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class ftFeature = cl.loadClass("com.util.FtFeature");
            Method get = ftFeature.getMethod("isFeatureSupport", int.class);
            ret = (boolean) get.invoke(ftFeature, NOTCH_IN_SCREEN_VOIO);
        } catch (ClassNotFoundException e) {
            Log.e("test", "hasNotchInScreen ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("test", "hasNotchInScreen NoSuchMethodException");
        } catch (Exception e) {
            Log.e("test", "hasNotchInScreen Exception");
        } finally {
            return ret;

        }
    }

    /**
     * Uses the system display density. At 3.0, 10dp gives 30 + 0.5, which truncates to 30px; the
     * added 0.5 rounds to the nearest pixel.
     */
    public static int dp2px(int dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * At density 3.0, 31px gives 10.33 + 0.5, which truncates to 10dp.
     */
    public static int px2dp(int pxValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }


    /**
     * Parses the asset as a Properties file of key=value lines, not as JSON, and reads
     * ad_channel_id. It returns "9999" if the key is missing or the asset can't be read. The
     * stream is closed by try-with-resources.
     */
    public static String getADIDFromAssets(Context context) {
        String ad_channel_id = "9999";
        Properties properties = new Properties();
        try (InputStream in = context.getAssets().open("LeLanADConfig.json")) {
            LeLanLog.d("AssetsUtils getFromAssets");
            properties.load(in);
            ad_channel_id = properties.getProperty("ad_channel_id");
            if (ad_channel_id == null) {
                LeLanLog.e("AssetsUtils getFromAssets ad_channel_id == null ");
                ad_channel_id = "9999";
            }
            LeLanLog.d("AssetsUtils ad_channel_id=" + ad_channel_id);
        } catch (IOException e) {
            LeLanLog.e("AssetsUtils getFromAssets e=" + e);
            e.printStackTrace();
        }
        return ad_channel_id;
    }

    /**
     * Returns "0" for any context; the argument is not read.
     */
    public static String initADConfig(Context context) {
        String ad_channel;
        int ad_channel_id = 0;
        ad_channel = ad_channel_id + "";
        return ad_channel;
    }

}
