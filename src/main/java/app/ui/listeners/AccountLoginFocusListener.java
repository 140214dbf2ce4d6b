/*
 * Keeps one clear icon visible on AccountLogin: when the account field gains focus, its clear icon
 * shows, the password clear icon hides and the password field loses focus.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.AccountLogin;

public class AccountLoginFocusListener implements View.OnFocusChangeListener {
	public final AccountLogin login;

	public AccountLoginFocusListener(AccountLogin login) {
		this.login = login;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			login.clearAccountImage.setVisibility(View.VISIBLE);
			login.clearPasswordImage.setVisibility(View.GONE);
			login.passwordEdit.clearFocus();
		}
	}
}
