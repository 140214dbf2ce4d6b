package com.example.sdklibrary.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;

import app.account.sync.AsynchronousOperationUtil;
import app.dialog.SystemMaintenanceDialog;
import app.dialog.TryLoginDialog;
import app.json.ApiUrls;
import app.json.WebServerApi;

import com.example.sdklibrary.bean.CommonParameter;
import com.example.sdklibrary.bean.LeLanInitInfo;
import com.example.sdklibrary.bean.LeLanInitInfoBuilder;
import com.example.sdklibrary.bean.LeLanPayParams;
import com.example.sdklibrary.bean.LoginData;
import com.example.sdklibrary.bean.SelectPhone;
import com.example.sdklibrary.config.LeLanCode;
import com.example.sdklibrary.config.LeLanConfig;
import com.example.sdklibrary.listener.ILeLanSDKListener;
import com.example.sdklibrary.ui.activity.ChoosePayType;
import com.example.sdklibrary.ui.activity.AccountLogin;
import com.example.sdklibrary.ui.activity.PhoneBinding;
import com.example.sdklibrary.ui.activity.SwitchAccountNewActivity;
import com.example.sdklibrary.ui.activity.UserCenter;
import com.example.sdklibrary.utils.ActivityUtil;
import com.example.sdklibrary.utils.LanguageUtils;
import com.example.sdklibrary.utils.ProgressDialogUtil;
import com.example.sdklibrary.utils.SharedPreferencesUtils;
import com.example.sdklibrary.utils.ToastUtil;
import com.example.sdklibrary.utils.Util;
import com.example.sdklibrary.utils.asynctask.IDoInBackground;
import com.example.sdklibrary.utils.asynctask.IPostExecute;
import com.example.sdklibrary.utils.asynctask.IPublishProgress;
import com.example.sdklibrary.utils.asynctask.LeLanAsyncTask;
import com.example.sdklibrary.utils.log.LeLanLog;
import com.example.sdklibrary.utils.pay.GooglePlayHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The account and pay SDK's entry for the game: initData first, then the SDK's screens and calls
 * read the state kept here.
 */
public class LeLanSDK {

    /**
     * An eager singleton created when the class loads, so getInstance never returns null, even
     * before initData.
     */
    private static final LeLanSDK instance = new LeLanSDK();

    /**
     * The activity from the last initData. tryLoginCallback, showTryLogin and onSwitch fall back
     * on it, and it may already be finishing.
     */
    public Activity mContext;
    private ILeLanSDKListener listener;
    private CommonParameter commonParameter;
    private LeLanInitInfo leLanInitInfo;
    private LoginData loginData;

    public static LeLanSDK getInstance() {
        return instance;
    }

    /**
     * Points the SDK at its server (serverType, or the "lelan.server" system property when set),
     * asks it for the init settings and tells the listener: INIT_SUCCESS, or INIT_FAIL with the
     * maintenance dialog (the maintenance brief, or the network error when the server gave none).
     */
    public void initData(final Activity activity, String serverType, final ILeLanSDKListener listener) {
        this.mContext = activity;
        this.listener = listener;
        // Util gets its context before the XML values below are read. The SDK version comes from
        // LeLanLog, not from XML.
        Util.setContext(activity);
        commonParameter = new CommonParameter(Util.getStringDataFromXML(activity, "LELAN_PROJECT_ID"),
                Util.getStringDataFromXML(activity, "LELAN_APP_ID"), Util.getStringDataFromXML(activity, "LELAN_APP_SECRET"),
                LeLanLog.LeLanSDK_Version, Util.getStringDataFromXML(activity, "LELAN_CHANNEL_ID"));
        // 1001 for portrait and 1002 for any other orientation, including square or undefined.
        LeLanConfig.screen_orientation = activity.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT ? 1001 : 1002;
        // The system property wins over serverType when set. When neither is set, setBaseUrl
        // receives null.
        ApiUrls.setBaseUrl(System.getProperty(LeLanCode.SERVER_PROPERTY, serverType));
        // The device id is stored once, so later inits keep the first value even if getImei would
        // now give another.
        if (TextUtils.isEmpty((String) SharedPreferencesUtils.getParam(activity, "phoneimei", ""))) {
            SharedPreferencesUtils.setParam(activity, "phoneimei", Util.getImei(activity));
        }
        // Set before the task starts, so the background call sees these parameters.
        WebServerApi.commonParameter = commonParameter;
        LeLanAsyncTask.newBuilder()
                .setDoInBackground(new IDoInBackground<Void, Void, LeLanInitInfo>() {
                    @Override
                    public LeLanInitInfo doInBackground(IPublishProgress<Void> publishProgress, Void... params) {
                        try {
                            // Any exception becomes a failed info with code 10001 and the
                            // exception text as its message, so a throw never reaches the task.
                            return WebServerApi.init();
                        } catch (Exception e) {
                            return new LeLanInitInfoBuilder().setCode(10001).setResult(false)
                                    .setMessage(e.toString()).createLeLanInitInfo();
                        }
                    }
                })
                .setPostExecute(new IPostExecute<LeLanInitInfo>() {
                    @Override
                    public void onPostExecute(LeLanInitInfo info) {
                        onInit(activity, info, listener);
                    }
                }).start();
    }

