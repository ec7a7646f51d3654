/*
 * Callbacks for a session's lifecycle: start, events, flush, errors and stop.
 */
package bi;

public interface SessionListener {
    void onError(Throwable throwable);

    void onEvent(String str, EventMessage message);

    void onFlush();

    void onStart(String str);

    void onStop();
}
