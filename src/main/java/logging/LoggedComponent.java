package logging;

/**
 * The component whose java.util.logging logger the application opens to every level at start.
 */
public final class LoggedComponent {
}
