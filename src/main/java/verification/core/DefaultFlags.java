/*
 * Holds a shared boxed false constant for use as a default flag.
 */
package verification.core;

public final class DefaultFlags {
    public static final Boolean falseValue = Boolean.FALSE;


}
