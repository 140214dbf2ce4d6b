/*
 * Click handler on the account login screen that opens HelpActivity through
 * StartActivityUtil.activityJumpNotFinish, passing the login activity as the starting context; it
 * holds nothing but that activity reference.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.AccountLogin;
import com.example.sdklibrary.ui.activity.HelpActivity;
import com.example.sdklibrary.utils.StartActivityUtil;

public class AccountLoginHelpListener implements View.OnClickListener {
    private final AccountLogin login;

    public AccountLoginHelpListener(AccountLogin login) { this.login = login; }

    @Override
    public void onClick(View v) {
        StartActivityUtil.activityJumpNotFinish(login, HelpActivity.class);
    }
}
