package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.PhoneRegister;

/**
 * On PhoneRegister, when the watched view gains focus, this hides both clear icons and takes focus
 * from the phone and password fields, so neither field stays active.
 */
public class PhoneRegisterClearFocusListener implements View.OnFocusChangeListener {
	public final PhoneRegister register;

	public PhoneRegisterClearFocusListener(PhoneRegister register) {
		this.register = register;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			register.passwordclearImage.setVisibility(View.GONE);
			register.passwordEdit.clearFocus();
			register.clearImage.setVisibility(View.GONE);
			register.phoneEdit.clearFocus();
		}
	}
}
