package codec;

import connection.ConnectionHolder;

/**
 * Applies a value to a connection.
 */
public interface Encoder {
    void applyTo(ConnectionHolder connectionHolder, Object value);
}
