/*
 * Dismisses the contact-service dialog it holds when its confirm area is tapped, with no other
 * side effect.
 */
package app.dialog;

import android.view.View;

public class ContactServiceDismissListener implements View.OnClickListener {

    public final ContactServiceDialog dialog;

    public ContactServiceDismissListener(ContactServiceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
