/*
 * Empty final type that AdSession stores in its script list and map.
 */
package verification.session;

public final class VerificationScript {
}
