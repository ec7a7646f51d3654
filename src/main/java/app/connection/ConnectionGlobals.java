/*
 * Static mutable fields shared across the process: a count, a bound flag and a lock object for
 * callers to synchronize on.
 */
package app.connection;

public abstract class ConnectionGlobals {
    public static int bindCount;
    public static boolean isBound;
    public static final Object lock = new Object();
}
