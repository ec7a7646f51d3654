package video;

/**
 * What Resource can be built from; it declares no members of its own.
 */
public interface CallFactory {
}
