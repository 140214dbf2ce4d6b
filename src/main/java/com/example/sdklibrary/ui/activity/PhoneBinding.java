/*
 * Binds a phone number to the logged-in account with an SMS code. onCreate finds the views and
 * takes the session token from a cached selection, or else from a data file. It also reads whether
 * init succeeded and, if so, the configured binding level, and prefills phone and code from the
 * Intent. smsCodeListener starts a 62-second countdown on a worker thread once a code is sent.
 * phoneBindListener records the bound number and then opens the announcement screen or closes.
 * onKeyDown makes the back key follow the binding level.
 */
package com.example.sdklibrary.ui.activity;

import app.dialog.CodeNotReceivedDialog;
import app.ui.listeners.PhoneBindingClearFocusListener;
import app.ui.listeners.PhoneBindingClearListener;
import app.ui.listeners.PhoneBindingCountdownTask;
import app.ui.listeners.PhoneBindingCodeNotReceivedListener;
import app.ui.listeners.PhoneBindingFocusListener;
import app.ui.listeners.PhoneBindingRouteListener;
import app.ui.listeners.PhoneBindingSendCodeListener;
import app.ui.listeners.PhoneBindingVerifySubmitListener;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.sdklibrary.base.LeLanSDK;
import com.example.sdklibrary.bean.Allbackinfo;
import com.example.sdklibrary.bean.Bindphone;
import com.example.sdklibrary.config.LeLanConfig;
import com.example.sdklibrary.listener.PhoneBindListener;
import com.example.sdklibrary.listener.SmsCodelistener;
import com.example.sdklibrary.utils.GetSelectphoneUtil;
import com.example.sdklibrary.utils.LanguageUtils;
import com.example.sdklibrary.utils.ResourceUtil;
import com.example.sdklibrary.utils.SharedPreferencesUtils;
import com.example.sdklibrary.utils.ToastUtil;

import java.io.File;

