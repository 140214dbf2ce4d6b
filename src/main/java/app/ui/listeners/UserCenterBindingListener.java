/*
 * Click handler in the user center that routes to account binding, depending on whether the login
 * data reports an already bound account.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.example.sdklibrary.base.LeLanSDK;
import com.example.sdklibrary.ui.activity.BindingSyAccountActivity;
import com.example.sdklibrary.ui.activity.BindingSyAccountSuccess;
import com.example.sdklibrary.ui.activity.UserCenter;
import com.example.sdklibrary.utils.StartActivityUtil;

public class UserCenterBindingListener implements View.OnClickListener {
    private final UserCenter activity;

    public UserCenterBindingListener(UserCenter activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clicks do nothing unless the binding layout is visible.
        if (activity.bindingSyAccountLayout.getVisibility() == View.VISIBLE) {
            String hasChacc = LeLanSDK.getInstance().getLoginData().getData().getHas_chacc();
            // has_chacc equal to 1 opens the success screen with the account name and keeps the
            // user center open; any other value, including null, opens the binding form and
            // finishes the user center.
            if ("1".equals(hasChacc)) {
                Intent intent = new Intent(activity, BindingSyAccountSuccess.class);
                intent.putExtra("name", LeLanSDK.getInstance().getLoginData().getData().getName());
                activity.startActivity(intent);
            } else {
                StartActivityUtil.activityJumpAndFinish(activity, BindingSyAccountActivity.class);
            }
        }
    }
}
