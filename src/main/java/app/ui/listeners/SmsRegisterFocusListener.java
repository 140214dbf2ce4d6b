/*
 * Focus handler for the phone field on the SMS register page that shows phone_clear_image on
 * gaining focus; losing focus leaves the icon as it is.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.SMSRegister;

public class SmsRegisterFocusListener implements View.OnFocusChangeListener {
    private final SMSRegister register;

    public SmsRegisterFocusListener(SMSRegister register) { this.register = register; }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            register.phone_clear_image.setVisibility(View.VISIBLE);
        }
    }
}
