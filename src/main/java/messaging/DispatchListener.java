package messaging;

/**
 * Hears the outcome of a dispatch request.
 */
public interface DispatchListener {
}
