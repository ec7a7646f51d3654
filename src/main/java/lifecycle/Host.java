/*
 * Holder type whose constructor takes a DisposableGroup and keeps nothing.
 */
package lifecycle;

public final class Host {
    public Host(DisposableGroup group) {
    }
}
