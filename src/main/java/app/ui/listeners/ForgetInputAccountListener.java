/*
 * Click handler that goes from ForgetActivity to InputAccountActivity, passing modifyName under
 * the "account_name" extra, then finishes ForgetActivity.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.example.sdklibrary.ui.activity.ForgetActivity;
import com.example.sdklibrary.ui.activity.InputAccountActivity;

public class ForgetInputAccountListener implements View.OnClickListener {
    public final ForgetActivity activity;

    public ForgetInputAccountListener(ForgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent mIntent = new Intent(activity, InputAccountActivity.class);
        mIntent.putExtra("account_name", activity.modifyName);
        activity.startActivity(mIntent);
        // Finishing removes ForgetActivity from the back stack, so pressing back on the new screen
        // does not return here.
        activity.finish();
    }
}
