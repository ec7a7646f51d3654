/*
 * Three priority levels whose declaration order fixes their ordinals: DEFAULT is 0, VERY_LOW is 1,
 * HIGHEST is 2.
 */
package app.transport;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
