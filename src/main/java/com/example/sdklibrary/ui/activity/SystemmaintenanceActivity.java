/*
 * Shows the server-maintenance notice. onCreate applies the configured orientation, inflates the
 * layout and puts the maintenance brief from the SDK init info into a TextView. onKeyDown meets
 * the back key with a maintenance toast instead of leaving the screen.
 */
package com.example.sdklibrary.ui.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.sdklibrary.base.LeLanSDK;
import com.example.sdklibrary.config.LeLanConfig;
import com.example.sdklibrary.utils.LanguageUtils;
import com.example.sdklibrary.utils.ResourceUtil;
import com.example.sdklibrary.utils.ToastUtil;
import com.example.sdklibrary.utils.log.LeLanLog;

/**
 * @Description: 系统维护页
 信息
 */

public class SystemmaintenanceActivity extends BaseActivity {

    public Context context;
    public TextView briefTextView;
    public String maintenanceBrief;

    /**
     * Only stores the reference; it is first used for system services and resources in onCreate.
     */
    public SystemmaintenanceActivity() {
        this.context = this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(ResourceUtil.getLayoutId(context, "activity_systemmaintenance"), null);
        //横竖屏，Android 8.0 除外
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            // 1002 forces landscape and 1001 forces portrait; other values keep the current
            // orientation.
            if (LeLanConfig.screen_orientation == 1002) {
                Log.e("SystemmaintenanceActivity", "onCreate: 横屏");
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else if (LeLanConfig.screen_orientation == 1001) {
                Log.e("SystemmaintenanceActivity", "onCreate: 竖屏");
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        setContentView(layout);

        briefTextView = (TextView) findViewById(ResourceUtil.getId(context, "vindicate_time"));
        LeLanLog.e("initview + " + " vindicatetime >>>.   " + briefTextView);
        maintenanceBrief = LeLanSDK.getInstance().getLeLanInitInfo().getLeLanMainTainBrief();
        // The brief is read once, when the screen is created, and is not refreshed while it stays
        // open.
        briefTextView.setText(maintenanceBrief);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is answered with the maintenance toast and is not passed to super.onKeyDown; every
        // other key goes through the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ToastUtil.showInfo(context, LanguageUtils.lanuage(context, "syhw_system_maintraining"));
            return false;
        } else
            return super.onKeyDown(keyCode, event);
    }
}
