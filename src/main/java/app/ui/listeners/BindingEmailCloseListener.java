/*
 * Close button on the account-binding screen; it finishes that activity and, unlike
 * BindingAccountUserCenterListener, starts no other screen.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.BindingAccountActivity;

public class BindingEmailCloseListener implements View.OnClickListener {
	public final BindingAccountActivity activity;

	public BindingEmailCloseListener(BindingAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
