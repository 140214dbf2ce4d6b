/*
 * When the PhoneRegister phone field gains focus, this shows its clear icon, hides the password
 * clear icon and takes focus from the password field.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.PhoneRegister;

public class PhoneRegisterFocusListener implements View.OnFocusChangeListener {
	public final PhoneRegister register;

	public PhoneRegisterFocusListener(PhoneRegister register) {
		this.register = register;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			register.clearImage.setVisibility(View.VISIBLE);
			register.passwordclearImage.setVisibility(View.GONE);
			register.passwordEdit.clearFocus();
		}
	}
}
