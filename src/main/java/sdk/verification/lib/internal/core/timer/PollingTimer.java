/*
 * Sends the geometry of each started session's view to its agent as setViewGeometry calls.
 * startRunnable measures once; tickRunnable measures, then reposts itself on handler every 200 ms.
 */
package sdk.verification.lib.internal.core.timer;

import android.os.Handler;
import android.view.View;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import sdk.verification.lib.internal.core.registry.JsBridge;
import sdk.verification.lib.internal.core.registry.SessionRegistry;
import verification.session.AdSessionImpl;

/**
 * Measures the view of each started session and sends it to the session's agent. Running while
 * handler is set; AdSessionImpl.start sets it.
 */
public final class PollingTimer {
    public static final PollingTimer instance = new PollingTimer();
    public static Handler handler;
    public static final Runnable startRunnable = PollingTimer::measure;
    public static final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            measure();
            if (handler != null) {
                // Setting handler to null stops the loop after the tick that is running.
                handler.postDelayed(this, 200L);
            }
        }
    };

    private static void measure() {
        // A copy is iterated so that a session added or removed during a JsBridge call does not
        // break the loop.
        for (AdSessionImpl session : new ArrayList<>(SessionRegistry.instance.sessions)) {
            View view = session.getView();
            // Sessions without a view are skipped and get no call.
            if (view == null) continue;
            int[] xy = new int[2];
            // Fills xy with the view's left and top in screen pixels.
            view.getLocationOnScreen(xy);
            Map<String, Object> geometry = new LinkedHashMap<>();
            geometry.put("x", xy[0]);
            geometry.put("y", xy[1]);
            geometry.put("width", view.getWidth());
            geometry.put("height", view.getHeight());
            geometry.put("shown", view.isShown());
            JsBridge.instance.invoke(session.agent.getSessionId(), "setViewGeometry", new JSONObject(geometry));
        }
    }
}
