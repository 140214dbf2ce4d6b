/*
 * Drives the SDK's login, register, password-recovery, account-switch and announcement screens
 * under Robolectric, starting each test from init as the game does and running against a fresh
 * GameServerStandIn. setUp resets the static login token and the cached-phone list before it
 * builds the GameActivity, because static state outlives a single test. Each test moves through
 * the screens with SdkRun helpers: next() fetches the activity the last step started, and type()
 * and click() act on views found by resource name. Outcomes are read from toasts, from the
 * callback strings Cocos2dxLuaEngine received, and from the requests the server recorded.
 */
package com.game.core;

import static com.game.core.SdkRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.AccountListPopup;
import app.dialog.TryLoginDialog;

import com.example.sdklibrary.base.LeLanSDK;
import com.example.sdklibrary.bean.SelectPhone;
import com.example.sdklibrary.config.LeLanConfig;
import com.example.sdklibrary.ui.activity.*;
import com.example.sdklibrary.ui.adapter.LoginTypeAdapter;
import com.example.sdklibrary.utils.LanguageUtils;
import com.example.sdklibrary.utils.ResourceUtil;
import com.example.sdklibrary.utils.SharedPreferencesUtils;
import com.game.standin.GameServerStandIn;
import com.game.standin.LoginEndpoints;

