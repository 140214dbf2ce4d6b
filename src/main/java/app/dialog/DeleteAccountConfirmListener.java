/*
 * Confirms account deletion by dismissing the dialog first and then notifying the dialog's
 * listener field, which must be non-null by the time of the tap.
 */
package app.dialog;

import android.view.View;

public class DeleteAccountConfirmListener implements View.OnClickListener {

    public final DeleteAccountDialog dialog;

    public DeleteAccountConfirmListener(DeleteAccountDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        dialog.listener.deleteaccountsuccess();
    }
}
