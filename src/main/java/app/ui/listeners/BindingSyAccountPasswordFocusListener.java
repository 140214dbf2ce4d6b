/*
 * When the BindingSyAccountActivity password field gains focus, this takes focus away from the
 * account field; losing focus changes nothing.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.BindingSyAccountActivity;

public class BindingSyAccountPasswordFocusListener implements View.OnFocusChangeListener {
	public final BindingSyAccountActivity activity;

	public BindingSyAccountPasswordFocusListener(BindingSyAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.accountEdit.clearFocus();
		}
	}
}
