/*
 * Keeps per-role daily play time in shared preferences under "role_time_cache", as a
 * Gson-serialized JSON list of RoleTimeParams (role id, date string, duration). Each read or
 * update loads the whole list through getRoleTimeList; updates change it in memory and write the
 * whole list back. modifyRoleTimeCache adds time for the current date and resets the total when
 * the date changes. modifyOtherDate moves a role to a new date but keeps its total, and
 * getRoleDurationTime reads a role's total for a given date.
 */
package com.taldalia.ad.utils;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taldalia.ad.SYAction;
import com.taldalia.ad.bean.RoleTimeParams;

import java.util.ArrayList;
import java.util.List;

public class RoleTimeCache {

    private static final String TAG = "SYAction-RoleTimeCache";
    private static volatile RoleTimeCache roleTimeCache;

    public static RoleTimeCache getInstance() {
        if (roleTimeCache == null) {
            synchronized (RoleTimeCache.class) {
                roleTimeCache = new RoleTimeCache();
            }
        }
        return roleTimeCache;
    }

    //将角色信息写入本地缓存
    public void insertRoleTimeCache(Context context, RoleTimeParams roleTimeParams) {
        // Appends without checking for an existing entry, so the same role can appear more than
        // once. The readers below use the last match in list order.
        List<RoleTimeParams> roleTimeList = getRoleTimeList(context);
        roleTimeList.add(roleTimeParams);
        String cacheStr = new Gson().toJson(roleTimeList);
        SharedPreferencesUtils.setParam(context, "role_time_cache", cacheStr);
    }

    public void showLog(String log) {
        // Logs only when SYAction.isDebug() returns true.
        if (SYAction.isDebug())
            Log.d(TAG, log);
    }

    /**
     * roleId and currDate must be non-null, because equals is called on them. Returns 0 for an
     * unknown role or when the cached date differs. With entries [r1/D1/30, r1/D2/10], asking for
     * r1 on D1 gives 0, because the later entry is checked last and wins.
     */
    public int getRoleDurationTime(Context context, String roleId, String currDate) {
        List<RoleTimeParams> roleList = getRoleTimeList(context);
        int duration = 0;
        showLog("getRoleDurationTime roleList.size()=" + roleList.size());
        for (int i = 0; i < roleList.size(); i++) {
            showLog("getRoleDurationTime roleId.equals(roleList.get(i).getRoleId())=" + roleId.equals(roleList.get(i).getRoleId()));
            showLog("getRoleDurationTime currDate.equals(roleList.get(i).getDate())=" + currDate.equals(roleList.get(i).getDate()));
            showLog("getRoleDurationTime roleList.get(i).getRoleId():" + roleList.get(i).getRoleId());
            showLog("getRoleDurationTime roleList.get(i).getDate():" + roleList.get(i).getDate());
            if (roleId.equals(roleList.get(i).getRoleId())) {
                if (currDate.equals(roleList.get(i).getDate())) {
                    duration = roleList.get(i).getDurationTime();
                } else {
                    duration = 0;
                }
            }
        }
        return duration;
    }

