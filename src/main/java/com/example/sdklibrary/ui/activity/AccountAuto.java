/*
 * onCreate picks the first saved account from shared preferences, shows its name, and posts a
 * delayed login on the main looper. The only shared state is the autoLogin flag: the delayed task
 * reads it when it runs, so clearing it before then stops the login. The login result comes back
 * on loginListener. On success, the listener first updates LeLanConfig.login_token, then reports
 * code 4 to the game, and may open AnnouncementActivity before closing this screen.
 */
package com.example.sdklibrary.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

import app.account.sync.AsynchronousOperationUtil;
import app.ui.listeners.AccountAutoLoginListener;

import com.example.sdklibrary.base.LeLanSDK;
import com.example.sdklibrary.bean.LoginData;
import com.example.sdklibrary.bean.SelectPhone;
import com.example.sdklibrary.config.LeLanConfig;
import com.example.sdklibrary.listener.Loginlistener;
import com.example.sdklibrary.utils.GeneralUtils;
import com.example.sdklibrary.utils.ResourceUtil;
import com.example.sdklibrary.utils.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.List;

/**
 * Auto-login: shows the saved account for a moment ("switch account" leads to AccountLogin
 * instead), then logs in with its saved token (mode 3). A success goes on like AccountLogin's;
 * a failure closes this screen and shows the try-login dialog over the game.
 */
public class AccountAuto extends BaseActivity {

    /**
     * 1500 ms, meaning the saved account stays on screen for 1.5 s before the login request
     * starts.
     */
    public static final long AUTO_LOGIN_DELAY_MS = 1500;

    /**
     * Read when the delayed task runs, not when it is posted. Setting it to false any time before
     * then cancels the login.
     */
    public boolean autoLogin = true;
    public TextView accountText;
    public TextView switchText;
    public SelectPhone saved;

    /**
     * Gets the result of the mode-3 login started by the delayed task in onCreate.
     */
    public Loginlistener loginListener = new Loginlistener() {
        @Override
        public void onLoginSuccess(LoginData data) {
            // A reply counts as success only when its code is 0 and it has data. A code-0 reply
            // with no data goes to onLoginFailed along with the server's message.
            if (data.getCode() == 0 && data.getData() != null) {
                // Checked before the token is overwritten below. A non-empty old token means an
                // earlier login happened in this process, so the new login is flagged as a switch.
                // Swapping these two steps would flag every login.
                if (!TextUtils.isEmpty(LeLanConfig.login_token)) {
                    data.getData().setIs_switch_login(true);
                }
                LeLanConfig.login_token = data.getData().getToken();
                // Runs after the switch flag is set so that the flag reaches the game's JSON. This
                // call also makes data the SDK's current login.
                GeneralUtils.sendMessageToCallback(4, data);
                // "display".equals(...) keeps a null notice setting safe. The announcement opens
                // only when init allows it and isNoticeDay agrees. It is started before finish()
                // so that it launches from this activity.
                if ("display".equals(LeLanSDK.getInstance().getLeLanInitInfo().getLeLanNotice())
                        && SharedPreferencesUtils.isNoticeDay(AccountAuto.this)) {
                    startActivity(new Intent(AccountAuto.this, AnnouncementActivity.class));
                }
                finish();
            } else {
                onLoginFailed(data.getMessage());
            }
        }

        @Override
        public void onLoginFailed(String error) {
            // This screen closes first, and then the try-login dialog appears over the game.
            finish();
            LeLanSDK.getInstance().showTryLogin();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped only on API 26 (Android O). On any other version, screen_orientation 1001 locks
        // the screen to portrait and every other value locks it to landscape. For example, the
        // default 1002 gives landscape.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(LeLanConfig.screen_orientation == 1001
                    ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        setContentView(ResourceUtil.getLayoutId(this, "activity_account_auto"));
        accountText = (TextView) findViewById(ResourceUtil.getId(this, "auto_account_name"));
        switchText = (TextView) findViewById(ResourceUtil.getId(this, "auto_switch_account"));
        // Clicks go to a handler that is given this activity.
        switchText.setOnClickListener(new AccountAutoLoginListener(this));
        List<SelectPhone> phones = SharedPreferencesUtils.getSelectBean(this, "selectphone");
        // The list's first entry is the account both shown and logged in.
        saved = phones.isEmpty() ? null : phones.get(0);
        // With no saved account, the screen closes before any login is posted, so nothing runs
        // later.
        if (saved == null) {
            autoLogin = false;
            finish();
            return;
        }
        // Shows the saved name, or the account id when the name is null or empty.
        accountText.setText(TextUtils.isEmpty(saved.getName()) ? saved.getAccount_id() : saved.getName());
        // The task runs on the main thread, and the posted Runnable keeps a reference to this
        // activity until it fires.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (autoLogin) {
                    HashMap<String, String> params = new HashMap<>();
                    // Mode 3 sends only the saved account's token.
                    params.put("token", saved.getToken());
                    AsynchronousOperationUtil.loginWithMode(AccountAuto.this, params, 3, loginListener);
                }
            }
        }, AUTO_LOGIN_DELAY_MS);
    }
}
