/*
 * Close button on the device code page. Each click just finishes ActivityShowDeviceCode, with no
 * clipboard or navigation work.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.ActivityShowDeviceCode;

/**
 * 设备码页 — 关闭按钮
 */
public class DeviceCodeCloseListener implements View.OnClickListener {

    public final ActivityShowDeviceCode deviceCodeActivity;

    public DeviceCodeCloseListener(ActivityShowDeviceCode deviceCodeActivity) {
        this.deviceCodeActivity = deviceCodeActivity;
    }

    @Override
    public void onClick(View v) {
        deviceCodeActivity.finish();
    }
}
