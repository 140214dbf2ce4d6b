/*
 * Worker loop that lowers ForgetActivity.countdown by one each second while activity.counting is
 * true, posting each new value to getSmsCodeButton on the UI thread. Once a posted value drops
 * below zero, the UI side clears counting through setCounting, which ends the loop, re-enables the
 * button and restores its text.
 */
package app.ui.listeners;

import com.example.sdklibrary.ui.activity.ForgetActivity;
import com.example.sdklibrary.utils.LanguageUtils;
import com.example.sdklibrary.utils.ResourceUtil;

public class ForgetCountdownTask implements Runnable {
    public final ForgetActivity activity;

    public ForgetCountdownTask(ForgetActivity activity) {
        this.activity = activity;
    }

    /**
     * Must run off the UI thread, since every pass sleeps a full second.
     */
    @Override
    public void run() {
        // Ticks once per second and updates the SMS code button until the countdown runs out
        while (activity.counting) {
            // The decrement comes before the sleep, so with countdown at 60 the button first reads
            // 59S about a second later, and reaching -1 resets the button.
            activity.countdown--;
            try {
                Thread.sleep(1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
            final int left = activity.countdown;  // read before the worker lowers it again
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (left < 0) {
                        ForgetActivity.setCounting(activity, false);
                        activity.getSmsCodeButton.setEnabled(true);
                        activity.getSmsCodeButton.setTextColor(activity.getResources().getColor(ResourceUtil
                                .getColorId(activity.context, "activityYelloButton")));
                        activity.getSmsCodeButton.setText(LanguageUtils.lanuage(activity.context, "syhw_get_phone_code"));
                    } else {
                        activity.getSmsCodeButton.setTextColor(activity.getResources().getColor(ResourceUtil
                                .getColorId(activity.context, "activityYelloButton")));
                        activity.getSmsCodeButton.setText(left + "S");
                    }
                }
            });
        }
    }
}
