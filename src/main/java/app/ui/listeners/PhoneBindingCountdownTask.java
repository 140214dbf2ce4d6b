/*
 * Background countdown for the SMS code button on the phone binding page. The worker loop lowers
 * binding.countdownSeconds once a second and posts each new value to the UI thread, which either
 * shows it as seconds or resets the button.
 */
package app.ui.listeners;

import com.example.sdklibrary.ui.activity.PhoneBinding;
import com.example.sdklibrary.utils.LanguageUtils;
import com.example.sdklibrary.utils.ResourceUtil;

public class PhoneBindingCountdownTask implements Runnable {
    private final PhoneBinding binding;

    public PhoneBindingCountdownTask(PhoneBinding binding) { this.binding = binding; }

    @Override
    public void run() {
        // The loop stops only when it reads binding.counting as false at the top of a pass; the
        // negative-value branch below calls PhoneBinding.setCounting(binding, false).
        while (true) {
            if (!binding.counting) {
                break;
            }
            binding.countdownSeconds--;
            try {
                Thread.sleep(1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //更新UI
            final int left = binding.countdownSeconds;  // read before the worker lowers it again
            binding.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Example: starting at 2, the button shows 1S, then 0S; on the next pass left
                    // is -1, so the button is re-enabled with its original label.
                    if (left < 0) {
                        PhoneBinding.setCounting(binding, false);
                        binding.smsCodeButton.setEnabled(true);
                        binding.smsCodeButton.setTextColor(binding.getResources().getColor(ResourceUtil.getColorId(binding.context, "activityYelloButton")));
                        binding.smsCodeButton.setText(LanguageUtils.lanuage(binding.context, "syhw_get_phone_code"));
                    } else {
                        binding.smsCodeButton.setTextColor(binding.getResources().getColor(ResourceUtil.getColorId(binding.context, "activityYelloButton")));
                        binding.smsCodeButton.setText(left + "S");
                    }
                }
            });
        }
    }
}
