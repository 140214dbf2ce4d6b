package com.taldalia.crash;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps records of failed requests (type 2: no 200 reply or an exception, type 3: a server error
 * code) on the device, one JSON array per tag in the "crash_info" preferences.
 */
public class CrashSPManager {

    private static final CrashSPManager instance = new CrashSPManager();

    public static CrashSPManager getInstance() {
        return instance;
    }

    /**
     * Adds type and the throwable's text to json itself, then appends it to the tag's array. Any
     * failure, such as stored text that is not an array, is only printed.
     */
    public synchronized void saveCrashInfo(Throwable throwable, Context context, int type, JSONObject json, String tag) {
        try {
            SharedPreferences sp = context.getSharedPreferences("crash_info", Context.MODE_PRIVATE);
            JSONArray records = new JSONArray(sp.getString(tag, "[]"));
            json.put("type", type);
            if (throwable != null) {
                json.put("exception", throwable.toString());
            }
            records.put(json);
            // commit writes synchronously, so the record is stored before this returns.
            sp.edit().putString(tag, records.toString()).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
