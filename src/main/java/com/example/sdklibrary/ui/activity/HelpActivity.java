/*
 * Shows a help or service web page in a WebView, under a header with back and close controls.
 * onCreate inflates the layout by resource name and applies the configured orientation. It then
 * wires the two header listeners, hides the status spacer on screens without a notch, sets up the
 * WebView with a JavaScript bridge, and loads a page chosen from the device locale. onKeyDown lets
 * the hardware back key walk the page history first, and onDestroy tears the WebView down before
 * the activity goes.
 */
package com.example.sdklibrary.ui.activity;

import app.json.AccountCenterBridge;
import app.json.AgreementChromeClient;
import app.json.JsWebViewClient;
import app.ui.listeners.HelpBackListener;
import app.ui.listeners.HelpCloseListener;
import app.ui.listeners.HelpWebChromeClient;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.sdklibrary.config.LeLanConfig;
import com.example.sdklibrary.utils.ResourceUtil;
import com.example.sdklibrary.utils.Util;

import java.util.Locale;

public class HelpActivity extends BaseActivity {
    public LinearLayout imgBack;
    public TextView titleView;
    public WebView webView;
    public AccountCenterBridge webHelper;
    public View statusView;
    public Context context=this;
    public Boolean hasNotch;
    public LinearLayout layoutBack;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Layout and view ids are resolved by name at runtime through ResourceUtil, so every name
        // passed in this class must match a resource packaged with the host app.
        View mLinearLayout = inflater.inflate(ResourceUtil.getLayoutId(context, "activity_help"), null);
        //Android 8.0 上不设置屏幕方向
        if (android.os.Build.VERSION.SDK_INT != android.os.Build.VERSION_CODES.O) {
            //1002 为横屏，1001 为竖屏
            if(LeLanConfig.screen_orientation==1002){
                // Only the two configured values change orientation; any other value leaves
                // whatever orientation the manifest or theme already gives.
                Log.e("HelpActivity", "onCreate: 横屏");
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }else if(LeLanConfig.screen_orientation==1001){
                Log.e("HelpActivity", "onCreate: 竖屏");
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        setContentView(mLinearLayout);
        //标题
        imgBack = (LinearLayout)this.findViewById(ResourceUtil.getId(context,"img_back"));
        imgBack.setOnClickListener(new HelpBackListener(this));
        titleView=(TextView) this.findViewById(ResourceUtil.getId(context,"title"));

        layoutBack=(LinearLayout) this.findViewById(ResourceUtil.getId(context,"layout_back"));
        layoutBack.setOnClickListener(new HelpCloseListener(this));

        // The notch check is read once here and decides only whether the status spacer below stays
        // in the layout.
        hasNotch = Util.hasNotchScreen(this);
        webHelper = new AccountCenterBridge(this);
        webView=(WebView) this.findViewById(ResourceUtil.getId(context,"helpwebview"));
        statusView=this.findViewById(ResourceUtil.getId(context,"status_view"));
        // GONE removes the spacer from layout entirely, so on screens without a notch the header
        // starts at the very top.
        if (!hasNotch){
            statusView.setVisibility(View.GONE);
        }
        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(true);
        settings.setBlockNetworkImage(false);
        settings.setSavePassword(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//JS window open；
        settings.setSupportZoom(true);  //支持缩放
        settings.setBuiltInZoomControls(true); //设置内置的缩放控件。若为false，则该WebView不可缩放
        settings.setUseWideViewPort(true);  //设置此属性，可任意比例缩放。大视图模式
        settings.setLoadWithOverviewMode(true); //和setUseWideViewPort(true)一起解决网页自适应问题
        settings.setAppCacheEnabled(true);  //适应H5
        settings.setDomStorageEnabled(true);
        // 5.0以上允许加载http和https混合的页面(5.0以下默认允许，5.0+默认禁止)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebViewClient(new JsWebViewClient(webHelper));
        webView.setWebChromeClient(new AgreementChromeClient(webHelper));
        // The same bridge object is given to the page under the name "android" and to both clients
        // above, so calls from page script and client callbacks work on one shared object.
        webView.addJavascriptInterface(webHelper, "android");
        //获取系统language
        Locale locale;
        // From Android 7.0 the configuration holds a locale list whose first entry is the user's
        // primary choice; older versions only offer the single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale=getResources().getConfiguration().getLocales().get(0);
        } else {
            locale=getResources().getConfiguration().locale;
        }
        // Traditional Chinese needs both language zh and country TW, so zh-CN or zh-HK fall to the
        // default page, while any English region such as en-GB gets the English page.
        String currentLanguage=locale.getLanguage();
        //根据系统language，设置不同的网站
        if (currentLanguage.equals("zh") && "TW".equals(locale.getCountry())){
            //繁体中文
            webView.loadUrl("https://overseas.gamesdk.example/sdk/zh-TW/service.html");
        }else if (currentLanguage.equals("en")){
            //英语
            webView.loadUrl("https://overseas.gamesdk.example/sdk/en/service.html");
        }else {
            //默认显示中文简体
            webView.loadUrl("https://overseas.gamesdk.example/sdk/service.html");
        }
        HelpWebChromeClient helpWebChromeClient =new HelpWebChromeClient(this);
        webView.setWebChromeClient(helpWebChromeClient);
    }

    @Override
    public void onDestroy() {

        Log.e("HelpActivity", "onDestroy: 销毁方法被调用");
        // The null check and the final assignment make the teardown run at most once.
        if (webView != null) {
            // load blank page
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            // set null tag
            webView.setTag(null);
            // clear history
            webView.clearHistory();
            // remove WebView inside view tree
            ((ViewGroup) webView.getParent()).removeView(webView);
            // destroy webView object
            webView.destroy();
            // webView equals to null
            webView = null;
        }
        // The superclass is called only after the WebView is torn down, so the WebView is released
        // before the activity finishes destroying.
        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the WebView has history, back steps one page back and the event is consumed. On
        // the first page canGoBack is false, so the key falls through to the default handling,
        // which closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK)&&webView.canGoBack()) {

            webView.goBack();// 返回前一个页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
