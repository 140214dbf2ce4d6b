/*
 * Runs the TwitterUtils login on a click once agreeStatus is set and passes the returned name and
 * id to requestBinding with type 8, unless accountListBean's data already holds "8". Both
 * callbacks dismiss the loading dialog first; failure shows an info toast and binds nothing.
 * Without agreement only a long toast asks for agreement.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import com.example.sdklibrary.ui.activity.BindingAccountListNewActivity;
import com.example.sdklibrary.utils.LanguageUtils;
import com.example.sdklibrary.utils.ToastUtil;
import com.example.sdklibrary.utils.login.TwitterUtils;

public class BindingAccountTwitterListener implements View.OnClickListener {
    public final BindingAccountListNewActivity activity;

    public BindingAccountTwitterListener(BindingAccountListNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.agreeStatus) {
            // A null bean or an empty data list skips the contains check, so login runs whenever
            // no bound types are known.
            if (activity.accountListBean == null || activity.accountListBean.getData().size() <= 0) {
                TwitterUtils.getInstance(). login(activity, new TwitterUtils.TwitterLoginCallBack() {
                    @Override
                    public void onSuccess(String name, String id) {
                        activity.dismissLoadingDialog();
                        // Type 8 corresponds to the string "8" tested against the data list in
                        // onClick.
                        activity.requestBinding(8, name, id);
                    }

                    @Override
                    public void onFailure() {
                        activity.dismissLoadingDialog();
                        ToastUtil.showInfo(activity.context,LanguageUtils.lanuage(activity.context, "syhw_twitter_get_info_failure"));
                    }
                });
            } else if (activity.accountListBean.getData().contains("8")) {

            } else {
                // Same callback as above, used when the list holds other types but not "8".
                TwitterUtils.getInstance(). login(activity, new TwitterUtils.TwitterLoginCallBack() {
                    @Override
                    public void onSuccess(String name, String id) {
                        activity.dismissLoadingDialog();
                        activity.requestBinding(8, name, id);
                    }

                    @Override
                    public void onFailure() {
                        activity.dismissLoadingDialog();
                        ToastUtil.showInfo(activity.context,LanguageUtils.lanuage(activity.context, "syhw_twitter_get_info_failure"));
                    }
                });
            }
        } else {
            Toast.makeText(activity.context, LanguageUtils.lanuage(activity.context, "syhw_please_agree_protocol"), Toast.LENGTH_LONG).show();
        }
    }
}
