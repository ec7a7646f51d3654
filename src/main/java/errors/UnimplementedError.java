package errors;

/**
 * Kotlin's NotImplementedError (thrown by TODO()) as the code calls it: the message and the
 * default-argument mask, which is unused once a message is given.
 */
public final class UnimplementedError extends Error {
    public UnimplementedError(String message, int defaultMask) {
        super(message);
    }
}
