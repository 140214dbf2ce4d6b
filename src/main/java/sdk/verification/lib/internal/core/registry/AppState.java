package sdk.verification.lib.internal.core.registry;

import verification.core.SessionHolder;
import verification.core.StateFlag;

/**
 * Static holder only. state is SessionHolder's single instance.
 */
public final class AppState {
    /**
     * The process-wide flag: true while the app is in the background.
     */
    public static StateFlag state = SessionHolder.instance;
}
