/*
 * Shows the value stored under the "phoneimei" preference and offers three handlers: close, back
 * to the user center, and copy. Each handler is built with this activity. clipboardManager starts
 * as null.
 */
package com.example.sdklibrary.ui.activity;

import app.ui.listeners.DeviceCodeCloseListener;
import app.ui.listeners.DeviceCodeToUserCenterListener;
import app.ui.listeners.CopyImeiCodeListener;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.sdklibrary.config.LeLanConfig;
import com.example.sdklibrary.utils.ResourceUtil;
import com.example.sdklibrary.utils.SharedPreferencesUtils;
import com.example.sdklibrary.utils.log.LeLanLog;

public class ActivityShowDeviceCode extends BaseActivity {

    public RelativeLayout grayCloseLayout;
    public Context context = this;
    public TextView deviceCodeText;
    public Button copyButton;
    public ClipboardManager clipboardManager = null;
    public RelativeLayout goBackLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LeLanLog.i("ActivityLife ActivityShowDeviceCode onCreate");
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(ResourceUtil.getLayoutId(context, "activity_show_device_code"), null);
        // As on the other SDK screens, 1002 requests landscape and 1001 portrait, and the request
        // is skipped on API level 26 only.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            //方向的设置
            if (LeLanConfig.screen_orientation == 1002) {
                Log.e("ActivityShowDeviceCode", "onCreate: 横屏");
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else if (LeLanConfig.screen_orientation == 1001) {
                Log.e("ActivityShowDeviceCode", "onCreate: 竖屏");
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        setContentView(layout);

        grayCloseLayout = (RelativeLayout) findViewById(ResourceUtil.getId(context, "gray_close_rl"));
        // Back and close are separate views with separate listeners, so each can lead to a
        // different place.
        goBackLayout = (RelativeLayout) findViewById(ResourceUtil.getId(context, "smsphone_goback"));
        deviceCodeText = (TextView) findViewById(ResourceUtil.getId(context, "show_device_code"));
        //点击关闭
        grayCloseLayout.setOnClickListener(new DeviceCodeCloseListener(this));
        //点击返回
        goBackLayout.setOnClickListener(new DeviceCodeToUserCenterListener(this));

        // getParam defaults to null, so a missing key gives null, which the TextView shows as
        // empty text. A stored value that is not a String would fail this cast.
        String imei = (String) SharedPreferencesUtils.getParam(context, "phoneimei", null);
        deviceCodeText.setText(imei);
        //复制按钮
        copyButton = (Button) findViewById(ResourceUtil.getId(context, "copy"));
        // The copy handler gets the activity, so it can read deviceCodeText and use the public
        // clipboardManager field.
        copyButton.setOnClickListener(new CopyImeiCodeListener(this));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
