package sdk.verification.lib.internal.core.registry;

import verification.volume.VolumeChangeHandler;
import verification.volume.VolumeObserver;

/**
 * One instance per process. Agents and sessions read and write its public fields directly.
 */
public final class VolumeController implements VolumeChangeHandler {
    private static final VolumeController instance = new VolumeController();
    /** Created by the first HtmlAgent, with the application context of its WebView. */
    public VolumeObserver volumeObserver;
    /** The last volume sent, 0..1. */
    public float volume;
    public SessionRegistry registry;

    public static VolumeController getInstance() {
        return instance;
    }
}
