package app.startup;

/**
 * The application-wide initializer the application component provides (SwitchingProvider case 1).
 */
public final class AppInitializer implements visitor.VisitorInterface {
}
