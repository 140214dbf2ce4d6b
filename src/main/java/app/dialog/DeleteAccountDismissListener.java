/*
 * Cancels account deletion by only dismissing the dialog; unlike the confirm listener, it never
 * calls the dialog's listener.
 */
package app.dialog;

import android.view.View;

public class DeleteAccountDismissListener implements View.OnClickListener {

    public final DeleteAccountDialog dialog;

    public DeleteAccountDismissListener(DeleteAccountDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
