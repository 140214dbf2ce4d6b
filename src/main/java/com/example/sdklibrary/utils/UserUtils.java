/*
 * Loads, migrates and updates the list of saved login accounts (SelectPhone entries). The list is
 * merged from the "selectphone" preference, a local file, and a legacy preference store that is
 * copied into "selectphone" and then cleared. Lookups run over the merged list, and updates
 * rewrite the "selectphone" preference.
 */
package com.example.sdklibrary.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.example.sdklibrary.bean.SelectPhone;
import com.example.sdklibrary.utils.log.LeLanLog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserUtils {
    public static UserUtils userUtils;

    /**
     * Creates the shared instance on the first call, checking again inside the class lock so that
     * concurrent first calls build only one.
     */
    public static UserUtils getInstance(){
        if (userUtils == null) {
            synchronized (UserUtils.class) {
                if (userUtils == null) {
                    userUtils = new UserUtils();
                }
            }
        }

        return userUtils;
    }

    /**
     * Returns the preference accounts plus any migrated ones. If that list is empty it returns the
     * file accounts, and otherwise a new empty list, so the file list is only used when the
     * preference side has nothing.
     */
    public List<SelectPhone> getSelectPhoneList(Activity activity) {
        List<SelectPhone> ownelist = new ArrayList<>();
        List<SelectPhone> localList = new ArrayList<>();

        // Entries with an empty name are dropped from both the preference source and the file
        // source.
        final List<SelectPhone> saved = SharedPreferencesUtils.getSelectBean(activity, "selectphone");
        if (saved != null && saved.size() > 0) {
            for (int i = 0; i < saved.size(); i++) {
                SelectPhone selectPhone = saved.get(i);
                if (!TextUtils.isEmpty(selectPhone.getName()))
                    ownelist.add(selectPhone);
            }
        }
        final File file = new File(activity.getFilesDir(), "hwjohn.data");
        if (file.exists()) {
            List<SelectPhone> selectPhoneList = SharedPreferencesUtils.readFromFile(file);
            if (selectPhoneList != null && selectPhoneList.size() > 0) {
                for (int i = 0; i < selectPhoneList.size(); i++) {
                    SelectPhone selectPhone = selectPhoneList.get(i);
                    if (!TextUtils.isEmpty(selectPhone.getName()))
                        localList.add(selectPhone);
                }
            }
        } else {
            LeLanLog.e("initresult Environment.getExternalStorageDirectory() file=null");
        }

        LeLanLog.d(" AccountLogin 读取缓存重新读取0000000000" + ownelist);


        // Legacy migration runs only while the old account list exists. Removing that list at the
        // end keeps the migration from running twice.
        if (SharedPreferencesUtils.getSYAccountList(activity, false) != null) {
            LeLanLog.d(" AccountLogin 兼容旧版SDK 缓存数据，读取缓存重新存入 SharedPreference中");

            String lelangf_Account = SharedPreferencesUtils.getAccountArray(activity);
            List<String> accountList = SharedPreferencesUtils.getAccountList(activity, false);
            String[] accounts = accountList.toArray(new String[accountList.size()]);
            LeLanLog.d(" AccountLogin accountList=" + lelangf_Account);

            // accounts migrated from the old SDK cache
            List<SelectPhone> oldAccountList = new ArrayList<SelectPhone>();
            for (int i = 0; i < accounts.length; i++) {
                LeLanLog.d("AccountLogin lelangf_account=" + accounts[i]);
                final HashMap userInfo = SharedPreferencesUtils.getUserInfo(activity, accounts[i]);
                Object lelangf_accounts = userInfo.get("lelangf_account");
                Object phoneNum = userInfo.get("phoneNum");
                Object loginType = userInfo.get("loginType");
                Object nickName = userInfo.get("mnickName");
                Object loginTimes = userInfo.get("loginTimes");
                LeLanLog.d("AccountLogin lelangf_account = "
                        + lelangf_accounts
                        + phoneNum
                        + loginType + nickName
                        + loginTimes);

                // Each field is built with + "", so a missing legacy value becomes the text "null"
                // rather than null.
                SelectPhone selectPhone = new SelectPhone();
                selectPhone.setAccount_id(userInfo.get("lelangf_account") + "");
                selectPhone.setName(userInfo.get("userName") + "");
                selectPhone.setPassword(userInfo.get("pwd") + "");
                selectPhone.setToken(userInfo.get("longinToken") + "");
                selectPhone.setUser_type(userInfo.get("loginType") + "");
                oldAccountList.add(selectPhone);

                // When no preference accounts were found, ownelist is replaced by a copy of the
                // accounts migrated so far, which already includes this entry. After that, later
                // entries are appended.
                if (ownelist.size() != 0) {
                    ownelist.add(selectPhone);
                } else {
                    ownelist = new ArrayList<>(oldAccountList);
                }

                // Deletes each legacy record as soon as it has been converted.
                SharedPreferencesUtils.removeSYAccountDetail(activity, userInfo.get("lelangf_account") + "");
            }
            // Migrated accounts are appended after the stored ones and saved back, so the next
            // call finds them under "selectphone".
            List<SelectPhone> kept = SharedPreferencesUtils.getSelectBean(activity, "selectphone");
            kept.addAll(oldAccountList);
            SharedPreferencesUtils.putSelectBean(activity, kept, "selectphone");
            LeLanLog.d("AccountLogin accountList=");
            SharedPreferencesUtils.removeSYAccountList(activity);
        }

        if (ownelist.size() > 0) {
            return ownelist;
        } else if (localList.size() > 0) {
            return localList;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Searches the merged list and returns the first entry whose name equals name, or null if none
     * matches.
     */
    public SelectPhone getThisUser(Activity activity, String name) {
        List<SelectPhone> selectPhoneList = getSelectPhoneList(activity);
        for (int i = 0; i < selectPhoneList.size(); i++) {
            SelectPhone selectPhone = selectPhoneList.get(i);
            if (selectPhone.getName().equals(name)) {
                return selectPhone;
            }
        }
        return null;
    }


    /**
     * Matches on account id in the merged list and returns "" when no entry matches.
     */
    public String getUserPassword(Activity activity, String account_id) {
        List<SelectPhone> selectPhoneList = getSelectPhoneList(activity);
        for (int i = 0; i < selectPhoneList.size(); i++) {
            SelectPhone selectPhone = selectPhoneList.get(i);
            if (selectPhone.getAccount_id().equals(account_id)) {
                return selectPhone.getPassword();
            }
        }

        return "";
    }

    /**
     * Works on the stored "selectphone" list only and renames every entry that carries the given
     * token.
     */
    public void updateUserName(Activity activity, String token, String newUserName) {

        List<SelectPhone> selectPhoneList = SharedPreferencesUtils.getSelectBean(activity, "selectphone");

        for (int i = 0; i < selectPhoneList.size(); i++) {
            SelectPhone selectPhone = selectPhoneList.get(i);
            if (selectPhone.getToken().equals(token)) {
                selectPhone.setName(newUserName);
            }

        }
        SharedPreferencesUtils.putSelectBean(activity, selectPhoneList, "selectphone");

    }

    /**
     * Unlike the name and token updates, this edits the merged list. Whatever getSelectPhoneList
     * returned, including entries from the file, is written back to "selectphone".
     */
    public void updateUserPassword(Activity activity, String name, String newPassword) {
        List<SelectPhone> selectPhoneList = getSelectPhoneList(activity);

        for (int i = 0; i < selectPhoneList.size(); i++) {
            SelectPhone selectPhone = selectPhoneList.get(i);
            if (selectPhone.getName().equals(name)) {
                selectPhone.setPassword(newPassword);
            }

        }
        SharedPreferencesUtils.putSelectBean(activity, selectPhoneList, "selectphone");
    }

    /**
     * Works on the stored list only and replaces the token on every entry that carries the old
     * one.
     */
    public void updateUserToken(Activity activity, String token, String newToken) {

        List<SelectPhone> selectPhoneList = SharedPreferencesUtils.getSelectBean(activity, "selectphone");

        for (int i = 0; i < selectPhoneList.size(); i++) {
            SelectPhone selectPhone = selectPhoneList.get(i);
            if (selectPhone.getToken().equals(token)) {
                selectPhone.setToken(newToken);
            }

        }
        SharedPreferencesUtils.putSelectBean(activity, selectPhoneList, "selectphone");

    }

}
