package provider;

/**
 * A piece of work run while the event store's guard is held; execute gives its result (which may
 * be null).
 */
public interface ValueProvider<T> {
    T execute();
}
