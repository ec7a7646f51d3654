package app.config;

import app.env.EnvironmentConfig;
import app.resources.CareBaseApplication;

/**
 * The environment the app talks to, as chosen in the build-type settings: its name and its REST
 * base URL.
 */
public final class EnvironmentHolder {
    public static EnvironmentConfig current() {
        return (EnvironmentConfig) CareBaseApplication.application.getAnalytics().config;
    }

    public static String getEnvironmentName() {
        return current().name;
    }

    public static String getBaseUrl() {
        return current().baseUrl;
    }
}
