/*
 * Shows the logged-in account's binding screen for Facebook, Google, Twitter and Line. onCreate
 * sets the orientation, wires each row to a listener object, shows a loading dialog and calls
 * loadBindingList, whose response greys out and disables the rows already bound. Provider sign-in
 * results come back through onActivityResult forwarding and the Facebook and Google callbacks,
 * which call requestBinding with a channel code (4, 5, 8 or 9). BindingLoginCallback then greys
 * that row on success, or refreshes the token on code 1003 and resends the same request through
 * BindingRefreshCallback. loadingDialog is shared state: showLoadingDialog sets it and
 * dismissLoadingDialog clears it to null.
 */
package com.example.sdklibrary.ui.activity;

import app.common.DisplayUtil;
import app.account.sync.AsynchronousOperationUtil;
import app.dialog.LoadingDialog;
import app.ui.listeners.BindingAccountGoogleListener;
import app.ui.listeners.BindingAccountListAgreementJumpListener;
import app.ui.listeners.BindingAccountListPrivacyListener;
import app.ui.listeners.BindingAccountAddListener;
import app.ui.listeners.BindingAccountFacebookListener;
import app.ui.listeners.BindingAccountTwitterListener;
import app.ui.listeners.BindingAccountLineListener;
import app.ui.listeners.BindingAgreementToggleListener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.sdklibrary.base.LeLanSDK;
import com.example.sdklibrary.bean.BindingAccountListBean;
import com.example.sdklibrary.bean.BindingTypeBean;
import com.example.sdklibrary.bean.LoginData;
import com.example.sdklibrary.config.LeLanConfig;
import com.example.sdklibrary.listener.BindingAccountListListener;
import com.example.sdklibrary.listener.Loginlistener;
import com.example.sdklibrary.utils.GeneralUtils;
import com.example.sdklibrary.utils.LanguageUtils;
import com.example.sdklibrary.utils.RefreshTokenUtils;
import com.example.sdklibrary.utils.ResourceUtil;
import com.example.sdklibrary.utils.SharedPreferencesUtils;
import com.example.sdklibrary.utils.ToastUtil;
import com.example.sdklibrary.utils.log.LeLanLog;
import com.example.sdklibrary.utils.login.FaceBookLogin;
import com.example.sdklibrary.utils.login.GoogleLogin;
import com.example.sdklibrary.utils.login.LineUtils;
import com.example.sdklibrary.utils.login.TwitterUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 新绑定账号列表
 *******/
public class BindingAccountListNewActivity extends BaseActivity implements FaceBookLogin.FacebookListener, GoogleLogin.GoogleListener{
    /**
     * Set to this activity when the instance is built, and used as the Context for every resource
     * lookup, toast and preference read below.
     */
    public Context context = BindingAccountListNewActivity.this;
    /**
     * These fields are null until onCreate looks them up, so nothing may touch them before
     * onCreate runs.
     */
    public RelativeLayout backLayout, facebookLayout, googleLayout, twitterLayout, lineLayout;
    /**
     * Holds the latest binding-list response, replaced on each success callback of
     * loadBindingList.
     */
    public BindingAccountListBean accountListBean;
    //google
    public GoogleLogin googleLogin = null;
    //facebook
    public FaceBookLogin facebookLogin = null;
    //是否同意
    public Boolean agreeStatus = true;

    /**
     * Null whenever no dialog is showing; dismissLoadingDialog resets it, and its null check
     * depends on that.
     */
    public LoadingDialog loadingDialog;

    /**
     * Builds a square, centred, non-cancelable progress dialog with no background dimming, sized
     * from the screen width, and stores it in loadingDialog.
     */
    private void showLoadingDialog() {
        loadingDialog = new LoadingDialog(this, ResourceUtil.getStyleId(this, "loading_progress_dialog"));
        loadingDialog.getWindow().setDimAmount(0);
        loadingDialog.show();
        // With cancel turned off, the back key cannot close the dialog, so it goes away only
        // through dismissLoadingDialog.
        loadingDialog.setCancelable(false);
        Window dialogWindow = loadingDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Integer division happens first, so the size grows in steps of 120: a 1080-wide screen
        // gives 1080/480 = 2, so 240 px, and any width under 480 gives one step, 120 px.
        lp.width = 120 * Math.max(1, DisplayUtil.getScreenWidth(this)/480);
        // Uses the same formula as the width, so the dialog stays square.
        lp.height = 120 * Math.max(1, DisplayUtil.getScreenWidth(this)/480);
        dialogWindow.setGravity(Gravity.CENTER);
        // The edited LayoutParams take effect only once they are set back on the window.
        dialogWindow.setAttributes(lp);
    }

