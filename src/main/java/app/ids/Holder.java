package app.ids;

/**
 * The type of the stateless holders (EmptyHolder, NoneHolder) and their abstract bases; it declares no members.
 */
public interface Holder {
}
