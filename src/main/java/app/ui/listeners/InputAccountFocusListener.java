package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.InputAccountActivity;

/**
 * Shows the delete icon once the account field gains focus; hiding it is left to the clear button.
 */
public class InputAccountFocusListener implements View.OnFocusChangeListener {
	public final InputAccountActivity activity;

	public InputAccountFocusListener(InputAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.deleteImage.setVisibility(View.VISIBLE);
		}
	}
}
