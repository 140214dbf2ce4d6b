/*
 * Click handler on the phone registration screen that returns to the account login screen and
 * finishes registration.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.AccountLogin;
import com.example.sdklibrary.ui.activity.PhoneRegister;
import com.example.sdklibrary.utils.GeneralUtils;
import com.example.sdklibrary.utils.StartActivityUtil;

public class PhoneRegisterLoginListener implements View.OnClickListener {
    private final PhoneRegister activity;

    public PhoneRegisterLoginListener(PhoneRegister activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Rapid repeated taps are ignored, so the jump happens at most once per burst.
        if (!GeneralUtils.isFastClick()) {
            StartActivityUtil.activityJumpAndFinish(activity, AccountLogin.class);
        }
    }
}
