package com.example.sdklibrary.utils;

import android.content.Context;

import com.example.sdklibrary.bean.SelectPhone;

import java.io.File;
import java.util.List;

/**
 * The last account used: the first saved one, or null when none is saved.
 */
public class GetSelectphoneUtil {

    public static SelectPhone getSelectPhone(Context context, String key) {
        return first(SharedPreferencesUtils.getSelectBean(context, key));
    }

    public static SelectPhone getSelectFromFile(File file) {
        return first(SharedPreferencesUtils.readFromFile(file));
    }

    /**
     * Null and empty both give null, so callers need only one check.
     */
    private static SelectPhone first(List<SelectPhone> list) {
        return list == null || list.isEmpty() ? null : list.get(0);
    }
}
