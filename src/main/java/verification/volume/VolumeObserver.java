/*
 * Watches system settings and turns changes into normalized music-stream volume updates for ad
 * sessions. getNormalizedVolume divides the current music volume by its maximum. onChange compares
 * that result with lastVolume, and only a real change updates lastVolume and calls notifySessions.
 * notifySessions stores the value on the controller and sends setDeviceVolume to each session in
 * the registry.
 */
package verification.volume;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

import java.util.Collections;

import sdk.verification.lib.internal.core.registry.JsBridge;
import sdk.verification.lib.internal.core.registry.SessionRegistry;
import sdk.verification.lib.internal.core.registry.VolumeController;
import verification.session.AdSessionImpl;

public final class VolumeObserver extends ContentObserver {
    public final Context context;
    public final AudioManager audioManager;
    public float lastVolume;
    public final VolumeListener listener;
    /**
     * The change handler is cast to VolumeController when sessions are notified, so it must be one.
     */
    public final VolumeChangeHandler changeHandler;

    public VolumeObserver(Handler handler, Context context, VolumeListener listener, VolumeChangeHandler changeHandler) {
        super(handler);
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.listener = listener;
        this.changeHandler = changeHandler;
    }

    // 获取归一化的音量（0.0 到 1.0）
    public final float getNormalizedVolume() {
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        float volume = 0;

        if (listener == null) {
            throw new NullPointerException();
        }

        // Example: a volume of 7 out of 15 gives about 0.467. A zero current or maximum volume
        // leaves the result at 0, which also avoids dividing by zero, and the result is capped at
        // 1.
        if (maxVolume > 0 && currentVolume > 0) {
            volume = (float) currentVolume / maxVolume;

            if (volume > 1) {
                volume = 1;
            }
        }

        return volume;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);

        float currentVolume = getNormalizedVolume();
        // The floats are compared exactly, so a settings change that leaves the music volume the
        // same sends nothing.
        boolean volumeChanged = currentVolume != lastVolume;

        if (volumeChanged) {
            lastVolume = currentVolume;
            notifySessions();
        }
    }

    public final void notifySessions() {
        // 将当前音量通知所有会话
        VolumeController controller = (VolumeController) changeHandler;
        controller.volume = lastVolume;
        // The registry is filled in from SessionRegistry.instance on the first notification that
        // finds it null.
        if (controller.registry == null) {
            controller.registry = SessionRegistry.instance;
        }
        for (AdSessionImpl session : Collections.unmodifiableCollection(controller.registry.sessions)) {
            JsBridge.instance.invoke(session.agent.getSessionId(), "setDeviceVolume", lastVolume);
        }
    }
}
