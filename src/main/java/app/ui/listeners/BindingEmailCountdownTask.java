/*
 * Background countdown for the send-code button; it must run off the UI thread because it sleeps.
 * It lowers the activity's count once per second and posts each value to the UI thread, where the
 * button shows the seconds left until the count drops below zero, after which the button is
 * re-enabled and reset to the get-code label.
 */
package app.ui.listeners;

import com.example.sdklibrary.ui.activity.BindingAccountActivity;
import com.example.sdklibrary.utils.LanguageUtils;
import com.example.sdklibrary.utils.ResourceUtil;

public class BindingEmailCountdownTask implements Runnable {
    private final BindingAccountActivity activity;

    public BindingEmailCountdownTask(BindingAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The loop ends only when isCounting is cleared, which the UI update does once the time
        // goes below 0.
        while (activity.isCounting) {
            // The decrement comes before the sleep, so with count at 1 the next post shows 0S, and
            // one more pass posts -1, which ends the countdown.
            activity.count--;
            try {
                Thread.sleep(1000);
            } catch (Exception e) {
                e.printStackTrace();
            }

            final int left = activity.count;  // read before the worker lowers it again
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (left < 0) {
                        BindingAccountActivity.setCounting(activity, false);
                        activity.sendCodeButton.setEnabled(true);
                        activity.sendCodeButton.setTextColor(activity.getResources().getColor(
                                ResourceUtil.getColorId(activity.context, "activityYelloButton")));
                        activity.sendCodeButton.setText(
                                LanguageUtils.lanuage(activity.context, "syhw_get_phone_code"));
                    } else {
                        activity.sendCodeButton.setTextColor(activity.getResources().getColor(
                                ResourceUtil.getColorId(activity.context, "activityYelloButton")));
                        activity.sendCodeButton.setText(left + "S");
                    }
                }
            });
        }
    }
}
