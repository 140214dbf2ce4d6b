/*
 * Mutable holder for one boolean, inBackground, that starts as false.
 */
package verification.core;

/** 持有状态标志 */
public class StateFlag {
    public boolean inBackground;

}
