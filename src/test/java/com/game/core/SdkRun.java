package com.game.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import app.account.sync.AsynchronousOperationUtil;

import com.example.sdklibrary.bean.LoginData;
import com.example.sdklibrary.listener.Loginlistener;
import com.example.sdklibrary.ui.activity.AccountLogin;
import com.example.sdklibrary.utils.GeneralUtils;
import com.example.sdklibrary.utils.ResourceUtil;
import com.game.standin.GameServerStandIn;
import com.game.standin.LoginEndpoints;

import org.cocos2dx.lib.Cocos2dxLuaEngine;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The steps the SDK tests share: the server stand-in, the game's activity, bounded waits, screens by resource name. */
final class SdkRun {
    private SdkRun() {
    }

    /** Starts the server stand-in and points the SDK ("lelan.server") at it. */
    static GameServerStandIn server() throws IOException {
        GameServerStandIn server = GameServerStandIn.start();
        // Must be set before the SDK sends any request; stop clears it.
        System.setProperty("lelan.server", server.baseUrl());
        return server;
    }

    /**
     * Stops the stand-in and takes every window off the screen: the screens' resend countdowns keep
     * ticking on their own threads for a minute, and a tick that lands on a shown view would lay it
     * out while the next test's Android is being set up.
     */
    static void stop(GameServerStandIn server) {
        server.stop();
        System.clearProperty("lelan.server");
        // Iterates over a copy, because removeView changes the live list.
        for (View window : new ArrayList<>(WindowManagerGlobal.getInstance().getWindowViews())) {
            WindowManagerGlobal.getInstance().removeView(window, true);
        }
    }

    static GameActivity game() {
        return Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    static void waitFor(BooleanSupplier done) {
        waitFor(500, done);
    }

    /** Sleeps 10 ms and idles the main looper, at most tries times, until done holds; fails if it never does. */
    static void waitFor(int tries, BooleanSupplier done) {
        // done is checked before each sleep, so a condition that already holds returns at once.
        // 500 tries is at least 5 s of sleep; 1000 tries is at least 10 s.
        for (int i = 0; i < tries && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            // Runs work the SDK posted to the main thread; callbacks delivered there would never
            // run during the test otherwise.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more after the loop, so the result of the last idle still counts.
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The first call the script heard that starts with prefix, or null. */
    static String find(String prefix) {
        // Iterates over a copy, since the SDK may append calls during the loop.
        for (String call : new ArrayList<>(Cocos2dxLuaEngine.received)) {
            if (call.startsWith(prefix)) {
                return call;
            }
        }
        return null;
    }

    /** Waits until the script heard a call starting with prefix and returns it. */
    static String heard(String prefix) {
        waitFor(() -> find(prefix) != null);
        return find(prefix);
    }

    /** Runs a game call and waits until the script hears the SDK's answer. */
    static String scriptHears(String function) {
        // Cleared first so that get(0) is the answer to this call and not to an earlier one.
        Cocos2dxLuaEngine.received.clear();
        GameHelper.sdkCallFunc(function, "", 0, 0, "");
        waitFor(() -> !Cocos2dxLuaEngine.received.isEmpty());
        // Only the first call heard is returned; any later calls are ignored.
        return Cocos2dxLuaEngine.received.get(0);
    }

    /** The game's sdkInit until the script hears it succeeded; the script's log is cleared. */
    static void init() {
        Cocos2dxLuaEngine.received.clear();
        GameHelper.sdkCallFunc("sdkInit", "", 0, 0, "");
        // Matches on the prefix only, so any success message is accepted.
        heard("sdkCallback(1");
        Cocos2dxLuaEngine.received.clear();
    }

    /** The game's sdkInit (waited for), then "ann" logs in as the login screen would log her in. */
    static void initAndLogInAnn(GameActivity game, GameServerStandIn server) {
        GameHelper.sdkCallFunc("sdkInit", "", 0, 0, "");
        // Waits for the exact success text, so maintenance or a network error makes this time out.
        waitFor(1000, () -> Cocos2dxLuaEngine.received.contains("sdkCallback(1, success)"));
        LoginEndpoints.of(server).create("ann", "secret1", "0");
        AsynchronousOperationUtil.loginWithMode(game, Map.of("name", "ann", "password", "secret1"), 0, new Loginlistener() {
            public void onLoginSuccess(LoginData loginData) {
                // Code 4 is what loginAs waits for as "sdkCallback(4".
                GeneralUtils.sendMessageToCallback(4, loginData);
            }

            // A failed login is ignored here; the caller's wait for login data then times out.
            public void onLoginFailed(String msg) {
            }
        });
    }

    /** Opens the screen the game (or a screen) started next, which must be of the given class. */
    static <T extends Activity> T next(Activity game, Class<T> screen) {
        waitFor(() -> shadowOf(game).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the intent, so a later call to next sees the screen
        // after this one.
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Idled so work posted during setup runs before the screen is used.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static AccountLogin gameLogin(Activity game) {
        GameHelper.sdkCallFunc("login", "", 0, 0, "");
        return next(game, AccountLogin.class);
    }

    /** Logs in on the game's login screen until the script hears it; the script's log is cleared. */
    static void loginAs(Activity game, String name, String password) {
        AccountLogin login = gameLogin(game);
        type(login, "login_account_ed", name);
        type(login, "account_login_psw", password);
        click(login, "promptly_login");
        heard("sdkCallback(4");
        Cocos2dxLuaEngine.received.clear();
    }

    static View view(Activity a, String id) {
        return a.findViewById(ResourceUtil.getId(a, id));
    }

    static String text(Activity a, String id) {
        return ((TextView) view(a, id)).getText().toString();
    }

    static void type(Activity a, String id, String value) {
        ((TextView) view(a, id)).setText(value);
    }

    static void click(Activity a, String id) {
        view(a, id).performClick();
        // Idled so handlers posted by the click run before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void toasted(String text) {
        waitFor(() -> text.equals(toast()));
    }

    /** The sign-in page the screen opened for result hands its intent back, as that page would. */
    static void signInPageAnswers(Activity screen) {
        waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult page = shadowOf(screen).getNextStartedActivityForResult();
        // The page's own intent goes back as the result data.
        shadowOf(screen).receiveResult(page.intent, Activity.RESULT_OK, page.intent);
    }
}
