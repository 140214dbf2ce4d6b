package sdk.verification.lib.internal.core.agent;

import android.webkit.WebView;

import java.util.Map;

import sdk.verification.lib.internal.core.registry.VolumeController;
import sdk.verification.lib.internal.core.view.ViewReference;
import verification.session.VerificationScript;

/**
 * Runs the session in a hidden WebView that loads the measurement script. The WebView is made
 * with the volume observer's application context, so an HtmlAgent must have been created first.
 */
public class NativeAgent extends AgentSession {
    private final String jsSource;
    // Only a weak reference is in viewRef, so the hidden WebView is held here.
    private WebView webView;

    public NativeAgent(Map<String, VerificationScript> verificationMap, String jsSource) {
        // VerificationScript carries nothing yet, so there is nothing to inject from the map.
        this.jsSource = jsSource;
    }

    @Override
    public void initialize() {
        // This throws if no HtmlAgent has initialized yet, because volumeObserver is still null
        // then.
        webView = new WebView(VolumeController.getInstance().volumeObserver.context);
        // The script injected below needs JavaScript turned on before it is evaluated.
        webView.getSettings().setJavaScriptEnabled(true);
        viewRef = new ViewReference(webView);
        // No result callback is given, so errors in the script are not seen here.
        webView.evaluateJavascript(jsSource, null);
    }
}
