package connection;

/**
 * A connection an Encoder applies a value to; it declares no members of its own.
 */
public interface ConnectionHolder {
}
