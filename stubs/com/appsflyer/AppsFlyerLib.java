// Stand-in for the AppsFlyer attribution SDK (com.appsflyer), which the SDK reaches by reflection
// only (AfUtils) and no registry here serves. init keeps the dev key and the conversion listener;
// the first startTracking after it reports the install's attribution to that listener on the main
// thread, as AppsFlyer's servers would: a blank dev key fails (onInstallConversionFailure), else
// onInstallConversionDataLoaded gets the system property "standin.af_conversion" read as
// key=value pairs joined by '&' (e.g. "media_source=facebook&campaign=spring"), with af_status
// "Non-organic" when it names a media_source and "Organic" otherwise.
package com.appsflyer;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();

    public String devKey;
    public AppsFlyerConversionListener listener;
    private boolean tracking;

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.devKey = devKey;
        this.listener = listener;
        tracking = false;
        return this;
    }

    public void startTracking(Application application) {
        if (tracking || listener == null) {
            return;
        }
        tracking = true;
        final AppsFlyerConversionListener to = listener;
        if (devKey == null || devKey.trim().isEmpty()) {
            new Handler(Looper.getMainLooper()).post(() -> to.onInstallConversionFailure("dev key is missing"));
            return;
        }
        Map<String, String> data = new HashMap<>();
        for (String pair : System.getProperty("standin.af_conversion", "").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                data.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        data.put("af_status", data.containsKey("media_source") ? "Non-organic" : "Organic");
        new Handler(Looper.getMainLooper()).post(() -> to.onInstallConversionDataLoaded(data));
    }
}
