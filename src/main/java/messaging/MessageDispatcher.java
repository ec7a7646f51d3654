package messaging;

/**
 * Sends one dispatch request and tells the listener how it went.
 */
public interface MessageDispatcher {
    void dispatch(DispatchRequest request, DispatchListener listener);
}
