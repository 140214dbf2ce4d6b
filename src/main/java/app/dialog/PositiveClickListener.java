/*
 * Runs the warning builder's optional positiveListener on a positive tap, then always dismisses
 * the dialog; fields are read at tap time, so a listener set after build() still runs.
 */
package app.dialog;

import android.view.View;

public class PositiveClickListener implements View.OnClickListener {

    public final WarningDialog.WarningDialogBuilder builder;

    public PositiveClickListener(WarningDialog.WarningDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View view) {
        if (builder.positiveListener != null) {
            builder.positiveListener.onClick(view);
        }

        builder.dialog.dismiss();
    }
}
