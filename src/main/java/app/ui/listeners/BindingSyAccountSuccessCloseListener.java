/*
 * Close button on the bind-success screen; it finishes BindingSyAccountSuccess and starts no other
 * screen.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.BindingSyAccountSuccess;

public class BindingSyAccountSuccessCloseListener implements View.OnClickListener {
	public final BindingSyAccountSuccess success;

	public BindingSyAccountSuccessCloseListener(BindingSyAccountSuccess success) {
		this.success = success;
	}

	@Override
	public void onClick(View v) {
		success.finish();
	}
}
