/*
 * Click handler for the Google binding button on the account binding list screen. It starts Google
 * sign-in only if the user has agreed to the protocol; otherwise it shows a long toast asking the
 * user to agree.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import com.example.sdklibrary.bean.BindingAccountListBean;
import com.example.sdklibrary.ui.activity.BindingAccountListNewActivity;
import com.example.sdklibrary.utils.LanguageUtils;

/**
 * 谷歌绑定
 */
public class BindingAccountGoogleListener implements View.OnClickListener{

    public final BindingAccountListNewActivity activity;

    public BindingAccountGoogleListener(BindingAccountListNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 谷歌登录点击
        if (activity.agreeStatus) {
            BindingAccountListBean accountList = activity.accountListBean;
            // Sign-in starts when no binding list was loaded, when the list is empty, or when it
            // lacks the entry "5"; in every other case the click does nothing.
            if (accountList == null || accountList.getData().size() <= 0 || !activity.accountListBean.getData().contains("5")) {
                activity.googleLogin.signIn();
            }
        } else {
            Toast.makeText(activity.context, LanguageUtils.lanuage(activity.context, "syhw_please_agree_protocol"), Toast.LENGTH_LONG).show();
        }
    }
}
