/*
 * Confirmation screen shown after an account is bound. It displays the name received in the "name"
 * extra and shows the logo only when SDK initialisation succeeded and its logo setting is
 * "display". An empty setting, including after a failed initialisation, leaves the logo hidden and
 * shows a server-error toast. Every window focus change also captures the screen and saves it
 * through BitmapUtils.
 */
package com.example.sdklibrary.ui.activity;

import app.ui.listeners.BindingSyAccountSuccessCloseListener;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.sdklibrary.base.LeLanSDK;
import com.example.sdklibrary.config.LeLanConfig;
import com.example.sdklibrary.utils.LanguageUtils;
import com.example.sdklibrary.utils.ResourceUtil;
import com.example.sdklibrary.utils.ToastUtil;
import com.example.sdklibrary.utils.bitmaputil.BitmapUtils;

import java.io.IOException;

public class BindingSyAccountSuccess extends BaseActivity {

    public TextView nameText;//用户名
    public Button loginButton;//登录按钮
    public ImageView logoImage;//登录页logo

    public String userName;
    public String lelanLogo;//logo显示配置

    public Boolean isResult;//是否获取初始化配置成功;
    public Context context= this;//上下文对象

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(ResourceUtil.getLayoutId(context,"activity_account_binding_success"), null);

        if(Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            // 根据设备配置决定方向
            if (LeLanConfig.screen_orientation == 1002) {
                Log.e("BindingSyAccountSuccess", "onCreate: 横屏");
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else if (LeLanConfig.screen_orientation == 1001) {
                Log.e("BindingSyAccountSuccess", "onCreate: 竖屏");
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        setContentView(layout);

        // Without an intent, userName stays null.
        if (getIntent()!=null) {
            Intent intent = getIntent();
            userName = intent.getStringExtra("name"); // 获取传递的参数
        }

        //用户名控件
        nameText = findViewById(ResourceUtil.getId(context,"account_regester_name_text"));
        //登录成功logo
        logoImage = findViewById(ResourceUtil.getId(context,"account_regester_imagelogo"));
        // Hidden first, so every path through the checks below except the "display" one leaves it
        // hidden.
        logoImage.setVisibility(View.GONE);//默认无logo
        //获取初始化结果
        isResult = LeLanSDK.getInstance().getLeLanInitInfo().isResult();
        // When initialisation failed, lelanLogo is forced to null so the empty branch below shows
        // the server-error toast.
        if(isResult){
            //资源文件是否显示
            lelanLogo = LeLanSDK.getInstance().getLeLanInitInfo().getLelanLogo();
        }else {
            lelanLogo = null;
        }
        if(!TextUtils.isEmpty(lelanLogo)){
            // Any non-empty value other than "display" hides the logo without a toast.
            if("display".equals(lelanLogo)){
                //启用资源文件中存在的logo
                logoImage.setVisibility(View.VISIBLE);
            }else{
                //默认无logo
                logoImage.setVisibility(View.GONE);
            }

        }else{
            //未取得配置，提示服务异常
            ToastUtil.showInfo(context,LanguageUtils.lanuage(context, "syhw_server_exection"));
        }
        nameText.setText(userName);
        //登录
        loginButton = findViewById(ResourceUtil.getId(context,"account_regester_login_btn"));

        // The login button's listener receives this activity.
        loginButton.setOnClickListener(new BindingSyAccountSuccessCloseListener(this));

    }
    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Bitmap bitmap = null;
        try {
            bitmap = BitmapUtils.activityShot(this);
            if( bitmap != null ){
                // The file name argument is the bitmap's toString, built by concatenating it with
                // an empty string.
                BitmapUtils.saveToLocal(bitmap,"" +
                        bitmap,this);

            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
