/*
 * Sends a diagnostic log record to the server together with a timestamp and device details.
 * logCollect packs the login token, type, step and a multi-line text body into a map and hands it
 * to AsynchronousOperationUtil.sendLogCollection. On a response with code 0, it writes the sent
 * fields, minus the token, to the local log.
 */
package com.example.sdklibrary.utils;

import app.account.sync.AsynchronousOperationUtil;

import com.example.sdklibrary.base.LeLanSDK;
import com.example.sdklibrary.bean.Allbackinfo;
import com.example.sdklibrary.config.LeLanConfig;
import com.example.sdklibrary.listener.AllbackinfoListener;
import com.example.sdklibrary.utils.log.LeLanLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class LogCollectionUtil {

    public static final String TAG = "LogCollectionUtil";
    public static LogCollectionUtil mlogCollectionUtils;

    public static LogCollectionUtil getInstance() {
        if (mlogCollectionUtils == null) {
            synchronized (LogCollectionUtil.class) {
                if (mlogCollectionUtils == null) {
                    mlogCollectionUtils = new LogCollectionUtil();
                }
            }
        }
        return mlogCollectionUtils;
    }

    /**
     * 上报日志，附带时间与设备信息
     */
    public void logCollect(int type, String step, String jsondata) {
        // A new formatter per call keeps concurrent calls from sharing one SimpleDateFormat, which
        // is not thread-safe; the pattern gives 24-hour time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        final Map<String, String> map = new HashMap<>();
        map.put("token", LeLanConfig.login_token);
        // Map values are strings, so a type of 3 is sent as "3".
        map.put("type", "" + type);
        map.put("step", step);
        map.put("json_data", "时间：" + sdf.format(new Date(System.currentTimeMillis())) + "\n"
                + "设备制造商：" + SystemUtil.getDeviceBrand() + "\n"
                + "手机型号:" + SystemUtil.getSystemModel() + "\n"
                + "系统版本号:" + SystemUtil.getSystemVersion() + "\n"
                + "网络状态:" + NetAssistUtil.getNetworkType(LeLanSDK.getInstance().getContext()) + "\n"
                + "具体信息：" + "\n" + jsondata);

        AsynchronousOperationUtil.sendLogCollection(map, new AllbackinfoListener() {

            @Override
            public void allbackinfosuccess(Allbackinfo info) {

                try {
                    // Any other code, a thrown exception and the error callback are all ignored,
                    // so a failed upload leaves no trace in the log.
                    if (info.getCode() == 0) {
                        // 日志中不输出登录token
                        Map<String, String> logged = new HashMap<>(map);
                        logged.remove("token");
                        LeLanLog.e("LogCollectionUtil上报详情：" + "\n" + logged.toString());
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void allbackinfoerror() {
            }
        });
    }


}
