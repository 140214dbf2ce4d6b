package sdk.verification.lib.internal.core.registry;

import android.view.View;
import android.webkit.WebView;

import org.json.JSONObject;

import verification.session.AdSessionImpl;

public final class JsBridge {
    public static final JsBridge instance = new JsBridge();

    /**
     * Runs method(args...) in the WebView of the agent with this id; strings are quoted, anything
     * else is written as is. An unknown id or a WebView that is gone gets nothing.
     */
    public void invoke(String agentId, String method, Object... args) {
        // Searches every registered session, not only started ones. The first id match ends the
        // search, even when its view is gone.
        for (AdSessionImpl session : SessionRegistry.instance.registeredSessions) {
            if (session.agent.getSessionId().equals(agentId)) {
                View view = session.agent.viewRef.get();
                if (view instanceof WebView) {
                    StringBuilder js = new StringBuilder(method).append('(');
                    for (int i = 0; i < args.length; i++) {
                        if (i > 0) js.append(',');
                        // Quoting keeps a string argument from breaking the call. Other values,
                        // such as a JSONObject or a number, go in as their toString text.
                        js.append(args[i] instanceof String ? JSONObject.quote((String) args[i]) : String.valueOf(args[i]));
                    }
                    ((WebView) view).evaluateJavascript(js.append(')').toString(), null);
                }
                return;
            }
        }
    }
}
