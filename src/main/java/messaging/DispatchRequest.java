package messaging;

/**
 * A request a MessageDispatcher sends.
 */
public interface DispatchRequest {
}
