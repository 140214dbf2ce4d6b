/*
 * Contact button on the account input screen: each click builds a new ContactServiceDialog on the
 * activity's context and shows it, keeping no reference to it.
 */
package app.ui.listeners;

import android.view.View;

import app.dialog.ContactServiceDialog;
import com.example.sdklibrary.ui.activity.InputAccountActivity;

public class InputAccountContactServiceListener implements View.OnClickListener {
	public final InputAccountActivity activity;

	public InputAccountContactServiceListener(InputAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ContactServiceDialog contactServiceDialog = new ContactServiceDialog(activity.context);
		contactServiceDialog.show();
	}
}
