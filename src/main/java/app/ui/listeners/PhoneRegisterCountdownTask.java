package app.ui.listeners;

import com.example.sdklibrary.ui.activity.PhoneRegister;
import com.example.sdklibrary.utils.LanguageUtils;
import com.example.sdklibrary.utils.ResourceUtil;

/**
 * 手机注册页 — 验证码重发倒计时
 */
public class PhoneRegisterCountdownTask implements Runnable {

    public final PhoneRegister phoneRegister;

    public PhoneRegisterCountdownTask(PhoneRegister phoneRegister) {
        this.phoneRegister = phoneRegister;
    }

    @Override
    public void run() {
        // Runs on a worker thread until counting is cleared. Each pass decrements and then
        // sleeps one second. Starting from 60, the button shows 59S down to 0S, and at -1 it is
        // reset.
        while (phoneRegister.counting) {
            // countdownSeconds is never reset in this loop, so it must be set back to its start
            // before counting is turned on again.
            phoneRegister.countdownSeconds--;
            try {
                // If the sleep is interrupted, the exception is printed and the pass continues
                // without waiting the full second.
                Thread.sleep(1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The button is only touched on the UI thread.
            final int left = phoneRegister.countdownSeconds;  // read before the worker lowers it again
            phoneRegister.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // left < 0 marks the end. A value of 0 is still shown as 0S, so the reset
                    // comes one pass after that.
                    if (left < 0) {
                        // Clearing the flag ends the loop once the worker next checks it.
                        PhoneRegister.setCounting(phoneRegister, false);
                        phoneRegister.sendCodeButton.setEnabled(true);
                        // The colour is looked up by the resource name "activityYelloButton" each
                        // time it is set.
                        phoneRegister.sendCodeButton.setTextColor(phoneRegister.getResources()
                                .getColor(ResourceUtil.getColorId(phoneRegister.context, "activityYelloButton")));
                        phoneRegister.sendCodeButton.setText(
                                LanguageUtils.lanuage(phoneRegister.context, "syhw_get_phone_code"));
                    } else {
                        // The colour is set on every tick as well as at the end, so the button
                        // looks the same while counting and when ready.
                        phoneRegister.sendCodeButton.setTextColor(phoneRegister.getResources()
                                .getColor(ResourceUtil.getColorId(phoneRegister.context, "activityYelloButton")));
                        // For example, left 45 shows "45S". The suffix is fixed text, unlike the
                        // localised reset text.
                        phoneRegister.sendCodeButton.setText(left + "S");
                    }
                }
            });
        }
    }
}
