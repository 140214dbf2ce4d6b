/*
 * Stores and reads typed values in the private preferences file named by FILE_NAME, choosing the
 * editor or getter method from the runtime class of the value or default passed in. Two more
 * methods save a string-keyed map as a JSON array in a separate file named "config" and read it
 * back with every value as a string. Writes go through commit(), which finishes the disk write
 * before returning.
 */
package com.taldalia.ad.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>描述：SharedPreferences工具类</p>
 * 调用方法：
 * <br>1 使用setParam()方法进行存放数据，类型由传入的值决定
 * <br>2 然后使用getParam()取出数据，参数以及返回参数值类型请注意
 */
public class SharedPreferencesUtils {

    private static final String FILE_NAME = "lanjingling";
    private static SharedPreferences sp;
    private static final String TAG = "SharedPreferencesUtils";

    /**
     * 存放数据，按值的类型保存
     */
    public static void setParam(Context context, String key, Object object) {

        // The type comes from getClass().getSimpleName(). Boxed values report "Integer", "Boolean"
        // and so on, and a null value takes the String branch.
        String type = "String";
        if (object != null) {
            type = object.getClass().getSimpleName();
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if ("String".equals(type)) {
            editor.putString(key, (String) object);
        } else if ("Integer".equals(type) || "int".equals(type)) {
            editor.putInt(key, (Integer) object);
        } else if ("Boolean".equals(type) || "boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) object);
        } else if ("Float".equals(type) || "float".equals(type)) {
            editor.putFloat(key, (Float) object);
        } else if ("Long".equals(type) || "long".equals(type)) {
            editor.putLong(key, (Long) object);
        }
        // A value of any other class, such as a Double, matches no branch, so nothing is put and
        // commit() saves no change.
        editor.commit();
    }

    /**
     * 获取SharedPreferences中存放的数据
     */
    public static Object getParam(Context context, String key, Object defaultObject) {
        // The default's class picks the getter, so it must match the stored type. For example,
        // asking with a String default for a key saved as an int makes SharedPreferences throw
        // ClassCastException. A null default reads as a String, and a default of any other type
        // returns null.
        String type = "String";
        if (defaultObject != null) {
            type = defaultObject.getClass().getSimpleName();
        }
        Object result = null;
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, context.MODE_PRIVATE);
        if ("String".equals(type)) {
            result = sharedPreferences.getString(key, (String) defaultObject);
        } else if ("Integer".equals(type) || "int".equals(type)) {
            result = sharedPreferences.getInt(key, (Integer) defaultObject);
        } else if ("Boolean".equals(type) || "boolean".equals(type)) {
            result = sharedPreferences.getBoolean(key, (Boolean) defaultObject);
        } else if ("Float".equals(type) || "float".equals(type)) {
            result = sharedPreferences.getFloat(key, (Float) defaultObject);
        } else if ("Long".equals(type) || "long".equals(type)) {
            result = sharedPreferences.getLong(key, (Long) defaultObject);
        }
        return result;
    }

    /**
     * remove键值对
     *
     * @param context
     * @param key
     * @param defaultObject
     */
    public static void removeParam(Context context, String key, Object defaultObject) {
        // Removes the key only from the FILE_NAME file and commits at once.
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * 保存hashMap
     *
     * @param context
     * @param key
     * @param data
     */
    public static void putHashMapData(Context context, String key, Map<String, Object> data) {
        // All entries go into one JSONObject wrapped in a one-element array. For example, a map of
        // a to 1 and b to "x" is saved as [{"a":1,"b":"x"}].
        JSONArray jsonArray = new JSONArray();
        Iterator it = data.entrySet().iterator();
        JSONObject jsonObject = new JSONObject();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            try {
                // An entry that JSONObject rejects, such as a NaN number, is dropped without
                // notice, and the remaining entries are still saved.
                jsonObject.put((String) entry.getKey(), entry.getValue()); //把key值put进去，value也要put进去
            } catch (JSONException e) {
            }
        }
        jsonArray.put(jsonObject);
        // Uses the "config" file, not FILE_NAME, so these maps lie outside what getParam and
        // removeParam touch.
        SharedPreferences sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, jsonArray.toString());
        editor.commit();
    }

    /***
     * 读取hashMap
     * @param context
     * @param key
     * @return
     */
    public static Map<String, Object> getHashMapData(Context context, String key) {
        Map<String, Object> data = new HashMap<String, Object>();
        SharedPreferences sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        // A missing key yields "", which JSONArray cannot parse; the JSONException is swallowed
        // and an empty map is returned. A failure partway through returns the entries read so far.
        String result = sp.getString(key, "");
        try {
            JSONArray array = new JSONArray(result);

            for (int i = 0; i < array.length(); i++) {
                JSONObject itemObject = array.getJSONObject(i);
                JSONArray names = itemObject.names();
                if (names != null) {
                    for (int j = 0; j < names.length(); j++) {
                        String name = names.getString(j);
                        // getString converts any stored value to text, so a 1 saved by
                        // putHashMapData comes back as "1". A name repeated in a later array
                        // element overwrites the earlier value.
                        String value = itemObject.getString(name);
                        data.put(name, value);
                    }
                }

            }
        } catch (JSONException e) {
        }
        return data;
    }


    /**
     * Joins items with "#" and trims the trailing separator: ["a","b"] builds "a#b#" and returns
     * "a#b", and an empty list returns "".
     */
    private static String joinAccountList(ArrayList accountList) {
        String account = "";
        for (int i = 0; i <= accountList.size() - 1; i++) {
            account += (String) accountList.get(i) + "#";

        }
        if (!account.equals("")) {
            account = account.substring(0, account.length() - 1);
        }
        return account;
    }
}
