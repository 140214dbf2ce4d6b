/*
 * Opens HelpActivity from UserCenter on a click, using activityJumpNotFinish rather than the
 * activityJumpAndFinish that the device-code listeners use.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.HelpActivity;
import com.example.sdklibrary.ui.activity.UserCenter;
import com.example.sdklibrary.utils.StartActivityUtil;

public class UserCenterHelpListener implements View.OnClickListener {
    public final UserCenter userCenterActivity;

    public UserCenterHelpListener(UserCenter userCenterActivity) {
        this.userCenterActivity = userCenterActivity;
    }

    @Override
    public void onClick(View v) {
        StartActivityUtil.activityJumpNotFinish(userCenterActivity, HelpActivity.class);
    }
}
