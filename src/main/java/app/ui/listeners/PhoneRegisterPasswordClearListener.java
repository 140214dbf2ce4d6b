/*
 * Empties the PhoneRegister password field only; focus, the clear icon and the visibility toggle
 * are left unchanged.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.PhoneRegister;

public class PhoneRegisterPasswordClearListener implements View.OnClickListener {
	public final PhoneRegister register;

	public PhoneRegisterPasswordClearListener(PhoneRegister register) {
		this.register = register;
	}

	@Override
	public void onClick(View v) {
		register.passwordEdit.setText(null);
	}
}
