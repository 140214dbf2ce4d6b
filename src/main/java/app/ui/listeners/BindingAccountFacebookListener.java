/*
 * Starts the activity's facebookLogin on a click when agreeStatus is set, unless accountListBean's
 * data already contains the string "4", in which case nothing happens; without agreement it only
 * shows a long toast asking the user to agree.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import com.example.sdklibrary.ui.activity.BindingAccountListNewActivity;
import com.example.sdklibrary.utils.LanguageUtils;

public class BindingAccountFacebookListener implements View.OnClickListener {
    public final BindingAccountListNewActivity activity;

    public BindingAccountFacebookListener(BindingAccountListNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.agreeStatus) {
            // A null bean or an empty data list counts as no types known; the null check comes
            // first so getData is never called on a null bean.
            if (activity.accountListBean == null || activity.accountListBean.getData().size() <= 0) {
                activity.facebookLogin.login();
            } else if (activity.accountListBean.getData().contains("4")) {

            } else {
                activity.facebookLogin.login();
            }
        } else {
            Toast.makeText(activity.context, LanguageUtils.lanuage(activity.context, "syhw_please_agree_protocol"), Toast.LENGTH_LONG).show();
        }
    }
}
