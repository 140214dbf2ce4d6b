/*
 * Hosts the Cocos2d-x game on Android and serves as the Java side of the script bridge. GameHelper
 * routes script calls by name into the public methods here, and results go back to the script
 * through GameHelper.callLuaFunction. onCreate sets up the helpers, the OpensdkGameWrapper on the
 * GL thread, FMOD, and battery and signal monitors, whose latest readings sit in static fields
 * that the getters return. Camera and photo-save calls check runtime permissions first; if a
 * permission is missing, the arguments are stored in fields and replayed from
 * onRequestPermissionsResult once it is held. onDestroy undoes the receiver and listener
 * registered in onCreate.
 */
package com.game.core;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.example.sdklibrary.base.LeLanSDK;
import com.example.sdklibrary.bean.LeLanPayParams;
import com.example.sdklibrary.bean.LoginData;
import com.example.sdklibrary.bean.UserExtraData;
import com.example.sdklibrary.bean.LeLanPayParamsBuilder;
import com.example.sdklibrary.config.LeLanCode;
import com.example.sdklibrary.listener.ILeLanSDKListener;
import com.example.sdklibrary.utils.ActivityUtil;
import com.google.gson.Gson;
import com.taldalia.ad.SYAction;
import com.taldalia.ad.system.PhoneSystemUtil;
import com.taldalia.crash.CrashHandler;
import com.tencent.av.wrapper.OpensdkGameWrapper;
import com.tencent.bugly.crashreport.CrashReport;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.fmod.FMOD;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class GameActivity extends Cocos2dxActivity{
	
	/**
	 * Static so the Runnable queued in onCreate can reach it; each onCreate replaces it with a
	 * wrapper bound to the new activity.
	 */
	static OpensdkGameWrapper gameWrapper;
	private String   m_filePath;
	private int      m_camType;
	private int      m_resSize;
	private String   m_fileName;
	/**
	 * True only while an openWebCam call waits on a permission answer. The four fields above hold
	 * that call's arguments until handleWebCam clears the flag.
	 */
	private boolean  m_needCallback = false;

	private  int m_saveIdx;
	private String  m_saveFilePath;
	/**
	 * Same waiting scheme for saveToPhoto: the path and index above are kept until handleSavePhoto
	 * clears this flag.
	 */
	private  boolean m_needSaveCallback = false;

	static {
		// Runs once when the class is loaded, before any instance exists, so the wrapper's native
		// library is present before onCreate constructs OpensdkGameWrapper.
		OpensdkGameWrapper.loadSdkLibrary();
	}
	@Override
    protected void onCreate(Bundle savedInstanceState)
 {  
        super.onCreate(savedInstanceState);
        
        // GameHelper.init must come first. It stores this activity for every later script call and
        // reads SY_WX_APPID through getMetaVal.
        GameHelper.init(this);
        CrashHandler.init(this);
        SYAction.getInstance().initSYAction(this, false);
        
        //启动游戏wrapper
        gameWrapper = new OpensdkGameWrapper(this);

        // initOpensdk is queued onto the GL thread rather than run here on the UI thread.
        GameActivity.this.runOnGLThread(new Runnable() { // 使用GLThread的方法，此事在gl线程中
            @Override
            public void run() {
                gameWrapper.initOpensdk();
            }
        });
        FMOD.init(this);

		// ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current level
		// right after registering. The receiver is kept in a field so onDestroy can unregister it.
		registerReceiver(m_batteryReceiver = new BatteryBroadcastReceiver(), new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		// 手机信号强度
		m_myListener = new MyPhoneStateListener();
		m_tel_mgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		// Signal readings flow into m_signal_strength. onDestroy detaches the listener with
		// LISTEN_NONE.
		m_tel_mgr.listen(m_myListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);

		// Taken from the application context. GameHelper uses it for the wifi state and IP address
		// queries.
		m_wifiManager = (WifiManager)getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * Sets up crash reporting only when READ_PHONE_STATE is already granted; otherwise it does
     * nothing and requests nothing. After setup, the native side is told through
     * GameHelper.buglyInitFuncion.
     */
    public void initBuglyConfig() {

        if (ActivityCompat.checkSelfPermission(this,
                android.Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            try {
                System.loadLibrary("Bugly");
            } catch (Exception e) {
                e.printStackTrace();
            }
            //初始化bugly
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
            GameHelper.buglyInitFuncion();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(m_batteryReceiver);
        m_tel_mgr.listen(m_myListener, PhoneStateListener.LISTEN_NONE);
        SYAction.getInstance().onDestroy();
        FMOD.close();
    }
    
    // The ad-report SDK counts play time only while the game is in the foreground.
    @Override
    protected void onStart() {
        super.onStart();
        SYAction.getInstance().onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SYAction.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SYAction.getInstance().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        SYAction.getInstance().onStop(this);
    }

    @Override
    protected void onLoadNativeLibraries() {
    	try {
    		System.loadLibrary("fmod");
        } catch (Exception e) {
            e.printStackTrace();
        }
    	super.onLoadNativeLibraries();
    }

    /**
     * Both listener paths, plain results and pay success, send the same sdkCallback. The pay
     * parameters are not passed on, so the script tells outcomes apart only by code and message.
     */
    public void sdkInit() {
		// Each SDK result reaches the script as sdkCallback(code, message).
		LeLanSDK.getInstance().initData(this, LeLanCode.SERVER_TYPE, new ILeLanSDKListener() {
			@Override
			public void onResult(int code, String msg) {
				GameHelper.callLuaFunction("sdkCallback", code, msg);
			}

			@Override
			public void onPlaySuccess(int code, String msg, LeLanPayParams payParams) {
				GameHelper.callLuaFunction("sdkCallback", code, msg);
			}
		});
    }


	// 切换账号
	public void switchAccount() {
		LeLanSDK.getInstance().onSwitch(this);
	}

	// 判断是否支持切换账号: the SDK offers it once init succeeded (not under maintenance)
	public boolean isSwitchAccount() {
		return LeLanSDK.getInstance().isInitSucceeded();
	}

	// 判断是否需要显示账户中心
	public boolean isShowAccountCenter() {
		return LeLanSDK.getInstance().isLoggedIn();
	}

	// 打开账户中心
	public void showAccountCenter() {
		LeLanSDK.getInstance().showUserCenter(this);
	}

	/**
	 * Finishes every activity that ActivityUtil tracks, then this one.
	 */
	public void exit() {
		ActivityUtil.getInstance().finishAllActivity();
		finish();
	}

	// 退出
	public void sdkexit() {
		exit();
	}

	/**
	 * Returns the meta-data of the manifest's application element. It returns null when the lookup
	 * throws, and the bundle itself can be null when none is declared.
	 */
	public Bundle getBundle() {
		try {
			ApplicationInfo appInfo = this.getPackageManager()
					.getApplicationInfo(this.getPackageName(),
							PackageManager.GET_META_DATA);
			return appInfo.metaData;
		} catch (Exception e) {
		}

		return null;
	}

	public void login(){
		LeLanSDK.getInstance().login(this);
	}

	/**
	 * Accepts the event and does nothing with it.
	 */
	public void trackingIOEvent(String event, String eventValue){}

	/**
	 * This getter and the four below return "", so the script gets empty strings for channel,
	 * sub-channel and the Getui values.
	 */
	public String getChannel(){
		return  "";
	}
	
	public String getSubChannel(){
		return  "";
	}

	public String getGetuiClientid(Activity activity){
		return  "";
	}
	
	public String getGetuiAppid(){
		return  "";
	}
	
	public String getGetuiIntent(){
		return  "";
	}

	/**
	 * The script's role data, UserExtraData's fields as JSON ({"dataType":2,"roleID":..,"roleName":..,
	 * "roleLevel":..,"serverID":..,"serverName":..,"roleVipLevel":..}), reported to the ad server
	 * with the logged-in account.
	 */
	public void submitExtraData(String params){
		// Gson maps the JSON keys onto UserExtraData's fields by name; a key with no matching
		// field is ignored.
		UserExtraData extra = new Gson().fromJson(params, UserExtraData.class);
		LoginData login = LeLanSDK.getInstance().getLoginData();
		// Before a login, or when the SDK holds no account data, both account fields are sent as
		// empty strings rather than left out.
		boolean loggedIn = login != null && login.getData() != null;
		Map<String, Object> data = new HashMap<>();
		data.put("account_id", loggedIn ? login.getData().getAccount_id() : "");
		data.put("account_name", loggedIn ? login.getData().getName() : "");
		data.put("role_id", extra.getRoleID());
		data.put("role_name", extra.getRoleName());
		data.put("role_level", extra.getRoleLevel());
		data.put("server_id", extra.getServerID());
		data.put("server_name", extra.getServerName());
		data.put("role_vip_level", extra.getRoleVipLevel());
		// map_params nests a one-entry map that carries the device string from PhoneSystemUtil.
		data.put("map_params", Collections.singletonMap("dev_str", PhoneSystemUtil.getDevStr(this)));
		// The dataType from the JSON is passed alongside the map to pick the kind of report.
		SYAction.getInstance().submitRoleData(extra.getDataType(), data);
	}
	/** Opens the SDK's phone binding with the script's phone number and code filled in (after a login). */
	public void bindPhone(String phone, String code) {
		LeLanSDK.getInstance().showPhoneBinding(this, phone, code);
	}
	/** The logged-in account's phone number ("" before a login or when none is bound). */
	public String getBindPhone() {
		return LeLanSDK.getInstance().isLoggedIn() ? LeLanSDK.getInstance().getLoginData().getData().getPhone_number() : "";
	}
	
	/**
	 * Always reports 0, so the script treats every screen as having no notch.
	 */
	public  int getNotchHeight(Activity context) { return 0;}
	
	/**
	 * The script's JSON names the pay fields: productId, productName, productDesc, price, ratio,
	 * buyNum, coinNum, serverId, serverName, roleId, roleName, roleLevel, payNotifyUrl, vip,
	 * orderID, extension, channelPaySign, currency, and payType ("google" or none for Google Play,
	 * any other for the web pay types) and reduce. Malformed JSON tells the script PAY_FAIL.
	 */
	public void pay(String params){
		try {
			JSONObject json = new JSONObject(params);
			// optString and optInt give "" or 0 for missing keys, so absent fields reach the SDK
			// as empty or zero instead of failing. Only JSON that cannot be parsed reaches the
			// catch.
			LeLanPayParams payParams = new LeLanPayParamsBuilder().setProductId(json.optString("productId"))
					.setProductName(json.optString("productName")).setProductDesc(json.optString("productDesc"))
					.setPrice(json.optString("price")).setRatio(json.optInt("ratio")).setBuyNum(json.optInt("buyNum"))
					.setCoinNum(json.optInt("coinNum")).setServerId(json.optString("serverId"))
					.setServerName(json.optString("serverName")).setRoleId(json.optString("roleId"))
					.setRoleName(json.optString("roleName")).setRoleLevel(json.optInt("roleLevel"))
					.setPayNotifyUrl(json.optString("payNotifyUrl")).setVip(json.optString("vip"))
					.setOrderID(json.optString("orderID")).setExtension(json.optString("extension"))
					.setChannelPaySign(json.optString("channelPaySign")).setCurrency(json.optString("currency"))
					.createLeLanPayParams();
			payParams.setPayType(json.optString("payType"));
			// Unlike the other fields, a missing reduce stays null rather than becoming "".
			payParams.setReduce(json.optString("reduce", null));
			LeLanSDK.getInstance().pay(this, payParams);
		} catch (JSONException e) {
			// The parser's message becomes the callback text.
			GameHelper.callLuaFunction("sdkCallback", LeLanCode.PAY_FAIL, e.getMessage());
		}
	}
	
	/**
	 * Fallback for names GameHelper.callFunc does not handle. It always returns "", so unknown
	 * names give the script an empty string.
	 */
	public String callFunc(String func, String paramString1, int paramInt, float paramFloat, String paramString2)
	{
		return "";
	}

	/**
	 * Latest GSM strength in ASU, as written by MyPhoneStateListener. It is 0 until the first
	 * callback arrives.
	 */
	public static int getSignalStrength()
	{
		return m_signal_strength;
	}
	
	public  WifiManager getWifiManager() {
		return m_wifiManager;
	}

	/**
	 * Raw level extra from the last battery broadcast, not divided by the scale extra. It is 0
	 * until a broadcast arrives.
	 */
	public static int getBatteryLevel()
	{
		return m_battery_level;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {

		// 654 is the request code used by openWebCam. The status is checked again instead of
		// reading grantResults. The camera flow resumes only when every needed permission is held
		// and a call is waiting. On denial the stored arguments stay as they are.
		if (654 == requestCode) {  //WebCam请求结果处理
			int status = checkCameraStatus();
			if (0 == status && m_needCallback) {
				handleWebCam(m_filePath, m_camType, m_resSize, m_fileName);
			}
		}
		else if (789 == requestCode)  //读写权限请求结果处理
		{
			// 789 comes from saveToPhoto and applyReadWriteStorge. The save is replayed with the
			// stored path and index only when saveToPhoto left one waiting.
			int status = checkWriteStorgeStatus();
			if (0 == status && m_needSaveCallback)
			{
				handleSavePhoto(m_saveFilePath, m_saveIdx);
			}
		}
	}

	/**
	 * Returns the manifest label of this app, or "" if the lookup throws.
	 */
	public String getApplicationName() {

		try {
			PackageManager packageManager = null;
			ApplicationInfo applicationInfo = null;
			packageManager = getApplicationContext().getPackageManager();
			applicationInfo = packageManager
					.getApplicationInfo(getPackageName(), 0);
			return (String) packageManager
					.getApplicationLabel(applicationInfo);
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * A null bundle throws inside the try and yields "". A key absent from an existing bundle, or
	 * one holding a non-string value, returns null instead.
	 */
	public String getMetaVal(String key) {
		try {
			return getBundle().getString(key);
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Reads checkCameraStatus: 0 means all needed permissions are held, 1 means camera and read
	 * storage are both missing, 2 means only camera, and 3 means only read storage. For example,
	 * with camera granted but storage denied the status is 3, so read and write storage are
	 * requested under 654 and the arguments wait for onRequestPermissionsResult.
	 */
	public void openWebCam(String path, int camType, int size, String fileName)
	{
		// Cleared first, so a stale wait from an earlier call is dropped when this call can go
		// ahead at once.
		m_needCallback = false;
		int status = checkCameraStatus();
		if (status == 0)
			handleWebCam(path, camType, size, fileName);
		else{
			m_needCallback = true;
			m_filePath = path;
			m_camType = camType;
			m_resSize = size;
			m_fileName = fileName;
			if (status == 1)
				ActivityCompat.requestPermissions(this, new String[] {
						Manifest.permission.CAMERA,
						Manifest.permission.READ_EXTERNAL_STORAGE,
						Manifest.permission.WRITE_EXTERNAL_STORAGE}, 654);
			else if (status == 2)
				ActivityCompat.requestPermissions(this, new String[] {
						Manifest.permission.CAMERA }, 654);
			else if (status == 3)
				ActivityCompat.requestPermissions(this, new String[] {
						Manifest.permission.READ_EXTERNAL_STORAGE,
						Manifest.permission.WRITE_EXTERNAL_STORAGE }, 654);
		}
	}

    /**
     * Asks for write storage on Android 6.0 and later when it is not held. Below API 23
     * permissions come with install, so nothing is asked. It stores no pending save.
     */
    public void applyReadWriteStorge() {
        if(Build.VERSION.SDK_INT >= 23) {
            boolean checkPermission = (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED);
            if (checkPermission) {
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 789);

            }
        }
    }
	
	/**
	 * Saves at once when write storage is held. Otherwise it keeps the path and index and requests
	 * the permission under 789.
	 */
	public void saveToPhoto(String path, int index)
	{
		m_needSaveCallback = false;
		if( 0 == checkWriteStorgeStatus())
			handleSavePhoto(path, index);
		else
		{
			m_needSaveCallback = true;
			m_saveFilePath = path;
			m_saveIdx = index;
			ActivityCompat.requestPermissions(this, new String[] {
					Manifest.permission.WRITE_EXTERNAL_STORAGE }, 789);
		}
	}

    private	 void handleSavePhoto(String path, int index)
	{
		// Cleared before handing off, so a later 789 result does not save the same photo again.
		m_needSaveCallback = false;
		WebcamActivity.saveToPhoto(this, path, index);
		
	}

	private void handleWebCam(String path, int camType, int size, String fileName) {
		// Cleared first, so a later 654 result does not reopen the camera for the same call.
		m_needCallback = false;
		// Type 1 takes a photo. Any other value opens the gallery.
		if (1 == camType)
			WebcamActivity.start(this, "TakePhoto", path, fileName, size);
		else
			WebcamActivity.start(this, "OpenPhotoGallery", path, fileName, size);
	}

	/**
	 * Returns 0 when camera and read-storage permissions are both held, or below Android 6.0 where
	 * permissions come with install. Otherwise it returns 1, 2 or 3, as openWebCam reads them.
	 */
	private int checkCameraStatus() {

		if (Build.VERSION.SDK_INT >= 23) {  //Android 6.0
			boolean isCameraPermission = ContextCompat.checkSelfPermission(this,
					Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
			boolean isReadStoragePermission = ContextCompat.checkSelfPermission(this,
					Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;	
			if (!isCameraPermission && !isReadStoragePermission)
				return 1;
			if (!isCameraPermission)
				return 2;
			if (!isReadStoragePermission)
				return 3;
		}

		return 0;
	}

	/**
	 * Returns 0 when write storage is held or below API 23, and 1 otherwise.
	 */
	private int checkWriteStorgeStatus()
	{
		if (Build.VERSION.SDK_INT >= 23) {  //Android 6.0
			boolean isWriteStoragePermission = ContextCompat.checkSelfPermission(this,
					Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;	
			if (!isWriteStoragePermission)
				return 1;
		}
		
		return 0;
		
	}

	/**
	 * Stores the broadcast's level extra in the outer static field, or 0 when the extra is absent.
	 */
	class BatteryBroadcastReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(android.content.Context context, Intent intent)
		{
			if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
				m_battery_level = intent.getIntExtra("level", 0);
				int scale = intent.getIntExtra("scale", 100);
			}
		}
	}

	private class MyPhoneStateListener extends PhoneStateListener {
		/* 信号强度变化时记录GSM信号强度(ASU) */
		@Override
		public void onSignalStrengthsChanged(SignalStrength signalStrength) {
			super.onSignalStrengthsChanged(signalStrength);
			// getGsmSignalStrength gives ASU values from 0 to 31, or 99 when unknown.
			m_signal_strength = signalStrength.getGsmSignalStrength();
		}
	}

	private WifiManager m_wifiManager;
	private TelephonyManager m_tel_mgr;// 定义TelephonyManager对象
	private BatteryBroadcastReceiver m_batteryReceiver;
	private MyPhoneStateListener m_myListener;// 自定义PhoneStateListener对象

	/**
	 * Static so the static getters can return these readings without an instance; every
	 * GameActivity instance shares them.
	 */
	private static int m_signal_strength;// gsm信号强度(ASU)
	private static int m_battery_level;// 电池电量，取自广播的level值

}
