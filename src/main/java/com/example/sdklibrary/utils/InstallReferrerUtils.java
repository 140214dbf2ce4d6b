/*
 * Reads the Play install referrer and stores it in SharedPreferences. getConnect saves the context
 * and a fresh client in shared fields and starts the connection. The listener's OK branch then
 * calls getReferrer, which reads the referrer details through that client and stores the click and
 * install-begin timestamps; the referrer string is then saved under google_referrer and the
 * connection is closed. The other two named response codes are only logged, and codes not named in
 * the switch are ignored.
 */
package com.example.sdklibrary.utils;

import android.content.Context;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.example.sdklibrary.utils.log.LeLanLog;

public class InstallReferrerUtils {

    public static InstallReferrerUtils installReferrerUtils;

    public static InstallReferrerUtils getInstance() {
        if (installReferrerUtils == null) {
            synchronized (InstallReferrerUtils.class) {
                if (installReferrerUtils == null) {
                    installReferrerUtils = new InstallReferrerUtils();
                }
            }
        }
        return installReferrerUtils;
    }

    /**
     * Set by each getConnect call and read by the asynchronous callback, so the callback works
     * with the client and context from the most recent call.
     */
    public InstallReferrerClient mReferrerClient;
    public Context mContext;

    public InstallReferrerStateListener installReferrerStateListener = new InstallReferrerStateListener() {
        @Override
        public void onInstallReferrerSetupFinished(int responseCode) {
            switch (responseCode) {
                case InstallReferrerClient.InstallReferrerResponse.OK:
                    // Connection established.
                    String referrer = getReferrer();
                    LeLanLog.e("与谷歌商店连接成功" + referrer);
                    // getReferrer returns an empty string after a failure, so a read error still
                    // overwrites this key with an empty value rather than leaving it untouched.
                    SharedPreferencesUtils.setParam(mContext, "google_referrer", referrer);
                    mReferrerClient.endConnection();
                    break;
                case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                    // API not available on the current Play Store app.
                    LeLanLog.e("与谷歌商店连接失败败：API not available on the current Play Store app");
                    break;
                case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                    // Connection couldn't be established.
                    LeLanLog.e("InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE");
                    break;
            }
        }

        @Override
        public void onInstallReferrerServiceDisconnected() {
            LeLanLog.e("onInstallReferrerServiceDisconnected()");
        }
    };

    private String getReferrer() {
        ReferrerDetails response = null;
        String rawReferrerString = null;
        try {
            response = mReferrerClient.getInstallReferrer();
            rawReferrerString = response.getInstallReferrer();
            long referrerClickTimestampSeconds = response.getReferrerClickTimestampSeconds();
            long installBeginTimestampSeconds = response.getInstallBeginTimestampSeconds();
            // The seconds are stored as decimal strings, so a timestamp of 42 becomes "42"; if an
            // exception is thrown before these lines, neither key is written for this call.
            SharedPreferencesUtils.setParam(mContext, "click_date", referrerClickTimestampSeconds + "");
            SharedPreferencesUtils.setParam(mContext, "install_date", installBeginTimestampSeconds + "");
        } catch (Exception e) {
            e.printStackTrace();
            rawReferrerString = "";
        }
        return rawReferrerString;
    }

    public void getConnect(Context context) {
        mContext = context;
        mReferrerClient = InstallReferrerClient.newBuilder(context).build();
        mReferrerClient.startConnection(installReferrerStateListener);
    }
}
