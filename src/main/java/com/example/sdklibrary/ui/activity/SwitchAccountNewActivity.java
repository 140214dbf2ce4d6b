/*
 * Lets the user switch to another account by picking a login type from a grid. onCreate applies
 * the orientation and reads the "isBack" extra. It then creates the Google and Facebook helpers
 * with this activity as their listener and fills the RecyclerView with LoginTypeAdapter, whose
 * clicks go to SwitchAccountAdapterListener. Provider sign-in results arrive in onActivityResult,
 * which forwards them to the Google, Facebook, Twitter and Line helpers. The success callbacks
 * send the provider ids to AsynchronousOperationUtil, and the answers land in googleLoginListener,
 * facebookLoginListener or loginListener. On code 0 each stores the new token in
 * LeLanConfig.login_token, notifies the game and closes all activities. showLoading and
 * dismissLoading share the loadingDialog field.
 */
package com.example.sdklibrary.ui.activity;

import app.common.DisplayUtil;
import app.account.sync.AsynchronousOperationUtil;
import app.dialog.LoadingDialog;
import app.ui.listeners.SwitchAccountAdapterListener;
import app.ui.listeners.SwitchAccountBackListener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sdklibrary.base.LeLanSDK;
import com.example.sdklibrary.bean.LoginData;
import com.example.sdklibrary.config.LeLanConfig;
import com.example.sdklibrary.listener.FacebookLoginListener;
import com.example.sdklibrary.listener.GoogleLoginListener;
import com.example.sdklibrary.listener.Loginlistener;
import com.example.sdklibrary.ui.adapter.LoginTypeAdapter;
import com.example.sdklibrary.utils.ActivityUtil;
import com.example.sdklibrary.utils.GeneralUtils;
import com.example.sdklibrary.utils.LanguageUtils;
import com.example.sdklibrary.utils.ResourceUtil;
import com.example.sdklibrary.utils.SharedPreferencesUtils;
import com.example.sdklibrary.utils.StartActivityUtil;
import com.example.sdklibrary.utils.ToastUtil;
import com.example.sdklibrary.utils.log.LeLanLog;
import com.example.sdklibrary.utils.login.FaceBookLogin;
import com.example.sdklibrary.utils.login.GoogleLogin;
import com.example.sdklibrary.utils.login.LineUtils;
import com.example.sdklibrary.utils.login.TwitterUtils;

import java.util.HashMap;

/**
 * @Description: 切换账号界面
 */
public class SwitchAccountNewActivity extends BaseActivity implements FaceBookLogin.FacebookListener, GoogleLogin.GoogleListener {
    public Context context;
    public RecyclerView loginTypeRecycler;
    public RelativeLayout backLayout;
    public GoogleLogin googleLogin = null;
    public FaceBookLogin facebookLogin = null;
    /**
     * Holds the dialog created by showLoading; dismissLoading sets it back to null.
     */
    public LoadingDialog loadingDialog;
    /**
     * Stored in shared preferences under "flag" after a successful Google or Facebook switch.
     */
    public Boolean switchFlag = true;
    /**
     * Read from the "isBack" intent extra; it is false when the extra is absent.
     */
    public Boolean fromBack = false;

