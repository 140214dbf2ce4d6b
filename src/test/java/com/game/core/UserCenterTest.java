package com.game.core;

import static com.game.core.SdkRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.sdklibrary.base.LeLanSDK;
import com.example.sdklibrary.config.LeLanConfig;
import com.example.sdklibrary.ui.activity.*;
import com.example.sdklibrary.ui.adapter.LoginTypeAdapter;
import com.example.sdklibrary.utils.LanguageUtils;
import com.example.sdklibrary.utils.ResourceUtil;
import com.example.sdklibrary.utils.SharedPreferencesUtils;
import com.game.standin.GameServerStandIn;
import com.game.standin.LoginEndpoints;
import com.game.standin.UserCenterEndpoints;

import org.cocos2dx.lib.Cocos2dxLuaEngine;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The SDK's account centre as the game opens it: sdkCallFunc("showAccountCenter") after a login, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {
    private GameServerStandIn server;
    private LoginEndpoints accounts;
    private UserCenterEndpoints centre;
    private GameActivity game;

    @Before
    public void setUp() throws Exception {
        server = server();
        accounts = LoginEndpoints.of(server);
        centre = UserCenterEndpoints.of(server);
        // The token and the phone cache are static, so without this reset a previous test's login
        // would still look active.
        LeLanConfig.login_token = "";
        app.account.sync.AsynchronousOperationUtil.selectPhoneCache.clear();
        game = game();
    }

    @After
    public void tearDown() {
        stop(server);
    }

    /**
     * Expected toasts are built from the same language table the SDK uses, so the assertions do
     * not depend on the chosen language.
     */
    private String says(String key) {
        return LanguageUtils.lanuage(game, key);
    }

    private <T extends Activity> T next(Class<T> screen) {
        return SdkRun.next(game, screen);
    }

    /** Init, then a login of a made-up named account ("name" with "secret1"); the script's log is cleared. */
    private LoginEndpoints.Account named(String name) {
        init();
        LoginEndpoints.Account account = accounts.addAccount(name, "secret1", "");
        loginAs(game, name, "secret1");
        return account;
    }

    /**
     * The centre only opens for a logged-in user. isShowAccountCenter must answer 1 here, and
     * switchAccountFromTheCentreEndsTheLogin expects 0 once the login ends.
     */
    private UserCenter openCentre() {
        assertEquals(1, GameHelper.sdkCallFunc("isShowAccountCenter", "", 0, 0, ""));
        GameHelper.sdkCallFunc("showAccountCenter", "", 0, 0, "");
        return next(UserCenter.class);
    }

    @Test
    public void guestBindsANamedAccountAndTheCentreThenOffersAPassword() throws Exception {
        // This test logs in as a guest rather than through named(), so it does its own init and
        // waits for the init callback.
        GameHelper.sdkCallFunc("sdkInit", "", 0, 0, "");
        heard("sdkCallback(1");
        // Pre-existing name so the first bind attempt below is refused as taken.
        accounts.addAccount("taken01", "secret1", "");
        GameHelper.sdkCallFunc("switchAccount", "", 0, 0, "");
        SwitchAccountNewActivity chooser = next(SwitchAccountNewActivity.class);
        RecyclerView list = (RecyclerView) view(chooser, "recl_login");
        // Builds and binds the row at adapter position 3 directly, which this test uses as the
        // guest-login row, instead of laying out the RecyclerView.
        RecyclerView.ViewHolder guestRow = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(guestRow, 3);
        ((LoginTypeAdapter.ItemHolder) guestRow).container.performClick();
        // The guest login asks for confirmation in a dialog; the positive button goes ahead.
        ShadowDialog.getLatestDialog().findViewById(ResourceUtil.getId(chooser, "dialog_button_positive")).performClick();
        heard("sdkCallback(4");
        // Kept to prove later that binding a name keeps the guest's account id instead of creating
        // a new account.
        String guestId = LeLanSDK.getInstance().getLoginData().getData().getAccount_id();

        UserCenter home = openCentre();
        // A guest has no password yet, so the password-change entry is hidden.
        assertEquals(View.GONE, view(home, "modify_pwd").getVisibility());
        click(home, "binding_sy_account");
        BindingSyAccountActivity bind = next(BindingSyAccountActivity.class);
        // Empty fields are refused locally before any request.
        click(bind, "promptly_registerbtn");
        toasted(says("syhw_password_null_remind"));
        type(bind, "register_account", "taken01");
        type(bind, "register_psw", "secret2");
        Thread.sleep(350); // the screen drops a second tap within 300 ms
        click(bind, "promptly_registerbtn");
        toasted("The account name taken01 is taken");
        type(bind, "register_account", "gina001");
        Thread.sleep(350);
        click(bind, "promptly_registerbtn");
        BindingSyAccountSuccess done = next(BindingSyAccountSuccess.class);
        assertEquals("gina001", text(done, "account_regester_name_text"));
        assertEquals(guestId, accounts.accounts.get("gina001").id);
        assertEquals("secret2", accounts.accounts.get("gina001").password);
        // The first saved entry now carries the bound name and the current login token.
        assertEquals("gina001", SharedPreferencesUtils.getSelectBean(game, "selectphone").get(0).getName());
        assertEquals(LeLanConfig.login_token, SharedPreferencesUtils.getSelectBean(game, "selectphone").get(0).getToken());
        click(done, "account_regester_login_btn");
        assertTrue(done.isFinishing());

        home = openCentre();
        // After binding, a password can be changed and the bind entry is hidden with INVISIBLE,
        // which keeps its layout space, unlike GONE.
        assertEquals(View.VISIBLE, view(home, "modify_pwd").getVisibility());
        assertEquals(View.INVISIBLE, view(home, "binding_sy_account").getVisibility());
    }

    @Test
    public void passwordChangeRefusesAWrongOldPasswordThenSwitchesTheAccount() {
        LoginEndpoints.Account account = named("hank001");
        click(openCentre(), "modify_pwd");
        ModifyPasswordActivity change = next(ModifyPasswordActivity.class);
        // Order of checks: empty fields, then a mismatched confirmation, both refused locally.
        // Only then is the wrong old password sent and refused by the server.
        click(change, "account_password_findbtn");
        toasted(says("syhw_password_null_remind"));
        type(change, "old_psw_ed", "secret9");
        type(change, "new_psw_ed", "newpass1");
        type(change, "newpsw_ed", "newpass2");
        click(change, "account_password_findbtn");
        toasted(says("syhw_password_input_not_fit"));
        type(change, "newpsw_ed", "newpass1");
        click(change, "account_password_findbtn");
        toasted("Wrong old password");
        // The refused attempt leaves the stored password untouched.
        assertEquals("secret1", account.password);

        type(change, "old_psw_ed", "secret1");
        click(change, "account_password_findbtn");
        // A successful change ends the login: the game hears callback 3, the saved entry gets the
        // new password and the switch-account screen opens.
        assertEquals("sdkCallback(3, )", heard("sdkCallback(3"));
        assertEquals("newpass1", account.password);
        assertEquals("newpass1", SharedPreferencesUtils.getSelectBean(game, "selectphone").get(0).getPassword());
        next(SwitchAccountNewActivity.class);
    }

    @Test
    public void emailBindsWithTheEmailedCode() {
        LoginEndpoints.Account account = named("iris001");
        click(openCentre(), "binding_account");
        BindingAccountActivity bind = next(BindingAccountActivity.class);
        click(bind, "binding");
        toasted(says("syhw_message_input_null_remind"));
        type(bind, "phone_ed", "iris@example.test");
        click(bind, "btn_getsmscode");
        waitFor(() -> accounts.codes.containsKey("iris@example.test"));
        String code = accounts.codes.get("iris@example.test");
        // Picks a six-digit code guaranteed to differ from the one sent, so the refusal path is
        // taken.
        type(bind, "smscode_ed", "000000".equals(code) ? "111111" : "000000");
        click(bind, "binding");
        toasted("Wrong verification code");
        type(bind, "smscode_ed", code);
        click(bind, "binding");
        toasted(says("syhw_account_binding_success"));
        assertEquals("iris@example.test", account.email);
        assertTrue(bind.isFinishing());

        // Reopening the bind screen for a bound account only toasts the bound address; the message
        // is assembled from two language strings around it.
        click(openCentre(), "binding_account");
        toasted(says("syhw_have_binding") + "iris@example.test" + says("syhw_email"));
    }

    @Test
    public void phoneBindsWithTheSmsCodeThroughTheGameHook() {
        LoginEndpoints.Account account = named("jack001");
        // No phone is bound yet, so the game hook returns an empty string.
        assertEquals("", GameHelper.callFunc("getBindPhone", "", 0, 0, ""));
        // The number passed by the game prefills the binding screen.
        GameHelper.callFunc("bindPhone", "0987654321", 0, 0, "");
        PhoneBinding bind = next(PhoneBinding.class);
        assertEquals("0987654321", text(bind, "phonebinding_phone_ed"));
        click(bind, "immediately_binding_btn");
        toasted(says("syhw_phone_and_code_input_null_remind"));
        click(bind, "phonebinding_getsmscode_btn");
        toasted(says("syhw_get_phone_code_success"));
        type(bind, "phonebinding_smscode_ed", accounts.codes.get("0987654321"));
        click(bind, "immediately_binding_btn");
        toasted(says("syhw_phone_binding_success"));
        assertEquals("0987654321", account.phone);
        assertEquals("0987654321", GameHelper.callFunc("getBindPhone", "", 0, 0, ""));
        assertTrue(bind.isFinishing());
        // Binding finishes the screen without starting another activity.
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void realNameCheckRefusesAnInvalidIdAndPassesAValidOneThenTheAnnouncementShows() {
        // These settings make the flow below happen: the phone prompt is closable, closing it
        // leads to the real-name screen, and a successful check is followed by the titled
        // announcement.
        server.settings.setProperty("notice", "display");
        server.settings.setProperty("notice_title", "Server news");
        server.settings.setProperty("bind_phone", "medium");
        server.settings.setProperty("auth_name", "medium");
        server.settings.setProperty("card_auth_name", "hidden");
        LoginEndpoints.Account account = named("kate001");
        // Forced false so the real-name screen is shown and its result can be seen in the flag.
        LeLanConfig.is_real = false;
        GameHelper.callFunc("bindPhone", "", 0, 0, "");
        click(next(PhoneBinding.class), "gray_close_rl");
        RealnameActivity real = next(RealnameActivity.class);
        click(real, "affirm");
        toasted(says("syhw_message_input_null_remind"));
        // A non-Chinese name is refused locally with the name-input reminder.
        type(real, "realname_ed", "Kate");
        type(real, "identitynumber_ed", "11010519491231002X");
        click(real, "affirm");
        toasted(says("syhw_identify_name_input_rimind"));
        type(real, "realname_ed", "王小明");
        // Differs from the accepted ID only in the last character. It is refused with the server's
        // message and the flag stays false.
        type(real, "identitynumber_ed", "110105194912310021");
        click(real, "affirm");
        toasted("The name or ID number is not valid");
        assertFalse(LeLanConfig.is_real);

        type(real, "identitynumber_ed", "11010519491231002X");
        click(real, "affirm");
        toasted(says("syhw_realname_success"));
        assertTrue(LeLanConfig.is_real);
        // The ID number must never appear in the log output.
        assertTrue(org.robolectric.shadows.ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains("11010519491231002X")));
        assertEquals("王小明", centre.realNames.get(account.id));
        assertTrue(real.isFinishing());
        AnnouncementActivity notice = next(AnnouncementActivity.class);
        // The announcement fills in asynchronously, so the title is polled.
        waitFor(() -> "Server news".equals(text(notice, "ann_title")));
        assertTrue(shadowOf((android.webkit.WebView) view(notice, "announcement_content"))
                .getLastLoadDataWithBaseURL().data.contains("<p>Welcome back!</p>"));
    }

    @Test
    public void signInsBindFromTheCentreGreyTheirRowsAndTellTheGame() {
        LoginEndpoints.Account account = named("liam001");
        click(openCentre(), "binding_third_account");
        BindingAccountNewActivity prompt = next(BindingAccountNewActivity.class);
        click(prompt, "rl_binding");
        // Binding needs the agreement ticked first; the tap on agreement_image ticks it.
        toasted(says("syhw_please_agree_protocol"));
        click(prompt, "agreement_image");
        click(prompt, "rl_binding");
        BindingAccountListNewActivity list = next(BindingAccountListNewActivity.class);
        // The list screen's loading dialog is shown with no dimming.
        assertEquals(0f, ShadowDialog.getLatestDialog().getWindow().getAttributes().dimAmount, 0f);
        // The bind info request is asynchronous, and rows only take their state once
        // accountListBean is set.
        waitFor(() -> list.accountListBean != null);
        String[][] rows = {{"rl_facebook_binding", "facebook"}, {"rl_google_binding", "google"},
                {"rl_twitter_binding", "twitter"}, {"rl_line_binding", "line"}};
        // For each sign-in in turn, the row is tappable, the sign-in page answers, the game hears
        // callback 22 naming the channel, and the row turns unclickable. Clearing received keeps
        // the next heard() from matching the previous channel's callback.
        for (String[] row : rows) {
            assertTrue(row[0], view(list, row[0]).isClickable());
            click(list, row[0]);
            signInPageAnswers(list);
            assertEquals("sdkCallback(22, {\"channel\":\"" + row[1] + "\"})", heard("sdkCallback(22"));
            assertFalse(view(list, row[0]).isClickable());
            Cocos2dxLuaEngine.received.clear();
        }
        // The account found under the sign-in id "fb-fb-1001" is the same object as the named
        // login, so the binding attached to it.
        assertSame(account, accounts.accounts.get("fb-fb-1001"));
        assertEquals(4, centre.bound.get(account.id).size());

        // A fresh list screen reads the four bindings back from the server and greys every row.
        click(openCentre(), "binding_third_account");
        click(next(BindingAccountNewActivity.class), "rl_binding");
        BindingAccountListNewActivity again = next(BindingAccountListNewActivity.class);
        waitFor(() -> again.accountListBean != null);
        for (String[] row : rows) {
            assertFalse(row[0], view(again, row[0]).isClickable());
        }

        click(openCentre(), "binding_third_account");
        BindingAccountNewActivity offline = next(BindingAccountNewActivity.class);
        // Stopping the server after the prompt opens makes the list's request fail. A network
        // error toast shows and the loading dialog must not be left showing.
        server.stop();
        click(offline, "rl_binding");
        next(BindingAccountListNewActivity.class);
        toasted(says("syhw_request_net_error"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anExpiredTokenIsRefreshedAndTheRequestRetried() {
        named("mona001");
        String old = LeLanConfig.login_token;
        // The centre's next request with this token is rejected as expired.
        centre.expire(old);
        click(openCentre(), "binding_third_account");
        BindingAccountNewActivity prompt = next(BindingAccountNewActivity.class);
        click(prompt, "agreement_image");
        click(prompt, "rl_binding");
        BindingAccountListNewActivity list = next(BindingAccountListNewActivity.class);
        // Code 0 means the bind info finally succeeded; the last two requests show a token refresh
        // followed by a retry of the original call.
        waitFor(() -> list.accountListBean != null && list.accountListBean.getCode() == 0);
        assertEquals("/token/refreshToken", server.received.get(server.received.size() - 2).path);
        assertEquals("/account/oauthBinInfo", server.received.get(server.received.size() - 1).path);
        assertFalse(old.equals(LeLanConfig.login_token));
        // The refreshed token is also written to the saved entry, so a later login uses it.
        assertEquals(LeLanConfig.login_token, SharedPreferencesUtils.getSelectBean(game, "selectphone").get(0).getToken());

        // Expiring the new token too shows that the bind request also refreshes and retries.
        centre.expire(LeLanConfig.login_token);
        click(list, "rl_google_binding");
        signInPageAnswers(list);
        assertEquals("sdkCallback(22, {\"channel\":\"google\"})", heard("sdkCallback(22"));
    }

    @Test
    public void deviceCodeShowsAndCopies() {
        named("nina001");
        click(openCentre(), "imel");
        ActivityShowDeviceCode code = next(ActivityShowDeviceCode.class);
        String shown = text(code, "show_device_code");
        // The shown code is the value saved under "phoneimei", and it must not be empty.
        assertEquals(SharedPreferencesUtils.getParam(game, "phoneimei", ""), shown);
        assertFalse(shown.isEmpty());
        click(code, "copy");
        toasted(says("syhw_copy_imei_code_success"));
        ClipboardManager clipboard = (ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(shown, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Going back returns to the account centre.
        click(code, "smsphone_goback");
        next(UserCenter.class);
    }

    @Test
    public void helpAndAgreementPagesOpenInTheUsersLanguage() {
        server.settings.setProperty("language", "zh-TW");
        named("olga001");
        UserCenter home = openCentre();
        click(home, "user_agreement");
        UseragreementActivity agreement = next(UseragreementActivity.class);
        assertTrue(shadowOf((android.webkit.WebView) view(agreement, "agreement_webview")).getLastLoadedUrl().endsWith("/zh-TW/user_agreement.html"));
        // The centre screen stays usable after opening other pages, so it is clicked again
        // directly.
        click(home, "secret_agreement");
        agreement = next(UseragreementActivity.class);
        assertTrue(shadowOf((android.webkit.WebView) view(agreement, "agreement_webview")).getLastLoadedUrl().startsWith("https://"));
        click(home, "service_center");
        HelpActivity help = next(HelpActivity.class);
        assertTrue(shadowOf((android.webkit.WebView) view(help, "helpwebview")).getLastLoadedUrl().endsWith("/zh-TW/service.html"));

        click(home, "binding_third_account");
        BindingAccountNewActivity prompt = next(BindingAccountNewActivity.class);
        // The agreement line holds two clickable spans, found by the position of each localised
        // link text.
        Spanned text = (Spanned) ((TextView) view(prompt, "agreement_textview")).getText();
        int user = text.toString().indexOf(says("syhw_agreement_text"));
        text.getSpans(user, user + 1, ClickableSpan.class)[0].onClick(null);
        // The user-agreement link passes no "type" extra, while the privacy link passes
        // "secretAgreement".
        assertNull(next(UseragreementActivity.class).getIntent().getStringExtra("type"));
        int privacy = text.toString().indexOf(says("syhw_secret_text"));
        text.getSpans(privacy, privacy + 1, ClickableSpan.class)[0].onClick(null);
        assertEquals("secretAgreement", next(UseragreementActivity.class).getIntent().getStringExtra("type"));
    }

    @Test
    public void switchAccountFromTheCentreEndsTheLogin() {
        named("paul001");
        UserCenter home = openCentre();
        click(home, "change_account");
        // Switching from the centre ends the login, so the game hears callback 3 and the chooser
        // opens.
        assertEquals("sdkCallback(3, )", heard("sdkCallback(3"));
        next(SwitchAccountNewActivity.class);
        assertTrue(home.isFinishing());
        // With no login, the centre refuses to open, bindPhone only toasts that no user is logged
        // in, and no activity starts.
        assertEquals(0, GameHelper.sdkCallFunc("isShowAccountCenter", "", 0, 0, ""));
        GameHelper.sdkCallFunc("showAccountCenter", "", 0, 0, "");
        GameHelper.callFunc("bindPhone", "0987654321", 0, 0, "");
        toasted(says("syhw_user_not_login"));
        assertNull(shadowOf(game).getNextStartedActivity());
        assertEquals("", GameHelper.callFunc("getBindPhone", "", 0, 0, ""));
    }
}
