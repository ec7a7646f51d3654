/*
 * Enumerates four request states: pending, completed, error and cached.
 */
package app.attribute.result;

public enum RequestState {
    PENDING, COMPLETED, ERROR, CACHED
}
