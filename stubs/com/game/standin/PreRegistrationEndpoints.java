// Stand-in endpoints of the game's pay server (on GameServerStandIn) for Google Play
// pre-registration rewards (GooglePlayHelper's checkGooglePreRegistrationEntity and
// consumeGooglePreRegistrationEntity).
//   pay/google/appointmentNotify (token, account_id, product_id, purchase_token): the SDK found the
//     reward on Play. No token: 1006; no product or purchase token: 3001; else 0.
//   pay/google/appointmentSubmit (the claim once Play consumed the reward: token, account_id,
//     product_id, purchase_token, srv_id, role_id, ...): the reward goes to the role once per
//     purchase token. No token: 1006; no product, purchase token, server or role: 3001; a purchase
//     token already rewarded: 3002.
package com.game.standin;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class PreRegistrationEndpoints {

    static void register(GameServerStandIn s) {
        Set<String> rewarded = ConcurrentHashMap.newKeySet();
        s.handlers.put("/pay/google/appointmentNotify", form -> {
            String refused = refusal(form, "product_id", "purchase_token");
            return refused != null ? refused : GameServerStandIn.reply(0, "success", null);
        });
        s.handlers.put("/pay/google/appointmentSubmit", form -> {
            String refused = refusal(form, "product_id", "purchase_token", "srv_id", "role_id");
            if (refused != null) {
                return refused;
            }
            return rewarded.add(form.get("purchase_token")) ? GameServerStandIn.reply(0, "success", null)
                    : GameServerStandIn.reply(3002, "reward already given", null);
        });
    }

    /** The reply refusing a request without a login token or one of the needed fields, else null. */
    private static String refusal(Map<String, String> form, String... needed) {
        if (form.getOrDefault("token", "").isEmpty()) {
            return GameServerStandIn.reply(1006, "token illegal", null);
        }
        for (String field : needed) {
            if (form.getOrDefault(field, "").isEmpty()) {
                return GameServerStandIn.reply(3001, field + " is missing", null);
            }
        }
        return null;
    }
}
