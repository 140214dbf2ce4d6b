package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.InputAccountActivity;

/**
 * Clears the account field, drops its focus and hides the delete icon until focus returns.
 */
public class InputAccountClearListener implements View.OnClickListener {
	public final InputAccountActivity activity;

	public InputAccountClearListener(InputAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.accountEdit.setText(null);
		activity.accountEdit.clearFocus();
		activity.deleteImage.setVisibility(View.GONE);
	}
}
