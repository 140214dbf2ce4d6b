/*
 * Runnable that counts down the SMS code wait on a worker thread. Each pass lowers the activity's
 * countdownSeconds, sleeps one second and posts the new value to the UI thread. The UI thread
 * shows that value as seconds left; once the value drops below zero, it calls setCounting with
 * false and re-enables the get-code button.
 */
package app.ui.listeners;

import com.example.sdklibrary.ui.activity.SMSRegister;
import com.example.sdklibrary.utils.LanguageUtils;
import com.example.sdklibrary.utils.ResourceUtil;

/**
 * 获取验证码倒计时
 */
public class SmsCountdownTask implements Runnable{

    public final SMSRegister activity;

    public SmsCountdownTask(SMSRegister activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Example: starting at 60, the button reads 59S after the first second and 0S after the
        // sixtieth, and the next pass reads -1 and resets the button. The flag is checked on each
        // pass, so the loop runs until counting is false.
        while (activity.counting) {
            activity.countdownSeconds--;
            try {
                Thread.sleep(1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 在UI线程操作UI
            final int left = activity.countdownSeconds;  // read before the worker lowers it again
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    if (left < 0) {
                        SMSRegister.setCounting(activity, false);
                        activity.getCodeButton.setEnabled(true);
                        activity. getCodeButton.setTextColor(activity.getResources().getColor(ResourceUtil.getColorId(activity.context, "activityYelloButton")));
                        activity. getCodeButton.setText(LanguageUtils.lanuage(activity.context, "syhw_get_phone_code"));
                    } else {
                        activity. getCodeButton.setTextColor(activity.getResources().getColor(ResourceUtil.getColorId(activity.context, "activityYelloButton")));
                        activity. getCodeButton.setText(left + "S");
                    }
                }
            });
        }
    }
}
