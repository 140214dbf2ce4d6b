/*
 * Runs the account-and-password login screen, which also starts Google and Facebook sign-in and
 * shows a drop-down of saved accounts. onCreate builds the saved-account list from stored
 * preferences, a file in the app's files directory and an older account store, which it copies
 * into the current store and then deletes. It pre-fills the first entry and hands every click to a
 * listener object that receives this activity. Each login path ends in a server callback that
 * stores the token, reports the data, may open the announcement screen and finishes with a fade.
 * The loading dialog is shared state, created by showLoadingDialog and cleared by
 * dismissLoadingDialog.
 */
package com.example.sdklibrary.ui.activity;

import app.common.DisplayUtil;
import app.account.sync.AsynchronousOperationUtil;
import app.dialog.AccountListPopup;
import app.dialog.LoadingDialog;
import app.ui.listeners.AccountListToggleListener;
import app.ui.listeners.AccountLoginAutoLoginToggleListener;
import app.ui.listeners.AccountLoginFacebookListener;
import app.ui.listeners.AccountLoginPasswordClearListener;
import app.ui.listeners.AccountLoginFocusListener;
import app.ui.listeners.AccountLoginHelpListener;
import app.ui.listeners.AccountLoginInputListener;
import app.ui.listeners.AccountLoginPasswordFocusListener;
import app.ui.listeners.AccountLoginAccountClearListener;
import app.ui.listeners.AccountLoginPasswordToggleListener;
import app.ui.listeners.AccountLoginRegisterListener;
import app.ui.listeners.AccountLoginSpaceWatcher;
import app.ui.listeners.AccountLoginSubmitListener;
import app.ui.listeners.AccountLoginToRegisterListener;
import app.ui.listeners.AccountLoginToSmsListener;
import app.ui.listeners.AccountLoginToSwitchListener;
import app.ui.listeners.AccountLoginGoogleListener;
import app.ui.listeners.KeyboardStateListener;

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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.sdklibrary.base.LeLanSDK;
import com.example.sdklibrary.bean.LoginData;
import com.example.sdklibrary.bean.SelectPhone;
import com.example.sdklibrary.config.LeLanConfig;
import com.example.sdklibrary.customview.KeyboardLayout;
import com.example.sdklibrary.listener.FacebookLoginListener;
import com.example.sdklibrary.listener.GoogleLoginListener;
import com.example.sdklibrary.listener.Loginlistener;
import com.example.sdklibrary.listener.RemoveUserinfoListner;
import com.example.sdklibrary.utils.GeneralUtils;
import com.example.sdklibrary.utils.LanguageUtils;
import com.example.sdklibrary.utils.ResourceUtil;
import com.example.sdklibrary.utils.SharedPreferencesUtils;
import com.example.sdklibrary.utils.StartActivityUtil;
import com.example.sdklibrary.utils.ToastUtil;
import com.example.sdklibrary.utils.log.LeLanLog;
import com.example.sdklibrary.utils.login.FaceBookLogin;
import com.example.sdklibrary.utils.login.GoogleLogin;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AccountLogin extends BaseActivity implements GoogleLogin.GoogleListener, FaceBookLogin.FacebookListener {

    /**
     * Refers to this activity; the listener objects and callbacks below use it for resources,
     * preferences and toasts.
     */
    public Context context = this;
    public EditText accountEdit;
    public EditText passwordEdit;
    public Button loginButton;
    public ImageView lookPasswordImage;
    /**
     * These fields are public, and every listener object built in onCreate is handed this
     * activity, so outside classes can reach all of them.
     */
    public Boolean isChecked = false;
    public Boolean passwordShown = false;
    public RelativeLayout backLayout;
    public RelativeLayout helpLayout;  //帮助
    public LinearLayout forgetPasswordLayout;
    public RelativeLayout registerLayout;
    public RelativeLayout mobilePhoneLayout;
    public KeyboardLayout keyboardLayout;
    public LinearLayout facebookLoginLayout;
    public LinearLayout googleLoginLayout;
    public LinearLayout accountRegisterLayout;
    public RelativeLayout selectAccountLayout;//添加选择账号的下拉框布局
    public RelativeLayout autoLoginLayout;
    public ImageView autoLoginImage;
    public ImageView logoImage;  //logo图片
    public TextView headlineText; //标题文本文字
    public ImageView clearAccountImage;//清除用户名图片
    public ImageView clearPasswordImage;//清除密码图片
    /**
     * Written to the "flag" preference once in onCreate and again after each successful login.
     */
    public Boolean rememberFlag = true;  //记住密码
    public ImageView accountListImage;  //账号列表展开按钮图片
    /**
     * Accounts the drop-down shows. onCreate fills it with stored entries that have both a name
     * and a password, adds migrated entries, and may add the first file entry when nothing else
     * was found.
     */
    public List<SelectPhone> cachedPhones = null;
    public AccountListPopup<SelectPhone> accountPopup;  //展开账号列表的默认弹出框
    public String accountName;  //用户输入的账号名
    public String accountPassword;  //用户输入的密码
    public String savedName;  //保存的用户名
    public String savedPassword; //保存的密码
    /**
     * Set back to false by the dismiss, item-click and removal callbacks, so it tracks the arrow
     * icon.
     */
    public Boolean isAccountListOpen = false;  //当前状态账号列表是否为展开状态
    /**
     * Read from a file in the app's private files directory. It is used only when cachedPhones is
     * empty after loading and migration.
     */
    public List<SelectPhone> sdCardPhones = null;
    public String logoUrl;
    public GoogleLogin googleLogin = null;
    public FaceBookLogin facebookLogin = null;
    /**
     * Result flag from the SDK init info; when false, logoUrl is left null.
     */
    public Boolean initResult;
    public TextView accountText;

    /**
     * Called with the row index and the list shown. The row goes by index from that list, but from
     * the stored "selectphone" list it goes by name, so every stored entry sharing the name is
     * removed.
     */
    public RemoveUserinfoListner removeUserInfoListener = new RemoveUserinfoListner() {
        @Override
        public void removeuserinfosuccess(int po, List<SelectPhone> data) {
            if (data != null && data.size() > 0) {
                // The list shown holds only accounts with a password; the others stay saved.
                SelectPhone gone = data.remove(po);
                List<SelectPhone> saved = SharedPreferencesUtils.getSelectBean(context, "selectphone");
                for (int i = 0; i < saved.size(); i++) {
                    if (gone.getName().equals(saved.get(i).getName())) {
                        // Stepping i back keeps the element that shifts into the freed slot from
                        // being skipped. Stored [a, b, a] minus "a": index 0 is removed, b is
                        // kept, the last a is removed, leaving [b].
                        saved.remove(i--);
                    }
                }
                SharedPreferencesUtils.putSelectBean(context, saved, "selectphone");
                // The arrow goes back to its closed image and the open flag is cleared.
                accountListImage.setImageResource(ResourceUtil.getDrawableId(context, "account_list"));
                isAccountListOpen = false;
                // Fills the fields from the new first entry, or clears both when the removed row
                // was the last one.
                if (data != null && data.size() > 0) {
                    SelectPhone scp = data.get(0);
                    String accountname = scp.getName(); //帐号
                    String password = scp.getPassword();    //密码
                    accountEdit.setText(accountname);
                    passwordEdit.setText(password);
                } else {
                    accountEdit.setText(null);
                    passwordEdit.setText(null);
                }
            } else {
                // A null or empty list only shows the cache-empty message.
                ToastUtil.showInfo(context, LanguageUtils.lanuage(context, "syhw_cache_null_remind"));
            }
        }
    };

    /**
     * Runs however the popup closes, including a touch outside it, so the flag and the arrow icon
     * stay in step with the popup.
     */
    public PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            isAccountListOpen = false;
            Log.e("AccountLogin", "onDismiss: 点击空白部分");
            accountListImage.setImageResource(ResourceUtil.getDrawableId(context, "account_list"));   //账号下拉框的图片切换为打开模式
        }
    };

    /**
     * The clicked position is looked up in cachedPhones, so the popup's rows must be in the same
     * order as that list.
     */
    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            accountPopup.dismiss();
            isAccountListOpen = false;
            // Copies the chosen entry's name and password into the two inputs; nothing is sent
            // until the login button is pressed.
            SelectPhone sp = cachedPhones.get(position);  //此处应该选择的是当前用户选择的账号和密码等信息
            String accountname = sp.getName(); //帐号
            String password = sp.getPassword();    //密码
            accountEdit.setText(accountname);
            passwordEdit.setText(password);
            accountListImage.setImageResource(ResourceUtil.getDrawableId(context, "account_list"));   //账号下拉框的图片切换为打开模式
        }
    };

    /**
     * Server reply for a Google sign-in. Code 0 with a data body is the only success; code 0
     * without a body shows a data-error toast, and any other code shows the server message.
     */
    public GoogleLoginListener googleLoginListener = new GoogleLoginListener() {
        @Override
        public void onGoogleLoginSuccess(LoginData data) {
            dismissLoadingDialog();
            int errcode = data.getCode();
            String msg = data.getMessage();
            LeLanLog.d("AccountLogin onLoginSuccess code=" + errcode + " msg=" + msg);
            LoginData.DataBean userData = data.getData();
            if (errcode == 0) {
                if (userData != null) {
                    String token = userData.getToken();    //获取登录token
                    String ts = userData.getTs(); //时间戳

                    String bindPhone = userData.getPhone_number();
                    String accounts = userData.getAccount_id();
                    String accountName = userData.getName();
                    String logintype = userData.getUser_type();
                    String logintick = userData.getTick();
                    // The token is kept in LeLanConfig for later calls before the data is passed
                    // on through sendMessageToCallback with the value 4.
                    LeLanConfig.login_token = token;
                    GeneralUtils.sendMessageToCallback(4, data);
                    SharedPreferencesUtils.setParam(context, "flag", rememberFlag); //更新记住密码状态

                    // The announcement opens only when the init info says "display" and
                    // isNoticeDay returns true. finish() runs either way, with the overridden
                    // fade.
                    String leLanNotice = LeLanSDK.getInstance().getLeLanInitInfo().getLeLanNotice();  //公告
                    if ("display".equals(leLanNotice) && SharedPreferencesUtils.isNoticeDay(AccountLogin.this)) {
                        Intent intentnotice = new Intent(AccountLogin.this, AnnouncementActivity.class);
                        startActivity(intentnotice);
                    }
                    finish();
                } else {
                    ToastUtil.showInfo(AccountLogin.this.context, LanguageUtils.lanuage(LeLanSDK.getInstance().getContext(), "syhw_server_exection_data_error"));
                }
            } else {
                ToastUtil.showInfo(AccountLogin.this.context, msg);
            }
        }
    };

    /**
     * Same success path as the Google reply. The loading dialog was already dismissed in
     * facebookLoginSuccess before this server call began.
     */
    public FacebookLoginListener facebookListener = new FacebookLoginListener() {
        @Override
        public void onFacebookLoginSuccess(LoginData data) {
            int errcode = data.getCode();
            String msg = data.getMessage();
            LeLanLog.d("FacebookLogin onLoginSuccess code=" + errcode + " msg=" + msg);
            LoginData.DataBean userData = data.getData();
            if (errcode == 0) {
                String token = userData.getToken();    //获取登录token
                String ts = userData.getTs(); //时间戳
                String bindPhone = userData.getPhone_number();
                String accounts = userData.getAccount_id();
                String accountName = userData.getName();
                String logintype = userData.getUser_type();
                String logintick = userData.getTick();
                LeLanConfig.login_token = token;
                GeneralUtils.sendMessageToCallback(4, data);
                SharedPreferencesUtils.setParam(context, "flag", rememberFlag); //更新记住密码状态
                String leLanNotice = LeLanSDK.getInstance().getLeLanInitInfo().getLeLanNotice();  //公告
                if ("display".equals(leLanNotice) && SharedPreferencesUtils.isNoticeDay(AccountLogin.this)) {
                    Intent intentnotice = new Intent(AccountLogin.this, AnnouncementActivity.class);
                    startActivity(intentnotice);
                }
                finish();
            } else {

                ToastUtil.showInfo(AccountLogin.this.context, msg);
            }
        }
    };
    /**
     * Reply to the account-and-password request. The login button is made clickable again on both
     * the success and the failure path.
     */
    public Loginlistener loginListener = new Loginlistener() {
        @Override
        public void onLoginSuccess(LoginData data) {
            loginButton.setClickable(true);
            dismissLoadingDialog();
            int errcode = data.getCode();
            String msg = data.getMessage();
            LeLanLog.d("AccountLogin onLoginSuccess code=" + errcode + " msg=" + msg);
            LoginData.DataBean userData = data.getData();
            if (errcode == 0) {
                String token = userData.getToken();
                String ts = userData.getTs();//时间戳
                String bindPhone = userData.getPhone_number();
                String accounts = userData.getAccount_id();
                String accountName = userData.getName();
                String logintype = userData.getUser_type();
                String logintick = userData.getTick();
                String email = userData.getEmail();
                LeLanLog.e("登录获取到的email" + email);
                // Must run before the token is overwritten: a token already present means a user
                // is signed in, so this login is marked as a switch of account.
                if (!TextUtils.isEmpty(LeLanConfig.login_token)) {
                    data.getData().setIs_switch_login(true); //当前有登录数据  则标记为切换账号登录
                }
                LeLanConfig.login_token = token;
                GeneralUtils.sendMessageToCallback(4, data);
                SharedPreferencesUtils.setParam(context, "flag", rememberFlag); //更新记住密码状态
                String leLanNotice = LeLanSDK.getInstance().getLeLanInitInfo().getLeLanNotice();  //公告
                if ("display".equals(leLanNotice) && SharedPreferencesUtils.isNoticeDay(AccountLogin.this)) {
                    Intent intentnotice = new Intent(AccountLogin.this, AnnouncementActivity.class);
                    startActivity(intentnotice);
                }
                finish();
            } else {

                ToastUtil.showInfo(AccountLogin.this.context, msg);
            }
        }

        @Override
        public void onLoginFailed(String error) {
            hideLoading(AccountLogin.this);
            loginButton.setClickable(true);
            if (error.equals("")) {
                ToastUtil.showInfo(context, LanguageUtils.lanuage(context, "syhw_request_net_error"));
            } else {
                ToastUtil.showInfo(context, error);
            }
        }
    };

    /**
     * Static entry point that lets code holding only the activity close its dialog.
     */
    public static void hideLoading(AccountLogin activity) {
        activity.dismissLoadingDialog();
    }


    /**
     * Holds the dialog opened by showLoadingDialog. A new dialog is created on each show, and
     * dismissLoadingDialog sets the field back to null.
     */
    public LoadingDialog loadingDialog;


    //显示加载进度框
    public void showLoadingDialog() {
        loadingDialog = new LoadingDialog(this, ResourceUtil.getStyleId(AccountLogin.this, "loading_progress_dialog"));// 创建自定义样式的对话框
        // A dim amount of 0 leaves the screen behind the dialog undarkened.
        loadingDialog.getWindow().setDimAmount(0);
        loadingDialog.show();
        // Back presses and outside touches cannot close it; only dismissLoadingDialog does.
        loadingDialog.setCancelable(false);
        Window window = loadingDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The side is 120 px times the screen width divided by 480, with a minimum factor of 1.
        // For a width of 1080 the factor is 2, giving 240 px; for a width of 400 the factor is 0,
        // which is raised to 1, giving 120 px.
        lp.width = Math.max(1, DisplayUtil.getScreenWidth(AccountLogin.this) / 480) * 120;
        lp.height = Math.max(1, DisplayUtil.getScreenWidth(AccountLogin.this) / 480) * 120;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
    }

    /**
     * Logs out of the Facebook session first and closes the dialog, then sends the id and name to
     * the server, whose reply reaches facebookListener. A missing id or name shows a toast and
     * makes the Facebook button clickable again.
     */
    @Override
    public void facebookLoginSuccess(String id, String name, String gender, String email, String locale) {
        LeLanLog.e("Facebook 登录成功 " + id + "==" + name);
        facebookLogin.logout(); //退出登录
        dismissLoadingDialog();
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(name)) {
            AsynchronousOperationUtil.loginWithFacebook(this, id, name, facebookListener);
        } else {
            ToastUtil.showInfo(context, LanguageUtils.lanuage(context, "syhw_password_null_remind"));
            facebookLoginLayout.setClickable(true);
        }


    }

    @Override
    public void facebookLoginFail(String error) {
        dismissLoadingDialog();
        LeLanLog.e("Facebook 登录失败");
        ToastUtil.showInfo(context, LanguageUtils.lanuage(context, "syhw_facebook_login_failure"));

    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(ResourceUtil.getAnimId(context, "fade_in"), ResourceUtil.getAnimId(context, "fade_out"));
    }

    @Override
    public void gettouchlistenersuccess(Boolean b) {

        clearAccountImage.setVisibility(View.GONE);
        accountEdit.clearFocus();
        clearPasswordImage.setVisibility(View.GONE);
        passwordEdit.clearFocus();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        googleLogin.onActivityResult(requestCode, resultCode, data);
        facebookLogin.getCallbackManager().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LeLanLog.i("ActivityLife AccountLogin onCreate");
        // Pans the window instead of resizing it when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mRootView = inflater.inflate(ResourceUtil.getLayoutId(context, "activity_account_login_new"), null);
        // Orientation is not set on API 26 (Android 8.0). On other versions, 1002 requests
        // landscape and 1001 portrait; any other value leaves it unchanged.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            if (LeLanConfig.screen_orientation == 1002) {
                Log.e("AccountLogin", "onCreate: 横屏");
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else if (LeLanConfig.screen_orientation == 1001) {
                Log.e("AccountLogin", "onCreate: 竖屏");
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        setContentView(mRootView);

        // With the "isAuto" extra this opens AccountAuto and calls finish(). finish() only
        // schedules the close, so the rest of onCreate still runs.
        boolean autoLogin = getIntent().getBooleanExtra("isAuto", false);
        if (autoLogin) {
            StartActivityUtil.activityJumpNotFinish((AccountLogin) context, AccountAuto.class);
            finish();
        }
        TextView forgetPasswordText = (TextView) findViewById(ResourceUtil.getId(context, "forget_password_text"));
        accountEdit = (EditText) findViewById(ResourceUtil.getId(context, "login_account_ed"));
        passwordEdit = (EditText) findViewById(ResourceUtil.getId(context, "account_login_psw"));
        loginButton = (Button) findViewById(ResourceUtil.getId(context, "promptly_login"));
        lookPasswordImage = (ImageView) findViewById(ResourceUtil.getId(context, "look_psw_image"));
        TextView registerText = (TextView) findViewById(ResourceUtil.getId(context, "register_textview"));
        TextView mobilePhoneText = (TextView) findViewById(ResourceUtil.getId(context, "mobile_phone_text"));
        accountListImage = (ImageView) findViewById(ResourceUtil.getId(context, "select_loginaccount_image")); //展开账号列表的按钮
        headlineText = (TextView) findViewById(ResourceUtil.getId(context, "login_account_headlinetext"));
        logoImage = (ImageView) findViewById(ResourceUtil.getId(context, "login_account_imagelogo"));
        autoLoginLayout = (RelativeLayout) findViewById(ResourceUtil.getId(context, "automaticlogin_rl"));
        autoLoginImage = (ImageView) findViewById(ResourceUtil.getId(context, "automaticlogin_image"));
        initResult = LeLanSDK.getInstance().getLeLanInitInfo().isResult();
        clearPasswordImage = (ImageView) findViewById(ResourceUtil.getId(context, "account_loginpsw_detete"));
        accountText = (TextView) findViewById(ResourceUtil.getId(context, "login_account_textview"));
        selectAccountLayout = (RelativeLayout) findViewById(ResourceUtil.getId(context, "select_loginaccount_rl"));
        helpLayout = (RelativeLayout) findViewById(ResourceUtil.getId(context, "help_imageview_rl"));
        forgetPasswordLayout = (LinearLayout) findViewById(ResourceUtil.getId(context, "forget_password_rl"));
        mobilePhoneLayout = (RelativeLayout) findViewById(ResourceUtil.getId(context, "mobile_phone_rl"));
        registerLayout = (RelativeLayout) findViewById(ResourceUtil.getId(context, "register_rl"));
        clearAccountImage = (ImageView) findViewById(ResourceUtil.getId(context, "account_login_detete"));
        keyboardLayout = (KeyboardLayout) findViewById(ResourceUtil.getId(context, "login_account_kl"));
        facebookLoginLayout = (LinearLayout) findViewById(ResourceUtil.getId(context, "facebook_login"));
        googleLoginLayout = (LinearLayout) findViewById(ResourceUtil.getId(context, "google_login"));
        accountRegisterLayout = (LinearLayout) findViewById(ResourceUtil.getId(context, "account_register"));
        backLayout = (RelativeLayout) findViewById(ResourceUtil.getId(context, "goback"));
        backLayout.setOnClickListener(new AccountLoginToSwitchListener(this));

        googleLogin = new GoogleLogin(this);  //初始化  google登录数据
        googleLogin.setmGoogleListener(this);   //监听数据
        facebookLogin = new FaceBookLogin(this);  //初始化 facebook登录
        facebookLogin.setFacebookListener(this);  //监听数据
        keyboardLayout.setKeyboardListener(new KeyboardStateListener(AccountLogin.this));  //监听软键盘的开启和关闭
        passwordEdit.addTextChangedListener(new AccountLoginSpaceWatcher(AccountLogin.this));
        accountEdit.setOnFocusChangeListener(new AccountLoginFocusListener(AccountLogin.this));   //监听账号输入栏的焦点
        passwordEdit.setOnFocusChangeListener(new AccountLoginPasswordFocusListener(this));
        clearPasswordImage.setOnClickListener(new AccountLoginPasswordClearListener(AccountLogin.this));  //清除密码输入栏的内容
        clearAccountImage.setOnClickListener(new AccountLoginAccountClearListener(this));

        // logoUrl comes from the init info only when init succeeded; otherwise it stays null.
        if (initResult) {
            logoUrl = LeLanSDK.getInstance().getLeLanInitInfo().getLelanLogo();
            String isbindphonestring = LeLanSDK.getInstance().getLeLanInitInfo().getLeLanBindPhone();
            String authenticationString = LeLanSDK.getInstance().getLeLanInitInfo().getLeLanAuthName();
            String idcardautheString = LeLanSDK.getInstance().getLeLanInitInfo().getLeLanCardauthname();
            String olneservice = LeLanSDK.getInstance().getLeLanInitInfo().getLeLanHelp();
        } else {
            logoUrl = null;
        }
        // "display" shows the logo and hides the headline, and any other non-empty value does the
        // reverse. A null or empty value shows the server-error toast and leaves both views as the
        // layout set them.
        if (!TextUtils.isEmpty(logoUrl)) {
            if ("display".equals(logoUrl)) {
                logoImage.setVisibility(View.VISIBLE);
                headlineText.setVisibility(View.GONE);
            } else {
                logoImage.setVisibility(View.GONE);
                headlineText.setVisibility(View.VISIBLE);
            }
        } else {
            ToastUtil.showInfo(context, LanguageUtils.lanuage(context, "syhw_server_exection"));
        }
        helpLayout.setVisibility(View.GONE);  //去掉联系客服等信息

        // Stored entries are kept only when both name and password are non-empty. A null or empty
        // stored list leaves cachedPhones empty.
        List<SelectPhone> data = SharedPreferencesUtils.getSelectBean(context, "selectphone");
        cachedPhones = new ArrayList<SelectPhone>();
        sdCardPhones = new ArrayList<SelectPhone>();
        if (data != null) {
            if (data.size() > 0) {
                for (int i = 0; i < data.size(); i++) {
                    SelectPhone sp = data.get(i);
                    LeLanLog.e("测试dialog data" + sp.toString());
                    if (!TextUtils.isEmpty(sp.getName()) && !TextUtils.isEmpty(sp.getPassword())) {//只保留账号和密码都不为空的数据
                        cachedPhones.add(sp);
                    }
                }
            }
        }

        // The file entries are filtered by the same name-and-password rule. A missing file only
        // logs.
        File dataFile = new File(getFilesDir(), "hwjohn.data");
        if (dataFile.exists()) { //如果存在
            List<SelectPhone> sddata = SharedPreferencesUtils.readFromFile(dataFile);
            if (sddata != null) {
                if (sddata.size() > 0) {
                    for (int j = 0; j < sddata.size(); j++) {
                        SelectPhone sp = sddata.get(j);
                        LeLanLog.e("测试dialog sddata" + sp.toString());
                        if (!TextUtils.isEmpty(sp.getName()) && !TextUtils.isEmpty(sp.getPassword())) {
                            sdCardPhones.add(sp);
                        }
                    }
                }
            }
        } else {
            LeLanLog.e("initresult Environment.getExternalStorageDirectory() file=null");
        }



        //这一步 是兼容上一个版本登录信息数据信息获取数据保存
        LeLanLog.d(" AccountLogin 读取缓存重新读取0000000000" + cachedPhones);

        // Runs while the older account list exists. Each account's stored map becomes a
        // SelectPhone, and the + "" turns a missing key into the text "null".
        if (SharedPreferencesUtils.getSYAccountList(context, false) != null) {
            LeLanLog.d(" AccountLogin 兼容旧版SDK 缓存数据，读取缓存重新存入 SharedPreference中");

            String accountarray = SharedPreferencesUtils.getAccountArray(AccountLogin.this);
            List accountList = SharedPreferencesUtils.getAccountList(AccountLogin.this, false);
            String[] accounts = (String[]) accountList.toArray(new String[accountList.size()]);
            LeLanLog.d(" AccountLogin accountList=" + accountarray);
            List<SelectPhone> olddata = new ArrayList<>();
            for (int i = 0; i < accounts.length; i++) {

                LeLanLog.d("AccountLogin account=" + accounts[i]);
                HashMap userInfo = SharedPreferencesUtils.getUserInfo(AccountLogin.this, accounts[i]);
                LeLanLog.d("AccountLogin account = " + userInfo.get("lelangf_account") + userInfo.get("phoneNum") + userInfo.get("loginType") + userInfo.get("mnickName") + userInfo.get("loginTimes"));
                SelectPhone sc = new SelectPhone();
                sc.setAccount_id(userInfo.get("lelangf_account") + "");
                sc.setName(userInfo.get("userName") + "");
                sc.setPassword(userInfo.get("pwd") + "");
                sc.setToken(userInfo.get("longinToken") + "");
                sc.setUser_type(userInfo.get("loginType") + "");

                //将 保存的数据放回信息中
                olddata.add(sc);
                // If cachedPhones is empty at the first account, it becomes olddata itself, so
                // later additions to olddata appear in it directly. With two old accounts a and b:
                // the first pass sets cachedPhones to [a]; the second pass adds b to olddata,
                // making cachedPhones [a, b], and the identity check skips a second add.
                if (cachedPhones.size() != 0) {

                    if (cachedPhones != olddata) {
                        cachedPhones.add(sc);
                    }

                } else {
                    cachedPhones = olddata;//与olddata为同一个列表对象
                }

                // Each old account's details are removed once its entry has been built.
                SharedPreferencesUtils.removeSYAccountDetail(AccountLogin.this, userInfo.get("lelangf_account") + "");//移除数据之后， 账户列表当中应该也相应的移除数据。
            }


            // The migrated entries are added after the current stored ones, and the old list is
            // then removed, so this block does not run on the next start.
            List<SelectPhone> kept = SharedPreferencesUtils.getSelectBean(AccountLogin.this, "selectphone");
            kept.addAll(olddata);
            SharedPreferencesUtils.putSelectBean(AccountLogin.this, kept, "selectphone");
            LeLanLog.d("AccountLogin accountList=");
            SharedPreferencesUtils.removeSYAccountList(AccountLogin.this);

        }


        // The first cached entry pre-fills both inputs and sets savedName, which later decides
        // whether the popup receives a list.
        if (cachedPhones != null && cachedPhones.size() > 0) {
            SelectPhone sp = cachedPhones.get(0);
            savedName = sp.getName(); //帐号
            savedPassword = sp.getPassword();    //密码

            if (!TextUtils.isEmpty(savedName)) {
                accountEdit.setText(savedName);
                passwordEdit.setText(savedPassword);
            } else {
                accountEdit.setText(null);
                passwordEdit.setText(null);
            }
        } else {
            // Only when cachedPhones is empty: the first file entry pre-fills the inputs and
            // becomes the sole item in cachedPhones, so the drop-down can show it.
            if (sdCardPhones != null && sdCardPhones.size() > 0) {
                LeLanLog.d("AccountLogin initView data == null sddata != null");
                SelectPhone sdSelectPhone = sdCardPhones.get(0);
                LeLanLog.d("AccountLogin initView sdSelectPhone=" + sdSelectPhone);
                LeLanLog.d("AccountLogin initView data=" + cachedPhones);
                if (sdSelectPhone != null) {
                    savedName = sdSelectPhone.getName();
                    savedPassword = sdSelectPhone.getPassword();
                    if (!TextUtils.isEmpty(savedName)) {
                        accountEdit.setText(savedName);
                        passwordEdit.setText(savedPassword);
                    } else {
                        accountEdit.setText(null);
                        passwordEdit.setText(null);
                    }
                    if (cachedPhones != null && cachedPhones.size() != 0) {

                        cachedPhones.add(sdSelectPhone);

                    } else {
                        List<SelectPhone> tempdata = new ArrayList<>();
                        tempdata.add(sdSelectPhone);
                        cachedPhones = tempdata;
                    }
                }
            }
        }

        // The popup gets cachedPhones only when a saved name was found; otherwise it is built with
        // null.
        if (savedName != null) {

            accountPopup = new AccountListPopup<SelectPhone>(this, cachedPhones, itemClickListener, removeUserInfoListener);   //展开账号列表的默认弹出框

        } else {
            accountPopup = new AccountListPopup<SelectPhone>(this, null, itemClickListener, removeUserInfoListener);   //展开账号列表的默认弹出框
        }

        // Keeps isAccountListOpen and the arrow icon in step however the popup closes.
        accountPopup.setOnDismissListener(dismissListener);
        selectAccountLayout.setOnClickListener(new AccountListToggleListener(AccountLogin.this));
        // Stores the remember flag at startup so the preference exists before any login.
        SharedPreferencesUtils.setParam(context, "flag", rememberFlag); //更新记住密码状态
        //添加 自动登陆的图片和监听
        autoLoginLayout.setOnClickListener(new AccountLoginAutoLoginToggleListener(AccountLogin.this));
        lookPasswordImage.setOnClickListener(new AccountLoginPasswordToggleListener(AccountLogin.this));
        helpLayout.setOnClickListener(new AccountLoginHelpListener(this));
        forgetPasswordLayout.setOnClickListener(new AccountLoginInputListener(this));
        // The submit listener receives this activity, giving it access to the input fields, the
        // button and loginListener.
        loginButton.setOnClickListener(new AccountLoginSubmitListener(this));
        registerLayout.setOnClickListener(new AccountLoginRegisterListener(this));
        mobilePhoneLayout.setOnClickListener(new AccountLoginToSmsListener(this));
        googleLoginLayout.setOnClickListener(new AccountLoginGoogleListener(this));//使用google进行登录
        facebookLoginLayout.setOnClickListener(new AccountLoginFacebookListener(this));//使用facebook进行登录
        accountRegisterLayout.setOnClickListener(new AccountLoginToRegisterListener(this));

    }

    @Override
    public void onDestroy() {
        LeLanLog.e("登录页面onDestroy:   >>>>   登录页面销毁方法被调用");
        super.onDestroy();
    }

    @Override
    public void onGoogleFail() {
        LeLanLog.e("Google 登录失败");
        dismissLoadingDialog();
        ToastUtil.showInfo(context, LanguageUtils.lanuage(context, "syhw_google_login_failure"));

    }

    @Override
    public void onGoogleSuccess(String id, String name, String email) {
        LeLanLog.e("Google 登录成功 " + id + "==" + name);
        googleLogin.signOut();
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(name)) {
            HashMap<String, String> infomap = new HashMap<String, String>();
            AsynchronousOperationUtil.loginWithGoogleAccount(AccountLogin.this, id, name, googleLoginListener);
        } else {
            dismissLoadingDialog();
            ToastUtil.showInfo(context, LanguageUtils.lanuage(context, "syhw_password_null_remind"));
            googleLoginLayout.setClickable(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LeLanLog.d("ActivityLife AccountLogin onPause activityActive=" + activityCount);
        if (!activityActive && activityCount != 1) {
            LeLanLog.d("ActivityLife AccountLogin onPause activityActive=" + activityActive);
            finish();
        }
    }

    /**
     * Does nothing when no dialog is showing, and clears the field after dismissing, so the
     * several callbacks that call it can each do so safely.
     */
    public final void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
