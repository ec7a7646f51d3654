package app.callback;

/**
 * The application's injector: the singleton component implements it, and HiltApplication casts the
 * generated component to it before taking its providers.
 */
public interface ActionAttributeHandler {
}
