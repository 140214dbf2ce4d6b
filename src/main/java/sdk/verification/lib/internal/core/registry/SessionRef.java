package sdk.verification.lib.internal.core.registry;

/**
 * Element type of AdSessionImpl.pendingSessions; nothing fills that list yet.
 */
public final class SessionRef {
}
