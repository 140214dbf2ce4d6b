/*
 * Runs the LineUtils login on a click and binds the result: once agreeStatus is set and "9" is not
 * already in accountListBean's data, the profile's display name and user id go to requestBinding
 * with type 9. Every callback calls dismissLoadingDialog first, and both cancel and failure show
 * the same info toast and bind nothing. Without agreement only a long toast asks the user to
 * agree.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import com.example.sdklibrary.ui.activity.BindingAccountListNewActivity;
import com.example.sdklibrary.utils.LanguageUtils;
import com.example.sdklibrary.utils.ToastUtil;
import com.example.sdklibrary.utils.login.LineUtils;
import com.linecorp.linesdk.auth.LineLoginResult;

public class BindingAccountLineListener implements View.OnClickListener {
    public final BindingAccountListNewActivity activity;

    public BindingAccountLineListener(BindingAccountListNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.agreeStatus) {
            // Null or empty data means no bound types are known, so login runs; otherwise the data
            // list is searched for the string "9".
            if (activity.accountListBean == null || activity.accountListBean.getData().size() <= 0) {
                LineUtils.getInstance().login(activity, new LineUtils.LineLoginCallBack() {
                    @Override
                    public void onSuccess(LineLoginResult result) {
                        activity.dismissLoadingDialog();
                        // Type 9 is the same code whose presence as "9" in the data list makes
                        // onClick skip the login.
                        activity.requestBinding(9, result.getLineProfile().getDisplayName(), result.getLineProfile().getUserId());
                    }

                    @Override
                    public void onCancel() {
                        activity.dismissLoadingDialog();
                        ToastUtil.showInfo(activity.context, LanguageUtils.lanuage(activity.context, "syhw_line_get_info_failure"));
                    }

                    @Override
                    public void onFailure(String message) {
                        // The failure message is not shown; the user sees only the generic
                        // lookup-failure text, the same as on cancel.
                        activity.dismissLoadingDialog();
                        ToastUtil.showInfo(activity.context, LanguageUtils.lanuage(activity.context, "syhw_line_get_info_failure"));
                    }
                });
            } else if (activity.accountListBean.getData().contains("9")) {

            } else {
                // Same callback as the empty-list branch, used when the list holds other types but
                // not "9".
                LineUtils.getInstance().login(activity, new LineUtils.LineLoginCallBack() {
                    @Override
                    public void onSuccess(LineLoginResult result) {
                        activity.dismissLoadingDialog();
                        activity.requestBinding(9, result.getLineProfile().getDisplayName(), result.getLineProfile().getUserId());
                    }

                    @Override
                    public void onCancel() {
                        activity.dismissLoadingDialog();
                        ToastUtil.showInfo(activity.context, LanguageUtils.lanuage(activity.context, "syhw_line_get_info_failure"));
                    }

                    @Override
                    public void onFailure(String message) {
                        activity.dismissLoadingDialog();
                        ToastUtil.showInfo(activity.context, LanguageUtils.lanuage(activity.context, "syhw_line_get_info_failure"));
                    }
                });
            }
        } else {
            Toast.makeText(activity.context, LanguageUtils.lanuage(activity.context, "syhw_please_agree_protocol"), Toast.LENGTH_LONG).show();
        }
    }
}
