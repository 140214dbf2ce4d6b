/*
 * Item click handler for the login type list on SwitchAccountNewActivity; the Line and Twitter
 * callbacks reach the activity through its field.
 */
package app.ui.listeners;

import com.example.sdklibrary.ui.activity.SwitchAccountNewActivity;
import com.example.sdklibrary.ui.adapter.LoginTypeAdapter;

public class SwitchAccountAdapterListener implements LoginTypeAdapter.ItemClickListener {
    public final SwitchAccountNewActivity activity;

    public SwitchAccountAdapterListener(SwitchAccountNewActivity activity) {
        this.activity = activity;
    }
}
