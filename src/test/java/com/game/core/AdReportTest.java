package com.game.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.example.sdklibrary.base.LeLanSDK;
import com.example.sdklibrary.bean.LoginData;
import com.example.sdklibrary.utils.SharedPreferencesUtils;
import com.game.standin.AdReportEndpoints;
import com.game.standin.GameServerStandIn;
import com.taldalia.ad.SYAction;
import com.taldalia.ad.bean.RoleTimeParams;
import com.taldalia.ad.net.WebServerApi;
import com.taldalia.ad.system.PhoneSystemUtil;
import com.taldalia.ad.utils.DateUtil;
import com.taldalia.ad.utils.RoleTimeCache;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Map;

/** The ad-report SDK as the game runs it: submitExtraData and the play-time reports. */
@RunWith(RobolectricTestRunner.class)
public class AdReportTest {
    /**
     * Role fields shared by every submitted event, as a JSON fragment without braces.
     */
    private static final String ROLE = "\"roleID\":\"r7\",\"roleName\":\"Ayla\",\"serverID\":\"s1\",\"serverName\":\"North\"";
    private GameServerStandIn server;
    private ActivityController<GameActivity> game;

    @Before
    public void setUp() throws Exception {
        server = GameServerStandIn.start();
        // The host is kept without a trailing slash; one ending slash is removed.
        WebServerApi.HW_AD_HOST = server.baseUrl().replaceAll("/$", "");
        // Clearing the singleton makes each test start from a new SYAction rather than the one a
        // previous test built.
        ReflectionHelpers.setStaticField(SYAction.class, "instance", null);
        game = Robolectric.buildActivity(GameActivity.class).setup();
    }

    @After
    public void tearDown() {
        server.stop();
        // Cleared so the login set in one test does not carry into the next.
        LeLanSDK.getInstance().setLoginData(null);
    }

    /**
     * dataType picks the event; the paths these tests assert show that 2 is create, 3 is login and
     * 5 is level-up.
     */
    private static void submit(int type, int level) {
        GameHelper.sdkCallFunc("submitExtraData", "{\"dataType\":" + type + ",\"roleLevel\":" + level + "," + ROLE + "}", 0, 0, "");
    }

    /**
     * Waits until at least n requests have arrived, then demands exactly n. It returns the form of
     * the last one sent to path and fails when none was.
     */
    private Map<String, String> received(int n, String path) {
        SdkRun.waitFor(() -> server.received.size() >= n);
        assertEquals(n, server.received.size());
        Map<String, String> last = null;
        for (GameServerStandIn.Request r : server.received) {
            last = r.path.equals(path) ? r.form : last;
        }
        assertTrue(path + " not in " + server.received, last != null);
        return last;
    }

    @Test
    public void roleEventsAreReportedSigned() throws Exception {
        LoginData login = new LoginData();
        login.setData(new LoginData.DataBean());
        login.getData().setAccount_id("a9");
        login.getData().setName("ayla9");
        LeLanSDK.getInstance().setLoginData(login);
        // Four submits give three requests: type 7 sends nothing, while 2, 3 and 5 send create,
        // login and level-up.
        submit(7, 1);
        submit(2, 1);
        submit(3, 1);
        submit(5, 2);
        Map<String, String> create = received(3, "/log/role/create");
        // role_vip_level is 0 though the event carries none; the account id and name come from the
        // LoginData set above.
        assertEquals("r7 Ayla 1 s1 North 0 a9 ayla9", create.get("role_id") + " " + create.get("role_name") + " " + create.get("role_level")
                + " " + create.get("server_id") + " " + create.get("server_name") + " " + create.get("role_vip_level")
                + " " + create.get("account_id") + " " + create.get("account_name"));
        // The sign field must equal AdReportEndpoints.sign over the same form with the salt.
        assertEquals(AdReportEndpoints.sign(create, "SIGN_SALT_PLACEHOLDER"), create.get("sign"));
        // dev_str is the value stored under the phoneimei preference.
        assertEquals(SharedPreferencesUtils.getParam(game.get(), "phoneimei", ""), create.get("dev_str"));
        assertEquals("1", received(3, "/log/role/login").get("role_level"));
        assertEquals("2", received(3, "/log/role/level-up").get("role_level"));
    }

