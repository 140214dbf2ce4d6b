/*
 * Process-wide lists of sessions: every created session is appended to one list, and the started
 * ones, which PollingTimer measures, sit in the other.
 */
package sdk.verification.lib.internal.core.registry;

import java.util.ArrayList;
import java.util.List;

import verification.session.AdSessionImpl;

public final class SessionRegistry {
    public static final SessionRegistry instance = new SessionRegistry();
    /** Every session created. */
    public final List<AdSessionImpl> registeredSessions = new ArrayList<>();
    /** The sessions started. */
    public final List<AdSessionImpl> sessions = new ArrayList<>();

    public static SessionRegistry getInstance() {
        return instance;
    }

    /**
     * Appends without checking for duplicates.
     */
    public void register(AdSessionImpl session) {
        registeredSessions.add(session);
    }

    /**
     * Looks only at started sessions, not registered ones.
     */
    public boolean hasSessions() {
        return !sessions.isEmpty();
    }
}
