/*
 * Receives the running number of shakes in the current shake sequence.
 */
package app.vision;

public interface ShakeListener {
    void onShake(int count);
}
