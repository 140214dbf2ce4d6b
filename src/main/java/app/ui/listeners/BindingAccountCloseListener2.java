package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.BindingAccountActivity;

/**
 * Closes the binding screen.
 */
public class BindingAccountCloseListener2 implements View.OnClickListener {
	public final BindingAccountActivity activity;

	public BindingAccountCloseListener2(BindingAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
