package com.game.core;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.Properties;

/**
 * The game's start: launches GameActivity under Robolectric (the Android host here) with the engine
 * stand-in, makes the script calls named in the system property "calls", and prints what the
 * screen shows, what the game sent to the script and what the server stand-in received. A call is
 * name,s1,i,f,s2 (trailing parts may be left out); "sdk:name" goes to GameHelper.sdkCallFunc, a
 * plain name to GameHelper.callFunc (commas inside a {...} part stay in it); "tap:id" clicks the
 * view with that id on the screen shown by then (or on the showing dialog; "tap:id,n" the n-th such
 * view, counted from 0, e.g. a list's row), "type:id,text" fills it in. The device user's and the
 * other apps' part: "allow" / "deny" answer the game's last permission prompt; "result:ok",
 * "result:ok,file" and "result:cancel" answer the last screen of another app that the current
 * screen started for a result (ok alone hands back the stand-in sign-in page's own intent, with its
 * user; a file answers the gallery or the camera with that picture); "wait:ms" lets that much time
 * pass on the main looper. Each screen started in another app is printed with its action and data.
 * Unless "lelan.server" names a server, the SDK's server stand-in is started on this machine and
 * the SDK pointed at it; the ad-report SDK (WebServerApi.HW_AD_HOST) reports to the same server.
 * The stand-ins' settings given to mvn (standin.*, cos.local.root) come in the file the pom names
 * in "start.settings".
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

    public static void main(String[] args) throws Exception {
        Properties settings = new Properties();
        // Fails with an exception if "start.settings" is unset, so it must always be passed.
        try (InputStream in = new FileInputStream(System.getProperty("start.settings"))) {
            settings.load(in);
        }
        // Loaded settings overwrite any system property of the same name given on the command
        // line.
        System.getProperties().putAll(settings);
        Result result = JUnitCore.runClasses(StartGame.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // The exit code is 0 only when the test passed, so a calling script can check it.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        GameServerStandIn standIn = null;
        // An unset or empty "lelan.server" starts the local server. Its base URL is written back,
        // so the SDK and the ad host below read the same address.
        if (System.getProperty("lelan.server", "").isEmpty()) {
            standIn = GameServerStandIn.start();
            System.setProperty("lelan.server", standIn.baseUrl());
        }
        WebServerApi.HW_AD_HOST = System.getProperty("lelan.server").replaceAll("/$", "");
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        Activity activity = game;
        // Calls are split on whitespace, so no part of a call may contain a space. An empty
        // "calls" yields one empty string, which the check below skips.
        for (String call : System.getProperty("calls", "").trim().split("\\s+")) {
            if (call.isEmpty()) {
                continue;
            }
            // Splits on commas that are not followed by a '}' before the next '{', so "f,{a,b},1"
            // gives ["f", "{a,b}", "1"]. The limit -1 keeps trailing empty parts: "f,," gives
            // ["f", "", ""].
            String[] p = call.split(",(?![^{]*})", -1);
            // Run before every call, so each call sees pending worker answers and the screen the
            // previous call opened.
            activity = follow(activity);
            if (p[0].startsWith("tap:") || p[0].startsWith("type:")) {
                int id = activity.getResources().getIdentifier(p[0].substring(p[0].indexOf(':') + 1), "id", activity.getPackageName());
                View view = activity.findViewById(id);
                // The dialog is searched only when the current screen lacks the view and the
                // dialog is still showing.
                Dialog shown = ShadowDialog.getLatestDialog();
                if (view == null && shown != null && shown.isShowing()) {
                    view = shown.findViewById(id);
                }
                if (p[0].startsWith("type:")) {
                    ((TextView) view).setText(p.length > 1 ? p[1] : "");
                } else if (p.length > 1) {
                    // The n-th match is counted in depth-first order over the screen's own view
                    // tree only, never the dialog's. An index past the matches throws.
                    java.util.List<View> same = new java.util.ArrayList<>();
                    collect(activity.getWindow().getDecorView(), id, same);
                    same.get(Integer.parseInt(p[1])).performClick();
                } else {
                    view.performClick();
                }
                System.out.println("call " + call + " on " + activity.getClass().getSimpleName());
                continue;
            }
            if (p[0].equals("allow") || p[0].equals("deny")) {
                // Only prompts raised by the game activity are answered here, whatever screen is
                // current.
                ShadowActivity.PermissionsRequest asked = shadowOf(game).getLastRequestedPermission();
                // The array starts as zeros, which is PERMISSION_GRANTED, so "allow" needs no
                // fill.
                int[] results = new int[asked.requestedPermissions.length];
                if (p[0].equals("allow")) {
                    // The grant is also recorded on the application, so later permission checks
                    // agree with the answer.
                    shadowOf(game.getApplication()).grantPermissions(asked.requestedPermissions);
                } else {
                    shadowOf(game.getApplication()).denyPermissions(asked.requestedPermissions);
                    Arrays.fill(results, PackageManager.PERMISSION_DENIED);
                }
                // Answered, so the activity may ask again (as its dispatchRequestPermissionsResult would mark it).
                ReflectionHelpers.setField(game, "mHasCurrentPermissionsRequest", false);
                game.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
                System.out.println("call " + call + " on request " + asked.requestCode + " " + Arrays.toString(asked.requestedPermissions));
                continue;
            }
            if (p[0].startsWith("result:")) {
                // Takes the next recorded start-for-result off the list, so each "result:" answers
                // a different request.
                ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
                boolean ok = p[0].equals("result:ok");
                // With a file, the intent carries its URI and also the decoded bitmap in the
                // "data" extra, which is where camera callers read a picture.
                Intent data = p.length > 1 ? new Intent().setData(Uri.fromFile(new File(p[1])))
                        .putExtra("data", BitmapFactory.decodeFile(p[1])) : asked.intent;
                // A cancel always hands back null data, even when a file is given.
                shadowOf(activity).receiveResult(asked.intent, ok ? Activity.RESULT_OK : Activity.RESULT_CANCELED, ok ? data : null);
                System.out.println("call " + call + " on " + activity.getClass().getSimpleName());
                continue;
            }
            if (p[0].startsWith("wait:")) {
                // Advances the looper clock, running posts that fall due in that span; "wait:300"
                // runs a post delayed by 300 ms.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(p[0].substring(5))));
                System.out.println("call " + call);
                continue;
            }
            // Missing or empty parts default to "", 0 and 0f. A non-numeric i or f throws
            // NumberFormatException.
            String s1 = p.length > 1 ? p[1] : "";
            int i = p.length > 2 && !p[2].isEmpty() ? Integer.parseInt(p[2]) : 0;
            float f = p.length > 3 && !p[3].isEmpty() ? Float.parseFloat(p[3]) : 0f;
            String s2 = p.length > 4 ? p[4] : "";
            Object answer = p[0].startsWith("sdk:")
                    ? GameHelper.sdkCallFunc(p[0].substring(4), s1, i, f, s2)
                    : GameHelper.callFunc(p[0], s1, i, f, s2);
            System.out.println("call " + call + " -> " + answer);
        }
        // One last follow, so the printout shows the screen that the final call led to.
        activity = follow(activity);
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
        // Only a server started by this run is reported and stopped.
        if (standIn != null) {
            System.out.println("the server stand-in received: " + standIn.received);
            standIn.stop();
        }
    }

    /**
     * Lets the SDK's worker threads answer onto the main thread, then opens the screens started
     * meanwhile and prints those started in another app.
     */
    private static Activity follow(Activity activity) throws Exception {
        // 100 rounds of 20 ms, about 2 s of real time. The looper is idled each round, so answers
        // posted by worker threads run as they arrive.
        for (int k = 0; k < 100; k++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent next;
        // Each screen built here becomes current, and its own starts are drained next. Intents
        // without a component are only printed.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                System.out.println("another app: " + next.getAction() + " " + next.getData());
                continue;
            }
            // Built with the started intent, so extras reach the screen through getIntent().
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        }
        return activity;
    }

    /**
     * Depth-first and pre-order; this order defines the index used by "tap:id,n".
     */
    private static void collect(View view, int id, java.util.List<View> found) {
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++) {
                collect(((ViewGroup) view).getChildAt(k), id, found);
            }
        }
    }

    private static void describe(View view, String indent) {
        // An INVISIBLE or GONE view hides its whole subtree. The indent never grows, so the output
        // is flat.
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
