/*
 * Stateless marker type; with no equals override, instances compare by identity.
 */
package app.solmenix;

public final class NoChildrenState {
    public static final NoChildrenState instance = new NoChildrenState();
}
