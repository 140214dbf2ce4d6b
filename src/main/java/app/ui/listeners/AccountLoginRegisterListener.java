/*
 * Click handler on the login screen that opens PhoneRegister through
 * StartActivityUtil.activityJumpAndFinish, guarded by GeneralUtils.isFastClick so that a tap it
 * reports as fast does nothing at all.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.AccountLogin;
import com.example.sdklibrary.ui.activity.PhoneRegister;
import com.example.sdklibrary.utils.GeneralUtils;
import com.example.sdklibrary.utils.StartActivityUtil;

public class AccountLoginRegisterListener implements View.OnClickListener {
    private final AccountLogin login;

    public AccountLoginRegisterListener(AccountLogin login) { this.login = login; }

    @Override
    public void onClick(View v) {
        if (!GeneralUtils.isFastClick()) {
            StartActivityUtil.activityJumpAndFinish(login, PhoneRegister.class);
        }
    }
}
