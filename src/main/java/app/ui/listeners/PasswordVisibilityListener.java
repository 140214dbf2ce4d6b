package app.ui.listeners;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.example.sdklibrary.ui.activity.AccountRegister;
import com.example.sdklibrary.utils.ResourceUtil;

/**
 * 密码显示/隐藏切换
 */
public class PasswordVisibilityListener implements View.OnClickListener {

    public final AccountRegister accountRegister;

    public PasswordVisibilityListener(AccountRegister accountRegister) {
        this.accountRegister = accountRegister;
    }

    @Override
    public void onClick(View v) {
        // passwordShown true means the password is shown in plain text. Each click flips the flag
        // and swaps the eye icon and the transformation method together, so the three always
        // match.
        if (accountRegister.passwordShown) {
            // 当前显示明文，切换为隐藏
            accountRegister.passwordShown = false;
            accountRegister.lookPswImage.setImageResource(
                    ResourceUtil.getDrawableId(accountRegister.context, "account_list_eye"));
            accountRegister.pswEdit.setTransformationMethod(
                    PasswordTransformationMethod.getInstance());
        } else {
            // 当前隐藏，切换为显示明文
            accountRegister.passwordShown = true;
            accountRegister.lookPswImage.setImageResource(
                    ResourceUtil.getDrawableId(accountRegister.context, "show"));
            accountRegister.pswEdit.setTransformationMethod(
                    HideReturnsTransformationMethod.getInstance());
        }
    }
}
