/*
 * Collects a real name and ID number for accounts without real-name status, passing focus, clear,
 * skip and submit events to listener objects built with a reference to this activity. onCreate
 * reads the open mode from the intent, the real-name and payment modes from the SDK init info, and
 * a token from the saved selected account or from a file. authenticationlistener handles the
 * server's verdict: it marks the user verified and may open the announcement screen. onKeyDown
 * lets the back key close this screen only where the modes allow it.
 */
package com.example.sdklibrary.ui.activity;

import app.ui.listeners.RealnameClearCodeListener;
import app.ui.listeners.RealnameClearListener;
import app.ui.listeners.RealnameFocusListener;
import app.ui.listeners.RealnameIdNumberFocusListener;
import app.ui.listeners.RealnameNextStepListener;
import app.ui.listeners.RealnameSubmitListener;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.sdklibrary.base.LeLanSDK;
import com.example.sdklibrary.bean.AuthenticationInfo;
import com.example.sdklibrary.config.LeLanConfig;
import com.example.sdklibrary.listener.AuthenticationListener;
import com.example.sdklibrary.utils.GetSelectphoneUtil;
import com.example.sdklibrary.utils.LanguageUtils;
import com.example.sdklibrary.utils.ResourceUtil;
import com.example.sdklibrary.utils.SharedPreferencesUtils;
import com.example.sdklibrary.utils.ToastUtil;
import com.example.sdklibrary.utils.log.LeLanLog;

import java.io.File;

/**
 * 说明： 用户未实名认证接口
 */
public class RealnameActivity extends BaseActivity {

    public Context context = RealnameActivity.this;
    public EditText nameEdit, idNumberEdit;
    public ImageView clearNameImage, clearIdNumberImage;
    public String realName, idNumber;
    /**
     * token is filled from the stored selection in onCreate. openMode is the intent's "openmode"
     * extra and stays null when that extra is absent, which makes the back key do nothing in the
     * "hidden" case.
     */
    public String token,openMode,authName,authPay;
    public Button affirmButton;
    public RelativeLayout closeLayout;
    /**
     * cardAuthMode, authName and authPay are all nulled when init failed, and then the back key
     * only shows a server-error toast.
     */
    public String cardAuthMode;
    public Boolean initResult;
    /**
     * Called from the base activity on a touch; it resets both inputs so neither keeps focus or
     * shows a clear icon.
     */
    @Override
    public void gettouchlistenersuccess(Boolean aBoolean) {
        nameEdit.clearFocus();
        //姓名 隐藏清除图标
        clearNameImage.setVisibility(View.GONE);
        idNumberEdit.clearFocus();
        //身份证 隐藏清除图标
        clearIdNumberImage.setVisibility(View.GONE);
    }

