/*
 * Runs the game's pay entry point after setUp has initialised the SDK and logged in through
 * initAndLogInAnn, with PlayStoreStandIn providing billing. setUp resets that billing state, the
 * static SKU cache and the Lua message list, and clears the messages again once the login callback
 * has arrived, so each test sees only its own pay traffic. Outcomes are read from the callbacks
 * the game heard, from the forms the server recorded per path, and from the order store in
 * VerifyOrderUtils.
 */
package com.game.core;

import static com.game.core.SdkRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.android.billingclient.api.PlayStoreStandIn;
import com.android.billingclient.api.SkuDetails;
import com.example.sdklibrary.ui.activity.ChoosePayType;
import com.example.sdklibrary.ui.activity.MolPayActivity;
import com.example.sdklibrary.utils.VerifyOrderUtils;
import com.example.sdklibrary.utils.pay.GooglePlayHelper;
import com.game.standin.GameServerStandIn;

import org.cocos2dx.lib.Cocos2dxLuaEngine;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The game's pay call, sdkCallFunc("pay", json), logged in against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    /**
     * PAY leaves its closing brace off, so a test can append "}" or append an extra payType field
     * and then close it.
     */
    private static final String PAY = "{\"productId\":\"gem_60\",\"productName\":\"60 gems\",\"price\":\"0.99\","
            + "\"serverId\":\"s1\",\"roleId\":\"r1\",\"roleName\":\"Ann\",\"roleLevel\":3,\"currency\":\"USD\",\"reduce\":\"0.9\"";
    private GameServerStandIn server;
    private GameActivity game;

    @Before
    public void setUp() throws Exception {
        server = server();
        server.settings.setProperty("maintain", "0");
        PlayStoreStandIn.reset();
        GooglePlayHelper.skulists = null;
        Cocos2dxLuaEngine.received.clear();
        game = game();
        initAndLogInAnn(game, server);
        // Waiting for the login callback before clearing keeps a late login message out of the pay
        // assertions.
        waitFor(1000, () -> find("sdkCallback(4, ") != null);
        Cocos2dxLuaEngine.received.clear();
    }

    @After
    public void tearDown() {
        stop(server);
    }

    /**
     * Copies out the form of every recorded request to the path, holding the list's own lock, so
     * the result is a snapshot that later requests do not change.
     */
    private List<Map<String, String>> sent(String path) {
        List<Map<String, String>> forms = new ArrayList<>();
        synchronized (server.received) {
            server.received.stream().filter(r -> r.path.equals(path)).forEach(r -> forms.add(r.form));
        }
        return forms;
    }

    @Test
    public void unpaidTellsTheGame17AndTheProductListReachesPlay() throws Exception {
        // No purchase is queued in billing, so the pay flow ends without buying, and the game
        // hears callback 17 with "Cancel pay".
        GameHelper.sdkCallFunc("pay", PAY + "}", 0, 0, "");
        waitFor(1000, () -> find("sdkCallback(17, ") != null && GooglePlayHelper.skulists != null);
        assertTrue(find("sdkCallback(17, ").startsWith("sdkCallback(17, Cancel pay"));
        // The reduce value in PAY (0.9) is forwarded as is on the order submit.
        assertEquals("0.9", sent("/pay/submit").get(0).get("reduce"));
        assertTrue(sent("/pay/google/notify").isEmpty());
        List<String> skus = new ArrayList<>();
        for (SkuDetails details : GooglePlayHelper.skulists) {
            skus.add(details.getSku());
        }
        // The product list loaded from billing holds both SKUs in this order.
        assertEquals(List.of("gem_60", "gem_300"), skus);
        GameHelper.sdkCallFunc("pay", "not json", 0, 0, "");
        assertTrue(find("sdkCallback(17, ").startsWith("sdkCallback(17, "));
    }

    @Test
    public void purchaseIsVerifiedThenConsumedAndTheGameHears16() throws Exception {
        // buyNext makes the next billing purchase succeed for gem_60.
        PlayStoreStandIn.buyNext("gem_60");
        GameHelper.sdkCallFunc("pay", PAY + "}", 0, 0, "");
        // The test waits for all three signals: callback 16, the purchase gone from owned
        // (consumed), and the verify request sent.
        waitFor(1000, () -> find("sdkCallback(16, ") != null && PlayStoreStandIn.owned.isEmpty() && !sent("/pay/google/notify").isEmpty());
        Map<String, String> notify = sent("/pay/google/notify").get(0);
        assertEquals("ORD1", notify.get("order_id"));
        assertEquals("100001", notify.get("account_id"));
        // The order is ORD1 for the logged-in account 100001, and the trade number is the billing
        // order id, which starts with "GPA.".
        assertTrue(notify.get("trade_no").startsWith("GPA."));
        // A verified order is removed from the kept-order store.
        assertNull(VerifyOrderUtils.getInstance(game).getOrder("ORD1"));
        assertNull(find("sdkCallback(17, "));
    }

    @Test
    public void refusedVerificationIsRetriedFromTheKeptOrderAndNothingIsConsumed() throws Exception {
        // Every verify request is answered with code 3001 and "refused".
        server.handlers.put("/pay/google/notify", form -> GameServerStandIn.reply(3001, "refused", null));
        PlayStoreStandIn.buyNext("gem_60");
        GameHelper.sdkCallFunc("pay", PAY + "}", 0, 0, "");
        // Counts four verify requests, the first plus the retries from the kept order, and then
        // runs the looper 20 more times with short pauses to show no fifth is sent.
        waitFor(1000, () -> sent("/pay/google/notify").size() == 4);
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(4, sent("/pay/google/notify").size());
        assertEquals(1, PlayStoreStandIn.owned.size());
        // The unverified purchase is not consumed, and its kept order has a retry time of 0.
        assertEquals(0, VerifyOrderUtils.getInstance(game).getOrder("ORD1").getRetryTime());
    }

    @Test
    public void webPayTypesOpenTheirPageWhichBackAndGoBackClose() throws Exception {
        // Each row gives the chooser view id, the expected payType, the server path of the
        // purchase request, and the page's starting title. The mol and mycard rows share one
        // purchase path.
        String[][] types = {{"layout_mol", "mol", "/pay/molPay/purchase", "Razer Gold"},
                {"layout_mycard", "mycard", "/pay/molPay/purchase", "Razer Gold"},
                {"layout_paypal", "paypal", "/pay/paypal/orderCreate", "Paypal"}};
        for (String[] type : types) {
            GameHelper.sdkCallFunc("pay", PAY + ",\"payType\":\"web\"}", 0, 0, "");
            Intent choose = shadowOf(game).getNextStartedActivity();
            ChoosePayType chooser = Robolectric.buildActivity(ChoosePayType.class, choose).setup().get();
            // A price of 0.99 in currency USD is shown as "$0.99".
            assertEquals("$0.99", chooser.priceText.getText().toString());
            chooser.findViewById(chooser.getResources().getIdentifier(type[0], "id", game.getPackageName())).performClick();
            assertTrue(chooser.isFinishing());
            waitFor(1000, () -> shadowOf(game).peekNextStartedActivity() != null);
            Intent page = shadowOf(game).getNextStartedActivity();
            assertEquals(type[1], page.getStringExtra("payType"));
            // The page URL is the server base URL plus pay/page with the type and an order id that
            // starts with ORD.
            assertTrue(page.getStringExtra("web_pay_url").startsWith(server.baseUrl() + "pay/page?type=" + type[1] + "&order_id=ORD"));
            List<Map<String, String>> asked = sent(type[2]);
            // The newest purchase form carries the chosen pay_type, which tells the mol and mycard
            // requests apart on their shared path.
            assertEquals(type[1], asked.get(asked.size() - 1).get("pay_type"));

            MolPayActivity web = Robolectric.buildActivity(MolPayActivity.class, page).setup().get();
            assertEquals(page.getStringExtra("web_pay_url"), shadowOf(web.webView).getLastLoadedUrl());
            assertEquals(type[3], web.titleView.getText().toString());
            // A title reported by the loaded page replaces the starting title.
            shadowOf(web.webView).getWebChromeClient().onReceivedTitle(web.webView, "Checkout");
            assertEquals("Checkout", web.titleView.getText().toString());
            web.backLayout.performClick();
            assertTrue(web.isFinishing());
            // A second instance shows the other way to close: a GoBack action passed through the
            // JavaScript bridge.
            MolPayActivity other = Robolectric.buildActivity(MolPayActivity.class, page).setup().get();
            other.new AndroidJsBridge().messages("{\"action\":\"GoBack\"}");
            assertTrue(other.isFinishing());
        }
    }

    @Test
    public void missingPayParamsCloseTheChooser() {
        // Started with no pay extras in its intent, the chooser finishes at once.
        assertTrue(Robolectric.buildActivity(ChoosePayType.class).setup().get().isFinishing());
    }
}
