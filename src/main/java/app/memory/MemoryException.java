/*
 * Checked exception carrying a message and, optionally, the underlying cause.
 */
package app.memory;

public final class MemoryException
extends Exception {
    public MemoryException(String message) {
        super(message);
    }

    public MemoryException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
