/*
 * Click handler for the registration screen that sends the user to the login screen, passing the
 * registration activity and the AccountLogin class to StartActivityUtil.activityJumpAndFinish.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.AccountLogin;
import com.example.sdklibrary.ui.activity.AccountRegister;
import com.example.sdklibrary.utils.StartActivityUtil;

/**
 * 前往登录
 */
public class AccountRegisterBackListener implements View.OnClickListener{

    public final AccountRegister activity;

    public AccountRegisterBackListener(AccountRegister activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StartActivityUtil
                .activityJumpAndFinish(activity, AccountLogin.class);
    }
}
