/*
 * Close button for the pay-type chooser.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.ChoosePayType;

public class PayTypeCloseListener implements View.OnClickListener {
    private final ChoosePayType activity;

    public PayTypeCloseListener(ChoosePayType activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Finishing starts no payment and shows no dialog, so the chooser simply closes.
        activity.finish();
    }
}