    /**
     * Replaces every entry for roleId with one entry dated currDate, appended at the end of the
     * list. Starting from r1/D1/30, adding 5 on D1 gives r1/D1/35, while adding 5 on D2 gives
     * r1/D2/5 and drops the old day's total.
     */
    public void modifyRoleTimeCache(Context context, String roleId, String currDate, int time) {
        SYAction.showTips("modifyRoleTimeCache 正在写入缓存...");
        List<RoleTimeParams> roleList = getRoleTimeList(context);
        boolean isHave = false;
        RoleTimeParams roleTimeParams = new RoleTimeParams();
        if (roleList.size() > 0) {
            for (int i = 0; i < roleList.size(); i++) {
                showLog("getRoleDurationTime roleId.equals(roleList.get(i).getRoleId())=" + roleId.equals(roleList.get(i).getRoleId()));
                showLog("getRoleDurationTime currDate.equals(roleList.get(i).getDate())=" + currDate.equals(roleList.get(i).getDate()));
                showLog("getRoleDurationTime roleList.get(i).getRoleId():" + roleList.get(i).getRoleId());
                showLog("getRoleDurationTime roleList.get(i).getDate():" + roleList.get(i).getDate());
                // When several entries match, each one overwrites the new entry's duration, so the
                // last match in list order decides the result.
                if (roleId.equals(roleList.get(i).getRoleId())) {
                    if (!currDate.equals(roleList.get(i).getDate())) {
                        //跨天
                        roleTimeParams.setDurationTime(time);
                        SYAction.showTips("modifyRoleTimeCache 缓存中...日期为跨天");
                    } else {
                        //当天
                        SYAction.showTips("modifyRoleTimeCache 缓存中...日期为当天");
                        roleTimeParams.setDurationTime(roleList.get(i).getDurationTime() + time);
                    }
                    roleTimeParams.setDate(currDate);
                    roleTimeParams.setRoleId(roleId);
                    // remove(i--) steps back one place so that the element shifted into slot i is
                    // still checked.
                    roleList.remove(i--);
                    isHave = true;
                }
            }
            // A role missing from a non-empty list starts with just the added time, the same as in
            // the empty-list branch below.
            if (!isHave) {
                roleTimeParams.setDurationTime(time);
                roleTimeParams.setDate(currDate);
                roleTimeParams.setRoleId(roleId);
            }
        } else {
            roleTimeParams.setDurationTime(time);
            roleTimeParams.setDate(currDate);
            roleTimeParams.setRoleId(roleId);
        }
        roleList.add(roleTimeParams);
        String cacheStr = new Gson().toJson(roleList);
        SYAction.showTips("modifyRoleTimeCache 写入完成 写入结果为：" + cacheStr);
        SharedPreferencesUtils.setParam(context, "role_time_cache", cacheStr);
    }


    /**
     * Returns a new mutable list on each call, which callers change and write back themselves. A
     * missing key reads as "", which Gson parses to null, so an empty list is returned.
     */
    public List<RoleTimeParams> getRoleTimeList(Context context) {
        String cacheMsg = (String) SharedPreferencesUtils.getParam(context, "role_time_cache", "");
        SYAction.showTips("getRoleTimeList 缓存中的角色数据：" + cacheMsg);
        List<RoleTimeParams> roleList = new Gson().fromJson(cacheMsg, new TypeToken<List<RoleTimeParams>>() {
        }.getType());
        if (roleList == null || roleList.size() < 0) {
            LeLanLog.d(TAG + "角色时间缓存列表数据为空");
        }
        if (roleList == null) {
            roleList = new ArrayList<>();
        }
        return roleList;
    }

    //跨天写入
    public void modifyOtherDate(Context context, String roleId, String currDate) {
        // Unlike modifyRoleTimeCache, a date change keeps the stored duration, so r1/D1/30 becomes
        // r1/D2/30. All matching entries are removed and one is appended at the end, taking the
        // duration of the last match.
        List<RoleTimeParams> roleList = getRoleTimeList(context);
        boolean isHave = false;
        RoleTimeParams roleTimeParams = new RoleTimeParams();
        if (roleList.size() > 0) {
            for (int i = 0; i < roleList.size(); i++) {
                if (roleId.equals(roleList.get(i).getRoleId())) {
                    roleTimeParams.setRoleId(roleList.get(i).getRoleId());
                    roleTimeParams.setDate(currDate);
                    roleTimeParams.setDurationTime(roleList.get(i).getDurationTime());
                    roleList.remove(i--);
                    isHave = true;
                }
            }
        }
        // An uncached role starts with 5 minutes, as in an empty cache.
        if (!isHave) {
            roleTimeParams.setRoleId(roleId);
            roleTimeParams.setDate(currDate);
            roleTimeParams.setDurationTime(5);
        }
        roleList.add(roleTimeParams);
        String cacheStr = new Gson().toJson(roleList);
        SYAction.showTips("modifyOtherDate 写入完成 写入结果为：" + cacheStr);
        SharedPreferencesUtils.setParam(context, "role_time_cache", cacheStr);
    }

    private RoleTimeCache() {
    }
}
