/*
 * Told by RequestQueue when its first request arrives and when its last one leaves.
 */
package app.attribute.result;

public interface ListenerCallback {
    void onActive();

    void onIdle();
}
