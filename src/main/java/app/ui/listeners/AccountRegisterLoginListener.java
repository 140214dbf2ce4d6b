/*
 * Click handler on AccountRegister that jumps to AccountLogin and finishes the register screen,
 * unless GeneralUtils.isFastClick reports the tap as a rapid repeat.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.AccountLogin;
import com.example.sdklibrary.ui.activity.AccountRegister;
import com.example.sdklibrary.utils.GeneralUtils;
import com.example.sdklibrary.utils.StartActivityUtil;

public class AccountRegisterLoginListener implements View.OnClickListener {
    public final AccountRegister activity;

    public AccountRegisterLoginListener(AccountRegister activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A tap judged too soon after the previous one does nothing at all, so no jump and no
        // finish happen.
        if (!GeneralUtils.isFastClick()) {
            StartActivityUtil.activityJumpAndFinish(activity, AccountLogin.class);
        }
    }
}
