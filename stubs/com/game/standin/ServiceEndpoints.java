// Stand-in endpoints of the game's server for the SDK services a game calls directly (see
// GameServerStandIn): chat/translate and sdk/logCollection.
//   chat/translate: "translates" the sentence by marking it with the target language it was sent,
//     "[<targetLanguage>] <sentence>"; a target whose language part is no ISO 639 code gets code
//     2001, a missing sentence code 2002.
//   sdk/logCollection: takes a log entry (type, step, json_data; kept in `received` like every
//     request); one without type or step gets code 2002.
package com.game.standin;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.Locale;

public class ServiceEndpoints {

    static void register(GameServerStandIn s) {
        s.handlers.put("/chat/translate", form -> {
            String sentence = form.getOrDefault("sentence", "");
            String target = form.getOrDefault("targetLanguage", "");
            if (sentence.isEmpty()) {
                return GameServerStandIn.reply(2002, "sentence is missing", null);
            }
            if (!Arrays.asList(Locale.getISOLanguages()).contains(target.split("[-_]")[0].toLowerCase(Locale.ROOT))) {
                return GameServerStandIn.reply(2001, "unsupported target language: " + target, null);
            }
            return GameServerStandIn.reply(0, "ok", new JSONObject().put("translate", "[" + target + "] " + sentence));
        });
        s.handlers.put("/sdk/logCollection", form -> form.containsKey("type") && form.containsKey("step")
                ? GameServerStandIn.reply(0, "ok", null)
                : GameServerStandIn.reply(2002, "type or step is missing", null));
    }
}
