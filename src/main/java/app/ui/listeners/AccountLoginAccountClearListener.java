/*
 * Empties the AccountLogin account field, takes its focus away and hides its clear icon; the
 * account focus listener shows that icon again when the field regains focus.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.AccountLogin;

public class AccountLoginAccountClearListener implements View.OnClickListener {
	public final AccountLogin login;

	public AccountLoginAccountClearListener(AccountLogin login) {
		this.login = login;
	}

	@Override
	public void onClick(View v) {
		login.accountEdit.setText(null);
		login.accountEdit.clearFocus();
		login.clearAccountImage.setVisibility(View.GONE);
	}
}
