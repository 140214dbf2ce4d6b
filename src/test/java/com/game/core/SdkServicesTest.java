/*
 * Drives the SDK services a game calls from its own code: translation, customer service, store
 * review, Facebook sharing, install referrer, AppsFlyer conversion and log collection. Each is
 * called from a GameActivity built after a local game server starts with maintenance off. Tests
 * that need the server call sdkInit first, so the server's first recorded request is always init's
 * and a service's own request is at index 1. System properties read by the test doubles select
 * their behaviour, and tearDown clears them together with the static login token so no setting
 * reaches the next test. Callback outcomes are gathered as strings in heard and compared as text.
 */
package com.game.core;

import static com.game.core.SdkRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.android.installreferrer.api.InstallReferrerClient;
import com.appsflyer.AppsFlyerLib;
import com.example.sdklibrary.bean.PlayerInfo;
import com.example.sdklibrary.config.LeLanConfig;
import com.example.sdklibrary.listener.TranslateCallback;
import com.example.sdklibrary.utils.AIHelpOperationUtils;
import com.example.sdklibrary.utils.GpEvaluateUtil;
import com.example.sdklibrary.utils.InstallReferrerUtils;
import com.example.sdklibrary.utils.LanguageUtils;
import com.example.sdklibrary.utils.LogCollectionUtil;
import com.example.sdklibrary.utils.SharedPreferencesUtils;
import com.example.sdklibrary.utils.TranslateUtils;
import com.example.sdklibrary.utils.af.AfUtils;
import com.example.sdklibrary.utils.login.FaceBookShare;
import com.example.sdklibrary.utils.login.FbICallback;
import com.facebook.AccessToken;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.game.standin.GameServerStandIn;
import com.google.android.play.core.review.ReviewManagerFactory;

import net.aihelp.init.AIHelpSupport;

