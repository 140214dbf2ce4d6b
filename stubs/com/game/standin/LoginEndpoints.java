// Stand-in for the game's account server, login part: the endpoints the SDK's login
// screens call, on GameServerStandIn. Accounts, passwords, tokens and the SMS / email codes it
// "sent" are kept in memory; `codes` (phone number or email -> last code) lets a run or a test read
// a sent code. Rules: a name is taken once; passwords have 6 to 20 characters; a code is good for
// its phone or email until a new one is sent; every login hands out a new token, and old tokens
// stay good until the account's password changes. Settings (GameServerStandIn.settings, or
// standin.<name>): notice_title, notice_content (the announcement notice/get answers),
// show_login_type, logo, account_reg (init's answers).
package com.game.standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public class LoginEndpoints {

    /** One account as the server keeps it. */
    public static class Account {
        public final String id;
        public String name;
        public final String userType;
        public String password;
        public String phone = "";
        public String email = "";

        Account(String id, String name, String password, String userType) {
            this.id = id;
            this.name = name;
            this.password = password;
            this.userType = userType;
        }
    }

    private static final Map<GameServerStandIn, LoginEndpoints> BY_SERVER = new WeakHashMap<>();

    public final Map<String, Account> accounts = new ConcurrentHashMap<>();
    public final Map<String, Account> tokens = new ConcurrentHashMap<>();
    public final Map<String, String> codes = new ConcurrentHashMap<>();
    private final GameServerStandIn server;
    private final Random random = new Random();

    private LoginEndpoints(GameServerStandIn server) {
        this.server = server;
    }

    /** The login endpoints of a running stand-in. */
    public static synchronized LoginEndpoints of(GameServerStandIn server) {
        return BY_SERVER.get(server);
    }

    public static synchronized void register(GameServerStandIn s) {
        LoginEndpoints e = new LoginEndpoints(s);
        BY_SERVER.put(s, e);
        s.handlers.put("/account/create", f -> e.create(f.get("name"), f.get("password"), "0") == null
                ? refuse(f.get("name"), f.get("password")) : GameServerStandIn.reply(0, "ok", new JSONObject()));
        s.handlers.put("/account/login", f -> {
            Account a = e.accounts.get(String.valueOf(f.get("name")));
            return a != null && a.password.equals(f.get("password")) ? e.login(a, false)
                    : GameServerStandIn.reply(1004, "Wrong account name or password", null);
        });
        s.handlers.put("/account/loginByToken", f -> {
            Account a = e.tokens.get(String.valueOf(f.get("token")));
            return a == null ? GameServerStandIn.reply(1006, "The login has expired, please log in again", null) : e.login(a, false);
        });
        s.handlers.put("/sms/send", f -> e.send(f.get("phone_number")));
        s.handlers.put("/sms/sendBAR", f -> e.send(f.get("phone_number")));
        s.handlers.put("/mail/send", f -> e.send(f.get("email")));
        s.handlers.put("/account/phoneRegLogin", f -> {
            String phone = f.get("phone_number");
            if (!e.codeMatches(phone, f.get("code"))) {
                return GameServerStandIn.reply(1005, "Wrong verification code", null);
            }
            Account a = e.byPhone(phone);
            boolean created = a == null;
            return e.login(created ? e.withPhone(e.create(phone, "", "2"), phone) : a, created);
        });
        s.handlers.put("/account/phoneReg", f -> {
            String phone = f.get("phone_number");
            if (!e.codeMatches(phone, f.get("code"))) {
                return GameServerStandIn.reply(1005, "Wrong verification code", null);
            }
            Account a = e.byPhone(phone) == null ? e.create(phone, f.get("password"), "2") : null;
            return a == null ? refuse(phone, f.get("password")) : e.login(e.withPhone(a, phone), true);
        });
        s.handlers.put("/device/regLogin", f -> e.oauth("guest-" + f.get("device_id"), "guest", "1"));
        s.handlers.put("/account/facebookRegLogin", f -> e.oauth("fb-" + f.get("oauth_id"), f.get("nickname"), "4"));
        s.handlers.put("/account/googleRegLogin", f -> e.oauth("google-" + f.get("oauth_id"), f.get("nickname"), "5"));
        s.handlers.put("/account/oauthRegLogin", f -> e.oauth(f.get("user_type") + "-" + f.get("oauth_id"), f.get("nickname"), f.get("user_type")));
        s.handlers.put("/mail/check", f -> {
            Account a = e.accounts.get(String.valueOf(f.get("name")));
            if (a == null || a.email.isEmpty()) {
                return GameServerStandIn.reply(1007, a == null ? "No such account" : "No email is bound to this account", null);
            }
            return GameServerStandIn.reply(0, "ok", new JSONObject().put("email", a.email));
        });
        s.handlers.put("/account/resetPwdByMail", f -> {
            Account a = e.accounts.get(String.valueOf(f.get("name")));
            String password = String.valueOf(f.get("password"));
            if (a == null || !a.email.equals(f.get("email")) || !e.codeMatches(a.email, f.get("code"))) {
                return GameServerStandIn.reply(1005, "Wrong verification code", null);
            }
            if (password.length() < 6 || password.length() > 20) {
                return GameServerStandIn.reply(1003, "The password must have 6 to 20 characters", null);
            }
            a.password = password;
            e.tokens.values().removeIf(t -> t == a);
            return GameServerStandIn.reply(0, "ok", new JSONObject().put("password", password));
        });
        GameServerStandIn.Handler init = s.handlers.get("/sdk/init");
        s.handlers.put("/sdk/init", f -> {
            JSONObject answer = new JSONObject(init.handle(f));
            String types = s.setting("show_login_type", "8,9");
            answer.getJSONObject("data").put("show_login_type", new JSONArray(types.isEmpty() ? new String[0] : types.split(",")));
            answer.getJSONObject("data").put("logo", s.setting("logo", "display"))
                    .put("account_reg", s.setting("account_reg", "display"));
            return answer.toString();
        });
        s.handlers.put("/notice/get", f -> GameServerStandIn.reply(0, "ok", new JSONObject()
                .put("title", s.setting("notice_title", "Notice"))
                .put("content", s.setting("notice_content", "<p>Welcome back!</p>"))));
    }

    /** Adds an account as if it had registered (a test's or a run's made-up user). */
    public Account addAccount(String name, String password, String email) {
        Account a = create(name, password, "0");
        a.email = email == null ? "" : email;
        return a;
    }

    public Account create(String name, String password, String userType) {
        if (name == null || name.isEmpty() || accounts.containsKey(name)
                || ("0".equals(userType) && (password == null || password.length() < 6 || password.length() > 20))) {
            return null;
        }
        Account a = new Account(String.valueOf(100000 + accounts.size() + 1), name, password == null ? "" : password, userType);
        accounts.put(name, a);
        return a;
    }

    private static String refuse(String name, String password) {
        return password == null || password.length() < 6 || password.length() > 20
                ? GameServerStandIn.reply(1003, "The password must have 6 to 20 characters", null)
                : GameServerStandIn.reply(1002, "The account name " + name + " is taken", null);
    }

    private Account withPhone(Account a, String phone) {
        a.phone = phone;
        return a;
    }

    private Account byPhone(String phone) {
        for (Account a : accounts.values()) {
            if (a.phone.equals(phone)) {
                return a;
            }
        }
        return null;
    }

    private String send(String target) throws Exception {
        if (target == null || target.isEmpty()) {
            return GameServerStandIn.reply(1008, "Missing phone number or email", null);
        }
        codes.put(target, String.format("%06d", random.nextInt(1000000)));
        return GameServerStandIn.reply(0, "ok", new JSONObject());
    }

    private boolean codeMatches(String target, String code) {
        return target != null && code != null && code.equals(codes.get(target));
    }

    private String oauth(String key, String nickname, String userType) throws Exception {
        Account a = accounts.get(key);
        boolean created = a == null;
        if (created) {
            a = new Account(String.valueOf(100000 + accounts.size() + 1), nickname, "", userType);
            accounts.put(key, a);
        }
        return login(a, created);
    }

    /** A login's reply for the account, with a new token; has_chacc "1" once it has a name and password. */
    public String login(Account a, boolean registered) throws Exception {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(System.nanoTime());
        tokens.put(token, a);
        return GameServerStandIn.reply(0, "ok", new JSONObject().put("account_id", a.id).put("name", a.name)
                .put("token", token).put("user_type", a.userType).put("phone_number", a.phone).put("email", a.email)
                .put("is_real", false).put("is_reg_login", registered).put("has_chacc", a.password.isEmpty() ? "0" : "1")
                .put("ts", String.valueOf(System.currentTimeMillis() / 1000)).put("tick", ""));
    }
}
