/*
 * Describes one ad session: its partner, WebView, measurement script, session type, custom data
 * and data id, plus its verification scripts. The constructor copies the scripts into its own list
 * and also files each one under a fresh random UUID key. getVerificationMap returns a read-only
 * view of that map.
 */
package verification.session;

import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class AdSession {
    public final List<VerificationScript> verificationScripts = new ArrayList<>();
    public final AdPartner partner;
    public final WebView webView;
    public final String measurementScript;
    public final SessionType type;
    public final String customData;
    public final String dataId;
    public final Map<String, VerificationScript> verificationsByKey = new HashMap<>();



    /**
     * Each verification script is kept in the list and, under a key of its own, in the map.
     */
    public AdSession(AdPartner partner, WebView webView, String measurementScript, List<VerificationScript> verificationScripts, String customData, String dataId, SessionType type) {
        this.partner = partner;
        this.webView = webView;
        this.measurementScript = measurementScript;
        this.type = type;
        this.customData = customData;
        this.dataId = dataId;
        for (VerificationScript script : verificationScripts) {
            this.verificationScripts.add(script);
            // Because the keys are random, duplicate scripts still get separate entries, and two
            // sessions built from the same list get different keys.
            verificationsByKey.put(UUID.randomUUID().toString(), script);
        }
    }

    public SessionType getType() {
        return type;
    }

    public Map<String, VerificationScript> getVerificationMap() {
        // The returned view rejects writes but still shows any later changes to the map.
        return Collections.unmodifiableMap(verificationsByKey);
    }

    public String getMeasurementScript() {
        return measurementScript;
    }

    public WebView getWebView() {
        return webView;
    }
}