import org.cocos2dx.lib.Cocos2dxLuaEngine;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The SDK services a game calls from its own code, each called from the game's activity. */
@RunWith(RobolectricTestRunner.class)
public class SdkServicesTest {
    private GameServerStandIn server;
    private GameActivity game;
    /**
     * A copy-on-write list, since callbacks may add from worker threads while waitFor reads it on
     * the test thread.
     */
    private final List<String> heard = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = server();
        server.settings.setProperty("maintain", "0");
        Cocos2dxLuaEngine.received.clear();
        game = game();
    }

    @After
    public void tearDown() {
        stop(server);
        // login_token is static and set by logCollectionPostsTheEntry, so it is reset here.
        LeLanConfig.login_token = "";
        for (String p : new String[]{"standin.review", "standin.install_referrer",
                "standin.referrer_click_seconds", "standin.install_begin_seconds", "standin.install_referrer_response",
                "standin.af_conversion"}) {
            System.clearProperty(p);
        }
    }

    private void sdkInit() {
        assertEquals("sdkCallback(1, success)", scriptHears("sdkInit"));
    }

    /**
     * Clears heard, starts the translation and returns the first answer: the result on success, or
     * "code message" on failure.
     */
    private String translate(String sentence, String target) {
        heard.clear();
        TranslateUtils.getInstance().translate(sentence, target, new TranslateCallback() {
            public void onSuccess(String result) {
                heard.add(result);
            }

            public void onFail(int code, String msg) {
                heard.add(code + " " + msg);
            }
        });
        waitFor(() -> !heard.isEmpty());
        return heard.get(0);
    }

    @Test
    public void translationAnswersTheSentenceInTheTargetLanguage() throws Exception {
        sdkInit();
        assertEquals("[fr] Where is the blacksmith?", translate("Where is the blacksmith?", "fr"));
        // Index 1 because index 0 is the init request.
        GameServerStandIn.Request sent = server.received.get(1);
        assertEquals("/chat/translate", sent.path);
        assertEquals("Where is the blacksmith?", sent.form.get("sentence"));
    }

    @Test
    public void translationErrors() throws Exception {
        sdkInit();
        // A language the server rejects yields its code 2001; an empty sentence yields -1 with the
        // localized "not null" text; an unreachable server yields -3 with the localized failure
        // text.
        assertEquals("2001 unsupported target language: klingon", translate("Hello", "klingon"));
        assertEquals("-1 " + LanguageUtils.lanuage(game, "syhw_translate_text_not_null"), translate("", "fr"));
        server.stop();
        assertEquals("-3 " + LanguageUtils.lanuage(game, "syhw_translate_fail"), translate("Hello", "de"));
    }

    @Test
    public void customerServiceOpensTheConversationWithThePlayer() {
        // init must run before showConversation; the assertions read the values it left on
        // AIHelpSupport's static fields.
        AIHelpOperationUtils.getInstance().init(game);
        AIHelpOperationUtils.getInstance().showConversation(new PlayerInfo.Builder().setPlayerName("Ayla")
                .setPlayerUid("r-42").setServerId("s7").setVipRank("5").setTotalRecharge("300").setStaffService(true).build());
        assertEquals("YOUR_AIHELP_APPKEY YOUR_AIHELP_DOMAIN YOUR_AIHELP_APPID",
                AIHelpSupport.appKey + " " + AIHelpSupport.domain + " " + AIHelpSupport.appId);
        assertTrue(AIHelpSupport.conversation.alwaysShowHumanSupportButtonInBotPage);
        assertEquals("r-42 Ayla s7 5 true", AIHelpSupport.userConfig.userId + " " + AIHelpSupport.userConfig.userName
                + " " + AIHelpSupport.userConfig.serverId + " " + AIHelpSupport.userConfig.userTags
                + " " + AIHelpSupport.userConfig.syncCrmInfo);
        // The total recharge is sent in customData with "recharge-" before the amount.
        assertTrue(AIHelpSupport.userConfig.customData.contains("\"total_recharge\":\"recharge-300\""));
    }

    /** Rates the game: init asks Play for a review flow, evaluate launches it; the intent it leaves. */
    private Intent rate(String play) {
        // Selects how the Play review double answers the review request: "show", "noop" or "fail".
        System.setProperty("standin.review", play);
        ReviewManagerFactory.shown.clear();
        // The singleton is discarded so init runs again against the newly chosen mode.
        GpEvaluateUtil.gpEvaluateUtil = null;
        GpEvaluateUtil.getInstance().init(game);
        // Lets the review-flow request finish on the main looper before evaluate, which needs its
        // answer.
        shadowOf(Looper.getMainLooper()).idle();
        GpEvaluateUtil.getInstance().evaluate(game);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(game).getNextStartedActivity();
    }

    @Test
    public void reviewShowsPlaysCard() {
        // When Play shows its card, no activity is started and the card is counted once.
        assertNull(rate("show"));
        assertEquals(1, ReviewManagerFactory.shown.size());
    }

    @Test
    public void reviewFallsBackToTheStorePage() {
        // Both a flow that shows nothing and a failed request fall back to the store page; play is
        // the assertion message, so a failure names the mode.
        for (String play : new String[]{"noop", "fail"}) {
            Intent store = rate(play);
            assertEquals(play, "market://details?id=" + game.getPackageName(), String.valueOf(store.getData()));
            assertEquals("com.android.vending", store.getPackage());
            assertEquals(0, ReviewManagerFactory.shown.size());
        }
    }

    /** The share's outcome as the game hears it, after the "Facebook app" answers the game's activity. */
    private final FbICallback<String> shareHeard = new FbICallback<String>() {
        public void onSuccess() {
            heard.add("shared");
        }

        public void onCancel() {
            heard.add("cancelled");
        }

        public void onError() {
            heard.add("error");
        }
    };

    /**
     * Takes the last activity the game started for a result and hands its request code, with the
     * given result and data, to FaceBookShare, as the game's onActivityResult would.
     */
    private void facebookAnswers(int resultCode, Intent data) {
        ShadowActivity.IntentForResult asked = shadowOf(game).getNextStartedActivityForResult();
        // The game's onActivityResult hands Facebook's answers on, as FaceBookShare asks.
        FaceBookShare.getInstance(game).onActivityResult(asked.requestCode, resultCode, data);
    }

    @Test
    public void facebookSharesALink() {
        // Discards the singleton so the share is bound to this test's game activity.
        FaceBookShare.faceBookShare = null;
        FaceBookShare.getInstance(game).share("https://example.test/event?id=7", shareHeard, "link");
        ShareLinkContent link = (ShareLinkContent) ShareDialog.shown.get(ShareDialog.shown.size() - 1);
        assertEquals("https://example.test/event?id=7", link.contentUrl.toString());
        // RESULT_OK with a post_id is heard as "shared"; RESULT_CANCELED with no data as
        // "cancelled".
        facebookAnswers(Activity.RESULT_OK, new Intent().putExtra("post_id", "p-1"));
        FaceBookShare.getInstance(game).share("https://example.test/event?id=8", shareHeard, "link");
        facebookAnswers(Activity.RESULT_CANCELED, null);
        assertEquals("[shared, cancelled]", heard.toString());

        // A later screen shares through its own dialog, not the first screen's.
        LaterScreen next = org.robolectric.Robolectric.buildActivity(LaterScreen.class).setup().get();
        // getInstance with a new activity rebinds the share, and LaterScreen's recorded intent
        // proves the dialog was started from it.
        FaceBookShare.getInstance(next).share("https://example.test/event?id=9", shareHeard, "link");
        assertEquals("com.facebook.standin.SHARE", next.asked.getAction());
    }

    /** A screen that keeps the intent it was asked to start for a result. */
    public static class LaterScreen extends Activity {
        /**
         * Set by the overridden startActivityForResult, which starts nothing.
         */
        Intent asked;

        @Override
        public void startActivityForResult(Intent intent, int requestCode) {
            asked = intent;
        }
    }

    @Test
    public void facebookSharesAnImageAfterSigningIn() throws Exception {
        sdkInit();
        FaceBookShare.faceBookShare = null;
        // No current token, so the image share must pass through sign-in first.
        AccessToken.setCurrentAccessToken(null);
        File shot = new File(game.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            // A 64 by 32 picture; the shared photo's width is checked against 64 below.
            Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        FaceBookShare.getInstance(game).share(shot.getPath(), shareHeard, "image");
        // Not signed in: Facebook's sign-in page comes first, and the test user signs in.
        facebookAnswers(Activity.RESULT_OK, shadowOf(game).peekNextStartedActivityForResult().intent);
        SharePhotoContent photo = (SharePhotoContent) ShareDialog.shown.get(ShareDialog.shown.size() - 1);
        assertEquals(64, photo.photos.get(0).bitmap.getWidth());
        // A cancel carrying an error_message is heard as "error", and the sign-in step adds
        // nothing to heard.
        facebookAnswers(Activity.RESULT_CANCELED, new Intent().putExtra("error_message", "network"));
        assertEquals("[error]", heard.toString());
    }

    @Test
    public void installReferrerIsStoredForTheOrder() {
        System.setProperty("standin.install_referrer", "utm_source=ads&utm_campaign=spring");
        System.setProperty("standin.referrer_click_seconds", "1700000000");
        System.setProperty("standin.install_begin_seconds", "1700000100");
        // Reset so the check below shows every opened client was closed again.
        InstallReferrerClient.open.set(0);
        InstallReferrerUtils.getInstance().getConnect(game);
        // The click and install times are stored as their second counts, 1700000000 and
        // 1700000100.
        assertEquals("utm_source=ads&utm_campaign=spring", SharedPreferencesUtils.getParam(game, "google_referrer", ""));
        assertEquals("1700000000 1700000100", SharedPreferencesUtils.getParam(game, "click_date", "")
                + " " + SharedPreferencesUtils.getParam(game, "install_date", ""));
        assertEquals(0, InstallReferrerClient.open.get());

        // Stored value is blanked first, so a leftover referrer cannot pass the check that an
        // unavailable service stores none.
        System.setProperty("standin.install_referrer_response", "unavailable");
        SharedPreferencesUtils.setParam(game, "google_referrer", "");
        InstallReferrerUtils.getInstance().getConnect(game);
        assertEquals("", SharedPreferencesUtils.getParam(game, "google_referrer", ""));
    }

    /**
     * Idles the main looper, then returns the latest "r2_af" log line; with no such line the
     * lookup throws.
     */
    private String appsFlyerSays() {
        shadowOf(Looper.getMainLooper()).idle();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("r2_af");
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void appsFlyerReportsTheConversionToTheListenerProxy() {
        System.setProperty("standin.af_conversion", "media_source=facebook&campaign=spring");
        AfUtils.getInstance().init(game.getApplication(), "af-dev-key");
        AfUtils.getInstance().startTracking(game.getApplication());
        assertEquals("af-dev-key", AppsFlyerLib.getInstance().devKey);
        // The log line itself is the assertion message, so a mismatch shows what was logged.
        assertTrue(appsFlyerSays(), appsFlyerSays().matches(
                "onInstallConversionDataLoaded,paramMap => \\{.*af_status=Non-organic.*"));
        assertTrue(appsFlyerSays().contains("media_source=facebook"));

        // An empty dev key makes the conversion fail with "dev key is missing" in the log.
        AfUtils.getInstance().init(game.getApplication(), "");
        assertEquals("onInstallConversionFailure => dev key is missing", appsFlyerSays());
    }

    @Test
    public void logCollectionPostsTheEntry() throws Exception {
        sdkInit();
        // Set after init, so the token sent is this one.
        LeLanConfig.login_token = "tok-9";
        LogCollectionUtil.getInstance().logCollect(3, "pay_start", "{\"order\":\"o-9\"}");
        // Waits for a second request, the first being init's.
        waitFor(() -> server.received.size() > 1);
        GameServerStandIn.Request sent = server.received.get(1);
        assertEquals("/sdk/logCollection 3 pay_start tok-9", sent.path + " " + sent.form.get("type")
                + " " + sent.form.get("step") + " " + sent.form.get("token"));
        // json_data ends with a fixed label, a newline and the JSON exactly as passed to
        // logCollect.
        assertTrue(sent.form.get("json_data").endsWith("具体信息：\n{\"order\":\"o-9\"}"));
    }
}
