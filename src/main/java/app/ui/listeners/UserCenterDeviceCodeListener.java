/*
 * Click handler that leaves UserCenter for ActivityShowDeviceCode via
 * StartActivityUtil.activityJumpAndFinish, finishing UserCenter; no fast-click filter is applied,
 * so repeated taps each trigger the jump.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.ActivityShowDeviceCode;
import com.example.sdklibrary.ui.activity.UserCenter;
import com.example.sdklibrary.utils.StartActivityUtil;

public class UserCenterDeviceCodeListener implements View.OnClickListener {
    public final UserCenter userCenterActivity;

    public UserCenterDeviceCodeListener(UserCenter userCenterActivity) {
        this.userCenterActivity = userCenterActivity;
    }

    @Override
    public void onClick(View v) {
        StartActivityUtil.activityJumpAndFinish(userCenterActivity, ActivityShowDeviceCode.class);
    }
}
