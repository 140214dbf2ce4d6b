/*
 * Shows a server announcement in a WebView. After setting the layout and orientation, onCreate
 * pauses the main thread for 150 ms. It then fetches the notice in the background using the login
 * token. When that finishes, showNotice runs on the result path. showNotice ignores the returned
 * object and reads the static LeLanConfig.Announcement* values. Depending on those values it
 * either closes the screen, or binds its views, listeners and HTML. getResources adjusts density
 * on every call, so all resource lookups get the adjusted metrics.
 */
package com.example.sdklibrary.ui.activity;

import app.ui.listeners.AnnouncementToggleListener;
import app.ui.listeners.AnnouncementConfirmListener;
import app.ui.listeners.AnnouncementNoopListener;
import app.json.WebServerApi;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import support.display.density.DensityCompat;

import com.example.sdklibrary.bean.Announcement;
import com.example.sdklibrary.config.LeLanConfig;
import com.example.sdklibrary.utils.ResourceUtil;
import com.example.sdklibrary.utils.asynctask.IDoInBackground;
import com.example.sdklibrary.utils.asynctask.IPostExecute;
import com.example.sdklibrary.utils.asynctask.IPublishProgress;
import com.example.sdklibrary.utils.asynctask.LeLanAsyncTask;
import com.example.sdklibrary.utils.log.LeLanLog;

import java.util.HashMap;
import java.util.Map;

public class AnnouncementActivity extends BaseActivity{
    public Context context=this;
    public boolean todayNoticeChecked=false;
    public ImageView closeImage,todayNoticeSelectImage;
    public LinearLayout noticeLayout;
    public WebView contentWebView;
    public Button participateButton;
    public String htmlHead,htmlTail;
    public TextView titleView;

