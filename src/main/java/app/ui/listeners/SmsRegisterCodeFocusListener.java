/*
 * Focus handler for the code field on the SMS register page; on gaining focus it hides the phone
 * clear icon and takes focus off the phone field.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.SMSRegister;

public class SmsRegisterCodeFocusListener implements View.OnFocusChangeListener {
    private final SMSRegister register;

    public SmsRegisterCodeFocusListener(SMSRegister register) { this.register = register; }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            register.phone_clear_image.setVisibility(View.GONE);
            register.phoneEditText.clearFocus();
        }
    }
}
