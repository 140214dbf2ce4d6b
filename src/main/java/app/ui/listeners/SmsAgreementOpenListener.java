/*
 * Opens the user agreement page from the SMS register page.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;

import com.example.sdklibrary.ui.activity.SMSRegister;
import com.example.sdklibrary.ui.activity.UseragreementActivity;
import com.example.sdklibrary.utils.StartActivityUtil;

/**
 * 短信注册页 -> 用户协议页
 */
public class SmsAgreementOpenListener implements View.OnClickListener {

    public final SMSRegister smsRegister;

    public SmsAgreementOpenListener(SMSRegister smsRegister) {
        this.smsRegister = smsRegister;
    }

    @Override
    public void onClick(View v) {
        // The page's context is cast to Activity for activityJumpNotFinish, so it must be an
        // Activity or the cast throws ClassCastException.
        StartActivityUtil.activityJumpNotFinish((Activity) smsRegister.context, UseragreementActivity.class);
    }
}
