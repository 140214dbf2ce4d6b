// Stand-in for the game's account server, user-centre part: the endpoints the SDK's
// account centre calls, on GameServerStandIn, over LoginEndpoints' accounts, tokens and codes.
// Each call names its account by a login token (unknown: 1006; one a test or run expired with
// expire(): 1003, until token/refreshToken trades it for a new one). Rules: a guest or sign-in
// account takes a free name and a 6-20 character password once (account/changeAcc); a password
// change needs the old password; an email or phone binds with the last code sent to it; a real
// name is 2 or more Chinese characters with an 18-character ID number whose check digit and birth
// date hold (ISO 7064 MOD 11-2); a Facebook, Google, Twitter or LINE user binds to one account,
// which that sign-in then logs into. Settings (GameServerStandIn.settings, or standin.<name>):
// bind_phone, auth_name, card_auth_name, user_protocol (init's answers; none by default but
// user_protocol "display", as a working server answers),
// no_code_brief (the phone binding's "no code received?" text).
package com.game.standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class UserCenterEndpoints {

    private static final Map<GameServerStandIn, UserCenterEndpoints> BY_SERVER = new ConcurrentHashMap<>();

    /** Account id -> the sign-in types bound to it ("4" Facebook, "5" Google, "8" Twitter, "9" LINE). */
    public final Map<String, Set<String>> bound = new ConcurrentHashMap<>();
    /** Account id -> the real name it passed the check with. */
    public final Map<String, String> realNames = new ConcurrentHashMap<>();
    private final Set<String> expired = ConcurrentHashMap.newKeySet();
    private final LoginEndpoints login;

    private UserCenterEndpoints(LoginEndpoints login) {
        this.login = login;
    }

    /** The user-centre endpoints of a running stand-in. */
    public static UserCenterEndpoints of(GameServerStandIn server) {
        return BY_SERVER.get(server);
    }

    /** The token answers 1003 until it is refreshed. */
    public void expire(String token) {
        expired.add(token);
    }

    public static void register(GameServerStandIn s) {
        UserCenterEndpoints e = new UserCenterEndpoints(LoginEndpoints.of(s));
        BY_SERVER.put(s, e);
        LoginEndpoints l = e.login;
        s.handlers.put("/account/changeAcc", f -> e.as(f, a -> {
            String name = String.valueOf(f.get("name"));
            String password = String.valueOf(f.get("password"));
            if (!a.password.isEmpty()) {
                return GameServerStandIn.reply(1012, "This account already has a name", null);
            }
            if (name.isEmpty() || l.accounts.containsKey(name)) {
                return GameServerStandIn.reply(1002, "The account name " + name + " is taken", null);
            }
            if (password.length() < 6 || password.length() > 20) {
                return GameServerStandIn.reply(1009, "The password must have 6 to 20 characters", null);
            }
            a.name = name;
            a.password = password;
            l.accounts.put(name, a);
            return l.login(a, false);
        }));
        s.handlers.put("/account/changePwd", f -> e.as(f, a -> {
            String password = String.valueOf(f.get("password"));
            if (!a.password.equals(f.get("old_password"))) {
                return GameServerStandIn.reply(1004, "Wrong old password", null);
            }
            if (!password.equals(f.get("password_confirm"))) {
                return GameServerStandIn.reply(1008, "The new passwords differ", null);
            }
            if (password.length() < 6 || password.length() > 20) {
                return GameServerStandIn.reply(1009, "The password must have 6 to 20 characters", null);
            }
            a.password = password;
            l.tokens.values().removeIf(t -> t == a);
            return GameServerStandIn.reply(0, "ok", new JSONObject().put("password", password));
        }));
        s.handlers.put("/mail/bind", f -> e.as(f, a -> {
            String email = String.valueOf(f.get("email"));
            if (!e.codeMatches(email, f.get("code"))) {
                return GameServerStandIn.reply(1005, "Wrong verification code", null);
            }
            a.email = email;
            return GameServerStandIn.reply(0, "ok", new JSONObject().put("email", email));
        }));
        s.handlers.put("/phone/bind", f -> e.as(f, a -> {
            String phone = String.valueOf(f.get("phone_number"));
            if (!e.codeMatches(phone, f.get("code"))) {
                return GameServerStandIn.reply(1005, "Wrong verification code", null);
            }
            a.phone = phone;
            return GameServerStandIn.reply(0, "ok", new JSONObject().put("phone_number", phone));
        }));
        s.handlers.put("/card/real", f -> e.as(f, a -> {
            String name = String.valueOf(f.get("card_name"));
            LocalDate born = birth(String.valueOf(f.get("card_id")));
            if (!name.matches("[\\u4e00-\\u9fa5·]{2,}") || born == null) {
                return GameServerStandIn.reply(1010, "The name or ID number is not valid", null);
            }
            e.realNames.put(a.id, name);
            return GameServerStandIn.reply(0, "ok", new JSONObject().put("is_real", true)
                    .put("age", java.time.Period.between(born, LocalDate.now()).getYears()));
        }));
        s.handlers.put("/account/oauthBinInfo", f -> e.as(f, a ->
                GameServerStandIn.reply(0, "ok", new JSONArray(e.types(a)))));
        s.handlers.put("/account/oauthBin", f -> e.as(f, a -> {
            String type = String.valueOf(f.get("user_type"));
            String key = ("4".equals(type) ? "fb" : "5".equals(type) ? "google" : type) + "-" + f.get("oauth_id");
            LoginEndpoints.Account owner = l.accounts.get(key);
            if (owner != null && owner != a || e.types(a).contains(type)) {
                return GameServerStandIn.reply(1011, "This sign-in is already bound", null);
            }
            l.accounts.put(key, a);
            e.types(a).add(type);
            return GameServerStandIn.reply(0, "ok", new JSONObject().put("account_id", a.id).put("name", a.name));
        }));
        s.handlers.put("/token/refreshToken", f -> {
            String old = String.valueOf(f.get("token"));
            LoginEndpoints.Account a = l.tokens.remove(old);
            if (a == null) {
                return GameServerStandIn.reply(1006, "The login has expired, please log in again", null);
            }
            e.expired.remove(old);
            String token = new JSONObject(l.login(a, false)).getJSONObject("data").getString("token");
            return GameServerStandIn.reply(0, "ok", new JSONObject().put("token", token));
        });
        GameServerStandIn.Handler init = s.handlers.get("/sdk/init");
        s.handlers.put("/sdk/init", f -> {
            JSONObject answer = new JSONObject(init.handle(f));
            for (String key : new String[]{"bind_phone", "auth_name", "card_auth_name", "user_protocol"}) {
                answer.getJSONObject("data").put(key, s.setting(key, key.equals("user_protocol") ? "display" : ""));
            }
            answer.getJSONObject("data").put("no_code_brief", s.setting("no_code_brief", "No code yet? Check the number and ask again in a minute."));
            return answer.toString();
        });
    }

    private interface AccountCall {
        String handle(LoginEndpoints.Account a) throws Exception;
    }

    /** Runs the call for the token's account: 1003 for an expired token, 1006 for an unknown one. */
    private String as(Map<String, String> form, AccountCall call) throws Exception {
        String token = String.valueOf(form.get("token"));
        if (expired.contains(token)) {
            return GameServerStandIn.reply(1003, "The token has expired", null);
        }
        LoginEndpoints.Account a = login.tokens.get(token);
        return a == null ? GameServerStandIn.reply(1006, "The login has expired, please log in again", null) : call.handle(a);
    }

    private boolean codeMatches(String target, String code) {
        return code != null && code.equals(login.codes.get(target));
    }

    /** The sign-in types bound to the account, its own sign-in first. */
    private Set<String> types(LoginEndpoints.Account a) {
        Set<String> types = bound.computeIfAbsent(a.id, id -> ConcurrentHashMap.newKeySet());
        if (a.userType.matches("[4589]")) {
            types.add(a.userType);
        }
        return types;
    }

    /** The birth date of a valid 18-character ID number, else null. */
    private static LocalDate birth(String id) {
        if (!id.matches("\\d{17}[\\dX]")) {
            return null;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ((1 << (17 - i)) % 11);
        }
        if ("10X98765432".charAt(sum % 11) != id.charAt(17)) {
            return null;
        }
        try {
            LocalDate born = LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
            return born.isAfter(LocalDate.now()) ? null : born;
        } catch (Exception ex) {
            return null;
        }
    }
}
