/*
 * Strips every space typed into the AccountLogin password field by writing the text back without
 * them.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.example.sdklibrary.ui.activity.AccountLogin;

public class AccountLoginSpaceWatcher implements TextWatcher {
	public final AccountLogin login;

	public AccountLoginSpaceWatcher(AccountLogin login) {
		this.login = login;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// For "a b c" the parts "a", "b" and "c" rebuild as "abc"; when setText fires this watcher
		// again, the new text has no space, so the rewrite stops there.
		if (s.toString().contains(" ")) {
			String[] parts = s.toString().split(" ");
			String part = "";
			StringBuffer stringBuffer = new StringBuffer();
			for (int i = 0; i < parts.length; i++) {
				part = parts[i];
				stringBuffer.append(part);
			}
			login.passwordEdit.setText(stringBuffer.toString());
			login.passwordEdit.setSelection(start);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
