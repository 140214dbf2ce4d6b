/*
 * Runs the warning builder's optional negativeListener on a negative tap, then always dismisses
 * the dialog; fields are read at tap time, so a listener set after build() still runs.
 */
package app.dialog;

import android.view.View;

public class NegativeClickListener implements View.OnClickListener {

    public final WarningDialog.WarningDialogBuilder builder;

    public NegativeClickListener(WarningDialog.WarningDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View view) {
        if (builder.negativeListener != null) {
            builder.negativeListener.onClick(view);
        }

        builder.dialog.dismiss();
    }
}
