/*
 * Two backoff modes, linear or exponential, with an empty constructor.
 */
package app.attributes2;

public enum BackoffType {
    LINEAR,
    EXPONENTIAL;

    BackoffType() {
    }
}
