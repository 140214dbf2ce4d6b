/*
 * Toggles the phone register page's agreement checkbox. The agreeChecked flag and the checkbox
 * image flip together, and PhoneRegisterSubmitListener refuses to submit while the flag is false.
 * Unlike the binding page toggle, nothing is written to SharedPreferences.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.PhoneRegister;
import com.example.sdklibrary.utils.ResourceUtil;

/**
 * 手机注册页 — 用户协议勾选切换
 */
public class PhoneAgreementToggleListener implements View.OnClickListener {

    public final PhoneRegister phoneRegister;

    public PhoneAgreementToggleListener(PhoneRegister phoneRegister) {
        this.phoneRegister = phoneRegister;
    }

    @Override
    public void onClick(View v) {
        if (phoneRegister.agreeChecked) {
            phoneRegister.agreeChecked = false;
            phoneRegister.agreementCheckImage.setImageResource(ResourceUtil.getDrawableId(phoneRegister.context, "accept_useragreement_false"));
        } else {
            phoneRegister.agreeChecked = true;
            phoneRegister.agreementCheckImage.setImageResource(ResourceUtil.getDrawableId(phoneRegister.context, "accept_useragreement_true"));
        }
    }
}
