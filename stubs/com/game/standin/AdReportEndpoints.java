// Stand-in for the ad-report server that com.taldalia.ad.SYAction reports to, served by the same
// GameServerStandIn: /log/role/create, /log/role/login, /log/role/level-up and /log/play-duration.
// Each report is a signed form post, kept in `received` like every request. The sign is checked
// as the SDK makes it: md5 (lowercase hex) of the fields but sign, sorted by name, joined as
// "k|v|k|v", then "|" and the salt. A match answers code 0, a mismatch code 1001.
// Setting (system property): standin.ad_salt, default SIGN_SALT_PLACEHOLDER (the SDK's placeholder).
// Runs and tests point WebServerApi.HW_AD_HOST at the stand-in's baseUrl() without its last "/".
package com.game.standin;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

public class AdReportEndpoints {

    static void register(GameServerStandIn s) {
        s.settings.setProperty("ad_salt", System.getProperty("standin.ad_salt", "SIGN_SALT_PLACEHOLDER"));
        for (String path : new String[]{"/log/role/create", "/log/role/login", "/log/role/level-up", "/log/play-duration"}) {
            s.ownSign.add(path);
            s.handlers.put(path, form -> String.valueOf(form.get("sign")).equals(sign(form, s.settings.getProperty("ad_salt")))
                    ? GameServerStandIn.reply(0, "ok", new JSONObject())
                    : GameServerStandIn.reply(1001, "sign error", new JSONObject()));
        }
    }

    /** md5 of the fields but sign, sorted by name, "k|v|k|v", plus "|" and the salt. */
    public static String sign(Map<String, String> form, String salt) throws Exception {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> field : new TreeMap<>(form).entrySet()) {
            if (!field.getKey().equals("sign")) {
                text.append(text.length() == 0 ? "" : "|").append(field.getKey()).append('|').append(field.getValue());
            }
        }
        text.append('|').append(salt);
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
