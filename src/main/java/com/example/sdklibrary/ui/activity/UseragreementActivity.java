/*
 * Shows either the user agreement or the privacy policy in a WebView. onCreate reads the "type"
 * intent extra, wires the back and close rows, and hides the status spacer on screens without a
 * notch. It then configures the WebView with JavaScript and one shared AccountCenterBridge, and
 * picks the page from the document type and the device locale. Back presses first step through the
 * WebView history. onDestroy tears the WebView down before calling the base class.
 */
package com.example.sdklibrary.ui.activity;

import app.json.AccountCenterBridge;
import app.json.AgreementChromeClient;
import app.json.JsWebViewClient;
import app.ui.listeners.AgreementWebChromeClient;
import app.ui.listeners.UserAgreementBackListener;
import app.ui.listeners.UserAgreementCloseListener;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.sdklibrary.utils.ResourceUtil;
import com.example.sdklibrary.utils.Util;

import java.util.Locale;

public class UseragreementActivity extends BaseActivity {
    public LinearLayout imgBack;
    public TextView titleView;
    public LinearLayout layoutBack;
    public Context context;
    public WebView webView;
    {
        context = this;
    }
    public AccountCenterBridge jsBridge;
    public View statusView;
    public Boolean hasNotch = false;
    /**
     * An empty or absent value selects the user agreement; any non-empty value selects the privacy
     * policy.
     */
    public String type = "";
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService( Activity.LAYOUT_INFLATER_SERVICE ) ;
        View view = inflater.inflate( ResourceUtil.getLayoutId(context, "activity_useragreement") , null);
        setContentView(view);
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is missing, and TextUtils.isEmpty treats null
        // as empty, so that case loads the agreement.
        type = intent.getStringExtra("type");
        imgBack = view.findViewById(ResourceUtil.getId(context, "img_back"));
        imgBack.setOnClickListener(new UserAgreementBackListener(this));
        titleView = view.findViewById(ResourceUtil.getId(context, "title"));
        layoutBack = view.findViewById(ResourceUtil.getId(context, "layout_back"));
        layoutBack.setOnClickListener(new UserAgreementCloseListener(this));
        hasNotch = Util.hasNotchScreen(this);
        statusView = view.findViewById(ResourceUtil.getId(context, "useragereement_status"));
        // The spacer is only kept on notch screens; GONE removes its space entirely.
        if(!hasNotch)
            statusView.setVisibility(View.GONE);
        // One bridge instance is shared by the WebView client, the first chrome client and the
        // JavaScript interface, so all three work on the same object.
        jsBridge = new AccountCenterBridge(this);
        webView = (WebView) view.findViewById(ResourceUtil.getId(context, "agreement_webview"));
        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);//设置WebView可以使用js
        // The later call wins, so network images end up allowed.
        settings.setBlockNetworkImage(true);
        settings.setBlockNetworkImage(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//设置js可以直接打开窗口，如window.open()，默认为false
        settings.setSupportZoom(true); //设置允许WebView使用缩放功能
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        // Mixed content modes exist only from API 21. Compatibility mode lets an HTTPS page load
        // some HTTP subresources under WebView's own policy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebViewClient(new JsWebViewClient(jsBridge));
        webView.setWebChromeClient(new AgreementChromeClient(jsBridge));
        // Methods the bridge exposes to JavaScript become reachable from page scripts as
        // window.android.
        webView.addJavascriptInterface(jsBridge, "android");
        Configuration configuration = getResources().getConfiguration();//获取设置的配置信息
        Locale locale;
        // From API 24 the configuration holds a LocaleList; entry 0 is the user's first preferred
        // locale. Older versions expose a single locale field.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            locale = configuration.getLocales().get(0); //API 24
        }
        else
        {
            locale = getResources().getConfiguration().locale;
        }
        // The language alone is "zh" or "ja"; traditional Chinese is "zh" with the country "TW".
        String languageCode = locale.getLanguage();//语言
        if ("zh".equals(languageCode) && "TW".equals(locale.getCountry())) {
            languageCode = "zh-TW";
        }
        // Trace: with no type and locale en-US, languageCode is "en" and the English agreement
        // loads. The privacy branch has no "en" case, so en-US falls through to the default
        // privacy page. Chinese outside TW, such as zh-CN, stays "zh" and gets the default page in
        // both branches.
        if(TextUtils.isEmpty( type ))
        {
            if (languageCode.equals("zh-TW")) {
                webView.loadUrl("https://overseas.sdk.example/sdk/zh-TW/user_agreement.html");
            } else if (languageCode.equals("en")) {
                webView.loadUrl("https://overseas.sdk.example/sdk/en/user_agreement.html");
            } else if (languageCode.equals("ja")) {
                webView.loadUrl("https://overseas.sdk.example/sdk/Ja/user_agreement.html");
            } else {
                webView.loadUrl("https://overseas.sdk.example/sdk/user_agreement.html");
            }
        }
        else
        {
            if (languageCode.equals("zh-TW")) {
                webView.loadUrl("https://overseas.sdk.example/sdk/zh-TW/privacy_policy.html");
            } else if (languageCode.equals("ja")) {
                webView.loadUrl("https://overseas.sdk.example/sdk/Ja/privacy_policy.html");
            } else {
                webView.loadUrl("https://overseas.sdk.example/sdk/privacy_policy.html");
            }
        }
        // A WebView holds one chrome client, so this replaces the AgreementChromeClient set above.
        // From here on only this client receives chrome callbacks.
        AgreementWebChromeClient webChromeClient = new AgreementWebChromeClient(this);
        webView.setWebChromeClient(webChromeClient);
    }

    @Override
    public void onDestroy() {
        // Loading a blank page stops the current content and scripts. History is then cleared, and
        // the view is detached from its parent before destroy() releases it. Setting the field to
        // null makes a repeated onDestroy skip this block.
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.setTag(null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the WebView has history, back steps to the previous page and the event is
        // consumed. Once history is empty, the base class handles back as usual.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && webView.canGoBack()) {
            webView.goBack(); // goBack()表示返回webView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
