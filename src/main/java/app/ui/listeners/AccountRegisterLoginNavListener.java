/*
 * Sends the user from AccountRegister to AccountLogin on a click and finishes AccountRegister, the
 * same behaviour as AccountRegisterLoginListener bound to a second view.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.AccountLogin;
import com.example.sdklibrary.ui.activity.AccountRegister;
import com.example.sdklibrary.utils.GeneralUtils;
import com.example.sdklibrary.utils.StartActivityUtil;

public class AccountRegisterLoginNavListener implements View.OnClickListener {
    public final AccountRegister activity;

    public AccountRegisterLoginNavListener(AccountRegister activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps, as judged by GeneralUtils.isFastClick, are dropped without any
        // feedback.
        if (!GeneralUtils.isFastClick()) {
            StartActivityUtil.activityJumpAndFinish(activity, AccountLogin.class);
        }
    }
}
