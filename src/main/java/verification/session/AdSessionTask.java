/*
 * Abstract base whose one operation, start, the session implementations override.
 */
package verification.session;

abstract public class AdSessionTask {
    abstract public void start();
}
