/*
 * Click handler for one entry in the login type list. It reads the login type at its fixed
 * position from the adapter and takes the activity from the adapter's click listener. It then
 * starts the matching flow: the account login screen, Facebook or Google sign-in after showing
 * loading, a confirmation dialog for visitor login, or the Twitter or Line login helpers with
 * callbacks tied to the same listener.
 */
package ui.login;

import android.view.View;

import app.dialog.RequestHintDialog;
import app.ui.listeners.SwitchAccountAdapterListener;
import app.ui.listeners.SwitchAccountVisitorLoginListener;
import app.ui.listeners.SwitchAccountLineCallback;
import app.ui.listeners.SwitchAccountTwitterCallback;

import com.example.sdklibrary.ui.activity.AccountLogin;
import com.example.sdklibrary.ui.adapter.LoginTypeAdapter;
import com.example.sdklibrary.utils.StartActivityUtil;
import com.example.sdklibrary.utils.login.LineUtils;
import com.example.sdklibrary.utils.login.TwitterUtils;

public class LoginTypeClickListener implements View.OnClickListener{

    public final LoginTypeAdapter adapter;
    public final int position;

    public LoginTypeClickListener(LoginTypeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        String loginType = adapter.loginTypes.get(position).getLoginType();
        // The cast throws ClassCastException if the adapter's listener is of another type; a null
        // listener passes the cast and is rejected just below with a NullPointerException.
        SwitchAccountAdapterListener  switchAccountAdapterListener = (SwitchAccountAdapterListener) adapter.clickListener;
        if (switchAccountAdapterListener == null) {
            throw new NullPointerException();
        }
        // A null loginType makes this switch throw NullPointerException, and a type that matches
        // no case does nothing.
        switch (loginType) {
            case "sylogin":
                StartActivityUtil.activityJumpAndFinish(switchAccountAdapterListener.activity, AccountLogin.class);
                break;
            case "facebook":
                // showLoading runs before the Facebook and Google flows so the activity is set up
                // before the third-party screen opens.
                switchAccountAdapterListener.activity.showLoading();
                switchAccountAdapterListener.activity.facebookLogin.login();
                break;
            case "google":
                switchAccountAdapterListener.activity.showLoading();
                switchAccountAdapterListener.activity.googleLogin.signIn();
                break;
            case "visitor":
                // The positive action is a SwitchAccountVisitorLoginListener, so visitor login
                // goes ahead only after the user confirms in the dialog.
                RequestHintDialog.RequestDialogBuilder builder = new RequestHintDialog.RequestDialogBuilder(switchAccountAdapterListener.activity.context, 3);
                builder.positiveListener = new SwitchAccountVisitorLoginListener(switchAccountAdapterListener);
                builder.build().show();
                break;
            case "twitter":
                TwitterUtils.getInstance().login(switchAccountAdapterListener.activity, new SwitchAccountTwitterCallback(switchAccountAdapterListener));
                break;
            case "line":
                LineUtils.getInstance().login(switchAccountAdapterListener.activity, new SwitchAccountLineCallback(switchAccountAdapterListener));
                break;
        }
    }
}
