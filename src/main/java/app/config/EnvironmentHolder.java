package app.config;

import app.env.EnvironmentConfig;

/**
 * The environment the app talks to: its name and its REST base URL.
 */
public final class EnvironmentHolder {
    public static EnvironmentConfig current;

    public static String getEnvironmentName() {
        return current == null ? null : current.name;
    }

    public static String getBaseUrl() {
        return current == null ? null : current.baseUrl;
    }
}
