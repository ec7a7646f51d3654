package app.member;

/**
 * Marker interface with no members.
 */
public interface SiftMarker {
}
