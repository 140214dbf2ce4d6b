/*
 * Close button for the registration success screen.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.AccountRegesterSuccess;

public class RegisterSuccessCloseListener implements View.OnClickListener {
    private final AccountRegesterSuccess activity;

    public RegisterSuccessCloseListener(AccountRegesterSuccess activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only finishes the activity; no result or next screen is started.
        activity.finish();
    }
}
