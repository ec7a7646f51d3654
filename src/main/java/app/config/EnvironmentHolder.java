package app.config;

import app.resources.AppContextHolder;

/**
 * The environment the app talks to, as its context provider gives it.
 */
public final class EnvironmentHolder {
    public static String getEnvironmentName() {
        return AppContextHolder.instance.contextProvider.environment().config.name;
    }
}
