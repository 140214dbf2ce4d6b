/*
 * Exercises GameActivity through GameHelper's name-based entry points, the way the game script
 * calls them. Each test launches the activity under Robolectric and sets up a shadow service,
 * permission or broadcast. It then calls a function by name and checks the answer, the permission
 * request, the started intent or the callback text found in Cocos2dxLuaEngine.received. callFunc
 * answers with strings and sdkCallFunc with numbers.
 */
package com.game.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import org.cocos2dx.lib.Cocos2dxLuaEngine;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;

/** The game shell's own jobs, called by name as the script calls them. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    private GameActivity activity;
    private Application app;

    @Before
    public void launch() {
        // received collects script callbacks across tests, so it is emptied before each launch.
        Cocos2dxLuaEngine.received.clear();
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Shortcut for the string-returning entry point with the float argument fixed at 0.
     */
    private static String call(String name, String s1, int i, String s2) {
        return GameHelper.callFunc(name, s1, i, 0f, s2);
    }

    @Test
    public void storageSizesComeFromInternalStorage() {
        // Registers 4096 total, 1024 free and 512 available blocks for the data directory;
        // freeSpace follows the available count, not the free one.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 4096, 1024, 512);
        // StatFs blocks are 4 KiB here: 4096 blocks = 16 MiB, 512 available = 2 MiB.
        assertEquals(16, GameHelper.sdkCallFunc("totalSpace", "", 0, 0f, ""));
        assertEquals(2, GameHelper.sdkCallFunc("freeSpace", "", 0, 0f, ""));
        // sysTotalSize is the byte total as text: 4096 blocks of 4096 bytes, 16777216.
        assertEquals(String.valueOf(4096L * 4096), call("sysTotalSize", "", 0, ""));
    }

    @Test
    public void wifiStateAndIpComeFromWifiManager() throws Exception {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(false);
        // The Wi-Fi state constant comes back unchanged as the number.
        assertEquals(WifiManager.WIFI_STATE_DISABLED, GameHelper.sdkCallFunc("wifiState", "", 0, 0f, ""));
        WifiInfo info = ShadowWifiInfo.newInstance();
        // The connection's address comes back as dotted text.
        shadowOf(info).setInetAddress(InetAddress.getByName("10.1.2.3"));
        shadowOf(wifi).setConnectionInfo(info);
        assertEquals("10.1.2.3", call("ip", "", 0, ""));
    }

    @Test
    public void batteryAndSignalFollowWhatThePhoneReports() {
        // A battery-changed broadcast with level 57; idling the main looper delivers it before the
        // level is read.
        activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 57));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(57, GameHelper.sdkCallFunc("batteryLevel", "", 0, 0f, ""));

        // rssi -73 dBm is ASU 20.
        CellSignalStrengthGsm gsm = ReflectionHelpers.callConstructor(CellSignalStrengthGsm.class,
                ClassParameter.from(int.class, -73), ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 0));
        SignalStrength strength = ReflectionHelpers.callConstructor(SignalStrength.class);
        // The GSM reading is placed in the private mGsm field of a blank SignalStrength.
        ReflectionHelpers.setField(strength, "mGsm", gsm);
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setSignalStrength(strength);
        // Idling runs the pending main-thread work so the new strength is seen.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(20, GameHelper.sdkCallFunc("signalStrength", "", 0, 0f, ""));
    }

    @Test
    public void webcamWaitsForCameraPermissionThenSavesTheGalleryPick() throws Exception {
        // The heads directory is the target, and the image is saved under the file name passed
        // last.
        File dir = new File(app.getCacheDir(), "heads");
        // Mode 0 picks from the gallery, and the requested side of 64.4f ends up as 64 pixels.
        GameHelper.sdkCallFunc("webcam", dir.getPath(), 0, 64.4f, "head.png");
        // Without camera permission the call only asks for it, with request code 654.
        assertEquals(654, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(activity).getNextStartedActivity(); // the permission prompt

        // A denial starts no activity, so the pick never begins.
        activity.onRequestPermissionsResult(654, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Once the permission is granted, the same request code starts WebcamActivity with action
        // OpenPhotoGallery.
        activity.onRequestPermissionsResult(654, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("OpenPhotoGallery", started.getStringExtra("action"));

        WebcamActivity webcam = Robolectric.buildActivity(WebcamActivity.class, started).setup().get();
        // WebcamActivity in turn asks for an image with ACTION_PICK and waits for the result.
        Intent pick = shadowOf(webcam).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picture = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 200 by 100 PNG is written as the picked image.
            Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returning the file's URI with RESULT_OK triggers the save.
        shadowOf(webcam).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        File saved = new File(dir, "head.png");
        Bitmap head = BitmapFactory.decodeFile(saved.getPath());
        // The saved head is 64 by 64 though the source was 200 by 100.
        assertEquals(64, head.getWidth());
        assertEquals(64, head.getHeight());
        assertTrue(webcam.isFinishing());
        // The script gets webcamCallback with 1 and the saved file's absolute path.
        assertEquals("webcamCallback(1, " + saved.getAbsolutePath() + ")", Cocos2dxLuaEngine.received.get(0));
    }

    @Test
    public void takePhotoOpensTheCameraAndCancelTellsTheScript() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Mode 1 opens the camera with ACTION_IMAGE_CAPTURE instead of the gallery.
        GameHelper.sdkCallFunc("webcam", app.getCacheDir().getPath(), 1, 64f, "me.jpg");
        WebcamActivity webcam = Robolectric.buildActivity(WebcamActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        Intent capture = shadowOf(webcam).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        shadowOf(webcam).receiveResult(capture, Activity.RESULT_CANCELED, null);
        // A canceled capture reports 0 and an empty path.
        assertEquals("webcamCallback(0, )", Cocos2dxLuaEngine.received.get(0));
    }

    @Test
    public void savePhotoWaitsForWritePermissionThenAddsToGallery() throws Exception {
        File photo = new File(app.getCacheDir(), "shot.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        // savePhoto gets the file path and the tag 3, which the callback echoes.
        GameHelper.sdkCallFunc("savePhoto", photo.getPath(), 3, 0f, "");
        // Without write permission it asks with request code 789 and holds the save.
        assertEquals(789, shadowOf(activity).getLastRequestedPermission().requestCode);
        // The result alone is not enough: the permission is checked again, so with none granted no
        // callback fires.
        activity.onRequestPermissionsResult(789, new String[0], new int[0]);
        assertTrue(Cocos2dxLuaEngine.received.isEmpty());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(789, new String[0], new int[0]);
        // Once saved, the script receives the tag and 1, and a MediaStore insert records the file
        // name.
        assertEquals("savePhotoCallback(3, 1)", Cocos2dxLuaEngine.received.get(0));
        assertEquals("shot.jpg", shadowOf(app.getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME));

        // A later grant from applyReadWriteStorge has no save waiting, so nothing is replayed.
        activity.onRequestPermissionsResult(789, new String[0], new int[0]);
        assertEquals(1, Cocos2dxLuaEngine.received.size());
    }

    @Test
    public void openUrlAndOpenSyWShowThePage() {
        // openUrl starts an intent whose data is the given URL.
        GameHelper.sdkCallFunc("openUrl", "https://example.org/a", 0, 0f, "");
        assertEquals(Uri.parse("https://example.org/a"), shadowOf(activity).getNextStartedActivity().getData());
        GameHelper.sdkCallFunc("openSyW", "https://example.org/b", 0, 0f, "");
        // openSyW starts an ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void deviceAndAppFacts() {
        // idfa answers with the ANDROID_ID setting.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        ShadowBuild.setBrand("Acme");
        ShadowBuild.setDevice("rocket");
        ShadowBuild.setModel("R1");
        assertEquals("a1b2c3", call("idfa", "", 0, ""));
        // The device name is the brand, an underscore and the device, then the model in
        // parentheses.
        assertEquals("Acme_rocket(R1)", call("getDeviceName", "", 0, ""));
        assertEquals("R1", call("getSystemModel", "", 0, ""));
        assertEquals("Acme", call("getDeviceBrand", "", 0, ""));
        // The app facts are the test build's name, package and version.
        assertEquals("Game", call("app_name", "", 0, ""));
        assertEquals("com.game.core", call("package_name", "", 0, ""));
        assertEquals("1.0", call("package_version", "", 0, ""));
        // system_version puts android_ in front of the release string.
        assertEquals("android_" + Build.VERSION.RELEASE, call("system_version", "", 0, ""));
    }

    @Test
    public void carrierNameReadsTheSimOperatorWithoutPhonePermission() {
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // A subscriber id is set but the phone-state permission is off, so the name must come from
        // the SIM operator code.
        shadowOf(tm).setSubscriberId("460011234567890");
        shadowOf(tm).setReadPhoneStatePermission(false);
        shadowOf(tm).setSimOperator("46001");
        // A listed operator code gives its carrier name; any other code gives a catch-all label,
        // and an empty code a third label.
        assertEquals("中国联通", call("carrier_name", "", 0, ""));
        shadowOf(tm).setSimOperator("310260");
        assertEquals("其它", call("carrier_name", "", 0, ""));
        shadowOf(tm).setSimOperator("");
        assertEquals("无卡", call("carrier_name", "", 0, ""));
    }

    @Test
    public void permissionChecksAskThenAnswerTrueOnceGranted() {
        // applyReadWriteStorge returns an empty string and asks with code 789, the same code
        // savePhoto waits on.
        assertEquals("", call("applyReadWriteStorge", "", 0, ""));
        assertEquals(789, shadowOf(activity).getLastRequestedPermission().requestCode);
        // checkVoice answers false while asking for RECORD_AUDIO.
        assertEquals("false", call("checkVoice", "", 0, ""));
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // checkWrite answers false and asks with code 222.
        assertEquals("false", call("checkWrite", "", 0, ""));
        assertEquals(222, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Once both permissions are granted, both checks answer true.
        assertEquals("true", call("checkVoice", "", 0, ""));
        assertEquals("true", call("checkWrite", "", 0, ""));
    }

    @Test
    public void inEmulatorReadsTheBuild() {
        // The default Robolectric build does not count as an emulator.
        assertEquals("false", call("inEmulator", "", 0, ""));
        // The test's generic emulator fingerprint turns the answer to true.
        ShadowBuild.setFingerprint("generic/sdk_gphone/emu:14/UE1A/1:userdebug/dev-keys");
        assertEquals("true", call("inEmulator", "", 0, ""));
    }

    @Test
    public void unknownNamesFallThrough() {
        // An unknown name gives an empty string from callFunc and -1 from sdkCallFunc.
        assertEquals("", call("noSuchFunction", "x", 1, "y"));
        assertEquals(-1, GameHelper.sdkCallFunc("noSuchFunction", "x", 1, 0f, "y"));
    }
}
