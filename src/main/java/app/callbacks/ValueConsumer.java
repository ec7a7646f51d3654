package app.callbacks;

/**
 * Takes one value; what it does with it is up to the implementer.
 */
public interface ValueConsumer {
    void accept(Object value);
}