import org.cocos2dx.lib.Cocos2dxLuaEngine;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The SDK's login screens as the game opens them: sdkCallFunc("login") after init, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest {
    private GameServerStandIn server;
    /**
     * LoginEndpoints wraps the same server, so tests can seed accounts and read back the codes,
     * tokens and passwords it holds.
     */
    private LoginEndpoints accounts;
    private GameActivity game;

    @Before
    public void setUp() throws Exception {
        server = server();
        // The server reads this setting when it answers, so it is fixed here before init contacts
        // the server.
        server.settings.setProperty("maintain", "0");
        accounts = LoginEndpoints.of(server);
        LeLanConfig.login_token = "";
        // A phone entry cached by an earlier test would otherwise prefill this test's login
        // screen.
        app.account.sync.AsynchronousOperationUtil.selectPhoneCache.clear();
        game = game();
    }

    @After
    public void tearDown() {
        stop(server);
    }

    /**
     * Binds SdkRun.next to this test's game, so a step reads as next(Screen.class) and yields the
     * activity of that class that the flow started.
     */
    private <T extends Activity> T next(Class<T> screen) {
        return SdkRun.next(game, screen);
    }

    /**
     * Fetches the localized text through the same lookup the screens use, so assertions hold
     * whatever language the game runs in.
     */
    private String says(String key) {
        return LanguageUtils.lanuage(game, key);
    }

    @Test
    public void accountLoginRefusesEmptyAndWrongThenLogsIn() {
        init();
        accounts.addAccount("alice01", "secret1", "");
        AccountLogin login = gameLogin(game);
        type(login, "login_account_ed", "alice01");
        click(login, "promptly_login");
        // With the password empty, the screen shows the empty-password toast.
        assertEquals(says("syhw_password_null_remind"), toast());
        // The request count is saved here so the wrong-password attempt can be shown to cost
        // exactly one request (sent + 1).
        int sent = server.received.size();

        type(login, "account_login_psw", "wrong99");
        click(login, "promptly_login");
        toasted("Wrong account name or password");
        // After the refusal the login button takes taps again.
        assertTrue(login.loginButton.isClickable());
        assertEquals(sent + 1, server.received.size());

        click(login, "automaticlogin_rl");
        // Tapping the eye icon switches the password field to HideReturnsTransformationMethod, so
        // the typed text is shown.
        click(login, "look_psw_image");
        assertTrue(((TextView) view(login, "account_login_psw")).getTransformationMethod() instanceof android.text.method.HideReturnsTransformationMethod);
        type(login, "account_login_psw", "secret1");
        click(login, "promptly_login");
        assertTrue(heard("sdkCallback(4, ").contains("\"name\":\"alice01\""));
        // An ordinary login reports is_switch_login as false.
        assertTrue(find("sdkCallback(4, ").contains("\"is_switch_login\":false"));
        assertTrue(login.isFinishing());
        // The token kept in LeLanConfig must equal the one in the SDK's login data.
        assertEquals(LeLanSDK.getInstance().getLoginData().getData().getToken(), LeLanConfig.login_token);
        // A successful login stores the account at index 0 of the "selectphone" list.
        assertEquals("alice01", SharedPreferencesUtils.getSelectBean(game, "selectphone").get(0).getName());
    }

    @Test
    public void aLoginThatFailsOnTheWayKeepsNoPasswordInTheLogOrCrashRecords() {
        init();
        // With the server stopped, the login request fails with a connection error rather than a
        // server reply.
        server.stop();
        AccountLogin login = gameLogin(game);
        type(login, "login_account_ed", "alice01");
        type(login, "account_login_psw", "secret1");
        click(login, "promptly_login");
        // The crash record is written asynchronously, so the test polls until it mentions
        // ConnectException and only then checks that the password is absent from it and from every
        // log line.
        waitFor(() -> game.getSharedPreferences("crash_info", 0).getString("hwsdk", "").contains("ConnectException"));
        assertFalse(game.getSharedPreferences("crash_info", 0).getString("hwsdk", "").contains("secret1"));
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains("secret1")));
    }

    @Test
    public void cachedAccountsArePickedAndDeleted() {
        init();
        // Seeds three cached entries, two named accounts with passwords and one guest holding only
        // a token, so that deletion can be checked against the order of mixed kinds.
        List<SelectPhone> saved = new ArrayList<>();
        for (String name : Arrays.asList("first01", "second02")) {
            SelectPhone phone = new SelectPhone();
            phone.setName(name);
            phone.setPassword("pw-" + name);
            saved.add(phone);
        }
        SelectPhone guest = new SelectPhone();
        guest.setName("guest09");
        guest.setToken("tok-guest09");
        saved.add(guest);
        SharedPreferencesUtils.putSelectBean(game, saved, "selectphone");
        // Adds one account in the older storage layout: a list key naming "old-7" and a hash map
        // under that key holding the name and password.
        SharedPreferencesUtils.setParam(game, "lelangf_account_list", "old-7");
        java.util.Map<String, Object> old = new java.util.HashMap<>();
        old.put("lelangf_account", "old-7");
        old.put("userName", "oldie07");
        old.put("pwd", "pw-oldie07");
        SharedPreferencesUtils.putHashMapData(game, "old-7", old);
        AccountLogin login = gameLogin(game);
        // The first cached name prefills the field.
        assertEquals("first01", text(login, "login_account_ed"));
        List<SelectPhone> migrated = SharedPreferencesUtils.getSelectBean(game, "selectphone");
        // Three seeded entries plus the one migrated from "old-7" gives 4, and the migrated entry
        // is appended at index 3.
        assertEquals(4, migrated.size());
        assertEquals("old-7", migrated.get(3).getAccount_id());
        click(login, "select_loginaccount_rl");
        AccountListPopup<?> popup = login.accountPopup;
        assertTrue(popup.isShowing());
        // Item position 1 is second02, and choosing it fills in both the name and the stored
        // password.
        popup.listView.performItemClick(null, 1, 1);
        assertEquals("second02", text(login, "login_account_ed"));
        assertEquals("pw-second02", text(login, "account_login_psw"));

        // Builds the adapter's row 0 (first01) and taps its delete icon, which opens a
        // confirmation dialog naming that account.
        View row = popup.adapter.getView(0, null, popup.listView);
        row.findViewById(ResourceUtil.getId(login, "account_item_delete")).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("first01", ((TextView) confirm.findViewById(ResourceUtil.getId(login, "delete_account_name"))).getText().toString());
        confirm.findViewById(ResourceUtil.getId(login, "delete_account_confirm")).performClick();
        List<SelectPhone> left = SharedPreferencesUtils.getSelectBean(game, "selectphone");
        // Removing first01 leaves 3 entries that keep their order: second02 moves to index 0 and
        // the guest's token entry to index 1.
        assertEquals(3, left.size());
        assertEquals("second02", left.get(0).getName());
        assertEquals("tok-guest09", left.get(1).getToken());
        // The field still shows second02 because the deleted account was not the one selected.
        assertEquals("second02", text(login, "login_account_ed"));
    }

    @Test
    public void savedAccountsStayInTheAppsOwnStorage() {
        init();
        accounts.addAccount("alice01", "secret1", "");
        // External storage is mounted, so a write there was possible, and the missing file means
        // none was made.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        loginAs(game, "alice01", "secret1");
        assertFalse(new File(Environment.getExternalStorageDirectory(), "hwjohn.data").exists());

        // The cached list is emptied, yet the screen still prefills name and password, so they
        // come from somewhere else in the app.
        SharedPreferencesUtils.putSelectBean(game, new ArrayList<>(), "selectphone");
        AccountLogin login = gameLogin(game);
        assertEquals("alice01", text(login, "login_account_ed"));
        assertEquals("secret1", text(login, "account_login_psw"));
    }

    @Test
    public void savedLoginLogsInByTokenAndAFailureOffersRetry() {
        init();
        accounts.addAccount("carol01", "secret1", "");
        loginAs(game, "carol01", "secret1");

        // A second login call after a saved login opens AccountLogin with isAuto set, and that
        // forwards to AccountAuto.
        GameHelper.sdkCallFunc("login", "", 0, 0, "");
        AccountLogin entry = next(AccountLogin.class);
        assertTrue(entry.getIntent().getBooleanExtra("isAuto", false));
        AccountAuto auto = next(AccountAuto.class);
        assertEquals("carol01", text(auto, "auto_account_name"));
        // AccountAuto logs in after AUTO_LOGIN_DELAY_MS, so the main looper is run forward by that
        // much before the callback is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AccountAuto.AUTO_LOGIN_DELAY_MS));
        assertTrue(heard("sdkCallback(4, ").contains("carol01"));
        // The most recent request was a token login, not a password login.
        assertEquals("/account/loginByToken", server.received.get(server.received.size() - 1).path);

        // The message list is cleared so the failure below can prove the game heard nothing, and
        // the tokens are cleared so the token login is refused.
        Cocos2dxLuaEngine.received.clear();
        accounts.tokens.clear();
        GameHelper.sdkCallFunc("login", "", 0, 0, "");
        next(AccountLogin.class);
        auto = next(AccountAuto.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AccountAuto.AUTO_LOGIN_DELAY_MS));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof TryLoginDialog);
        assertTrue(auto.isFinishing());
        assertTrue(Cocos2dxLuaEngine.received.isEmpty());
        Dialog retry = ShadowDialog.getLatestDialog();
        // The retry dialog's positive button closes the dialog and restarts the automatic login
        // flow.
        retry.findViewById(ResourceUtil.getId(game, "dialog_button_positive")).performClick();
        assertFalse(retry.isShowing());
        assertTrue(next(AccountLogin.class).getIntent().getBooleanExtra("isAuto", false));
    }

    @Test
    public void registerShowsTheNewAccountAndRefusesATakenName() {
        init();
        accounts.addAccount("taken01", "secret1", "");
        AccountLogin login = gameLogin(game);
        click(login, "account_register");
        AccountRegister register = next(AccountRegister.class);
        type(register, "register_account", "taken01");
        type(register, "register_psw", "secret2");
        click(register, "promptly_registerbtn");
        // A name the server already holds is refused with a toast that names it.
        toasted("The account name taken01 is taken");

        type(register, "register_account", "dave001");
        click(register, "promptly_registerbtn");
        heard("sdkCallback(21, ");
        // The login callback (4) reaches the game before the register callback (21).
        assertTrue(Cocos2dxLuaEngine.received.get(0).startsWith("sdkCallback(4, "));
        AccountRegesterSuccess done = next(AccountRegesterSuccess.class);
        // The success screen repeats the new account's name and password.
        assertEquals("dave001", text(done, "account_regester_name_text"));
        assertEquals("secret2", text(done, "account_regester_password_text"));
        click(done, "account_regester_login_btn");
        assertTrue(done.isFinishing());
    }

    @Test
    public void phoneRegisterAndSmsLoginUseTheSentCode() throws Exception {
        init();
        AccountLogin login = gameLogin(game);
        click(login, "register_rl");
        PhoneRegister phone = next(PhoneRegister.class);
        type(phone, "phone_register_ed", "0912345678");
        click(phone, "phone_register_smscode_getbtn");
        toasted(says("syhw_get_phone_code_success"));
        // Types a code that is sure to be wrong: 111111 if the sent code is 000000, and 000000
        // otherwise.
        type(phone, "phone_register_smscode_ed", "000000".equals(accounts.codes.get("0912345678")) ? "111111" : "000000");
        type(phone, "phone_register_psw_ed", "secret3");
        click(phone, "phone_register_btn");
        toasted("Wrong verification code");
        type(phone, "phone_register_smscode_ed", accounts.codes.get("0912345678"));
        click(phone, "phone_register_btn");
        heard("sdkCallback(21, ");
        // Registration stored the chosen password on the server under the phone number.
        assertEquals("secret3", accounts.accounts.get("0912345678").password);

        Cocos2dxLuaEngine.received.clear();
        SharedPreferencesUtils.setParam(game, "flag", false);
        login = gameLogin(game);
        Thread.sleep(600); // the screen drops a second tap within 500 ms
        click(login, "mobile_phone_rl");
        SMSRegister sms = next(SMSRegister.class);
        click(sms, "smscode_login_btn");
        assertEquals(says("syhw_phone_and_code_input_null_remind"), toast());
        type(sms, "sms_phone_ed", "0912345678");
        // Saves the registration code so the wait below can tell when a new code has been issued
        // for the number.
        String registerCode = accounts.codes.get("0912345678");
        click(sms, "get_smscode_btn");
        // The request for a new code is asynchronous, so the test polls until the server holds a
        // different code.
        waitFor(() -> !registerCode.equals(accounts.codes.get("0912345678")));
        type(sms, "sms_code_edittext", accounts.codes.get("0912345678"));
        click(sms, "smscode_login_btn");
        assertTrue(heard("sdkCallback(4, ").contains("0912345678"));
        // SMS login reports only a login and never a register callback.
        assertNull(find("sdkCallback(21"));
    }

    @Test
    public void forgotPasswordResetsByEmailCodeThenLogsIn() {
        init();
        accounts.addAccount("erin001", "oldpass1", "erin@example.test");
        AccountLogin login = gameLogin(game);
        type(login, "login_account_ed", "erin001");
        click(login, "forget_password_rl");
        InputAccountActivity input = next(InputAccountActivity.class);
        // The name typed on the login screen carries over to the account-input step.
        assertEquals("erin001", text(input, "phone_ed"));
        click(input, "account_next_step");
        ForgetActivity forget = next(ForgetActivity.class);
        // The recovery screen shows the email registered for that account.
        assertEquals("erin@example.test", text(forget, "phone_ed"));
        click(forget, "btn_getsmscode");
        // The code is issued asynchronously under the email address, so the test waits for it to
        // appear.
        waitFor(() -> accounts.codes.containsKey("erin@example.test"));
        type(forget, "smscode_ed", accounts.codes.get("erin@example.test"));
        type(forget, "newpsw_ed", "newpass1");
        click(forget, "account_password_findbtn");
        assertTrue(heard("sdkCallback(4, ").contains("erin001"));
        // The reset changed the password stored on the server.
        assertEquals("newpass1", accounts.accounts.get("erin001").password);
    }

    @Test
    public void switchAccountOpensTheChooserWhoseRowsLogIn() {
        init();
        GameHelper.sdkCallFunc("switchAccount", "", 0, 0, "");
        // switchAccount tells the game with callback 3 and an empty argument, clears the login
        // data, and afterwards isSwitchAccount returns 1.
        assertEquals("sdkCallback(3, )", Cocos2dxLuaEngine.received.get(0));
        assertNull(LeLanSDK.getInstance().getLoginData());
        assertEquals(1, GameHelper.sdkCallFunc("isSwitchAccount", "", 0, 0, ""));
        // rows and users are parallel arrays: for each chooser position they give the title key
        // and the name the login should report. Position 0 has no name because it opens the
        // account login screen instead of logging in.
        String[] rows = {"syhw_sy_login", "syhw_facebook_login", "syhw_google_login", "syhw_visitor_login", "syhw_twitter_login", "syhw_line_login"};
        String[] users = {null, "Facebook Tester", "Google Tester", "guest", "Twitter Tester", "LINE Tester"};
        for (int row = 0; row < rows.length; row++) {
            // The first pass uses the chooser opened above, and each later pass reopens it.
            if (row > 0) {
                GameHelper.sdkCallFunc("switchAccount", "", 0, 0, "");
            }
            Cocos2dxLuaEngine.received.clear();
            SwitchAccountNewActivity chooser = next(SwitchAccountNewActivity.class);
            RecyclerView list = (RecyclerView) view(chooser, "recl_login");
            // Creates and binds a holder for the position directly, so every row can be reached
            // without scrolling the RecyclerView.
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(holder, row);
            assertEquals(says(rows[row]), ((LoginTypeAdapter.ItemHolder) holder).titleView.getText().toString());
            ((LoginTypeAdapter.ItemHolder) holder).container.performClick();
            if (row == 0) {
                next(AccountLogin.class);
                continue;
            }
            // Row 3 asks for confirmation in a dialog, while the other sign-in rows go through
            // signInPageAnswers.
            if (row == 3) {
                ShadowDialog.getLatestDialog().findViewById(ResourceUtil.getId(chooser, "dialog_button_positive")).performClick();
            } else {
                signInPageAnswers(chooser);
            }
            assertTrue(rows[row], heard("sdkCallback(4, ").contains("\"name\":\"" + users[row]));
            // Each login through the chooser keeps LeLanConfig's token in step with the new login
            // data.
            assertEquals(LeLanSDK.getInstance().getLoginData().getData().getToken(), LeLanConfig.login_token);
        }
    }

    @Test
    public void signInCancelIsReported() {
        init();
        // This system property makes the sign-in cancel. It is cleared in finally so later tests
        // are not affected.
        System.setProperty("standin.google_user", "cancel");
        try {
            AccountLogin login = gameLogin(game);
            click(login, "google_login");
            signInPageAnswers(login);
            assertEquals(says("syhw_google_login_failure"), toast());
            // A cancelled sign-in leaves no loading dialog and sends the game nothing.
            assertNull(login.loadingDialog);
            assertTrue(Cocos2dxLuaEngine.received.isEmpty());
        } finally {
            System.clearProperty("standin.google_user");
        }
    }

    @Test
    public void agreementAndHelpPagesOpen() {
        init();
        AccountLogin login = gameLogin(game);
        click(login, "account_register");
        AccountRegister register = next(AccountRegister.class);
        click(register, "account_useragreement");
        UseragreementActivity agreement = next(UseragreementActivity.class);
        assertNotNull(shadowOf((android.webkit.WebView) view(agreement, "agreement_webview")).getLastLoadedUrl());
        // The help button is tapped on the login screen that is still alive beneath the register
        // and agreement screens.
        click(login, "help_imageview_rl");
        HelpActivity help = next(HelpActivity.class);
        assertNotNull(shadowOf((android.webkit.WebView) view(help, "helpwebview")).getLastLoadedUrl());
    }

    @Test
    public void announcementShowsAfterLoginAndNotTwiceInADay() {
        // The notice settings are set before init, so the server returns them on the first login.
        server.settings.setProperty("notice", "display");
        server.settings.setProperty("notice_title", "Server news");
        init();
        accounts.addAccount("fred001", "secret1", "");
        loginAs(game, "fred001", "secret1");
        AnnouncementActivity notice = next(AnnouncementActivity.class);
        // The title is filled in asynchronously, so the test polls until it shows the server's
        // text.
        waitFor(() -> "Server news".equals(text(notice, "ann_title")));
        click(notice, "announcement_notice");
        click(notice, "ann_close");
        assertTrue(notice.isFinishing());

        SharedPreferencesUtils.setParam(game, "flag", false);
        loginAs(game, "fred001", "secret1");
        // Running the looper 20 times lets any posted or delayed start happen before the check
        // that no announcement opened a second time.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(shadowOf(game).getNextStartedActivity());
    }
}
