/*
 * Tests AdSessionImpl under Robolectric. Each session is built from an AdSession context and a
 * config, and its messages to the measurement script are captured by a WebView subclass that
 * records every evaluateJavascript call. Shared statics (SessionRegistry's session lists,
 * VolumeController's observer, PollingTimer's handler) are reset before each test, and music
 * volume is set to 5 so volume reports are predictable. The tests cover start order and repeat
 * starts, volume updates going only to started sessions, native sessions using the agent's own
 * WebView, verification-script bookkeeping and the timer's geometry reports.
 */
package verification.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import sdk.verification.lib.internal.core.agent.NativeAgent;
import sdk.verification.lib.internal.core.registry.SessionRegistry;
import sdk.verification.lib.internal.core.registry.VolumeController;
import sdk.verification.lib.internal.core.timer.PollingTimer;

@RunWith(RobolectricTestRunner.class)
public class AdSessionImplTest {
    /** Keeps every script it is asked to run (the shadow keeps only the last). */
    static class JsWebView extends WebView {
        /**
         * In call order, so tests can check the first and last messages a session sends.
         */
        final List<String> js = new ArrayList<>();

        JsWebView(Context c) {
            super(c);
        }

        @Override
        public void evaluateJavascript(String script, ValueCallback<String> callback) {
            js.add(script);
        }
    }

    private final Context app = RuntimeEnvironment.getApplication();
    private final AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);

    @Before
    public void reset() {
        // The registry is a static singleton, so sessions from earlier tests would otherwise
        // receive this test's messages.
        SessionRegistry.instance.sessions.clear();
        SessionRegistry.instance.registeredSessions.clear();
        VolumeController.getInstance().volumeObserver = null;
        PollingTimer.handler = null;
        // 5 out of a maximum of 15 gives the expected setDeviceVolume(5f / 15); raising it to 15
        // gives 1.0.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
    }

    /**
     * The WebView may be null for a native session, whose agent makes its own; js is the script
     * loaded into that agent.
     */
    private AdSessionImpl session(WebView webView, SessionType type, String js) {
        AdSession ctx = new AdSession(new AdPartner("acme", "1.0"), webView, js, Collections.emptyList(), null, "ref", type);
        return new AdSessionImpl(new AdSessionConfig(CreativeType.HTML_DISPLAY, MediaConfig.VIEWABLE, CreativeOwner.JAVASCRIPT, null, false), ctx);
    }

    @Test
    public void startSendsStateAndVolumeOnceAndStartsTheTimerOnce() {
        JsWebView first = new JsWebView(app), second = new JsWebView(app);
        AdSessionImpl a = session(first, SessionType.HTML, null);
        a.start();
        // Start sends the foreground state first, then the device volume, and ends with
        // startSession carrying the session id and partner name.
        assertEquals("setState(\"foregrounded\")", first.js.get(0));
        assertTrue(first.js.contains("setDeviceVolume(" + 5f / 15 + ")"));
        assertTrue(first.js.get(first.js.size() - 1).startsWith("startSession(\"" + a.sessionId + "\",{\"partnerName\":\"acme\""));
        int sent = first.js.size();
        // A second start sends nothing more.
        a.start();
        assertEquals(sent, first.js.size());

        // The polling timer's handler is shared. Starting another session reuses it and sends
        // nothing to the first session.
        android.os.Handler timer = PollingTimer.handler;
        session(second, SessionType.JAVASCRIPT, null).start();
        assertSame(timer, PollingTimer.handler);
        assertEquals(sent, first.js.size());
        assertEquals("setDeviceVolume(" + 5f / 15 + ")", second.js.get(0));
    }

    @Test
    public void volumeChangeReachesRunningSessionsOnly() {
        JsWebView running = new JsWebView(app), idle = new JsWebView(app);
        session(running, SessionType.HTML, null).start();
        session(idle, SessionType.HTML, null);
        running.js.clear();
        idle.js.clear();

        // A settings change with the volume unchanged sends nothing.
        app.getContentResolver().notifyChange(Settings.System.CONTENT_URI, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, running.js.size());

        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 15, 0);
        app.getContentResolver().notifyChange(Settings.System.CONTENT_URI, null);
        shadowOf(Looper.getMainLooper()).idle();
        // The new volume goes only to the started session; the one never started hears nothing.
        assertEquals(Collections.singletonList("setDeviceVolume(1.0)"), running.js);
        assertEquals(0, idle.js.size());
    }

    @Test
    public void nativeSessionRunsInTheAgentsOwnWebView() {
        session(new JsWebView(app), SessionType.HTML, null);
        AdSessionImpl s = session(null, SessionType.NATIVE, "var measure = 1;");
        assertTrue(s.agent instanceof NativeAgent);
        // A native session's agent holds a hidden WebView of its own, into which the given script
        // was loaded.
        WebView hidden = (WebView) s.agent.viewRef.get();
        assertEquals("var measure = 1;", shadowOf(hidden).getLastEvaluatedJavascript());
        s.start();
        // The start message marks the session as native.
        assertTrue(shadowOf(hidden).getLastEvaluatedJavascript().contains("\"type\":\"native\""));
    }

    @Test
    public void sessionKeepsItsVerificationScripts() {
        List<VerificationScript> scripts = List.of(new VerificationScript(), new VerificationScript());
        AdSession ctx = new AdSession(new AdPartner("acme", "1.0"), null, "js", scripts, null, "ref", SessionType.NATIVE);
        assertEquals(scripts, ctx.verificationScripts);
        // Two scripts give two map entries, and every script is among the values.
        assertEquals(2, ctx.getVerificationMap().size());
        assertTrue(ctx.getVerificationMap().values().containsAll(scripts));
    }

    @Test
    public void timerMeasuresTheRegisteredView() {
        JsWebView webView = new JsWebView(app);
        AdSessionImpl s = session(webView, SessionType.HTML, null);
        View ad = new View(app);
        // Bounds 10,20 to 330,70 give width 320 and height 50. The report gives x and y as 0 and
        // shown as false for this unattached view.
        ad.layout(10, 20, 330, 70);
        s.setView(ad);
        s.start();
        webView.js.clear();
        // In 200 ms the timer sends two identical geometry reports and nothing else.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        String geometry = "setViewGeometry({\"x\":0,\"y\":0,\"width\":320,\"height\":50,\"shown\":false})";
        assertEquals(Collections.nCopies(2, geometry), webView.js);
    }
}
