/*
 * Empties the AccountLogin password field, takes its focus away and hides its clear icon; the
 * password focus listener shows that icon again when the field regains focus.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.AccountLogin;

public class AccountLoginPasswordClearListener implements View.OnClickListener {
	public final AccountLogin login;

	public AccountLoginPasswordClearListener(AccountLogin login) {
		this.login = login;
	}

	@Override
	public void onClick(View v) {
		login.passwordEdit.setText(null);
		login.passwordEdit.clearFocus();
		login.clearPasswordImage.setVisibility(View.GONE);
	}
}
