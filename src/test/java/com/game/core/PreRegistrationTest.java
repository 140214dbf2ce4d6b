/*
 * Exercises GooglePlayHelper's pre-registration calls: one checks billing for an owned reward, and
 * the other consumes it and claims it for a role. Both answer asynchronously, so each test gathers
 * their answers in the heard list and waits on its size before asserting. The forms the server
 * recorded under /pay/google/appointmentNotify and appointmentSubmit show what was sent. setUp
 * logs in through initAndLogInAnn and waits for login data, and tearDown clears the static token
 * and login data so the next test starts logged out.
 */
package com.game.core;

import static com.game.core.SdkRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.PlayStoreStandIn;
import com.android.billingclient.api.Purchase;
import com.example.sdklibrary.base.LeLanSDK;
import com.example.sdklibrary.bean.RegistrationInfo;
import com.example.sdklibrary.config.LeLanConfig;
import com.example.sdklibrary.listener.ConsumeRewardCallback;
import com.example.sdklibrary.utils.pay.GooglePlayHelper;
import com.game.standin.GameServerStandIn;

import org.cocos2dx.lib.Cocos2dxLuaEngine;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

/** Pre-registration rewards: the game checks Play for the reward, then claims it for a role. */
@RunWith(RobolectricTestRunner.class)
public class PreRegistrationTest {
    private GameServerStandIn server;
    private GameActivity game;
    /**
     * A CopyOnWriteArrayList lets the test thread read the list while the callbacks append to it.
     */
    private final List<String> heard = new CopyOnWriteArrayList<>();
    /**
     * claim records "success" on success, or the failure message it receives.
     */
    private final ConsumeRewardCallback claim = new ConsumeRewardCallback() {
        public void onSuccess() {
            heard.add("success");
        }

        public void onFail(String msg) {
            heard.add(msg);
        }
    };

    @Before
    public void setUp() throws Exception {
        server = server();
        PlayStoreStandIn.reset();
        game = game();
        Cocos2dxLuaEngine.received.clear();
        initAndLogInAnn(game, server);
        waitFor(1000, () -> LeLanSDK.getInstance().getLoginData() != null);
    }

    @After
    public void tearDown() {
        stop(server);
        LeLanConfig.login_token = "";
        LeLanSDK.getInstance().setLoginData(null);
    }

    /**
     * Returns a snapshot taken under the list's own lock, so requests added later do not change
     * it.
     */
    private List<GameServerStandIn.Request> sent(String path) {
        synchronized (server.received) {
            return server.received.stream().filter(r -> r.path.equals(path)).collect(Collectors.toList());
        }
    }

    /**
     * Builds the claim for product pre_reward with every field fixed except roleId. The tests pass
     * an empty roleId to get a refused claim.
     */
    private static RegistrationInfo reward(String roleId) {
        RegistrationInfo info = new RegistrationInfo();
        info.productId = "pre_reward";
        info.subject = "Founder's pack";
        info.price = "0";
        info.serverId = "s1";
        info.serverName = "North";
        info.roleId = roleId;
        info.callBackUrl = "https://game.example.test/reward";
        info.extension = "x1";
        info.currency = "USD";
        return info;
    }

    @Test
    public void nothingOwnedIsNoRewardAndNothingToClaim() throws Exception {
        // With nothing granted, the check reports false and the consume fails with its message
        // before any request is made.
        GooglePlayHelper.checkGooglePreRegistrationEntity(game, "pre_reward", has -> heard.add("has " + has));
        GooglePlayHelper.consumeGooglePreRegistrationEntity(game, reward("r1"), claim);
        waitFor(1000, () -> heard.size() == 2);
        assertEquals(List.of("has false", "可领取奖励不存在，请联系客服查询！"), heard);
        assertTrue(sent("/pay/google/appointmentNotify").isEmpty() && sent("/pay/google/appointmentSubmit").isEmpty());
    }

    @Test
    public void grantedRewardIsFoundConsumedAndClaimedForTheRole() throws Exception {
        // An unrelated gem_60 is granted as well, to show that only the reward gets consumed.
        PlayStoreStandIn.grant("gem_60");
        Purchase granted = PlayStoreStandIn.grant("pre_reward");
        GooglePlayHelper.checkGooglePreRegistrationEntity(game, "pre_reward", has -> heard.add("has " + has));
        // A successful check also sends one appointmentNotify request, carrying the account, the
        // product and the purchase token.
        waitFor(1000, () -> heard.size() == 1 && sent("/pay/google/appointmentNotify").size() == 1);
        assertEquals("has true", heard.remove(0));
        Map<String, String> told = sent("/pay/google/appointmentNotify").get(0).form;
        assertEquals(List.of("100001", "pre_reward", granted.getPurchaseToken()),
                List.of(told.get("account_id"), told.get("product_id"), told.get("purchase_token")));

        GooglePlayHelper.consumeGooglePreRegistrationEntity(game, reward("r1"), claim);
        waitFor(1000, () -> heard.size() == 1);
        assertEquals(List.of("success"), heard);
        // After the claim only gem_60 is still owned, so the reward alone was consumed.
        assertEquals(List.of("gem_60"), List.of(PlayStoreStandIn.owned.get(0).getSku()));
        Map<String, String> claimed = sent("/pay/google/appointmentSubmit").get(0).form;
        // The claim form carries the role id, the server id and the same purchase token.
        assertEquals(List.of("r1", "s1", granted.getPurchaseToken()),
                List.of(claimed.get("role_id"), claimed.get("srv_id"), claimed.get("purchase_token")));
    }

    @Test
    public void claimTheServerRefusesAsksToRetryThoughPlayConsumedIt() throws Exception {
        PlayStoreStandIn.grant("pre_reward");
        // The empty roleId gets the claim refused, yet the reward is already consumed, as the
        // empty owned list shows.
        GooglePlayHelper.consumeGooglePreRegistrationEntity(game, reward(""), claim);
        waitFor(1000, () -> heard.size() == 1);
        assertEquals(List.of("领取失败，请重新尝试~"), heard);
        assertTrue(PlayStoreStandIn.owned.isEmpty());

        heard.clear();
        PlayStoreStandIn.grant("pre_reward");
        // With the server stopped, the claim fails and gives the same retry message.
        server.stop();
        GooglePlayHelper.consumeGooglePreRegistrationEntity(game, reward("r1"), claim);
        waitFor(1000, () -> heard.size() == 1);
        assertEquals(List.of("领取失败，请重新尝试~"), heard);
    }
}
