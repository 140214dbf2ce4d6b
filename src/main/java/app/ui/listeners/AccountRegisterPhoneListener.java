/*
 * Click handler on the account registration screen that moves to the phone registration screen and
 * finishes the current one.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.AccountRegister;
import com.example.sdklibrary.ui.activity.PhoneRegister;
import com.example.sdklibrary.utils.GeneralUtils;
import com.example.sdklibrary.utils.StartActivityUtil;

public class AccountRegisterPhoneListener implements View.OnClickListener {
    private final AccountRegister activity;

    public AccountRegisterPhoneListener(AccountRegister activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // isFastClick guards against a double tap starting the jump twice, so a rapid repeat click
        // does nothing.
        if (!GeneralUtils.isFastClick()) {
            StartActivityUtil.activityJumpAndFinish(activity, PhoneRegister.class);
        }
    }
}
