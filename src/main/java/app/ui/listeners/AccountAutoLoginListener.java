/*
 * Click handler for the auto-login screen. It turns auto-login off, closes that screen, and then
 * opens AccountLogin unless GeneralUtils.isFastClick reports the tap.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.AccountAuto;
import com.example.sdklibrary.ui.activity.AccountLogin;
import com.example.sdklibrary.utils.GeneralUtils;
import com.example.sdklibrary.utils.StartActivityUtil;

public class AccountAutoLoginListener implements View.OnClickListener {
    private final AccountAuto auto;

    public AccountAutoLoginListener(AccountAuto auto) { this.auto = auto; }

    @Override
    public void onClick(View v) {
        auto.autoLogin = false;
        // finish runs before the fast-click check, so the auto-login screen closes even when the
        // jump to AccountLogin is skipped.
        auto.finish();
        if (!GeneralUtils.isFastClick()) {
            StartActivityUtil.activityJumpNotFinish(auto, AccountLogin.class);
        }
    }
}