    /**
     * onCreate gives these four labels the Roboto Medium typeface when that font asset loads.
     */
    public TextView twitterTextView, googleTextView, lineTextView, facebookTextView;

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent and then handed to setContentView, where the layout is
        // resolved by name through ResourceUtil.
        View view = mInflater.inflate(ResourceUtil.getLayoutId(context, "activity_bingding_account_list_new"), null);
        //Android 8.0 上不设置方向
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            //游戏登录横竖屏判断
            if (LeLanConfig.screen_orientation == 1002) {
                // A value of 1002 asks for landscape and 1001 for portrait; any other value leaves
                // the orientation unchanged, and so does running on API level 26, where the whole
                // check is skipped.
                Log.e("BindingAccountList", "onCreate: 横屏");
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else if (LeLanConfig.screen_orientation == 1001) {
                Log.e("BindingAccountList", "onCreate: 竖屏");
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        // Must run before the findViewById calls below; before the content view is set they would
        // return null.
        setContentView(view);

        mSecretUseragreement = findViewById(ResourceUtil.getId(context, "secret_useragreement"));//隐私政策
        mAccountUseragreement = findViewById(ResourceUtil.getId(context, "account_useragreement"));//用户协议
        agreementImage = findViewById(ResourceUtil.getId(context, "agreement_image"));
        backLayout = findViewById(ResourceUtil.getId(context, "real_back"));
        facebookLayout = findViewById(ResourceUtil.getId(context, "rl_facebook_binding"));
        googleLayout = findViewById(ResourceUtil.getId(context, "rl_google_binding"));
        twitterLayout = findViewById(ResourceUtil.getId(context, "rl_twitter_binding"));
        lineLayout = findViewById(ResourceUtil.getId(context, "rl_line_binding"));

        // Each login helper gets this activity as host and as listener, so its results arrive in
        // facebookLoginSuccess/facebookLoginFail or onGoogleSuccess/onGoogleFail.
        facebookLogin = new FaceBookLogin(BindingAccountListNewActivity.this);
        facebookLogin.setFacebookListener(BindingAccountListNewActivity.this);

        googleLogin = new GoogleLogin(BindingAccountListNewActivity.this);
        googleLogin.setmGoogleListener(BindingAccountListNewActivity.this);

        googleTextView = findViewById(ResourceUtil.getId(context, "google_tv_show"));
        facebookTextView = findViewById(ResourceUtil.getId(context, "facebook_tv_show"));
        lineTextView = findViewById(ResourceUtil.getId(context, "line_tv_show"));
        twitterTextView = findViewById(ResourceUtil.getId(context, "twitter_tv_show"));
        // The font comes from the SDK context's assets. Any exception, such as a missing asset, is
        // swallowed, and the labels keep their default typeface.
        try {
            AssetManager mgr = LeLanSDK.getInstance().getContext().getAssets();
            Typeface tf = Typeface.createFromAsset(mgr, "fonts/Roboto-Medium.ttf");
            googleTextView.setTypeface(tf);
            facebookTextView.setTypeface(tf);
            lineTextView.setTypeface(tf);
            twitterTextView.setTypeface(tf);
        } catch (Exception e) {
        }


        // Code "8" makes the Twitter row visible and "9" the Line row; other codes are ignored.
        // Nothing here hides a row, so a row not listed keeps the visibility set in the layout.
        ArrayList<String> showLoginTypes = LeLanSDK.getInstance().getLeLanInitInfo().getLeLanShowLoginType();
        //展示的登陆方式，8，9
        if(showLoginTypes != null && showLoginTypes.size() > 0){
            for (int i = 0; i < showLoginTypes.size(); i++) {
                if("8".equals(showLoginTypes.get(i))){
                    twitterLayout.setVisibility(View.VISIBLE);
                }
                if("9".equals(showLoginTypes.get(i))){
                    lineLayout.setVisibility(View.VISIBLE);
                }
            }
        }

        // Reads the saved consent flag, false when none was saved, which overrides the field's
        // initial true. The checkbox image is chosen to match it.
        agreeStatus = (Boolean) SharedPreferencesUtils.getParam(context
                , "agreeProcel_status", false);
        if (agreeStatus) {
            agreementImage.setImageResource(ResourceUtil.getDrawableId(context, "accept_useragreement_true"));
        } else {
            agreementImage.setImageResource(ResourceUtil.getDrawableId(context, "accept_useragreement_false"));
        }
        // Every click listener is given this activity and handles its click outside this class.
        mSecretUseragreement.setOnClickListener(new BindingAccountListPrivacyListener(BindingAccountListNewActivity.this));
        mAccountUseragreement.setOnClickListener(new BindingAccountListAgreementJumpListener(BindingAccountListNewActivity.this));
        backLayout.setOnClickListener(new BindingAccountAddListener(BindingAccountListNewActivity.this));
        facebookLayout.setOnClickListener(new BindingAccountFacebookListener(BindingAccountListNewActivity.this));
        twitterLayout.setOnClickListener(new BindingAccountTwitterListener(BindingAccountListNewActivity.this));
        lineLayout.setOnClickListener(new BindingAccountLineListener(BindingAccountListNewActivity.this));
        googleLayout.setOnClickListener(new BindingAccountGoogleListener(BindingAccountListNewActivity.this));
        agreementImage.setOnClickListener(new BindingAgreementToggleListener(BindingAccountListNewActivity.this));
        // The dialog is shown before the request so that both callbacks of loadBindingList can
        // dismiss it.
        showLoadingDialog();
        loadBindingList();
    }

    /**
     * 加载绑定列表
     */
    public final void loadBindingList() {
        // Needs the SDK's login data with account data present, because the account id is read
        // from it without a null check.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", LeLanConfig.login_token);
        params.put("account_id", LeLanSDK.getInstance().getLoginData().getData().getAccount_id());
        //获取已经获取的列表
        AsynchronousOperationUtil.fetchBindingAccountList(params, new BindingAccountListListener() {
            @Override
            public void bindingAccountListSuccess(BindingAccountListBean listBean) {
                accountListBean = listBean;
                if (accountListBean != null) {
                    // On code 0 each data entry is a channel code: "4" Facebook, "5" Google, "8"
                    // Twitter, "9" Line. The matching row is greyed and made unclickable, and
                    // unknown codes are skipped. For example, data ["5","9"] disables the Google
                    // and Line rows.
                    if (accountListBean.getCode() == 0) {
                        if (accountListBean.getData() != null && accountListBean.getData().size() > 0) {
                            for (int i = 0; i < accountListBean.getData().size(); i++) {
                                if ("4".equals(listBean.getData().get(i))) {
                                    facebookLayout.setBackgroundResource(ResourceUtil.getDrawableId(context, "gray_button_style"));
                                    facebookLayout.setClickable(false);
                                } else if ("5".equals(listBean.getData().get(i))) {
                                    googleLayout.setBackgroundResource(ResourceUtil.getDrawableId(context, "gray_button_style"));
                                    googleLayout.setClickable(false);
                                } else if ("8".equals(listBean.getData().get(i))) {
                                    twitterLayout.setBackgroundResource(ResourceUtil.getDrawableId(context, "gray_button_style"));
                                    twitterLayout.setClickable(false);
                                } else if ("9".equals(listBean.getData().get(i))) {
                                    lineLayout.setBackgroundResource(ResourceUtil.getDrawableId(context, "gray_button_style"));
                                    lineLayout.setClickable(false);
                                }
                            }
                        }
                    } else if (accountListBean.getCode() == 1003) {//token过期了
                        // Code 1003 means the token has expired. The token is refreshed and the
                        // whole list is loaded again; the dismiss below has already run by then,
                        // so the reload runs without a dialog. Any other non-zero code changes
                        // nothing on screen.
                        LeLanLog.e("BindingAccountListNewActivity " + "token过期 自动刷新token");
                        RefreshTokenUtils.getInstance().refreshToken(new RefreshTokenUtils.RefreshListener() {
                            @Override
                            public void onRefreshSuccess(String token) {
                                loadBindingList();
                            }
                            @Override
                            public void onRefreshFailure(int code, String message) {
                                // When the refresh fails, the server message is shown and no
                                // reload takes place.
                                ToastUtil.showInfo(context, "message=" + message);
                            }
                        });
                    }
                }
                // Reached on every success callback, including non-zero codes, so the dialog
                // always closes once a response arrives.
                dismissLoadingDialog();
            }
            @Override
            public void bindingAccountListError() {
                // Network failure closes the dialog and shows a localized error; the rows keep
                // their current state.
                dismissLoadingDialog();
                ToastUtil.showInfo(context, LanguageUtils.lanuage(context, "syhw_request_net_error"));
            }
        });
    }

    /**
     * 绑定账号
     */
    public final void requestBinding(int type, final String nickName, final String oauthId) {
        // Sends the account id, the current login token, the provider's oauth id, the channel code
        // as a decimal string and the nickname. The callback keeps type, nickname and oauthId so
        // that a token refresh can resend the same request.
        HashMap<String, String> params = new HashMap<>();
        params.put("account_id", LeLanSDK.getInstance().getLoginData().getData().getAccount_id());
        params.put("token", LeLanConfig.login_token);
        params.put("oauth_id", oauthId);
        params.put("user_type", type + "");
        params.put("nickname", nickName);
        AsynchronousOperationUtil.bindOauthAccount(params, new BindingLoginCallback(type, nickName, oauthId));
    }

    //登录、绑定等操作 掉接口结束后隐藏Dialog
    public final void dismissLoadingDialog() {
        // The null check turns repeated calls into no-ops, and clearing the field marks that no
        // dialog is showing.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public TextView mAccountUseragreement;//用户协议
    public TextView mSecretUseragreement;//隐私政策

    public ImageView agreementImage;

    /**
     * Only calls the superclass, and onResume below does the same.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to all four provider helpers whatever its requestCode. googleLogin and
        // facebookLogin are created in onCreate, so this relies on onCreate having run.
        googleLogin.onActivityResult(requestCode, resultCode, data);
        facebookLogin.getCallbackManager().onActivityResult(requestCode, resultCode, data);
        TwitterUtils.getInstance().onActivityResult(requestCode, resultCode, data);
        LineUtils.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Signs out of Google right after receiving the profile, then binds as channel 5 when both
     * personId and nickname are present.
     */
    @Override
    public void onGoogleSuccess(String personId, String nickname, String email) {
        //将googleid 和 nickname上传到服务器
        LeLanLog.d("Google 登录成功 " + personId + "==" + nickname);
        //登录成功  注销
        googleLogin.signOut();
        //对返回的数据进行处理
        if (!TextUtils.isEmpty(personId) && !TextUtils.isEmpty(nickname)) {
            HashMap<String, String> params = new HashMap<>();
            // Google is bound with personId as the oauth id; the email argument is not used
            // here. Both personId and nickname must be non-empty.
            requestBinding(5, nickname, personId);
        } else {
            // When the profile is incomplete, no request is sent; a toast appears and the Google
            // row becomes clickable again.
            ToastUtil.showInfo(context, LanguageUtils.lanuage(context, "syhw_google_get_info_failure"));
            //恢复google按钮可点击
            googleLayout.setClickable(true);
        }
    }

    /**
     * Closes the dialog and shows a localized Google failure message; no binding request is made.
     */
    @Override
    public void onGoogleFail() {
        LeLanLog.e("Google 登录失败");
        //取消loading
        dismissLoadingDialog();
        ToastUtil.showInfo(context, LanguageUtils.lanuage(context, "syhw_google_login_failure"));
    }

    /**
     * Logs out of Facebook and closes the dialog before deciding whether to send the binding
     * request.
     */
    @Override
    public void facebookLoginSuccess(String id, String name, String gender, String email, String locale) {
        LeLanLog.d("Facebook 登录成功 " + id + "==" + name);
        //登录成功  注销
        facebookLogin.logout();
        dismissLoadingDialog();
        //对返回的数据进行处理
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(name)) {
            // Facebook is bound as type 4 with name as the nickname and id as the oauth id.
            requestBinding(4, name, id);
        } else {
            // When the id or name is empty, no request is sent; a toast appears and the Facebook
            // row becomes clickable again.
            ToastUtil.showInfo(context, LanguageUtils.lanuage(context, "syhw_facebook_get_info_failure"));
            //恢复facebook按钮可点击
            facebookLayout.setClickable(true);
        }
    }

    /**
     * The result string is not shown; the user sees only the localized failure text.
     */
    @Override
    public void facebookLoginFail(String result) {
        dismissLoadingDialog();
        LeLanLog.d("Facebook 登录失败");
        ToastUtil.showInfo(context, LanguageUtils.lanuage(context, "syhw_facebook_login_failure"));
    }

    /**
     * 绑定请求的回调
     */
    class BindingLoginCallback implements Loginlistener {
        /**
         * These three values are kept unchanged so that BindingRefreshCallback can repeat the
         * exact binding request after a token refresh.
         */
        private final int type;
        private final String nickName;
        private final String oauthId;

        public BindingLoginCallback(int type, String nickName, String oauthId) {
            this.type = type;
            this.nickName = nickName;
            this.oauthId = oauthId;
        }

        @Override
        public void onLoginSuccess(LoginData data) {
            // On code 0 the stored type picks the channel. Each branch sends message 22 with a
            // BindingTypeBean naming the channel, shows a success toast and greys that row. For
            // example, type 8 sends "twitter" and disables the Twitter row; a type outside 4, 5, 8
            // and 9 does nothing.
            if (data.getCode() == 0) {
                if (type == 4) {
                    //绑定成功回调facebook
                    BindingTypeBean typeBean = new BindingTypeBean();
                    typeBean.setChannel("facebook");
                    // Code 22 is the same for every channel; only the channel string in the bean
                    // tells them apart.
                    GeneralUtils.sendMessageToCallback(22, typeBean);
                    ToastUtil.showInfo(context, getString(ResourceUtil.getStringId(context, "syhw_facebook_bingding_success")));
                    //成功刷新页面
                    facebookLayout.setBackgroundResource(ResourceUtil.getDrawableId(context, "gray_button_style"));
                    facebookLayout.setClickable(false);
                } else if (type == 5) {
                    BindingTypeBean typeBean = new BindingTypeBean();
                    typeBean.setChannel("google");
                    GeneralUtils.sendMessageToCallback(22, typeBean);
                    ToastUtil.showInfo(context, getString(ResourceUtil.getStringId(context, "syhw_google_bingding_success")));
                    //成功刷新页面
                    googleLayout.setBackgroundResource(ResourceUtil.getDrawableId(context, "gray_button_style"));
                    googleLayout.setClickable(false);
                }else if(type == 8){
                    BindingTypeBean typeBean = new BindingTypeBean();
                    typeBean.setChannel("twitter");
                    GeneralUtils.sendMessageToCallback(22, typeBean);
                    ToastUtil.showInfo(context, getString(ResourceUtil.getStringId(context, "syhw_twitter_bingding_success")));
                    //成功刷新页面
                    twitterLayout.setBackgroundResource(ResourceUtil.getDrawableId(context, "gray_button_style"));
                    twitterLayout.setClickable(false);
                }else if(type == 9){
                    BindingTypeBean typeBean = new BindingTypeBean();
                    typeBean.setChannel("line");
                    GeneralUtils.sendMessageToCallback(22, typeBean);
                    ToastUtil.showInfo(context, getString(ResourceUtil.getStringId(context, "syhw_line_bingding_success")));
                    //成功刷新页面
                    lineLayout.setBackgroundResource(ResourceUtil.getDrawableId(context, "gray_button_style"));
                    lineLayout.setClickable(false);
                }
            } else if (data.getCode() == 1003) {//token过期了
                LeLanLog.e("BindingAccountListNewActivity " + "token过期 自动刷新token");
                // Code 1003 starts a token refresh; on success BindingRefreshCallback sends the
                // same binding again with a new callback.
                RefreshTokenUtils.getInstance().refreshToken(new BindingRefreshCallback(this));
            } else {
                // For any other code, the server's message is shown only when it is non-empty;
                // otherwise the failure passes silently.
                if(!TextUtils.isEmpty(data.getMessage())){
                    ToastUtil.showInfo(context, data.getMessage());
                }
            }
        }

        @Override
        public void onLoginFailed(String msg) {
            // A failed request shows the message it returned, and the row state stays unchanged.
            ToastUtil.showInfo(context, msg);
        }
    }

    /**
     * 刷新token回调
     */
    private class BindingRefreshCallback implements RefreshTokenUtils.RefreshListener {
        /**
         * The login callback whose type, nickname and oauthId are replayed after the refresh.
         */
        private final BindingLoginCallback loginCallback;

        BindingRefreshCallback(BindingLoginCallback loginCallback) {
            this.loginCallback = loginCallback;
        }

        @Override
        public void onRefreshSuccess(String token) {
            // Resends the binding with the original arguments; requestBinding reads
            // LeLanConfig.login_token again when it builds the parameters.
            requestBinding(loginCallback.type, loginCallback.nickName, loginCallback.oauthId);
        }

        @Override
        public void onRefreshFailure(int code, String message) {
            // When the refresh fails, the binding is not retried and only the server message is
            // shown.
            ToastUtil.showInfo(context, "message=" + message);
        }
    }
}
