/*
 * Keeps one process-wide StateFlag, created when the class first loads.
 */
package verification.core;

/** 单例持有者类 */
public final class SessionHolder {
    public static StateFlag instance = new StateFlag();

}
