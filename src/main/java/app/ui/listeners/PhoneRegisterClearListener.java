package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.PhoneRegister;

/**
 * Empties the PhoneRegister phone field; unlike the AccountLogin clear button, it leaves focus and
 * the clear icon as they are.
 */
public class PhoneRegisterClearListener implements View.OnClickListener {
	public final PhoneRegister register;

	public PhoneRegisterClearListener(PhoneRegister register) {
		this.register = register;
	}

	@Override
	public void onClick(View v) {
		register.phoneEdit.setText(null);
	}
}
