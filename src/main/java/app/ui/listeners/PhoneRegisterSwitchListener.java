/*
 * Click handler on the phone registration screen that moves to another registration screen chosen
 * by accountRegMode and finishes the current one.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.AccountRegister;
import com.example.sdklibrary.ui.activity.PhoneRegister;
import com.example.sdklibrary.ui.activity.SMSRegister;
import com.example.sdklibrary.utils.GeneralUtils;
import com.example.sdklibrary.utils.StartActivityUtil;

public class PhoneRegisterSwitchListener implements View.OnClickListener {
    private final PhoneRegister activity;

    public PhoneRegisterSwitchListener(PhoneRegister activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // display picks account registration and hidden picks SMS registration; null or any other
        // value falls back to account registration, so only hidden changes the target.
        if ("display".equals(activity.accountRegMode)) {
            // Each branch checks isFastClick on its own, so a rapid repeat tap does nothing.
            if (!GeneralUtils.isFastClick()) {
                StartActivityUtil.activityJumpAndFinish(activity, AccountRegister.class);
            }
        } else if ("hidden".equals(activity.accountRegMode)) {
            if (!GeneralUtils.isFastClick()) {
                StartActivityUtil.activityJumpAndFinish(activity, SMSRegister.class);
            }
        } else {
            if (!GeneralUtils.isFastClick()) {
                StartActivityUtil.activityJumpAndFinish(activity, AccountRegister.class);
            }
        }
    }
}