    /**
     * Receives the server's verification reply.
     */
    public AuthenticationListener authenticationlistener= new AuthenticationListener() {
        @Override
        public void getauthenticationerror() {
        }
        @Override
        public void getauthenticationsuccess(AuthenticationInfo info) {
            int code = info.getCode();
            String message = info.getMessage();
            // On code 0 the global LeLanConfig.is_real flag is set before closing, so later checks
            // see the user as verified. Other codes show the server message and keep the form
            // open.
            if(code == 0){
                ToastUtil.showInfo(context, LanguageUtils.lanuage(context,"syhw_realname_success"));
                LeLanConfig.is_real=true;
                // The announcement screen opens only when the notice mode is "display" and
                // SharedPreferencesUtils.isNoticeDay agrees. Every path under code 0 ends in
                // finish.
                if(LeLanSDK.getInstance().getLeLanInitInfo().getLeLanNotice().equals("display")){
                    if(SharedPreferencesUtils.isNoticeDay(context)){
                        Intent intent=new Intent(RealnameActivity.this,AnnouncementActivity.class);
                        startActivity(intent);
                        finish();
                    }
                    else{
                        finish();
                    }
                }
                else{
                    finish();
                }



            }else {
                ToastUtil.showInfo(context,message);
            }
        }
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //       获取实名认证布局文件
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View dialog = inflater.inflate(ResourceUtil.getLayoutId(context, "realnamedialog"), null);
        // On API 26 exactly, no orientation is requested; elsewhere 1002 forces landscape and 1001
        // forces portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
        }else {
            int orientation = LeLanConfig.screen_orientation;

            //横屏
            if (orientation == 1002) {
                LeLanLog.e("RealnameActivity", "onCreate: 横屏" );
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            //竖屏
            else if (orientation == 1001) {
                LeLanLog.e("RealnameActivity", "onCreate: 竖屏" );
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        setContentView(dialog);
        //获取openmode的值
        Intent intent=getIntent();
        // The extra is copied only when present, and it decides which rule the back key follows.
        if(getIntent().getStringExtra("openmode")!=null){

            openMode=intent.getStringExtra("openmode");
        }


        // 获取控件id
        nameEdit = (EditText) findViewById(ResourceUtil.getId(context, "realname_ed"));
        idNumberEdit = (EditText) findViewById(ResourceUtil.getId(context, "identitynumber_ed"));
        affirmButton = (Button) findViewById(ResourceUtil.getId(context, "affirm"));
        clearNameImage = (ImageView) findViewById(ResourceUtil.getId(context, "realname_namedelete"));
        clearIdNumberImage = (ImageView) findViewById(ResourceUtil.getId(context, "realname_identitynumberdelete"));
        closeLayout = (RelativeLayout) findViewById(ResourceUtil.getId(context, "realname_close_rl"));
        initResult = LeLanSDK.getInstance().getLeLanInitInfo().isResult();
        if (initResult) {
        authName = LeLanSDK.getInstance().getLeLanInitInfo().getLeLanAuthName();
        cardAuthMode = LeLanSDK.getInstance().getLeLanInitInfo().getLeLanCardauthname();
        authPay = LeLanSDK.getInstance().getLeLanInitInfo().getLeLanAuthPay();
        }else {
            authName = null;
            cardAuthMode = null;
            authPay = null;
        }

        //输入姓名
        nameEdit.setOnFocusChangeListener(new RealnameFocusListener(this));
        //输入身份证
        idNumberEdit.setOnFocusChangeListener(new RealnameIdNumberFocusListener(this));
        //清除姓名按钮
        clearNameImage.setOnClickListener(new RealnameClearListener(this));
        //清除身份证按钮
        clearIdNumberImage.setOnClickListener(new RealnameClearCodeListener(this));
        //获取token值
        File file = new File(getFilesDir(), "hwjohn.data");
        // The saved "selectphone" entry wins; otherwise the token is read from hwjohn.data in the
        // app's files directory.
        if (GetSelectphoneUtil.getSelectPhone(context, "selectphone") != null) {
            token = GetSelectphoneUtil.getSelectPhone(context, "selectphone").getToken();
        } else {
            token = GetSelectphoneUtil.getSelectFromFile(file).getToken();
        }
        //不填了下一步按钮
        closeLayout.setOnClickListener(new RealnameNextStepListener(this));
        //确定按钮
        affirmButton.setOnClickListener(new RealnameSubmitListener(this));
    }

    //禁用返回按钮
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled here without calling the superclass, so the default back
        // handling does not run from this method; the screen closes only where a branch calls
        // finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (!TextUtils.isEmpty(cardAuthMode)){
                    // "display" never lets back close the screen; it just repeats the binding
                    // prompt.
                    if ("display".equals(cardAuthMode)){
                        ToastUtil.showInfo(context, LanguageUtils.lanuage(context,"syhw_please_binding_message"));
                    }else {
                        if ("hidden".equals(cardAuthMode)){
                            // With "hidden" and openMode "login", authName "hard" keeps the screen
                            // with a prompt, "medium" and "gentle" close it, and any other value
                            // does nothing.
                            if("login".equals(openMode)){
                                if("hard".equals(authName)){
                                    ToastUtil.showInfo(context, LanguageUtils.lanuage(context,"syhw_please_binding_message"));
                                }else {
                                    if("medium".equals(authName)){
                                        finish();
                                    }else {
                                        if("gentle".equals(authName)){
                                            finish();
                                        }
                                    }
                                }
                            }else {

                              if("pay".equals(openMode)){

                                  // For openMode "pay", authPay "hard" keeps the screen with the
                                  // recharge prompt, "medium" sets the global verified flag and
                                  // closes, and "gentle" closes without touching the flag.
                                  if("hard".equals(authPay)){
                                      ToastUtil.showInfo(context, LanguageUtils.lanuage(context,"syhw_please_bingding_message_recharge"));
                                  }else{
                                      if("medium".equals(authPay)){

                                          LeLanConfig.is_real=true;
                                          finish();
                                      }
                                      else {
                                          if("gentle".equals(authPay)){
                                              finish();
                                          }
                                      }
                                  }

                              }
                            }
                        }
                    }
                }else {
                    ToastUtil.showInfo(context, LanguageUtils.lanuage(context,"syhw_server_exection"));
                }
                // False is returned for every back press, whichever branch ran.
                return false;

        }
        return super.onKeyDown(keyCode, event);
    }
}
