package app.event;

/**
 * Where events go: a backend, with a priority and optional extras.
 */
public abstract class TransportContext {
}
