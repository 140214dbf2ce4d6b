/*
 * Clear-icon handler for the phone field on the SMS register page: it empties the field, takes
 * focus off it and hides phone_clear_image.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.SMSRegister;

public class SmsRegisterClearListener implements View.OnClickListener {
    private final SMSRegister register;

    public SmsRegisterClearListener(SMSRegister register) { this.register = register; }

    @Override
    public void onClick(View v) {
        register.phoneEditText.setText(null);
        register.phoneEditText.clearFocus();
        register.phone_clear_image.setVisibility(View.GONE);
    }
}