    /**
     * Static setter that returns the value it stores, so a listener can set the flag and use the
     * new value in one expression.
     */
    public static boolean setTodayNoticeChecked(AnnouncementActivity activity, boolean checked) {
        activity.todayNoticeChecked = checked;
        return checked;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LeLanLog.i("ActivityLife AnnouncementActivity onCreate ");
        // Pan mode shifts the window when the soft keyboard opens instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(ResourceUtil.getLayoutId(context, "announcement_activity"), null);
        setContentView(layout);
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            //方向的设置
            if (LeLanConfig.screen_orientation == 1002) {
                Log.e("AnnouncementActivity", "onCreate: 横屏");
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else if (LeLanConfig.screen_orientation == 1001) {
                Log.e("AnnouncementActivity", "onCreate: 竖屏");
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }

        try {
            // Blocks the calling thread for 150 ms before the request starts; an interruption is
            // only logged and the code continues.
            Thread.sleep(150);
        } catch (InterruptedException e) {
            LeLanLog.d("线程沉睡"+e.getMessage());
        }
        // Asks the server for the announcement (notice/get fills LeLanConfig.Announcement*) and
        // shows it when the answer comes, whichever screen opened this one.
        final Map<String, String> params = new HashMap<>();
        // The token may be null when no one is logged in; HashMap accepts a null value.
        params.put("token", LeLanConfig.login_token);
        LeLanAsyncTask.newBuilder()
                .setDoInBackground(new IDoInBackground<Void, Void, Announcement>() {
                    @Override
                    public Announcement doInBackground(IPublishProgress<Void> publishProgress, Void... p) {
                        try {
                            // Any exception turns into a null result. onPostExecute still runs
                            // showNotice, which then uses whatever LeLanConfig already held.
                            return WebServerApi.getNotice(params);
                        } catch (Exception e) {
                            return null;
                        }
                    }
                })
                .setPostExecute(new IPostExecute<Announcement>() {
                    @Override
                    public void onPostExecute(Announcement result) {
                        // The result argument is not read; showNotice takes everything from
                        // LeLanConfig.
                        showNotice();
                    }
                }).start();
    }

    /**
     * Shows the notice the server answered, but only when its code is 0 and the content is not
     * empty; otherwise closes.
     */
    public void showNotice() {
        LeLanLog.i("ActivityLife AnnouncementActivity LeLanSDK.getInstance().getAnnouncement().getCode()=" + LeLanConfig.AnnouncementCode);
        //公告状态码为0且内容不为空时才展示
        if (LeLanConfig.AnnouncementCode==0){
            // For example, code 0 with empty content closes the screen, while code 0 with
            // "<p>Hi</p>" goes on to render.
            if (TextUtils.isEmpty(LeLanConfig.AnnouncementContent)){
                finish();
            } else {
                // Views are looked up only when the notice is going to show, so these fields stay
                // null whenever the activity closes early.
                closeImage=(ImageView) findViewById(ResourceUtil.getId(context,"ann_close"));
                titleView=(TextView) findViewById(ResourceUtil.getId(context,"ann_title"));
                contentWebView=(WebView) findViewById(ResourceUtil.getId(context,"announcement_content"));
                noticeLayout=(LinearLayout) findViewById(ResourceUtil.getId(context,"announcement_notice"));
                todayNoticeSelectImage=(ImageView) findViewById(ResourceUtil.getId(context,"today_notice_select"));
                participateButton=(Button) findViewById(ResourceUtil.getId(context,"participate_activity"));

                // The notice row toggles the "don't show today" choice through its listener, and
                // the close icon goes through the confirm listener.
                noticeLayout.setOnClickListener(new AnnouncementToggleListener(this));
                closeImage.setOnClickListener(new AnnouncementConfirmListener(this));
                participateButton.setOnClickListener(new AnnouncementNoopListener(this));
                contentWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                contentWebView.setHorizontalScrollBarEnabled(false);//水平不显示滚动条
                contentWebView.setVerticalScrollBarEnabled(false); //垂直不显示滚动条

                WebSettings webSettings=contentWebView.getSettings();
                // 自适应屏幕大小
                webSettings.setUseWideViewPort(true);
                webSettings.setLoadWithOverviewMode(true);

                // JavaScript is needed for the onload script in htmlTail, which limits element
                // widths.
                webSettings.setJavaScriptEnabled(true);
                webSettings.setSavePassword(false);
                // Single-column layout asks WebView to fit content to the view width instead of
                // allowing horizontal overflow.
                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                webSettings.setSupportZoom(true);//支持缩放
                LeLanLog.d("ann_title="+LeLanConfig.AnnouncementTitle);
                titleView.setText(LeLanConfig.AnnouncementTitle);
                // Opens an HTML page with the viewport fixed at scale 1.0 and a wrapper div sized
                // in vw units. The server content is inserted between this head and htmlTail.
                htmlHead="" +
                        "<!DOCTYPE html>\n" +
                        "<html lang=\"en\">\n" +
                        "<head>\n" +
                        "    <meta charset=\"UTF-8\">\n" +
                        "    <meta name=\"renderer\" content=\"webkit\">\n" +
                        "    <meta name=\"wap-font-scale\" content=\"no\">\n" +
                        "    <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge,chrome=1\"/>\n" +
                        "    <meta name='viewport'\n" +
                        "          content='width=device-width,initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no'/>\n" +
                        "</head>\n" +
                        "<body>\n" +
                        "\n" +
                        "<div style=\"width: 100%;height: auto;overflow-x:hidden;position: relative;font-size: 3.47vw;line-height: 6vw; color: #444;box-sizing: border-box;padding: 2vw 2.5vw;\">";

                // Closes the wrapper div. On load, the script sets max-width 100% on every img,
                // div and p. setAttribute replaces each matched element's whole style attribute,
                // including the wrapper div's.
                htmlTail="" +
                        "</div>\n" +
                        "<script>window.onload = function () {\n" +
                        "    var imgArr = document.getElementsByTagName('img');\n" +
                        "    var divArr = document.getElementsByTagName('div');\n" +
                        "    var pArr = document.getElementsByTagName('p');\n" +
                        "    setMaxWidth(divArr);\n" +
                        "    setMaxWidth(pArr);\n" +
                        "    setMaxWidth(imgArr);\n" +
                        "\n" +
                        "    function setMaxWidth(obj) {\n" +
                        "        for (var i = 0; i < obj.length; i++) {\n" +
                        "            obj[i].setAttribute('style', 'max-width: 100%!important');\n" +
                        "        }\n" +
                        "    }\n" +
                        "}</script>\n" +
                        "\n" +
                        "</body>\n" +
                        "</html>";
                // With a null base URL, relative links and image paths in the content have no page
                // address to resolve against.
                contentWebView.loadDataWithBaseURL(null, htmlHead+ LeLanConfig.AnnouncementContent+htmlTail, "text/html",  "UTF-8",null);
            }
        }else {
            finish();
        }

    }

    @Override
    public Resources getResources() {
        // Density is adjusted on the framework's Resources before they are returned, on every
        // lookup this activity makes.
        DensityCompat.adjustDensity(super.getResources());
        return super.getResources();
    }
}
