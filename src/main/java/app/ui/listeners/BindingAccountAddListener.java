/*
 * Click handler on BindingAccountListNewActivity that opens BindingAccountNewActivity through
 * activityJumpAndFinish, finishing the list screen; unlike the register listeners, no fast-click
 * check filters repeated taps.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.BindingAccountListNewActivity;
import com.example.sdklibrary.ui.activity.BindingAccountNewActivity;
import com.example.sdklibrary.utils.StartActivityUtil;

public class BindingAccountAddListener implements View.OnClickListener {
    public final BindingAccountListNewActivity activity;

    public BindingAccountAddListener(BindingAccountListNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StartActivityUtil.activityJumpAndFinish(activity, BindingAccountNewActivity.class);
    }
}
