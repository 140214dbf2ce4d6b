/*
 * Opens the user agreement page from the phone register page through activityJumpNotFinish.
 * AccountAgreementOpenListener makes the same call from the account register page.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.PhoneRegister;
import com.example.sdklibrary.ui.activity.UseragreementActivity;
import com.example.sdklibrary.utils.StartActivityUtil;

/**
 * 手机注册页 — 打开用户协议页面
 */
public class PhoneAgreementOpenListener implements View.OnClickListener {

    public final PhoneRegister phoneRegister;

    public PhoneAgreementOpenListener(PhoneRegister phoneRegister) {
        this.phoneRegister = phoneRegister;
    }

    @Override
    public void onClick(View v) {
        StartActivityUtil.activityJumpNotFinish(phoneRegister, UseragreementActivity.class);
    }
}