public class PhoneBinding extends BaseActivity {
    public String token;
    public String smsCode;
    public String phoneNumber;
    public Button smsCodeButton;
    public Button bindButton;
    public EditText phoneEdit;
    public EditText smsCodeEdit;
    public TextView noReceiveText;
    public RelativeLayout closeLayout;
    public ImageView clearImage;
    public CodeNotReceivedDialog dialog;
    public Boolean isResult;
    public String securityLevel;
    public Boolean isReal;
    public Context context=this;
    /**
     * Reset to 62 by the SMS callback before each countdown thread starts.
     */
    public int countdownSeconds=62;
    /**
     * Set to true before each countdown starts; setCounting lets other code change it for a given
     * instance.
     */
    public boolean counting=true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mLinearLayout = inflater.inflate(ResourceUtil.getLayoutId(context, "activity_phone_binding"), null);
        //Android 8.0 上不设置屏幕方向
        if (android.os.Build.VERSION.SDK_INT != android.os.Build.VERSION_CODES.O) {
            //1002 为横屏，1001 为竖屏
            if(LeLanConfig.screen_orientation==1002){
                Log.e("PhoneBinding", "onCreate: 横屏");
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }else if(LeLanConfig.screen_orientation==1001){
                Log.e("PhoneBinding", "onCreate: 竖屏");
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        setContentView(mLinearLayout);
        smsCodeButton = (Button) findViewById(ResourceUtil.getId(context,"phonebinding_getsmscode_btn"));
        bindButton = (Button) findViewById(ResourceUtil.getId(context,"immediately_binding_btn"));
        phoneEdit=(EditText) findViewById(ResourceUtil.getId(context,"phonebinding_phone_ed"));
        smsCodeEdit=(EditText)findViewById(ResourceUtil.getId(context,"phonebinding_smscode_ed"));
        noReceiveText=(TextView)findViewById(ResourceUtil.getId(context,"noreceive_getsmscode_text"));
        closeLayout=(RelativeLayout)findViewById(ResourceUtil.getId(context,"gray_close_rl"));
        clearImage=(ImageView)findViewById(ResourceUtil.getId(context,"phonebinding_deleteimage"));
        // The file is read only when the cached selection below is null.
        File dataFile = new File(getFilesDir(), "hwjohn.data");
        //如果缓存中拿不到token，则读取文件

        if (GetSelectphoneUtil.getSelectPhone(context, "selectphone") != null) {
            // The cached selection is preferred; the data file is the fallback when no selection
            // is cached.
            token = GetSelectphoneUtil.getSelectPhone(context, "selectphone").getToken();
        } else {
            token = GetSelectphoneUtil.getSelectFromFile(dataFile).getToken();
        }
        // Kept in a field because the level lookup below depends on it.
        isResult=LeLanSDK.getInstance().getLeLanInitInfo().isResult();
        Intent intent=getIntent();
        // When an extra is missing, setText(null) leaves the field empty, and is_real defaults to
        // false.
        if (intent!=null){
            isReal= intent.getBooleanExtra("is_real",false);
            //游戏传入的手机号与验证码
            phoneEdit.setText(intent.getStringExtra("phone_number"));
            smsCodeEdit.setText(intent.getStringExtra("code"));
        }
        //获取后台配置的绑定手机等级
        if (isResult){
            // When init did not succeed, the level stays null, and the back-key handler treats
            // that the same as optional binding.
            securityLevel = LeLanSDK.getInstance().getLeLanInitInfo().getLeLanBindPhone();
        }else {
            securityLevel=null;
        }
        phoneEdit.setOnFocusChangeListener(new PhoneBindingFocusListener(this));
        smsCodeEdit.setOnFocusChangeListener(new PhoneBindingClearFocusListener(this));
        clearImage.setOnClickListener(new PhoneBindingClearListener(this));
        closeLayout.setOnClickListener(new PhoneBindingRouteListener(this));
        noReceiveText.setOnClickListener(new PhoneBindingCodeNotReceivedListener(this));
        smsCodeButton.setOnClickListener(new PhoneBindingSendCodeListener(this));
        bindButton.setOnClickListener(new PhoneBindingVerifySubmitListener(this));
    }
    //获取短信验证码成功并启动倒计时
    public SmsCodelistener smsCodeListener=new SmsCodelistener() {

        @Override
        public void ongetsmscodesuccess(Allbackinfo allbackinfo) {
            int code = allbackinfo.getCode();
            String msg = allbackinfo.getMessage();
            // Only code 0 starts the countdown. The flag and the seconds are reset before the new
            // thread starts, so each run begins at 62 even after an earlier one. The button stays
            // disabled while it counts. Any other code shows the server message and leaves the
            // button unchanged.
            if (code == 0) {
                //短信验证倒计时
                counting=true;
                smsCodeButton.setEnabled(false);
                countdownSeconds=62;
                // Each successful send starts a new thread, which gets this activity and works on
                // its public fields.
                new Thread(new PhoneBindingCountdownTask(PhoneBinding.this)).start();
                ToastUtil.showInfo(context, LanguageUtils.lanuage(context,"syhw_get_phone_code_success"));
            } else {
                // 显示错误信息
                ToastUtil.showInfo(context, msg);

            }
        }

        // The value passed in is not shown; the user always gets the localized network-error text.
        @Override
        public void ongetsmscodeFailed(String value) {
            ToastUtil.showInfo(context, LanguageUtils.lanuage(context,"syhw_request_net_error"));
        }
    };
    //绑定手机号回调
    public PhoneBindListener phoneBindListener=new PhoneBindListener() {
        @Override
        public void phonebindsuccess(Bindphone bindphone) {
            int code = bindphone.getCode();
            String msg = bindphone.getMessage();
            // On code 0 the login data's phone number is replaced with the phoneNumber field; the
            // number in the response is only logged.
            if (code == 0) {
               Bindphone.DataBean bindphoneinfo = bindphone.getData();
               Log.e("PhoneBinding", "phonebindsuccess: "+bindphoneinfo.getPhone_number() );
                ToastUtil.showInfo(context,  LanguageUtils.lanuage(context,"syhw_phone_binding_success"));
                //登录信息中的手机号换成已绑定的
                LeLanSDK.getInstance().getLoginData().getData().setPhone_number(phoneNumber);
                //检查公告配置展示
                if (LeLanSDK.getInstance().getLeLanInitInfo().getLeLanNotice().equals("display") && SharedPreferencesUtils.isNoticeDay(context)) {
                    //满足显示公告条件，跳转公告页
                    Intent intent = new Intent(PhoneBinding.this, AnnouncementActivity.class);
                    // The announcement screen opens only when the init config says display and the
                    // day check in SharedPreferencesUtils passes. In both branches this screen
                    // finishes, so back never returns to it after a successful bind.
                    startActivity(intent);
                    finish();
                } else {
                    //不显示公告，直接关闭页面
                    finish();
                }
            } else {
               ToastUtil.showInfo(context, msg);
            }
        }

        @Override
        public void phonebinderror() {

        }
    };
    @Override
    public void gettouchlistenersuccess(Boolean value){
        phoneEdit.clearFocus();
        clearImage.setVisibility(View.GONE);
    }
    //设置倒计时标志
    public static boolean setCounting(PhoneBinding phoneBinding, boolean b) {
        // Writes the flag on the given instance and returns the value just stored; for example,
        // setCounting(p, false) returns false.
        phoneBinding.counting=b;
        return phoneBinding.counting;
    }
    /**
     * The superclass handler is skipped for the back key, so the branches below alone decide what
     * back does; other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //绑定手机号页面拦截返回键点击
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            //如果点击返回键，按严重等级区别，若为强制绑定手机号，点击返回，弹出提示：请先绑定一个手机号！
            if ("hard".equals(securityLevel)) {
                // "hard" keeps the user on this screen with a prompt. "medium" opens
                // RealnameActivity with openmode login and finishes. "gentle", null or any other
                // level simply finishes.
                ToastUtil.showInfo(context, LanguageUtils.lanuage(context,"syhw_please_binding_phone"));
            } else if ("medium".equals(securityLevel)) {
                //如果是轻度绑定手机号，点击返回键后，跳转到实名认证页面
                Intent intent = new Intent(PhoneBinding.this, RealnameActivity.class);
                intent.putExtra("openmode","login");
                startActivity(intent);
                PhoneBinding.this.finish();
            } else {
                //可选绑定手机号(gentle，或初始化未给等级)，点击返回键，直接关闭绑定手机号页面
                this.finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
