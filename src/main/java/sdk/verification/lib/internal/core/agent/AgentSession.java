/*
 * Base agent that carries a random id and a view. On start it sends the session's partner, type
 * and config to the agent's WebView as one startSession call through JsBridge.
 */
package sdk.verification.lib.internal.core.agent;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import sdk.verification.lib.internal.core.registry.JsBridge;
import sdk.verification.lib.internal.core.view.ViewReference;
import verification.session.AdSession;
import verification.session.AdSessionConfig;
import verification.session.AdSessionImpl;

/**
 * The WebView side of a session: JsBridge finds the agent by its id and runs calls in the
 * WebView that viewRef holds.
 */
public abstract class AgentSession {
    /**
     * Holds null until a subclass sets a view, so JsBridge calls for this agent do nothing before
     * then.
     */
    public ViewReference viewRef = new ViewReference(null);
    private final String sessionId = UUID.randomUUID().toString();
    private AdSessionConfig config;

    public void initialize() {
    }

    public void setConfig(AdSessionConfig config) {
        this.config = config;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * setConfig must run first, since every config field is read here. Enum fields go through
     * String.valueOf, which for CreativeType gives its label, such as htmlDisplay.
     */
    public void start(AdSessionImpl session, AdSession context) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("partnerName", context.partner.name);
        data.put("partnerVersion", context.partner.version);
        data.put("type", String.valueOf(context.getType()));
        data.put("customData", context.customData);
        data.put("dataId", context.dataId);
        data.put("creativeType", String.valueOf(config.creativeType));
        data.put("mediaConfig", String.valueOf(config.mediaConfig));
        data.put("impressionOwner", String.valueOf(config.impressionOwner));
        data.put("mediaOwner", String.valueOf(config.mediaOwner));
        data.put("isolated", config.isolated);
        // The agent id picks the WebView; the session's own id goes in as a quoted string and the
        // map as a JSON object literal.
        JsBridge.instance.invoke(sessionId, "startSession", session.sessionId, new JSONObject(data));
    }
}
