package app.ui.listeners;

import android.view.View;

import app.dialog.ContactServiceDialog;
import com.example.sdklibrary.ui.activity.InputAccountActivity;

/**
 * Opens the contact-service dialog on each click.
 */
public class InputAccountClickListener implements View.OnClickListener {
	public final InputAccountActivity activity;

	public InputAccountClickListener(InputAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A new dialog is built per click, so repeated clicks can stack dialogs.
		ContactServiceDialog contactServiceDialog = new ContactServiceDialog(activity.context);
		contactServiceDialog.show();
	}
}
