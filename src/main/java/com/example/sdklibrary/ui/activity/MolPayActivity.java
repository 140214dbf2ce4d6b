/*
 * Hosts a web payment page. It reads the page URL and a payment type from the launching Intent,
 * sets the title from that type, and loads the URL in a JavaScript-enabled WebView with its own
 * view and chrome clients. The page can talk back through the "androidjs" bridge, whose messages
 * method closes the activity on a GoBack action. The header back control uses its own listener.
 */
package com.example.sdklibrary.ui.activity;

import app.ui.listeners.MolPayBackListener;
import app.ui.listeners.MolPayWebChromeClient;
import app.ui.listeners.MolPayWebViewClient;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.sdklibrary.config.LeLanConfig;
import com.example.sdklibrary.utils.ResourceUtil;
import com.example.sdklibrary.utils.log.LeLanLog;

import org.json.JSONException;
import org.json.JSONObject;

public class MolPayActivity extends BaseActivity {

    public RelativeLayout backLayout;
    public WebView webView;
    public String payUrl;
    public Context context=this;
    public String payType;
    public TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LeLanLog.i("ActivityLife MolPayActivity onCreate");
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mLinearLayout = inflater.inflate(ResourceUtil.getLayoutId(context, "activity_web_pay"), null);
        //Android 8.0 上不设置屏幕方向
        if (android.os.Build.VERSION.SDK_INT != android.os.Build.VERSION_CODES.O) {
            //1002 为横屏，1001 为竖屏
            if(LeLanConfig.screen_orientation==1002){
                Log.e("MolPayActivity", "onCreate: 横屏");
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }else if(LeLanConfig.screen_orientation==1001){
                Log.e("MolPayActivity", "onCreate: 竖屏");
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        setContentView(mLinearLayout);
        //获取传递过来的值
       Intent intent=getIntent();
        payUrl=intent.getStringExtra("web_pay_url");
        // payType is null when the extra is missing. The equals call below is made on the literal,
        // so null takes the else branch. Only an exact lowercase "paypal" gets the first title;
        // "PayPal" gets the other one.
        payType=getIntent().getStringExtra("payType");
        backLayout = (RelativeLayout) this.findViewById(ResourceUtil.getId(context,"smsphone_goback"));
        webView=(WebView)this.findViewById(ResourceUtil.getId(context,"web_pay"));
        titleView=(TextView)this.findViewById(ResourceUtil.getId(context,"title"));
        if ("paypal".equals(payType)){
            titleView.setText("Paypal");
        }else {
            titleView.setText("Razer Gold");
        }
        backLayout.setOnClickListener(new MolPayBackListener(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(payUrl);
        MolPayWebChromeClient webChromeClient = new MolPayWebChromeClient(this);
        webView.setWebChromeClient(webChromeClient);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);  //支持缩放
        webView.getSettings().setBuiltInZoomControls(true); //设置内置的缩放控件。若为false，则该WebView不可缩放
        webView.getSettings().setUseWideViewPort(true);  //设置此属性，可任意比例缩放。大视图模式
        webView.getSettings().setLoadWithOverviewMode(true); //和setUseWideViewPort(true)一起解决网页自适应问题
        // 运行时调试H5代码 (debuggable builds only)
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        // The debugging switch on the previous line follows FLAG_DEBUGGABLE, so web contents can
        // be inspected only in debuggable builds. It is static and applies to every WebView in the
        // process.
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//JS window open；
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // 5.0以上允许加载http和https混合的页面(5.0以下默认允许，5.0+默认禁止)
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebViewClient(new MolPayWebViewClient(this));
        webView.addJavascriptInterface(new AndroidJsBridge(),"androidjs");

    }

    public final class AndroidJsBridge{
        @JavascriptInterface
        public void messages(String str){
            // Expects a JSON object string with an "action" field; for example,
            // {"action":"GoBack"} finishes the activity and other actions are ignored. Input that
            // is not JSON, or that lacks "action", throws JSONException, which is printed and
            // otherwise dropped. Bridge calls run on a WebView background thread, not the main
            // thread.
            try {
                //action 返回回调数据
                LeLanLog.d("MolPayActivity AndroidJS message="+str);

                JSONObject obj = new JSONObject(str);
                String action=obj.getString("action");
                if(action.equals("GoBack")) {
                    finish();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
