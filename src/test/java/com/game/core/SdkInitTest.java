/*
 * Runs the SDK's init as the game does, through GameHelper.sdkCallFunc("sdkInit"), against a local
 * game server started by SdkRun. Each test checks what the script hears in
 * Cocos2dxLuaEngine.received, what the SDK stores, and which dialog is shown. setUp switches
 * maintenance off and clears the script log before building the game activity. tearDown stops the
 * server and removes every window, so no test leaks into the next.
 */
package com.game.core;

import static com.game.core.SdkRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.dialog.SystemMaintenanceDialog;
import app.json.RequestFactory;

import com.example.sdklibrary.base.LeLanSDK;
import com.example.sdklibrary.utils.ActivityUtil;
import com.example.sdklibrary.utils.LanguageUtils;
import com.example.sdklibrary.utils.SharedPreferencesUtils;
import com.game.standin.GameServerStandIn;

import org.cocos2dx.lib.Cocos2dxLuaEngine;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** The SDK's init as the game runs it: sdkCallFunc("sdkInit") against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SdkInitTest {
    private GameServerStandIn server;
    private GameActivity game;

    @Before
    public void setUp() throws Exception {
        server = server();
        server.settings.setProperty("maintain", "0");
        // received is static and shared by all tests, so it is emptied before the activity is
        // built.
        Cocos2dxLuaEngine.received.clear();
        game = game();
    }

    @After
    public void tearDown() {
        stop(server);
    }

    @Test
    public void initStoresSettingsAndTellsTheGame() throws Exception {
        server.settings.setProperty("language", "zh-TW");
        assertEquals("sdkCallback(1, success)", scriptHears("sdkInit"));
        assertEquals("zh-TW", LeLanSDK.getInstance().getLeLanInitInfo().getLeLanLanguage());
        // The server's "zh-TW" language becomes Locale.TRADITIONAL_CHINESE in the game's
        // configuration.
        assertEquals(Locale.TRADITIONAL_CHINESE, game.getResources().getConfiguration().locale);
        // The device id the SDK sent as dev_str in its first request is the one it saved under
        // "phoneimei".
        String sentId = server.received.get(0).form.get("dev_str");
        assertEquals(sentId, SharedPreferencesUtils.getParam(game, "phoneimei", ""));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void maintenanceShowsTheBriefAndCloseRunsInitAgain() throws Exception {
        server.settings.setProperty("maintain", "1");
        server.settings.setProperty("maintain_brief", "Back at 10:00");
        // Callback code 2 carries the server's maintenance brief as its text.
        assertEquals("sdkCallback(2, Back at 10:00)", scriptHears("sdkInit"));
        SystemMaintenanceDialog dialog = (SystemMaintenanceDialog) ShadowDialog.getLatestDialog();
        assertEquals("Back at 10:00", dialog.messageText.getText().toString());
        // Reports 0 while init is held by the maintenance dialog, and 1 once a later init has
        // succeeded.
        assertEquals(0, GameHelper.sdkCallFunc("isSwitchAccount", "", 0, 0, ""));

        // Maintenance is switched off before closing, so the init that closing reruns succeeds and
        // is the server's second request.
        server.settings.setProperty("maintain", "0");
        Cocos2dxLuaEngine.received.clear();
        dialog.closeLayout.performClick();
        waitFor(() -> !Cocos2dxLuaEngine.received.isEmpty());
        assertEquals("[sdkCallback(1, success)]", Cocos2dxLuaEngine.received.toString());
        assertEquals(2, server.received.size());
        assertEquals(1, GameHelper.sdkCallFunc("isSwitchAccount", "", 0, 0, ""));
    }

    @Test
    public void serverDownShowsTheNetworkError() throws Exception {
        // With no server reachable, init fails with code 2 and the dialog shows the localized
        // network error.
        server.stop();
        assertTrue(scriptHears("sdkInit").startsWith("sdkCallback(2, "));
        SystemMaintenanceDialog dialog = (SystemMaintenanceDialog) ShadowDialog.getLatestDialog();
        assertEquals(LanguageUtils.lanuage(game, "syhw_net_error"), dialog.messageText.getText().toString());
    }

    @Test
    public void requestsAreSignedAsTheServerChecks() throws Exception {
        scriptHears("sdkInit");
        Map<String, String> params = new HashMap<>();
        params.put("name", "a b*~+");
        // The value holds a space and the characters *~+ so that client and server must encode
        // them alike for the signs to match.
        Map<String, String> signed = RequestFactory.getInstance().buildParams(params);
        assertEquals(server.sign(signed), signed.get("sign"));
        // Changing a value after signing must make the server's recomputed sign disagree.
        signed.put("name", "other");
        assertTrue(!server.sign(signed).equals(signed.get("sign")));
    }

    @Test
    public void exitClosesTheSdkScreensAndTheGame() {
        // A plain activity registered with ActivityUtil plays an SDK screen; sdkexit must finish
        // it as well as the game.
        Activity sdkScreen = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityUtil.getInstance().addActivity(sdkScreen);
        GameHelper.sdkCallFunc("sdkexit", "", 0, 0, "");
        assertTrue(sdkScreen.isFinishing());
        assertTrue(game.isFinishing());
    }
}
