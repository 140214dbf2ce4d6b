/*
 * Handles the retry dialog's cancel button by only dismissing it; unlike the retry handler, it
 * never runs the onTryLogin callback.
 */
package app.dialog;

import android.view.View;

public class TryLoginDismissListener implements View.OnClickListener {

    public final TryLoginDialog.TryLoginDialogBuilder builder;

    public TryLoginDismissListener(TryLoginDialog.TryLoginDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View view) {
        builder.dialog.dismiss();
    }
}
