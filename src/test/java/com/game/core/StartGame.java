package com.game.core;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.game.standin.GameServerStandIn;
import com.taldalia.ad.net.WebServerApi;

import org.cocos2dx.lib.Cocos2dxLuaEngine;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The game's start: launches GameActivity under Robolectric (the Android host here) with the engine
 * stand-in, makes the script calls named in the system property "calls", and prints what the
 * screen shows, what the game sent to the script and what the server stand-in received. A call is
 * name,s1,i,f,s2 (trailing parts may be left out); "sdk:name" goes to GameHelper.sdkCallFunc, a
 * plain name to GameHelper.callFunc (commas inside a {...} part stay in it). Unless "lelan.server"
 * names a server, the SDK's server stand-in is started on this machine and the SDK pointed at it;
 * the ad-report SDK (WebServerApi.HW_AD_HOST) reports to the same server.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartGame.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        GameServerStandIn standIn = null;
        if (System.getProperty("lelan.server", "").isEmpty()) {
            standIn = GameServerStandIn.start();
            System.setProperty("lelan.server", standIn.baseUrl());
        }
        WebServerApi.HW_AD_HOST = System.getProperty("lelan.server").replaceAll("/$", "");
        Activity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        for (String call : System.getProperty("calls", "").trim().split("\\s+")) {
            if (call.isEmpty()) {
                continue;
            }
            String[] p = call.split(",(?![^{]*})", -1);
            String s1 = p.length > 1 ? p[1] : "";
            int i = p.length > 2 && !p[2].isEmpty() ? Integer.parseInt(p[2]) : 0;
            float f = p.length > 3 && !p[3].isEmpty() ? Float.parseFloat(p[3]) : 0f;
            String s2 = p.length > 4 ? p[4] : "";
            Object answer = p[0].startsWith("sdk:")
                    ? GameHelper.sdkCallFunc(p[0].substring(4), s1, i, f, s2)
                    : GameHelper.callFunc(p[0], s1, i, f, s2);
            System.out.println("call " + call + " -> " + answer);
        }
        // The SDK answers from worker threads onto the main thread: let both run for a while.
        for (int k = 0; k < 100; k++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null && next.getComponent() != null) {
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        }
        System.out.println("screen: " + activity.getClass().getSimpleName() + " \"" + activity.getTitle() + "\"");
        describe(activity.getWindow().getDecorView(), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog: " + dialog.getClass().getSimpleName());
            describe(dialog.getWindow().getDecorView(), "  ");
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        System.out.println("sent to the script: " + Cocos2dxLuaEngine.received);
        if (standIn != null) {
            System.out.println("the server stand-in received: " + standIn.received);
            standIn.stop();
        }
    }

    private static void describe(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            System.out.println(indent + view.getClass().getSimpleName() + " \"" + ((TextView) view).getText() + "\"");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int k = 0; k < group.getChildCount(); k++) {
                describe(group.getChildAt(k), indent);
            }
        }
    }
}
