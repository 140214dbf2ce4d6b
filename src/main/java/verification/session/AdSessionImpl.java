/*
 * Runtime side of an ad session. Construction picks an HTML agent for HTML or JavaScript sessions
 * and a native agent for all other types, initializes it, registers the session and then gives the
 * agent the config. start runs once per session. When the registry had no sessions before, start
 * also sends the foreground or background state to registered sessions that have a view, starts
 * the main-thread polling timer in the foreground, and begins watching system volume. Every start
 * then sends the device volume and starts the agent.
 */
package verification.session;

import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

import sdk.verification.lib.internal.core.agent.AgentSession;
import sdk.verification.lib.internal.core.agent.HtmlAgent;
import sdk.verification.lib.internal.core.agent.NativeAgent;
import sdk.verification.lib.internal.core.registry.AppState;
import sdk.verification.lib.internal.core.registry.JsBridge;
import sdk.verification.lib.internal.core.registry.SessionRef;
import sdk.verification.lib.internal.core.registry.SessionRegistry;
import sdk.verification.lib.internal.core.registry.VolumeController;
import sdk.verification.lib.internal.core.timer.PollingTimer;
import sdk.verification.lib.internal.core.view.ViewReference;
import verification.volume.VolumeObserver;

public class AdSessionImpl extends AdSessionTask{
    private static final Pattern SAFE_ATTRIBUTE_VENDOR_KEY = Pattern.compile("^[a-zA-Z0-9 ]+$");
    public final AdSessionConfig config;
    public final AdSession context;
    public final List<SessionRef> pendingSessions = new ArrayList<>();

    public AgentSession agent;
    public ViewReference viewRef;
    public String sessionId;
    public boolean started = false;
    public boolean ready;
    public boolean active;
    public boolean ended = false;

    public AdSessionImpl(AdSessionConfig config, AdSession context) {
        this.config = config;
        this.context = context;
        this.sessionId = UUID.randomUUID().toString();

        // 初始化视图
        setView(null);

        // 创建代理（根据类型）
        if (context.getType() == SessionType.HTML || context.getType() == SessionType.JAVASCRIPT) {
            agent = new HtmlAgent(context.getWebView());
        } else {
            agent = new NativeAgent(context.getVerificationMap(), context.getMeasurementScript());
        }

        agent.initialize();
        SessionRegistry.getInstance().register(this);
        agent.setConfig(config);
    }

    @Override
    public void start() {
        // A repeated call returns here, so this session is added to the registry and its agent
        // started at most once through this method.
        if (started) return;

        started = true;
        final SessionRegistry registry = SessionRegistry.instance;

        // The check is made before the add, so the block below runs only when the registry
        // reported no sessions beforehand.
        boolean hadSessions = registry.hasSessions();
        registry.sessions.add(this);

        if (!hadSessions) {
            final VolumeController volumeController = VolumeController.getInstance();
            if (volumeController == null) {
                throw new NullPointerException();
            }

            // Example: with inBackground false, each registered session whose agent still holds a
            // view receives setState with "foregrounded".
            String state = !AppState.state.inBackground ? "foregrounded" : "backgrounded";
            // 通知所有会话新状态
            for (AdSessionImpl session : Collections.unmodifiableCollection(SessionRegistry.instance.registeredSessions)) {
                if (session.agent.viewRef.get() != null) {
                    JsBridge.instance.invoke(session.agent.getSessionId(), "setState", state);
                }
            }

            if (!AppState.state.inBackground) {
                if (PollingTimer.instance == null) {
                    throw new NullPointerException();
                }
                // Timer set-up runs only while PollingTimer.handler is null: a main-looper handler
                // is stored, the start runnable is posted, and the tick runnable is posted 200 ms
                // later. Once the handler is set, later calls skip this.
                if (PollingTimer.handler == null) {
                    (PollingTimer.handler = new Handler(Looper.getMainLooper())).post(PollingTimer.startRunnable);
                    PollingTimer.handler.postDelayed(PollingTimer.tickRunnable, 200L);
                }
            }

            // 开始监听系统音量变化
            VolumeObserver volumeObserver = volumeController.volumeObserver;
            // The baseline is read and pushed to sessions before the observer registers, so
            // sessions get a value even if the volume never changes; true also reports changes
            // under descendant URIs.
            volumeObserver.lastVolume = volumeObserver.getNormalizedVolume();
            volumeObserver.notifySessions();
            volumeObserver.context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, volumeObserver);
        }

        // This is sent on every start and uses the volume stored on VolumeController.
        JsBridge.instance.invoke(agent.getSessionId(), "setDeviceVolume", VolumeController.getInstance().volume);

        agent.start(this, context);
    }

    public final void setView(View view) {
        this.viewRef = new ViewReference(view);
    }

    public View getView() {
        return viewRef.get();
    }

    public boolean isRunning() {
        return started && !ended;
    }

    public boolean isNativeOwner()
    {
        return CreativeOwner.NATIVE == config.impressionOwner;
    }
}
