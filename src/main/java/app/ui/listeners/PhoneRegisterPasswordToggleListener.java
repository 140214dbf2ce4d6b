/*
 * Eye button on PhoneRegister that switches the password field between masked and plain text,
 * tracking the state in passwordVisible.
 */
package app.ui.listeners;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.example.sdklibrary.ui.activity.PhoneRegister;
import com.example.sdklibrary.utils.ResourceUtil;

public class PhoneRegisterPasswordToggleListener implements View.OnClickListener {
	public final PhoneRegister register;

	public PhoneRegisterPasswordToggleListener(PhoneRegister register) {
		this.register = register;
	}

	@Override
	public void onClick(View v) {
		// Visible becomes hidden: PasswordTransformationMethod masks each character and the icon
		// becomes "account_list_eye".
		if (register.passwordVisible) {
			register.passwordVisible = false;
			register.passwordtoggleImage.setImageResource(ResourceUtil.getDrawableId(register.context, "account_list_eye"));
			register.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
		} else {
			register.passwordVisible = true;
			register.passwordtoggleImage.setImageResource(ResourceUtil.getDrawableId(register.context, "show"));
			// HideReturnsTransformationMethod shows the characters as typed, and the icon switches
			// to "show".
			register.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		}
	}
}
