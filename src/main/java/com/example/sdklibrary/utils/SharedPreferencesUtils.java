/*
 * Reads and writes the SDK's stored values through the inherited getParam, setParam and
 * removeParam. Saved phone accounts are a Gson JSON list of SelectPhone, kept under a caller's key
 * or in a file. The old SDK's accounts are one "#"-joined string under ACCOUNT_LIST, and each id's
 * details come from getHashMapData. The notice day is an int per account id in its own
 * preferences. getSYAccountList and getAccountList both read the joined string through
 * getAccountArray, so an empty string gives null from the first and an empty list from the second.
 */
package com.example.sdklibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.example.sdklibrary.base.LeLanSDK;
import com.example.sdklibrary.bean.SelectPhone;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * The SDK's preferences: setParam/getParam and the rest come from the ad SDK's class (same file,
 * so "phoneimei" is shared); this adds the saved accounts (Gson JSON of SelectPhone), the old
 * SDK's account list ("#"-joined ids, each id's details kept by putHashMapData) and the notice day.
 */
public class SharedPreferencesUtils extends com.taldalia.ad.utils.SharedPreferencesUtils {

    private static final String ACCOUNT_LIST = "lelangf_account_list";

    public static List<SelectPhone> getSelectBean(Context context, String key) {
        // An absent key reads as the "" default and gives an empty list rather than null. Anything
        // else stored is parsed by Gson, so malformed JSON throws here.
        String json = (String) getParam(context, key, "");
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(json, new TypeToken<List<SelectPhone>>() {
        }.getType());
    }

    public static void putSelectBean(Context context, List<SelectPhone> list, String key) {
        setParam(context, key, new Gson().toJson(list));
    }

    public static void storeToFile(File file, List<SelectPhone> list) throws IOException {
        Files.write(file.toPath(), new Gson().toJson(list).getBytes(StandardCharsets.UTF_8));
    }

    public static List<SelectPhone> readFromFile(File file) {
        try {
            String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            return new Gson().fromJson(json, new TypeToken<List<SelectPhone>>() {
            }.getType());
        } catch (Exception e) {
            // Any failure ends as null: a missing file, a read error or bad JSON. This differs
            // from getSelectBean's empty list, so callers must check for null.
            return null;
        }
    }

    /** The old SDK's account ids, or null when it left none. */
    public static List<String> getSYAccountList(Context context, boolean reverse) {
        // Returns null rather than an empty list when the joined string is empty, so callers can
        // tell "no old accounts" apart. Otherwise it returns the same list getAccountList builds.
        return TextUtils.isEmpty(getAccountArray(context)) ? null : getAccountList(context, reverse);
    }

    public static String getAccountArray(Context context) {
        return (String) getParam(context, ACCOUNT_LIST, "");
    }

    public static List<String> getAccountList(Context context, boolean reverse) {
        String accounts = getAccountArray(context);
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(accounts)) {
            // Example: "a1#b2#c3" splits to [a1, b2, c3], and reversing gives [c3, b2, a1].
            // String.split drops trailing empty strings, so "a1#" gives [a1], but "#a1" keeps a
            // leading "".
            list.addAll(Arrays.asList(accounts.split("#")));
        }
        if (reverse) {
            java.util.Collections.reverse(list);
        }
        return list;
    }

    public static HashMap getUserInfo(Context context, String account) {
        // The result is a new HashMap, so a caller changing it does not change the map
        // getHashMapData handed back.
        return new HashMap<>(getHashMapData(context, account));
    }

    public static void removeSYAccountDetail(Context context, String account) {
        // Removes the account's entry from the "config" preferences with commit, which writes
        // synchronously before returning.
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().remove(account).commit();
    }

    public static void removeSYAccountList(Context context) {
        removeParam(context, ACCOUNT_LIST, "");
    }

    /** True unless the logged-in account chose "not again today" (AnnouncementConfirmListener). */
    public static boolean isNoticeDay(Context context) {
        SharedPreferences sp = context.getSharedPreferences("ANNOUNCEMENT_NOTICE", Context.MODE_PRIVATE);
        String accountId = LeLanSDK.getInstance().getLoginData().getData().getAccount_id();
        // Only the day of the month is compared, so a stored 5 hides the notice on any 5th. A
        // missing entry reads 0, which no day equals, so the notice shows. Call only after login,
        // since the account id comes from the login data.
        return sp.getInt(accountId, 0) != Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }
}
