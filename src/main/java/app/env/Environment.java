package app.env;

import android.content.SharedPreferences;

/**
 * The environment the app talks to, made from the picked server type: a built-in one by its
 * Environment2 name, or a custom URL with its API key.
 */
public final class Environment {
    public final EnvironmentConfig config;

    public Environment(EnvironmentConfig config) {
        this.config = config;
    }

    /**
     * A server type with a stored custom URL (e.g. "local" with "localURL" = "http://host:port") uses that
     * address and the key stored under "localAPI"; any other goes through Environment2, which falls back
     * to STG for unknown names.
     */
    public static Environment forServerType(String serverType, SharedPreferences preferences) {
        String customUrl = preferences.getString(serverType + "URL", "");
        if (!customUrl.isEmpty()) {
            EnvironmentConfig config = new EnvironmentConfig(serverType, customUrl + "/platform/spi/", customUrl, customUrl);
            config.mApiKey = preferences.getString(serverType + "API", "");
            return new Environment(config);
        }
        Environment2 environment = Environment2.fromValue(serverType);
        String host;
        if (environment == Environment2.RELEASE) {
            host = "www.service.example";
        } else if (environment == Environment2.STG) {
            host = "www.stg.backend.example";
        } else {
            host = "www.dev.backend.example";
        }
        String webUrl = "https://" + host;
        EnvironmentConfig config = new EnvironmentConfig(Environment2.toValue(environment), webUrl + "/platform/spi/", webUrl, webUrl);
        // The built-in environments' keys come with the build; none is kept in the app.
        config.mApiKey = "";
        return new Environment(config);
    }
}