    public SwitchAccountNewActivity() {
        this.context = this;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to all four providers, whatever its requestCode; the Google and
        // Facebook helpers exist because onCreate runs before any result is delivered.
        googleLogin.onActivityResult(requestCode, resultCode, data);
        facebookLogin.getCallbackManager().onActivityResult(requestCode, resultCode, data);
        // Twitter
        TwitterUtils.getInstance().onActivityResult(requestCode, resultCode, data);
        LineUtils.getInstance().onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(ResourceUtil.getLayoutId(context, "activity_switch_accout_new"), null);

        //横竖屏，Android 8.0 除外
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            if (LeLanConfig.screen_orientation == 1002) {
                Log.e("SwitchAccountNewActivity", "onCreate: 横屏");
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else if (LeLanConfig.screen_orientation == 1001) {
                Log.e("SwitchAccountNewActivity", "onCreate: 竖屏");
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }

        setContentView(layout);

        Intent intent = getIntent();
        fromBack = intent.getBooleanExtra("isBack", false);

        googleLogin = new GoogleLogin(this);
        // Registering this activity routes the providers' outcomes to onGoogleSuccess/onGoogleFail
        // and facebookLoginSuccess/facebookLoginFail.
        googleLogin.setmGoogleListener(this);
        facebookLogin = new FaceBookLogin(this);
        facebookLogin.setFacebookListener(this);

        backLayout = (RelativeLayout) findViewById(ResourceUtil.getId(context, "real_back"));

        loginTypeRecycler = (RecyclerView) findViewById(ResourceUtil.getId(context, "recl_login"));
        final LoginTypeAdapter adapter = new LoginTypeAdapter(context);

        GridLayoutManager gridLayoutManager = null;

        // A null list counts as empty. More than four login types gives two columns, so five types
        // fill three rows, while four or fewer stay in one column.
        int size = adapter.loginTypes == null ? 0 : adapter.loginTypes.size();
        if (size > 4) {
            gridLayoutManager = new GridLayoutManager(context, 2);
        } else {
            gridLayoutManager = new GridLayoutManager(context, 1);
        }

        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        loginTypeRecycler.setLayoutManager(gridLayoutManager);
        loginTypeRecycler.setAdapter(adapter);

        adapter.setOnClickListener(new SwitchAccountAdapterListener(this));

        backLayout.setOnClickListener(new SwitchAccountBackListener(this));

    }

    /**
     * 进度条
     */
    public void showLoading() {
        // Creates a new dialog on every call, using the loading style looked up by name.
        loadingDialog = new LoadingDialog(this, ResourceUtil.getStyleId(this, "loading_progress_dialog"));
        // A dim amount of 0 leaves the screen behind the dialog undarkened.
        loadingDialog.getWindow().setDimAmount(0f);
        loadingDialog.show();
        // The dialog can't be cancelled by the user; only dismissLoading closes it.
        loadingDialog.setCancelable(false);
        Window window = loadingDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Integer division comes first, so the size drops in steps: a 1080-pixel width gives
        // 1080/480 = 2, and 2*120 = 240 pixels. Any width under 480 gives one step, 120.
        lp.width = Math.max(1, DisplayUtil.getScreenWidth(this) / 480) * 120;
        // The height uses the screen width too, so the dialog is square, for example 240 by 240 on
        // a 1080-pixel-wide screen.
        lp.height = Math.max(1, DisplayUtil.getScreenWidth(this) / 480) * 120;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
    }

    /**
     * Safe to call more than once: after the first dismiss the field is null and later calls do
     * nothing.
     */
    public final void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void facebookLoginSuccess(String id, String name, String gender, String email, String locale) {
        LeLanLog.e("Facebook 登录成功 " + id + "==" + name);
        // The Facebook session is ended as soon as the profile arrives; only id and name go on to
        // the server.
        facebookLogin.logout();
        // The dialog closes before the server request, and facebookLoginListener does not show it
        // again.
        dismissLoading();
        // Both id and name must be non-empty. For example, an empty name shows the failure toast
        // and makes no server call.
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(name)) {
            AsynchronousOperationUtil.loginWithFacebook(this, id, name, facebookLoginListener);
        } else {
            ToastUtil.showInfo(context, LanguageUtils.lanuage(context, "syhw_facebook_login_failure"));
        }
    }

    /**
     * facebook 登录失败回调
     */
    @Override
    public void facebookLoginFail(String result) {
        dismissLoading();
        LeLanLog.e("Facebook 登录失败");
        ToastUtil.showInfo(context, LanguageUtils.lanuage(context, "syhw_facebook_login_failure"));
    }

