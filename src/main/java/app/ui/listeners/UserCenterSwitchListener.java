/*
 * On click, calls LeLanSDK.onSwitch with UserCenter's context and then finishes UserCenter.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;

import com.example.sdklibrary.base.LeLanSDK;
import com.example.sdklibrary.ui.activity.UserCenter;

public class UserCenterSwitchListener implements View.OnClickListener {
    public final UserCenter userCenterActivity;

    public UserCenterSwitchListener(UserCenter userCenterActivity) {
        this.userCenterActivity = userCenterActivity;
    }

    @Override
    public void onClick(View v) {
        // The cast throws ClassCastException if the activity's context field does not hold an
        // Activity.
        LeLanSDK.getInstance().onSwitch((Activity) userCenterActivity.context);
        userCenterActivity.finish();
    }
}
