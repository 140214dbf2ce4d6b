/*
 * Reports a game's role events and foreground play time to an HTTP service. Hosts forward activity
 * lifecycle calls to onStart, onResume, onPause and onStop, which keep a count of started
 * activities and set the static isForeground flag. A TimerRunnable reposted on mHandler every
 * countTime seconds sends message 1, and TimerHandler counts those ticks only while isForeground
 * is true. submitRoleData stores the latest role fields in userInfomation, which both
 * createMapData overloads read, so no duration report is sent until a role has been submitted.
 * initSYAction must run first so that the context and the web host are set.
 */
package com.taldalia.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.widget.Toast;

import app.json.HttpPoster;

import com.taldalia.ad.bean.UserInfomation;
import com.taldalia.ad.net.WebServerApi;
import com.taldalia.ad.utils.DateUtil;
import com.taldalia.ad.utils.MD5Utils;
import com.taldalia.ad.utils.MapKeyComparator;
import com.taldalia.ad.utils.RoleTimeCache;
import com.example.sdklibrary.bean.UserExtraData;
import com.example.sdklibrary.utils.asynctask.IDoInBackground;
import com.example.sdklibrary.utils.asynctask.IPostExecute;
import com.example.sdklibrary.utils.asynctask.IPublishProgress;
import com.example.sdklibrary.utils.asynctask.LeLanAsyncTask;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class SYAction {

    /**
     * Single shared instance, created lazily by getInstance.
     */
    private static SYAction instance = null;
    public static final int OVERSEA_REQUEST_TYPE=0;     // 海外广告请求 0
    private TimerRunnable timerRunnable;
    /**
     * Static because TimerHandler reads it; it is set true only on a confirmed foreground resume
     * and false when the last counted activity stops.
     */
    private static boolean isForeground;
    private static boolean mDebug;
    private static String TAG = "TaldaLiaSDK_SYHWAction1.0.1";
    private static Context mContext;
    /**
     * Foreground ticks since the last duration report or role login; both reset it to 0.
     */
    private static int timeCount;    // 当前计数
    /**
     * Threshold in ticks, also the minutes added per report; with the default countTime of 60 s, 5
     * ticks come to 5 minutes of foreground time.
     */
    private static int timeUp = 5;             // 上报阈值，初始为5分钟
    /**
     * Seconds between ticks, read on every reschedule, so a change made through setCountTime
     * applies after the tick already pending.
     */
    private static int countTime = 60;              //计时循环控制 每60s进行判断上报时间
    /**
     * Latest role submitted, replaced on each submitRoleData call and null until the first one.
     */
    private UserInfomation userInfomation;
    private static String pattern ="yyyy-MM-dd";  // 时间格式 "yyyy-MM-dd"; 默认
    private static final String VERSION_CODE = "1.0.1"; //版本标识控制
    /**
     * Activities started and not yet stopped; stop/start pairs caused by configuration changes are
     * left out so the count stays balanced.
     */
    private int foregroundActivityCount = 0;
    private boolean isChangingConfigActivity = false;
    /**
     * Pending switch to foreground, confirmed in onResume only while the screen is interactive.
     */
    private boolean willSwitchToForeground = false;
    private boolean isForegroundNow = false;
    private String lastPausedActivityName;
    private int lastPausedActivityHashCode;
    private long lastPausedTime;
    private long appUseReduceTime = 0;
    /**
     * Built with the no-argument Handler constructor, so it binds to the looper of the thread that
     * first creates the instance; timer runs, tick messages and the login reset all run there.
     */
    private TimerHandler mHandler = new TimerHandler();

    /**
     * The second null check under the class lock stops a thread that waited on the lock from
     * building another instance.
     */
    public static SYAction getInstance() {
        if (instance == null) {
            synchronized (SYAction.class) {
                if (instance == null) {
                    instance = new SYAction();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化 广告数据上报
     *
     * @param context   上下文类
     * @param isDebug   是否开启调试日志与提示
     */
    public void initSYAction(Context context, boolean isDebug) {
        mContext = context;
        mDebug = isDebug;
        showTips("call initSYAction--调用广告日志上报sdk初始化");
        // The host has to be configured before any request is posted.
        WebServerApi.initWebConfiguration(WebServerApi.HW_AD_HOST);
        // startTimeCounter does nothing if a timer already exists, so calling init again does not
        // start a second loop.
        startTimeCounter();
    }

    /**
     * 开始计时
     */
    public void startTimeCounter() {
        if (timerRunnable == null) {
            showTips("call startTimeCounter--准备计时...");
            Log.i(TAG, "开始计时");
            timerRunnable = new TimerRunnable();
            // A delay of 0 sends the first tick at once, which counts if the app is already in the
            // foreground.
            mHandler.postDelayed(timerRunnable, 0);
        }
    }

    /**
     * 停止计时
     */
    public void stopTimeCounter() {
        // Removes the pending reschedule; a tick message already queued can still be handled.
        // Clearing the field lets startTimeCounter start again.
        mHandler.removeCallbacks(timerRunnable);
        timerRunnable = null;
    }

    /**
     * 数据上报模块 需要在lifecycleCallBack中 监听activity生命周期事件
     */
    public void onStart(Activity activity) {
        // Marks a pending switch on the first start (count 0), and also when activities are
        // started but foreground was never confirmed, for example after a resume with the screen
        // off.
        if (foregroundActivityCount == 0 || isForegroundNow == false) {
            willSwitchToForeground = true;
        }
        // onStop returned without decrementing for a configuration change, so the recreated
        // activity's start is not counted again; a rotation keeps the count at 1.
        if (isChangingConfigActivity) {
            isChangingConfigActivity = false;
            return;
        }
        foregroundActivityCount++;
    }

    public void onResume(Activity activity) {
        // A resume with the screen off leaves the switch pending, so the next resume with the
        // screen on completes it.
        if (willSwitchToForeground && (isInteractive(activity))) {
            isForegroundNow = true;
            isForeground = true;
            Log.i("TAG", "switch to foreground");
        }
        if (isForegroundNow) {
            willSwitchToForeground = false;
        }
    }

    /**
     * Records which activity instance paused and when, keyed by its canonical class name and hash
     * code.
     */
    public void onPause(Activity activity) {
        lastPausedActivityName = getActivityName(activity);
        lastPausedActivityHashCode = activity.hashCode();
        lastPausedTime = System.currentTimeMillis();
    }

    public void onStop(Activity activity) {
        if (activity.isChangingConfigurations()) {
            isChangingConfigActivity = true;
            return;
        }
        foregroundActivityCount--;
        // Going to background stops ticks from counting but keeps timeCount, so counting resumes
        // from the same value on return.
        if (foregroundActivityCount == 0) {
            isForegroundNow = false;
            Log.i(TAG, "switch to background ");
            isForeground = false;
        }
    }

    /**
     * Only the timer is stopped; the lifecycle counters keep their values.
     */
    public void onDestroy() {
        stopTimeCounter();
    }

    private String getActivityName(Context context) {
        return context.getClass().getCanonicalName();
    }

    private void addAppUseReduceTimeIfNeeded(Activity activity) {
        if (lastPausedActivityName != null && lastPausedActivityName.equals(getActivityName(activity))
                && activity.hashCode() == lastPausedActivityHashCode) {
            long now = System.currentTimeMillis();
            long t = now - lastPausedTime;
            if (t > 1000) {
                appUseReduceTime += t;
            }
        }

        lastPausedActivityHashCode = -1;
        lastPausedActivityName = null;
        lastPausedTime = 0;
    }

    private boolean isInteractive(Context context) {
        PowerManager pm = (PowerManager) context
                .getSystemService(Context.POWER_SERVICE);
        // isInteractive exists from API 20; older releases fall back to isScreenOn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            return pm.isInteractive();
        } else {
            return pm.isScreenOn();
        }
    }


    /**
     * 广告数据上报模块
     */
    public void submitRoleData(final int type, final Map<String, Object> data) {
        showTips("call submitRoleData--调用角色上报接口 上报类型+" + type);
        // Each field goes through String.valueOf, so a missing key becomes the text "null";
        // map_params is cast to Map<String, String>, and if it is absent createMapData returns
        // null.
        userInfomation = new UserInfomation.Builder()
                .setAccountId(String.valueOf(data.get("account_id")))
                .setAccountName(String.valueOf(data.get("account_name")))
                .setRoleId(String.valueOf(data.get("role_id")))  //角色ID
                .setRoleName(String.valueOf(data.get("role_name")))  //角色名称
                .setRoleLevel(String.valueOf(data.get("role_level")))  //角色等级
                .setServerId(String.valueOf(data.get("server_id"))) //区服ID
                .setServerName(String.valueOf(data.get("server_name"))) // 区服名称
                .setMaps((Map<String, String>) data.get("map_params")) // 扩展参数
                .setRoleVipLevel(String.valueOf(data.get("role_vip_level"))) // 角色Vip等级
                .build();
        Log.d(TAG, "call userInfomation ："+userInfomation.toString());

        Log.d(TAG, "call submitRoleData");
        // Built now: a later call replaces userInfomation before the worker runs.
        final Map<String, String> requestMap = createMapData();

        // The HTTP call runs in doInBackground, off the caller's thread; the result is only
        // logged, and only in debug mode.
        LeLanAsyncTask.newBuilder().setDoInBackground(new IDoInBackground<Void, Integer, String>() {
            @Override
            public String doInBackground(IPublishProgress<Integer> publish, Void... params) {

                String result = submitRoleDataProxy(type, requestMap);
                if (mDebug) Log.e(TAG, "call submitRoleData onPostExecute result=" + result);
                return result;
            }
        }).setPostExecute(new IPostExecute<String>() {
            @Override
            public void onPostExecute(String s) {
                if (mDebug) Log.e(TAG, "call submitRoleData onPostExecute 调用角色上报接口 上报类型+" + type + "上报结果：" + s);
            }
        }).start();
    }

    /**
     * @param currDate     当前时间  yyyy-MM-dd 格式
     * @param durationTime 游戏时长统计  minutes分钟
     */
    public void submitGameDurationTime(final String currDate, final int durationTime) {
        showTips("submitGameDurationTime 正在游戏时长统计...上报日期=" + currDate + " durationTime= " + durationTime);
        Log.d(TAG, "submitGameDurationTime 正在游戏时长统计...上报日期=" + currDate + " durationTime= " + durationTime+"相关信息"+userInfomation.toString());

        // Date and duration are captured now, together with the role fields current at this
        // moment.
        final Map<String, String> requestMap = createMapData(currDate, durationTime);
        LeLanAsyncTask.newBuilder().setDoInBackground(new IDoInBackground<Void, Integer, String>() {
            @Override
            public String doInBackground(IPublishProgress<Integer> publish, Void... params) {
                Log.d(TAG, "call time上报");
                String result = submitGameDurationTimeProxy(requestMap);
                Log.d(TAG, "call time上报结果"+result);
                if (mDebug) Log.e(TAG, "call submitGameDurationTime doInBackground result=" + result);
                return result;
            }
        }).setPostExecute(new IPostExecute<String>() {
            @Override
            public void onPostExecute(String s) {
                if (mDebug) Log.e(TAG, "call submitGameDurationTime doInBackground 游戏时长上报结果:" + s);
            }
        }).start();
    }

    private String submitRoleDataProxy(int type, Map<String, String> requestMap) {
        Log.d(TAG, "call submitRoleDataProxy");
        String result = "";
        // Type values come from UserExtraData; any other type sends nothing and returns "".
        switch (type) {
            case UserExtraData.TYPE_CREATE_ROLE: // 创建角色
                Log.d(TAG, "call submitRoleDataProxy ROLE_CREATE URL "+WebServerApi.ACTION_ROLE_CREATE);
                result = HttpPoster.
                        httpPost(WebServerApi.ACTION_ROLE_CREATE, requestMap);
                Log.d(TAG, "call submitRoleDataProxy ROLE_CREATE"+result);
                break;
            case UserExtraData.TYPE_LEVEL_UP: // 角色升级
                Log.d(TAG, "call submitRoleDataProxy ROLE_UP URL "+WebServerApi.ACTION_ROLE_UP);
                result = HttpPoster.
                        httpPost(WebServerApi.ACTION_ROLE_UP, requestMap);
                Log.d(TAG, "call submitRoleDataProxy ROLE_UP"+result);

                break;
            case UserExtraData.TYPE_ENTER_GAME: // 角色登录
                Log.d(TAG, "call submitRoleDataProxy ROLE_LOGIN URL " + WebServerApi.ACTION_ROLE_LOGIN);
                Log.d(TAG, "call submitRoleDataProxy ROLE_LOGIN url = "+WebServerApi.ACTION_ROLE_LOGIN);
                // The reset is queued before the POST and happens whatever the request's outcome.
                mHandler.post(() -> timeCount = 0);      // 登录重置初始时间 (on the main thread, which counts)
                result = HttpPoster.
                        httpPost(WebServerApi.ACTION_ROLE_LOGIN, requestMap);
                Log.d(TAG, "call submitRoleDataProxy ROLE_LOGIN"+result);
                break;
            default:
                break;
        }
        return result;
    }

    private String submitGameDurationTimeProxy(Map<String, String> requestMap) {
        Log.d(TAG, "call submitPlayDurationTimeProxy");
        String result = "";
        Log.d(TAG, "call submitRoleDataProxy ACTION_PLAY_DURATION");
        result = HttpPoster.
                httpPost(WebServerApi.ACTION_PLAY_DURATION, requestMap);
        Log.d(TAG, "call submitRoleDataProxy ACTION_PLAY_DURATION"+result);
        return result;
    }

    public Map<String, String> createMapData() {
        Log.d(TAG, "call createMapData");
        Map<String, String> requestMap = new HashMap<String, String>();
        // Without a submitted role or its extra parameters there is nothing to sign, so null is
        // returned.
        if (userInfomation == null || userInfomation.getMaps() == null) {
            Log.e(TAG, "createMapData == null 广告参数异常 请求参数为空");
            return null;
        }
        // Extra parameters go in first so the named role fields overwrite any entry with the same
        // key.
        requestMap.putAll(userInfomation.getMaps());
        requestMap.put("account_id", userInfomation.getAccountId());
        requestMap.put("account_name", userInfomation.getAccountName());
        requestMap.put("role_id", userInfomation.getRoleId());
        requestMap.put("role_name", userInfomation.getRoleName());
        requestMap.put("role_level", userInfomation.getRoleLevel());
        requestMap.put("server_id", userInfomation.getServerId());
        requestMap.put("server_name", userInfomation.getServerName());
        requestMap.put("role_vip_level", userInfomation.getRoleVipLevel());
        // Timestamp in whole seconds, part of the signed string.
        requestMap.put("ts", (System.currentTimeMillis()/1000)+"");
        try {
            // The sign covers every entry present before "sign" is added, so it never covers
            // itself; ts is already fixed, so the logged and stored values match.
            Log.d(TAG, "sign = " + MD5Utils.md5(KeyValueSort(requestMap)));
            requestMap.put("sign", MD5Utils.md5(KeyValueSort(requestMap)));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d(TAG,"requestMap = "+ requestMap.toString());
        return requestMap;
    }

    public Map<String, String> createMapData(String currDate, int durationTime) {
        Log.d(TAG, "call createMapData");
        Map<String, String> requestMap = new HashMap<String, String>();
        if (userInfomation == null || userInfomation.getMaps() == null) {
            Log.d(TAG, "call createMapData null ");
            return null;
        }
        requestMap.putAll(userInfomation.getMaps());
        requestMap.put("account_id", userInfomation.getAccountId());
        requestMap.put("account_name", userInfomation.getAccountName());
        requestMap.put("role_id", userInfomation.getRoleId());
        requestMap.put("role_name", userInfomation.getRoleName());
        requestMap.put("role_level", userInfomation.getRoleLevel());
        requestMap.put("server_id", userInfomation.getServerId());
        requestMap.put("server_name", userInfomation.getServerName());
        requestMap.put("role_vip_level", userInfomation.getRoleVipLevel());
        // Duration and date enter the map before signing, so they are covered by the sign.
        requestMap.put("duration", durationTime+"");
        requestMap.put("date", currDate);
        requestMap.put("ts", (System.currentTimeMillis()/1000)+"");
        try {
            requestMap.put("sign", MD5Utils.md5(KeyValueSort(requestMap)));
            Log.d(TAG, "sign = " + MD5Utils.md5(KeyValueSort(requestMap)));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d(TAG,"requestMap = "+ requestMap.toString());
        return requestMap;
    }

    /**
     * 按key排序后用"|"拼接键值，末尾附加签名盐值
     *
     * @param map
     * @return 待签名字符串
     * @throws UnsupportedEncodingException
     */
    private static String KeyValueSort(Map<String, String> map) throws UnsupportedEncodingException {
        // Builds the string to sign from sortMapByKey's ordering. Example: for {role_id=7,
        // ts=100}, if the comparator puts role_id first, the loop yields "role_id|7|ts|100".
        StringBuilder sb = new StringBuilder();
        map = sortMapByKey(map);
        Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> next = iterator.next();
            // The "|" separator is written only when another entry follows, so no trailing
            // separator comes before the suffix.
            if (iterator.hasNext()) {
                sb.append(next.getKey() + "|");
                // Null values count as empty text, so a key with a null value still takes part.
                sb.append(next.getValue() != null ? next.getValue() : "");
                sb.append("|");
            } else {
                sb.append(next.getKey() + "|");
                sb.append(next.getValue() != null ? next.getValue() : "");
            }
        }
        Log.d(TAG, "KeyValueSort resort sb=" + sb.toString());
        // The suffix is appended after a "|", following the last value.
        sb.append("|SIGN_SALT_PLACEHOLDER");
        return sb.toString();
    }

    /**
     * 用MapKeyComparator对Map key值排序；空map返回null
     *
     * @param map
     * @return
     */
    private static Map<String, String> sortMapByKey(Map<String, String> map) {
        if (map == null || map.isEmpty()) {
            return null;
        }
        // Keys that MapKeyComparator finds equal collapse into one entry in the TreeMap.
        Map<String, String> sortMap = new TreeMap<String, String>(new MapKeyComparator());
        sortMap.putAll(map);
        return sortMap;
    }

    /**
     * Overwrites the tick counter directly; a value at or above timeUp makes the next foreground
     * tick report.
     */
    public static void setTimeCount(int timeCount) {
        SYAction.timeCount = timeCount;
    }

    /**
     * Changes both the reporting threshold and the minutes added to each report.
     */
    public static void setTimeUp(int timeUp) {
        SYAction.timeUp = timeUp;
    }

    public static void setCountTime(int countTime) {
        SYAction.countTime = countTime;
    }

    public static void setDebug(boolean isDebug) {
        mDebug = isDebug;
    }

    public static boolean isDebug() {
        return mDebug;
    }

    /**
     * Logs only in debug mode; the toast also needs a context set by initSYAction.
     */
    public static void showTips(String content) {
        if (!mDebug) return;
        Log.d(TAG, content);
        if (mContext != null) {
            Toast.makeText(mContext, TAG + content, Toast.LENGTH_SHORT).show();    // 调试窗口
        }
    }

    /**
     * 计时线程
     */
    private class TimerRunnable implements Runnable {
        @Override
        public void run() {
            // Rescheduling before sending keeps ticks countTime seconds apart however long
            // handling takes.
            mHandler.postDelayed(this, countTime * 1000);//每隔n秒执行
            mHandler.sendEmptyMessage(1); //通知计时处理
        }
    }

    /**
     * 处理计时逻辑
     */
    private class TimerHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Ticks arriving in background are dropped, not deferred.
            if (msg.what == 1 && isForeground) {         //仅在前台时计时
                timeCount++;
                Log.d(TAG, "call 时间 ："+timeCount);
                showTips("handleMessage 触发计时点...timeCount=" + timeCount+" timeUp= "+timeUp);
                showTips("handleMessage 触发计时点...timeCount=" + timeCount+" timeUp= "+timeUp);
                // With no role yet, timeCount keeps growing past timeUp and the report fires on
                // the first tick after a role is submitted.
                if (timeCount >= timeUp && userInfomation != null) {    // 达到上报阈值即上报游戏时长
                    timeCount = 0;
                    showTips("handleMessage 到达上报时间...当前日期为："+DateUtil.getCurDate(pattern)+" 缓存时间为= "+
                               RoleTimeCache.getInstance().getRoleDurationTime(mContext,userInfomation.getRoleId(),DateUtil.getCurDate(pattern)));
                    // Reported duration is the cached minutes for this role and date plus timeUp;
                    // with 10 cached and timeUp 5, it sends 15.
                    submitGameDurationTime(DateUtil.getCurDate(pattern),RoleTimeCache.getInstance().getRoleDurationTime(mContext,userInfomation.getRoleId(),DateUtil.getCurDate(pattern))+timeUp);     // 上报游戏时长 内部调用
                    // 更新该角色当日的缓存时长
                    RoleTimeCache.getInstance().modifyRoleTimeCache(mContext,userInfomation.getRoleId(),DateUtil.getCurDate(pattern),timeUp);
                }
            }
        }
    }
}
