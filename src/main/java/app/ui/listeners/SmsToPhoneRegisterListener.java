/*
 * Sends the SMS register page to the phone register page through activityJumpAndFinish. It is
 * guarded by GeneralUtils.isFastClick, so only a click that is not counted as too quick navigates.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.PhoneRegister;
import com.example.sdklibrary.ui.activity.SMSRegister;
import com.example.sdklibrary.utils.GeneralUtils;
import com.example.sdklibrary.utils.StartActivityUtil;

/**
 * 短信注册页 -> 手机注册页
 */
public class SmsToPhoneRegisterListener implements View.OnClickListener {

    public final SMSRegister smsRegister;

    public SmsToPhoneRegisterListener(SMSRegister smsRegister) {
        this.smsRegister = smsRegister;
    }

    @Override
    public void onClick(View v) {
        if (!GeneralUtils.isFastClick()) {
            StartActivityUtil.activityJumpAndFinish(smsRegister, PhoneRegister.class);
        }
    }
}
