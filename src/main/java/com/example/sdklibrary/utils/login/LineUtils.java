/*
 * Starts LINE's login screen for the channel id taken from the app's line_channel_id string, and
 * keeps the caller's callback until the result arrives. The hosting activity must pass its
 * onActivityResult here. Only REQUEST_CODE results are taken, and each callback gets one answer:
 * success with the result, cancel, or failure with the response code's name.
 */
package com.example.sdklibrary.utils.login;

import android.app.Activity;
import android.content.Intent;

import com.example.sdklibrary.utils.ResourceUtil;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.auth.LineLoginApi;
import com.linecorp.linesdk.auth.LineLoginResult;

/**
 * LINE login: opens LINE's login page with the app's channel (string line_channel_id) and hands the
 * page's result to the caller's callback.
 */
public class LineUtils {
    public static final int REQUEST_CODE = 1201;
    private static final LineUtils instance = new LineUtils();
    /**
     * Only one login is pending at a time: a second login call replaces the first one's callback.
     */
    private LineLoginCallBack callBack;

    public interface LineLoginCallBack {
        void onSuccess(LineLoginResult result);

        void onCancel();

        void onFailure(String errorMsg);
    }

    public static LineUtils getInstance() {
        return instance;
    }

    public void login(Activity activity, LineLoginCallBack callBack) {
        this.callBack = callBack;
        String channelId = activity.getString(ResourceUtil.getStringId(activity, "line_channel_id"));
        activity.startActivityForResult(LineLoginApi.getLoginIntent(activity, channelId), REQUEST_CODE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || callBack == null) {
            return;
        }
        LineLoginCallBack pending = callBack;
        // Cleared before dispatch, so a repeated result, or a result arriving with no login
        // pending, is ignored.
        callBack = null;
        LineLoginResult result = LineLoginApi.getLoginResultFromIntent(data);
        if (result.getResponseCode() == LineApiResponseCode.SUCCESS) {
            pending.onSuccess(result);
        } else if (result.getResponseCode() == LineApiResponseCode.CANCEL) {
            pending.onCancel();
        } else {
            pending.onFailure(result.getResponseCode().name());
        }
    }
}