    @Test
    public void playTimeIsReportedOnlyInTheForeground() throws Exception {
        submit(3, 1);
        received(1, "/log/role/login");
        // After four minutes only the login request exists; the fifth minute brings the first
        // play-duration report.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
        received(1, "/log/role/login");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        Map<String, String> play = received(2, "/log/play-duration");
        // duration is 5 after five minutes, dated today in yyyy-MM-dd.
        assertEquals("5 " + DateUtil.getCurDate("yyyy-MM-dd"), play.get("duration") + " " + play.get("date"));
        assertEquals(AdReportEndpoints.sign(play, "SIGN_SALT_PLACEHOLDER"), play.get("sign"));

        // Ten minutes in the background send no report.
        game.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        received(2, "/log/play-duration");
        game.start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        // Five more foreground minutes report 10, the running total for the role and day, with the
        // background time left out.
        assertEquals("10", received(3, "/log/play-duration").get("duration"));
    }

    @Test
    public void roleTimeCacheKeepsOneTotalPerRoleAndDay() {
        Context ctx = game.get();
        RoleTimeCache cache = RoleTimeCache.getInstance();
        RoleTimeParams kept = new RoleTimeParams();
        kept.setRoleId("r1");
        kept.setDate("2026-01-01");
        kept.setDurationTime(5);
        // Inserting the same row twice keeps one row of 5, and two modifies by 5 then give 15.
        cache.insertRoleTimeCache(ctx, kept);
        cache.insertRoleTimeCache(ctx, kept);
        cache.modifyRoleTimeCache(ctx, "r1", "2026-01-01", 5);
        cache.modifyRoleTimeCache(ctx, "r1", "2026-01-01", 5);
        assertEquals(15, cache.getRoleDurationTime(ctx, "r1", "2026-01-01"));
        assertEquals(1, cache.getRoleTimeList(ctx).size());
        // Modifying the same role for the next day gives 5 there, and the first day now reads 0.
        cache.modifyRoleTimeCache(ctx, "r1", "2026-01-02", 5);
        assertEquals(5, cache.getRoleDurationTime(ctx, "r1", "2026-01-02"));
        assertEquals(0, cache.getRoleDurationTime(ctx, "r1", "2026-01-01"));
        assertEquals(0, cache.getRoleDurationTime(ctx, "r2", "2026-01-02"));
        // After modifyOtherDate for r2 on that day, r2 reads 5 and r1 keeps its 5.
        cache.modifyOtherDate(ctx, "r2", "2026-01-02");
        assertEquals(5, cache.getRoleDurationTime(ctx, "r2", "2026-01-02"));
        assertEquals(5, cache.getRoleDurationTime(ctx, "r1", "2026-01-02"));
    }

    @Test
    public void theAppNameComesFromTheSharedHelper() {
        assertEquals("Game", PhoneSystemUtil.getInstance().getAppName(game.get()));
    }

    @Test
    public void aFailedReportIsKeptInTheCrashRecords() throws Exception {
        // Stopping the server first makes the role-create report fail to connect.
        server.stop();
        submit(2, 1);
        String records = "[]";
        // Polls up to 500 times every 10 ms, about five seconds, until the hwsdk entry of
        // crash_info holds a non-empty array.
        for (int i = 0; i < 500 && records.equals("[]"); i++) {
            Thread.sleep(10);
            records = game.get().getSharedPreferences("crash_info", Context.MODE_PRIVATE).getString("hwsdk", "[]");
        }
        JSONObject record = new org.json.JSONArray(records).getJSONObject(0);
        assertEquals(2, record.getInt("type"));
        assertEquals(WebServerApi.ACTION_ROLE_CREATE, record.getString("request_url"));
        // The record keeps the event type, the request action and the exception text.
        assertTrue(record.getString("request_exection").contains("ConnectException"));
    }
}
