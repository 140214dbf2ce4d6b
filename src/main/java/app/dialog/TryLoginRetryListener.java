package app.dialog;

import android.view.View;

/**
 * Tapping retry runs the dialog's callback (the SDK's login), then dismisses the dialog.
 */
public class TryLoginRetryListener implements View.OnClickListener {

    public final TryLoginDialog.TryLoginDialogBuilder builder;

    public TryLoginRetryListener(TryLoginDialog.TryLoginDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View view) {
        // The callback runs before dismiss, so the dialog is still showing while onTryLogin runs.
        builder.listener.onTryLogin();
        builder.dialog.dismiss();
    }
}
