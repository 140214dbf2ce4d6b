package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.BindingAccountNewActivity;
import com.example.sdklibrary.ui.activity.UserCenter;
import com.example.sdklibrary.utils.StartActivityUtil;

/**
 * Opens the sign-in binding page (Facebook, Google, Twitter, LINE) for the logged-in account in
 * place of the user centre.
 */
public class UserCenterSignInBindListener implements View.OnClickListener {
    private final UserCenter activity;

    public UserCenterSignInBindListener(UserCenter activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Nothing here checks isLoggedIn. It relies on UserCenter opening only through
        // showForLogin, which requires a logged-in account.
        StartActivityUtil.activityJumpAndFinish(activity, BindingAccountNewActivity.class);
    }
}
