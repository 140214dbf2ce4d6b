/*
 * Closes the code-not-received dialog it was built with when the confirm area is tapped, and does
 * nothing else.
 */
package app.dialog;

import android.view.View;

public class CodeNotReceivedDismissListener implements View.OnClickListener {

    public final CodeNotReceivedDialog dialog;

    public CodeNotReceivedDismissListener(CodeNotReceivedDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
