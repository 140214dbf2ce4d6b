/*
 * Switches the app's locale between simplified Chinese, traditional Chinese and English, and looks
 * up strings by resource name. On API 24 and up, attachBaseContext wraps a context via
 * updateResources, which returns a new context carrying the chosen locale. changeAppLanguage
 * instead rewrites the configuration of the context's own Resources in place.
 */
package com.example.sdklibrary.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.Log;

import com.example.sdklibrary.utils.log.LeLanLog;

import java.util.Locale;

public class LanguageUtils {

    public static final String TAG = "LanguageUtils";


    public static Context attachBaseContext(Context context, String language) {

        Log.d(TAG, "attachBaseContext: " + Build.VERSION.SDK_INT);
        LeLanLog.e("attachBaseContext: " + Build.VERSION.SDK_INT);
        // Below API 24 the context comes back unchanged, which also keeps updateResources and its
        // LocaleList, an API 24 class, from running on older systems.
        if (Build.VERSION.SDK_INT >= 24) {
            context = updateResources(context, language);
        }
        return context;
    }

    /**
     * 按资源名获取本地化字符串，失败时返回空串
     */
    public static String lanuage(Context context, String name) {
        String lan = "";
        // A null context or a failed lookup yields the empty string, since exceptions are
        // swallowed.
        try {
            if (context != null) {
                int titleId = ResourceUtil.getStringId(context, name);
                lan = context.getString(titleId);

            }
        } catch (Exception e) {
        }

        return lan;
    }

    /**
     * 切换应用内的语种
     */
    public static void changeAppLanguage(Context context, String language) {
        if (TextUtils.isEmpty(language)) {
            return;
        }

        LeLanLog.e("changeAppLanguage" + language);
        Locale sysLocale = Locale.SIMPLIFIED_CHINESE;
        if (language != null) {
            //中文
            if (language.equals("zh-CN")) {
                sysLocale = Locale.SIMPLIFIED_CHINESE;
                //繁体中文
            } else if (language.equals("zh-TW")) {
                sysLocale = Locale.TRADITIONAL_CHINESE;
                //英语
            } else if (language.equals("en")) {
                sysLocale = Locale.ENGLISH;
            } else {
                // Codes other than the three listed give a null locale here, whereas
                // updateResources falls back to simplified Chinese, so "fr" yields null here and
                // Locale.SIMPLIFIED_CHINESE there.
                sysLocale = null;
            }
        }

        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        if (Build.VERSION.SDK_INT >= 17) {
            config.setLocale(sysLocale);
        } else {
            config.locale = sysLocale;
        }
        resources.getDisplayMetrics();
        // updateConfiguration changes the Resources object held by the context, so later lookups
        // through it use the new locale without creating a new context.
        resources.updateConfiguration(config, null);
    }

    public static Context updateResources(Context context, String language) {

        Locale locale = Locale.SIMPLIFIED_CHINESE;
        if (language != null) {
            //中文
            if (language.equals("zh-CN")) {
                locale = Locale.SIMPLIFIED_CHINESE;
                //繁体中文
            } else if (language.equals("zh-TW")) {
                locale = Locale.TRADITIONAL_CHINESE;
                //英语
            } else if (language.equals("en")) {
                locale = Locale.ENGLISH;
            }
        }


        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        // The one-entry list makes the chosen locale the first and only entry used for resource
        // resolution.
        configuration.setLocales(new LocaleList(locale));
        return context.createConfigurationContext(configuration);
    }

}
