/*
 * Counterpart of the phone focus handler: when the PhoneRegister password field gains focus, its
 * clear icon shows, the phone clear icon hides and the phone field loses focus.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.PhoneRegister;

public class PhoneRegisterPasswordFocusListener implements View.OnFocusChangeListener {
	public final PhoneRegister register;

	public PhoneRegisterPasswordFocusListener(PhoneRegister register) {
		this.register = register;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			register.passwordclearImage.setVisibility(View.VISIBLE);
			register.clearImage.setVisibility(View.GONE);
			register.phoneEdit.clearFocus();
		}
	}
}
