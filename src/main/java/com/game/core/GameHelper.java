/*
 * A static bridge between the game's scripts and GameActivity. sdkCallFunc returns ints and
 * callFunc returns strings; each picks a branch by function name and either calls the stored
 * activity or answers device, package and permission queries itself. init must run before either
 * entry point, since every branch that touches sActivity uses it, mostly cast to GameActivity. Any
 * exception inside a branch is logged and turned into -1 or "error". Native methods carry script
 * callbacks and the crash-reporting setup signal to the native side.
 */
package com.game.core;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class GameHelper {
	/**
	 * Created on first getInstance. The dispatch methods are static and never use it.
	 */
	private static GameHelper instance = null;

	/**
	 * Set by init from GameActivity.onCreate; a newer activity replaces it.
	 */
	private static Activity sActivity = null;
	private static String TAG = "cocos2dx";

	/**
	 * init overwrites this with the SY_WX_APPID meta-data. The result is "" when the meta-data
	 * lookup fails, and null when the key is absent.
	 */
	public static String WX_APPID = "YOUR_WX_APPID";

	public static GameHelper getInstance() {
		if (null == instance) {
			instance = new GameHelper();
		}
		return instance;
	}

	public static void init(Activity context) {
		sActivity = context;
		WX_APPID = ((GameActivity) sActivity).getMetaVal("SY_WX_APPID");
		Log.d(TAG, "wx_appid====" + WX_APPID);

	}

	/**
	 * Forwards the name, code and text unchanged to the native side. GameActivity uses it for
	 * every sdkCallback.
	 */
	public static void callLuaFunction(final String funcName, final int args,
			final String info) {
		nativeCallLuaFunc(funcName, args, info);
	}

	public static void buglyInitFuncion() {
		nativeInitBuglyFunc();
	}

	/**
	 * Returns 1 or 0 for the two boolean queries, and a number for the space, wifi, signal,
	 * battery and notch queries. Every action, unknown name or exception returns -1, so -1 is also
	 * the normal result of an action. For example, "isSwitchAccount" after a successful SDK init
	 * returns 1, and "pay" returns -1 once it has handed off.
	 */
	public static int sdkCallFunc(String function, String paramString1, int paramInt, float paramFloat, String paramString2) {
		try {
			if (function.equals("login")) {
				((GameActivity) sActivity).login();
			} else if (function.equals("sdkInit")) {
				((GameActivity) sActivity).sdkInit();
			} else if (function.equals("switchAccount")) {
				((GameActivity) sActivity).switchAccount();
			} else if (function.equals("isSwitchAccount")) {
				Boolean result = ((GameActivity) sActivity)
						.isSwitchAccount();
				if (result) {
					return 1;
				} else {
					return 0;
				}
			} else if (function.equals("isShowAccountCenter")) {
				Boolean result = ((GameActivity) sActivity)
						.isShowAccountCenter();
				if (result) {
					return 1;
				} else {
					return 0;
				}
			} else if (function.equals("showAccountCenter")) {
				((GameActivity) sActivity).showAccountCenter();
			} else if (function.equals("exit")) {
				((GameActivity) sActivity).exit();
			} else if (function.equals("sdkexit")) {
				((GameActivity) sActivity).sdkexit();
			} else if (function.equals("submitExtraData")) {
				((GameActivity) sActivity).submitExtraData(paramString1);
			} else if (function.equals("pay")) {
				((GameActivity) sActivity).pay(paramString1);
			}  else if (function.equals("freeSpace")) {
				// The long from ApiForCocos2d is cast to int to fit this method's return type.
				return (int) ApiForCocos2d.getInstance().freeSpace();
			}  else if (function.equals("totalSpace")) {
				return (int) ApiForCocos2d.getInstance().totalSpace();
			}  else if (function.equals("wifiState")) {
				// The WifiManager state constant goes back as-is: 0 disabling, 1 disabled, 2
				// enabling, 3 enabled, 4 unknown.
				return  ((GameActivity) sActivity).getWifiManager().getWifiState();
			}else if (function.equals("signalStrength")) {
				return ((GameActivity) sActivity).getSignalStrength();
			} else if (function.equals("batteryLevel")) {
				return ((GameActivity) sActivity).getBatteryLevel();
			} else if (function.equals("getNotchHeight")) {
				return ((GameActivity) sActivity).getNotchHeight(sActivity);
			}else if (function.equals("webcam")) {
				((GameActivity) sActivity).openWebCam(paramString1, paramInt, Math.round(paramFloat), paramString2);
			}else if (function.equals("savePhoto")) {
				((GameActivity) sActivity).saveToPhoto(paramString1, paramInt);
			}else if (function.equals("openUrl") || function.equals("openSyW")) {
				// Both names open paramString1 in whichever app views that URI. When no app can
				// handle it, startActivity throws and the catch returns -1.
				Intent intent=new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(paramString1));
				intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
				sActivity.startActivity(intent);
			}
			else {
				Log.i(TAG, "sdkCallFunc_todo==" + function);
			}
		} catch (Exception e) {
			Log.i(TAG, "Exception===" + function);
		}
		// Reached by all actions and by all failures alike.
		return -1;
	}

	/**
	 * String counterpart of sdkCallFunc. Names not listed fall through to GameActivity.callFunc,
	 * which returns "". The result is "error" only when an exception is caught.
	 */
	public static String callFunc(String func, String paramString1, int paramInt, float paramFloat, String paramString2)
	{
		try {
			// Under the name idfa this returns the Android ID from Settings.Secure, or "" when it
			// cannot be read.
			if (func.equals("idfa")) {
				try {
					if(sActivity.getApplicationContext() == null || sActivity.getApplicationContext().getContentResolver() == null){
						return "";
					}
					String id = Settings.Secure.getString(sActivity.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
					return id == null ? "" : id;
				} catch (Exception ex) {
				}
				return "";
			}
			else if (func.equals("getuiId")) {
				return ((GameActivity) sActivity).getGetuiClientid(sActivity);
			}
			else if (func.equals("getuiAppId")) {
				return ((GameActivity) sActivity).getGetuiAppid();
			}
			else if (func.equals("getuiIntent")) {
				return ((GameActivity) sActivity).getGetuiIntent();
			}
			else if (func.equals("getDeviceName")) {
				String brand = Build.BRAND;
				String device = Build.DEVICE;
				String model = Build.MODEL;
				// Example: brand b, device d and model m give "b_d(m)".
				return brand + "_" + device + "(" + model + ")";
			}
			else if (func.equals("ip")) {
				int ipAdress = ((GameActivity) sActivity).getWifiManager().getConnectionInfo().getIpAddress();
				return Formatter.formatIpAddress(ipAdress);
			}
			else if (func.equals("app_name")) {
				return  ((GameActivity) sActivity).getApplicationName();
			}
			else if (func.equals("package_name")) {
				return  sActivity.getPackageName();
			}
			else if (func.equals("package_version")) {
				PackageManager manager = sActivity.getPackageManager();
				PackageInfo info = manager.getPackageInfo(sActivity.getPackageName(), 0);
				// The versionName comes from the manifest; if the package lookup throws, the
				// caller gets "error".
				return info.versionName;
			}
			else if (func.equals("system_version")) {
				String sysVersion = Build.VERSION.RELEASE;
				// Example: release 10 gives "android_10".
				return "android_" + sysVersion;
			}
			else if (func.equals("carrier_name")) {
				TelephonyManager manager = (TelephonyManager) sActivity.getSystemService(Context.TELEPHONY_SERVICE);
				String simOperator = null;
				String providersName = null;
				// The SIM's MCC plus MNC (the first five IMSI digits) pick the carrier; reading
				// them needs no phone permission.
				simOperator = manager.getSimOperator();
				// A missing or unready SIM gives an empty operator string, which returns the
				// no-card text.
				if (simOperator == null || simOperator.equals(""))
					return "无卡";
				if (simOperator.startsWith("46000") || simOperator.startsWith("46002")) {
					// 中国移动
					providersName = "中国移动";
				} else if (simOperator.startsWith("46001")) {
					// 中国联通
					providersName = "中国联通";
				} else if (simOperator.startsWith("46003")) {
					// 中国电信
					providersName = "中国电信";
				} else {
					// Any operator code not matched above falls here.
					providersName = "其它";
				}
				return providersName;
			}
			else if (func.equals("channel")) {
				return  ((GameActivity) sActivity).getChannel();
			}
			else if (func.equals("sub_channel")) {
				return  ((GameActivity) sActivity).getSubChannel();
			}
			else if (func.equals("bindPhone")) {
				((GameActivity) sActivity).bindPhone(paramString1, paramString2);
				// Action branches in callFunc return "" once they have handed off.
				return "";
			}
			else if (func.equals("getBindPhone")) {
				return ((GameActivity) sActivity).getBindPhone();
			}
			else if (func.equals("applyReadWriteStorge")) {
				((GameActivity) sActivity).applyReadWriteStorge();
				return "";
			}
			else if (func.equals("sysTotalSize")) {
				return StorageUtil.getTotalInternalMemorySize();
			}
			else if (func.equals("getSystemModel")) {
				return getSystemModel();
			}
			else if (func.equals("getDeviceBrand")) {
				return getDeviceBrand();
			}
			else if (func.equals("inEmulator")) {
				return CheckEmulatorUtils.isEmulator(sActivity);
			}
			else if (func.equals("checkVoice")) {
				// checkVoice and checkWrite return "true" when the permission is already held.
				// Otherwise they request it and return "false" at once, and the later answer is
				// not reported back here.
				return checkVoiceStatus();
			}
			else if (func.equals("checkWrite")) {
				return checkWriteStorgeStatus();
			}else if (func.equals("initUpload")) {
				// Both upload names pass their two strings to TencenCos and return "" without
				// waiting for a result.
				TencenCos.getInstance().initUpload(sActivity.getApplicationContext(),paramString1, paramString2);
				return "";
			}else if (func.equals("uploadImage")) {
				TencenCos.getInstance().UploadFile(paramString1, paramString2);
				return "";
			}
			else {
				return ((GameActivity) sActivity).callFunc(func, paramString1, paramInt, paramFloat, paramString2);
			}
		}
		catch (Exception e)
		{
			Log.i(TAG, "Exception===" + func);
		}

		return "error";
	}

	/**
	 * Below Android 6.0 permissions come with install, so it reports "true". On 6.0 and later a
	 * missing RECORD_AUDIO triggers a request under code 222 and returns "false".
	 * GameActivity.onRequestPermissionsResult has no branch for 222, so nothing is replayed
	 * afterwards.
	 */
	private static String checkVoiceStatus()
	{
		Log.i("checkVoiceStatus",Build.VERSION.SDK_INT + "  _  " + Build.VERSION.SDK_INT);
		if (Build.VERSION.SDK_INT >= 23) {  //Android 6.0
			boolean isRecordAudioPermission = ContextCompat.checkSelfPermission(sActivity,
					Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
			if (!isRecordAudioPermission)
				ActivityCompat.requestPermissions(sActivity, new String[] {
						Manifest.permission.RECORD_AUDIO}, 222);
			else
				return "true";
		}
		else
			return "true";

		return "false";
	}

	/**
	 * Same pattern for write storage, also under 222, so its answer does not take the 789 path
	 * that replays a waiting photo save.
	 */
	private static String checkWriteStorgeStatus()
	{
		Log.i("checkWriteStorgeStatus",Build.VERSION.SDK_INT + "  _  " + Build.VERSION.SDK_INT);
		if (Build.VERSION.SDK_INT >= 23) {  //Android 6.0
			boolean isWriteStoragePermission = ContextCompat.checkSelfPermission(sActivity,
					Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
			if (!isWriteStoragePermission)
				ActivityCompat.requestPermissions(sActivity, new String[] {
						Manifest.permission.WRITE_EXTERNAL_STORAGE }, 222);
			else
				return "true";
		}
		else
			return "true";

		return "false";
	}

	public static String  getSystemModel(){
		return Build.MODEL;
	}

	public static String  getDeviceBrand() {
		return Build.BRAND;
	}
	/**
	 * Both methods are declared native; calling either before the library that defines it is
	 * loaded throws UnsatisfiedLinkError.
	 */
	private static native void nativeInitBuglyFunc();
    private static native void nativeCallLuaFunc(String eventName, int code, String content);


}
