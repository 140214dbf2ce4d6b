/*
 * Receives JSON messages from an account-center web page and turns them into native actions on the
 * main thread. Each message carries an "action" and a "message". Depending on the action, the
 * bridge closes the hosting activity, updates the cached login data held by LeLanSDK, stores a new
 * password, or asks the SDK to switch accounts. The last action and message are kept in static
 * fields that every instance shares.
 */
package app.json;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.example.sdklibrary.base.LeLanSDK;
import com.example.sdklibrary.bean.LoginData;
import com.example.sdklibrary.utils.Util;
import com.example.sdklibrary.utils.log.LeLanLog;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountCenterBridge {
    public Activity activity;
    /**
     * Handler bound to the main looper; JsWebViewClient also posts its work through this same
     * handler.
     */
    public Handler mainHandler;
    /**
     * Static, so each call overwrites the value seen by every bridge instance. optString yields ""
     * when the key is absent, so the equals checks below never see null.
     */
    public static String lastAction = "";
    public static String lastMessage = "";

    public AccountCenterBridge(Activity activity) {
        this.activity = activity;
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Called from page script. WebView runs such methods on a background thread, which is why the
     * work is posted to mainHandler before it touches the activity or SDK state.
     */
    @JavascriptInterface
    public void getParamsFromInterface(final String param) {

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                LeLanLog.e("param= " + param.toString());
                try {
                    JSONObject jsonObject = new JSONObject(param);
                    lastAction = jsonObject.optString("action");
                    Log.e("JavaMethod", "run: >>>>>   " + lastAction);
                    lastMessage = jsonObject.optString("message");
                    if (lastAction.equals("GoBack")) {//关闭账号中心页面,回到游戏内部界面
                        activity.finish();
                        LeLanLog.d("AccountCenter JavaMethod GoBack message=" + lastMessage);
                    } else if (lastAction.equals("BindPhoneBack")) {//替换账号中心页面已经绑定的手机号

                        // The data bean is read, changed and set back, so only the phone number of
                        // the cached login changes; the next branch does the same for the
                        // real-name flag.
                        LoginData.DataBean result = LeLanSDK.getInstance().getLoginData().getData();
                        result.setPhone_number(lastMessage);
                        LeLanSDK.getInstance().getLoginData().setData(result);
                        LeLanLog.d("AccountCenter JavaMethod BindPhoneBack message=" + lastMessage);
                    } else if (lastAction.equals("RealNameBack")) {
                        LoginData.DataBean result = LeLanSDK.getInstance().getLoginData().getData();
                        result.setIs_real(true);
                        LeLanSDK.getInstance().getLoginData().setData(result);
                        LeLanLog.d("AccountCenter JavaMethod RealNameBack message=" + lastMessage);
                    } else if (lastAction.equals("ChangePasswordBack")) {
                        //修改了密码,账号中心要关闭,用新密码重新进入游戏
                        Util.changeSharePreferencesPassword(activity, lastMessage);
                        // The new password is stored before finishing and switching, so it is
                        // already saved when onSwitch runs.
                        activity.finish();
                        LeLanSDK.getInstance().onSwitch(activity);
                        LeLanLog.d("AccountCenter JavaMethod ChangePasswordBack");
                    } else if (lastAction.equals("SwitchAccount")) {
                        activity.finish();
                        LeLanSDK.getInstance().onSwitch(activity);
                        LeLanLog.e("JavaMethod", "run: 切换账号");
                    } else if (lastAction.equals("tokenIllegal")) {//token失效
                        //执行回到游戏以及切换游戏账号
                        activity.finish();
                        LeLanSDK.getInstance().onSwitch(activity);
                    }
                } catch (JSONException e) {
                    // A param that is not a JSON object ends up here; nothing is closed or
                    // changed, and lastAction keeps its previous value.
                    LeLanLog.e("javaMethod getParamsFromInterface e=" + e);
                    LeLanLog.e("");
                    e.printStackTrace();
                }
            }
        });
    }
}
