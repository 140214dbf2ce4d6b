/*
 * Agreement checkbox handler on the SMS register page that flips register.isCheck on each tap and
 * swaps the checkbox drawable to match.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.SMSRegister;
import com.example.sdklibrary.utils.ResourceUtil;

public class SmsRegisterAgreeToggleListener implements View.OnClickListener {
    private final SMSRegister register;

    public SmsRegisterAgreeToggleListener(SMSRegister register) { this.register = register; }

    @Override
    public void onClick(View v) {
        if (register.isCheck) {
            register.isCheck = false;
            // Unlike the binding list toggle, nothing is written to preferences here, so the state
            // lives only in the activity field.
            register.agreementImage.setImageResource(ResourceUtil.getDrawableId(register.context, "accept_useragreement_false"));
        } else {
            register.isCheck = true;
            register.agreementImage.setImageResource(ResourceUtil.getDrawableId(register.context, "accept_useragreement_true"));
        }
    }
}
