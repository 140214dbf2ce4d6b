/*
 * Provides a lazily created singleton with two helpers. One reads the taldalia.properties asset
 * and logs its aid value, falling back to "0", and returns nothing. The other builds a key-sorted,
 * URL-encoded query string from a map.
 */
package com.example.sdklibrary.utils;

import android.content.Context;

import com.example.sdklibrary.utils.log.LeLanLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Properties;

public class AssetsUtils {

    public static AssetsUtils instance;

    /**
     * The null check is not synchronized.
     */
    public static AssetsUtils getInstance(){
        if (instance == null) {
            instance = new AssetsUtils();
        }
        return instance;
    }

    public void getFromAssets(Context context) {
        Properties pr = new Properties();
        // Try-with-resources closes the asset stream. A missing or unreadable file is caught as
        // IOException and only logged.
        try (InputStream in = context.getAssets().open("taldalia.properties")) {
            LeLanLog.d("AssetsUtils getFromAssets");
            pr.load(in);
            pr.getProperty("app_name");
            pr.getProperty("channel");
            String aid = pr.getProperty("aid");
            // When the aid property is absent, "0" is logged in its place.
            if (aid == null) {
                LeLanLog.e("AssetsUtils getFromAssets aid == null " );
                aid = "0";
            }
            LeLanLog.d("AssetsUtils aid=" + aid);
        } catch (IOException e) {
            LeLanLog.e("AssetsUtils getFromAssets e=" + e);
            e.printStackTrace();
        }
    }

    public String stringSplicing(HashMap<String,Object> map){
        // Sorting the keys in natural String order makes the output independent of HashMap
        // iteration order.
        Object[] array = map.keySet().toArray();
        Arrays.sort(array);
        StringBuilder urlBuilder = new StringBuilder();

        for (Object keyObject : array) {
            String key = (String) keyObject;
            // Keys and values are cast to String, so a non-String entry throws ClassCastException,
            // and a null value makes encode throw.
            String value = (String) map.get(key);
            try {
                urlBuilder.append(key);
                urlBuilder.append("=");
                urlBuilder.append(URLEncoder.encode(value, "UTF-8"));
                urlBuilder.append("&");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // 去掉末尾的 "&"
        if (urlBuilder.length() > 0) {
            // Removes the trailing "&". An empty map returns "".
            urlBuilder.deleteCharAt(urlBuilder.length() - 1);
        }
        LeLanLog.d("getSign_urlBuilder=" + urlBuilder.toString());
        // URLEncoder writes spaces as "+", and this turns them into "%20". For example, {b:"x y",
        // a:"1"} gives "a=1&b=x%20y". A literal plus sign was already encoded as "%2B", so it is
        // not affected.
        return urlBuilder.toString().replaceAll("\\+","%20");
    }

}
