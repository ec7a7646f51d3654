package app.ids;

/**
 * The supertype of Identified: marks a value that the identifier variants stand for; it declares no members.
 */
public interface IdentifiedBase {
}