    /**
     * The info is stored first so isInitSucceeded can read it. The language is applied whenever
     * the server answered, even during maintenance.
     */
    private void onInit(Activity activity, LeLanInitInfo info, ILeLanSDKListener listener) {
        leLanInitInfo = info;
        if (info.isResult()) {
            LanguageUtils.changeAppLanguage(activity, info.getLeLanLanguage());
        }
        if (isInitSucceeded()) {
            listener.onResult(LeLanCode.INIT_SUCCESS, info.getMessage());
            return;
        }
        // When the server answered but is in maintenance, the game gets the brief. When the
        // request failed, it gets the message, for example the exception text.
        listener.onResult(LeLanCode.INIT_FAIL, info.isResult() ? info.getLeLanMainTainBrief() : info.getMessage());
        // The dialog is skipped if the activity is closing, but by then the listener has already
        // heard INIT_FAIL.
        if (!activity.isFinishing()) {
            new SystemMaintenanceDialog(activity, listener).show();
        }
    }

    /**
     * Whether the last init succeeded: the server answered and is not in maintenance, so the game
     * heard INIT_SUCCESS.
     */
    public boolean isInitSucceeded() {
        // Only the exact string "1" means maintenance. Null or any other value counts as running.
        return leLanInitInfo != null && leLanInitInfo.isResult() && !"1".equals(leLanInitInfo.getLeLanMainTain());
    }

    /**
     * The game's purchase. payType "google" (or none) pays through Google Play: the game hears
     * PAY_SUCCESS or PAY_FAIL, and the product list is asked again (pay/products, then Play's
     * details of those products). Any other payType opens ChoosePayType, where the user picks MOL,
     * MyCard or PayPal and pays on their web page.
     */
    public void pay(final Activity activity, LeLanPayParams payParams) {
        // A null or empty payType goes to Google Play, the same as "google".
        if (TextUtils.isEmpty(payParams.getPayType()) || "google".equals(payParams.getPayType())) {
            ProgressDialogUtil.getInstance().showProgressDialog(activity);
            GooglePlayHelper.getInstance().getPay(activity, payParams, listener);
            Map<String, String> params = new HashMap<>();
            params.put("token", LeLanConfig.login_token);
            // Uses the login token current at pay time. A reply without data calls queryAllGoods
            // with a null list.
            AsynchronousOperationUtil.fetchGoodIds(params, goods -> GooglePlayHelper.queryAllGoods(activity,
                    goods.getData() == null ? null : goods.getData().getProduct_id()));
        } else {
            // payParams travels as an Intent extra, so LeLanPayParams must be Serializable or
            // Parcelable.
            activity.startActivity(new Intent(activity, ChoosePayType.class).putExtra("pay_params", payParams));
        }
    }

