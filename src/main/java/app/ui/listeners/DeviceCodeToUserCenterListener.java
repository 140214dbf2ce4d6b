/*
 * Leaves the device code page for the user center through StartActivityUtil.activityJumpAndFinish,
 * the same helper the login-page links use, rather than simply finishing as
 * DeviceCodeCloseListener does.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.ActivityShowDeviceCode;
import com.example.sdklibrary.ui.activity.UserCenter;
import com.example.sdklibrary.utils.StartActivityUtil;

/**
 * 设备码页 → 用户中心
 */
public class DeviceCodeToUserCenterListener implements View.OnClickListener {

    public final ActivityShowDeviceCode deviceCodeActivity;

    public DeviceCodeToUserCenterListener(ActivityShowDeviceCode deviceCodeActivity) {
        this.deviceCodeActivity = deviceCodeActivity;
    }

    @Override
    public void onClick(View v) {
        StartActivityUtil.activityJumpAndFinish(deviceCodeActivity, UserCenter.class);
    }
}
