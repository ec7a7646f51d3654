package app.config;

/**
 * Build configuration constants the application reads at start.
 */
public final class AppConfig {
    public static final int DEFAULT_CODE = 0;
}