    public Activity getContext() {
        return mContext;
    }

    public ILeLanSDKListener getListener() {
        return listener;
    }

    public CommonParameter getCommonParameter() {
        return commonParameter;
    }

    public LeLanInitInfo getLeLanInitInfo() {
        return leLanInitInfo;
    }

    public LoginData getLoginData() {
        return loginData;
    }

    public void setLoginData(LoginData loginData) {
        this.loginData = loginData;
    }

    /**
     * Opens the first login screen: AccountLogin, which goes on to the auto-login screen
     * ("isAuto") when the first saved account holds a token and "remember" (pref "flag") is on.
     */
    public void login(Context context) {
        // getSelectBean must return a list, not null. Only the first saved account decides
        // auto-login.
        List<SelectPhone> saved = SharedPreferencesUtils.getSelectBean(context, "selectphone");
        // "flag" defaults to true, so auto-login stays on until onSwitch sets it false. For
        // example, a saved token with flag unset gives isAuto true.
        boolean auto = !saved.isEmpty() && !TextUtils.isEmpty(saved.get(0).getToken())
                && (Boolean) SharedPreferencesUtils.getParam(context, "flag", true);
        Intent intent = new Intent(context, AccountLogin.class).putExtra("isAuto", auto);
        // startActivity from a context that is not an activity needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Retry on the try-login dialog logs in again from the game's screen. */
    public final TryLoginDialog.TryLoginCallback tryLoginCallback = new TryLoginDialog.TryLoginCallback() {
        @Override
        public void onTryLogin() {
            // Uses mContext, the activity from initData, not whichever screen showed the dialog.
            login(mContext);
        }
    };

    /** What a failed auto-login shows over the game: retry (login again) or cancel. */
    public void showTryLogin() {
        // Does nothing before initData or once the game's activity is finishing.
        if (mContext != null && !mContext.isFinishing()) {
            new TryLoginDialog.TryLoginDialogBuilder(mContext).build(tryLoginCallback).show();
        }
    }

    /**
     * Switch account: the login is dropped (the saved login no longer logs in by itself), the
     * SDK's screens close, the game hears LOGOUT and the login-type chooser opens.
     */
    public void onSwitch(Activity activity) {
        // Token and login are cleared before the listener hears LOGOUT, so a game call made from
        // onResult already sees the logged-out state.
        LeLanConfig.login_token = "";
        loginData = null;
        SharedPreferencesUtils.setParam(activity, "flag", false);
        ActivityUtil.getInstance().finishAllActivity();
        if (listener != null) {
            listener.onResult(LeLanCode.LOGOUT, "");
        }
        // finishAllActivity may be closing activity itself, and then the init activity starts the
        // chooser. Without mContext, the closing activity is still used.
        Activity from = activity.isFinishing() && mContext != null ? mContext : activity;
        from.startActivity(new Intent(from, SwitchAccountNewActivity.class));
    }

    /** True once an account is logged in: the account centre is for the logged-in account. */
    public boolean isLoggedIn() {
        // Both the login and its data must be present. A login reply without data counts as logged
        // out.
        return loginData != null && loginData.getData() != null;
    }

    /** Opens the account centre (UserCenter) for the logged-in account; before a login it only says so. */
    public void showUserCenter(Activity activity) {
        showForLogin(activity, new Intent(activity, UserCenter.class));
    }

    /** Opens the phone binding for the logged-in account with the phone number and code filled in. */
    public void showPhoneBinding(Activity activity, String phone, String code) {
        showForLogin(activity, new Intent(activity, PhoneBinding.class).putExtra("phone_number", phone).putExtra("code", code));
    }

    /**
     * Shared gate for screens that need an account: it either starts the screen or shows the
     * not-logged-in toast.
     */
    private void showForLogin(Activity activity, Intent screen) {
        if (isLoggedIn()) {
            activity.startActivity(screen);
        } else {
            ToastUtil.showInfo(activity, LanguageUtils.lanuage(activity, "syhw_user_not_login"));
        }
    }
}
