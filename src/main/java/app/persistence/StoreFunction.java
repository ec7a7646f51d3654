package app.persistence;

/**
 * One step of the event store's work on its database or on a cursor read from it.
 */
public interface StoreFunction<T, R> {
    R apply(T input);
}
