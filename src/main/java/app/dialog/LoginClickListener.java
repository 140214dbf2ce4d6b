package app.dialog;

import android.view.View;

import com.example.sdklibrary.base.LeLanSDK;

/**
 * Tapping login starts login on the SDK instance that encloses the callback, then dismisses the
 * dialog.
 */
public class LoginClickListener implements View.OnClickListener {

    public final TryLoginDialog.TryLoginDialogBuilder builder;

    public LoginClickListener(TryLoginDialog.TryLoginDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View view) {
        // the callback's enclosing LeLanSDK instance performs the login
        ((LeLanSDK.TryLoginHandler.TryLoginCallbackImpl) builder.listener).this$1.this$0.login(((LeLanSDK.TryLoginHandler.TryLoginCallbackImpl) builder.listener).this$1.this$0.mContext);
        builder.dialog.dismiss();
    }
}
