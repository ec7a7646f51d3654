package app.di;

/**
 * Entry point the application reads from the singleton component at start and keeps in
 * AppComponentHolder.
 */
public interface AppComponent {
}
