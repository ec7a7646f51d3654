package request;

/**
 * The key of a cached-data request; it declares no members of its own.
 */
public interface FetchRequest {
}
