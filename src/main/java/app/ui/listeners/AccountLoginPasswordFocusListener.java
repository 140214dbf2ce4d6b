/*
 * Counterpart of the account focus handler: when the AccountLogin password field gains focus, its
 * clear icon shows, the account clear icon hides and the account field loses focus.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.AccountLogin;

public class AccountLoginPasswordFocusListener implements View.OnFocusChangeListener {
	public final AccountLogin login;

	public AccountLoginPasswordFocusListener(AccountLogin login) {
		this.login = login;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			login.clearPasswordImage.setVisibility(View.VISIBLE);
			login.clearAccountImage.setVisibility(View.GONE);
			login.accountEdit.clearFocus();
		}
	}
}
