/*
 * Empty class that declares no state or behaviour of its own.
 */
package verification.volume;

public class MuteState {
}