    /**
     * google 登录成功回调
     */
    @Override
    public void onGoogleSuccess(String userId, String userName, String email) {
        LeLanLog.e("Google 登录成功 " + userId + "==" + userName);
        // Unlike the Facebook path, the dialog stays up during the server request, and
        // googleLoginListener dismisses it.
        googleLogin.signOut();
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(userName)) {
            HashMap<String, String> googleloginmap = new HashMap<>();
            AsynchronousOperationUtil.loginWithGoogleAccount(this, userId, userName, googleLoginListener);
        } else {
            dismissLoading();
            ToastUtil.showInfo(context, LanguageUtils.lanuage(context, "syhw_google_login_failure"));
        }
    }

    /**
     * google 失败回调
     */
    @Override
    public void onGoogleFail() {
        LeLanLog.e("Google 登录失败");
        dismissLoading();
        ToastUtil.showInfo(context, LanguageUtils.lanuage(context, "syhw_google_login_failure"));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public GoogleLoginListener googleLoginListener = new GoogleLoginListener() {

        @Override
        public void onGoogleLoginSuccess(LoginData result) {
            dismissLoading();
            int code = result.getCode();
            String msg = result.getMessage();
            LeLanLog.d("GoogleLogin onLoginSuccess " + "code=" + code + " msg=" + msg);
            LoginData.DataBean data = result.getData();
            if (code == 0) {
                // A code of 0 with no data is treated as a data error, and the toast text comes
                // from the SDK's context.
                if (data != null) {
                    // A non-empty token means an account was already logged in, so the result is
                    // marked as a switch before the game sees it. A first login, with an empty
                    // token, is not marked.
                    if (!TextUtils.isEmpty(LeLanConfig.login_token)) {
                        result.getData().setIs_switch_login(true);
                    }
                    // The token is overwritten only after the check above; doing it first would
                    // mark every login as a switch.
                    LeLanConfig.login_token = data.getToken();
                    //通知游戏回调
                    GeneralUtils.sendMessageToCallback(4, result);
                    //记录切换账号
                    SharedPreferencesUtils.setParam(context, "flag", switchFlag);
                    //关闭自己，和前面的activit
                    ActivityUtil.getInstance().finishAllActivity();
                } else {
                    ToastUtil.showInfo(context, LanguageUtils.lanuage(LeLanSDK.getInstance().getContext(), "syhw_server_exection_data_error"));
                }
            } else {
                ToastUtil.showInfo(context, msg);
            }
        }
    };

    public FacebookLoginListener facebookLoginListener = new FacebookLoginListener() {
        @Override
        public void onFacebookLoginSuccess(LoginData result) {
            int code = result.getCode();
            String msg = result.getMessage();
            LeLanLog.d("FacebookLogin onLoginSuccess " + "code=" + code + " msg=" + msg);
            LoginData.DataBean data = result.getData();
            if (code == 0) {
                // Unlike the Google listener, this one reads data without checking it for null
                // first.
                String token = data.getToken();
                if (!TextUtils.isEmpty(LeLanConfig.login_token)) {
                    result.getData().setIs_switch_login(true);
                }
                LeLanConfig.login_token = token;
                //通知游戏回调
                GeneralUtils.sendMessageToCallback(4, result);

                //记录切换账号
                SharedPreferencesUtils.setParam(context, "flag", switchFlag);
                //关闭自己，和前面的activit
                ActivityUtil.getInstance().finishAllActivity();

            } else {
                ToastUtil.showInfo(context, msg);
            }
        }
    };

    /**
     * Receives the device-login answer started by requestAccountLogin, and closes the loading
     * dialog on both success and failure.
     */
    public Loginlistener loginListener = new Loginlistener() {
        @Override
        public void onLoginSuccess(LoginData result) {
            dismissLoading();
            int code = result.getCode();
            String msg = result.getMessage();
            LoginData.DataBean data = result.getData();

            if (code == 0) {
                boolean is_reg_login = data.isIs_reg_login();

                if (!TextUtils.isEmpty(LeLanConfig.login_token)) {
                    result.getData().setIs_switch_login(true);
                }
                LeLanConfig.login_token = data.getToken();

                // Message 21 is sent only for is_reg_login and goes out before message 4.
                if (is_reg_login) {
                    //通知游戏回调
                    GeneralUtils.sendMessageToCallback(21, result);
                }
                //通知游戏回调
                GeneralUtils.sendMessageToCallback(4, result);
                //关闭自己，和前面的activit
                ActivityUtil.getInstance().finishAllActivity();

            } else {
                ToastUtil.showInfo(context, msg);
                // After the toast, a new instance of this screen is started on top without
                // finishing the current one.
                StartActivityUtil.activityJumpNotFinish((Activity) context, SwitchAccountNewActivity.class);
            }
        }

        @Override
        public void onLoginFailed(String error) {
            dismissLoading();
            // An empty error string gets the localized request-error text; any other error is
            // shown as received.
            if (error.equals("")) {
                ToastUtil.showInfo(context, LanguageUtils.lanuage(context, "syhw_request_net_error"));
            } else {
                ToastUtil.showInfo(context, error);
            }
        }
    };

    /**
     * Logs in with the device's Android ID and user_type "1"; the loading dialog is dismissed in
     * loginListener.
     */
    public static void requestAccountLogin(SwitchAccountNewActivity activity) {
        // Shows the dialog before the request; loginListener dismisses it in both of its
        // callbacks.
        activity.showLoading();
        HashMap<String, String> loginmap = new HashMap<>();
        // The device's Android ID identifies the account for this login.
        loginmap.put("device_id", GeneralUtils.getAndroidID(activity.context));
        loginmap.put("user_type", "1");
        AsynchronousOperationUtil.deviceLogin(activity.context, loginmap, activity.loginListener);
    }
}
