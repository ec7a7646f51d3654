package callback;

/**
 * What a data load reports to; it declares no members of its own.
 */
public interface ResourceCallback {
}
