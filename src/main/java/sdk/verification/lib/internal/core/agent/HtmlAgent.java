/*
 * Agent bound to the ad's WebView that, on initialize, creates the shared volume observer if none
 * exists yet.
 */
package sdk.verification.lib.internal.core.agent;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import sdk.verification.lib.internal.core.registry.VolumeController;
import sdk.verification.lib.internal.core.view.ViewReference;
import verification.volume.VolumeListener;
import verification.volume.VolumeObserver;

/**
 * Runs the session in the ad's own WebView.
 */
public class HtmlAgent extends AgentSession {
    public HtmlAgent(WebView webView) {
        viewRef = new ViewReference(webView);
    }

    @Override
    public void initialize() {
        // The first WebView supplies the application context the volume observer needs.
        VolumeController controller = VolumeController.getInstance();
        // The view may already be collected; then no observer is made, and a later agent gets the
        // chance.
        WebView webView = (WebView) viewRef.get();
        if (controller.volumeObserver == null && webView != null) {
            // The handler is bound to the main looper, and the application context is passed
            // rather than the WebView's own context.
            controller.volumeObserver = new VolumeObserver(new Handler(Looper.getMainLooper()), webView.getContext().getApplicationContext(), new VolumeListener(), controller);
        }
    }
}
