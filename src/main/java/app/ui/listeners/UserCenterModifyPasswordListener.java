/*
 * Click handler in the user center that opens the change-password screen.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.ModifyPasswordActivity;
import com.example.sdklibrary.ui.activity.UserCenter;
import com.example.sdklibrary.utils.StartActivityUtil;

public class UserCenterModifyPasswordListener implements View.OnClickListener {
    private final UserCenter activity;

    public UserCenterModifyPasswordListener(UserCenter activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The user center is finished on the jump, and this handler has no fast-click check.
        StartActivityUtil.activityJumpAndFinish(activity, ModifyPasswordActivity.class);
    }
}
