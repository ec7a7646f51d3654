package app.env;

import java.io.Serializable;

/**
 * Holds one environment's name and its base, CDN and web addresses.
 */
public final class EnvironmentConfig implements Serializable {
    public final String name;
    public final String baseUrl;
    public final String cdnUrl;
    public final String webUrl;
    /** The API key sent with every request (AuthInterceptor); a custom URL's is kept as <name>API. */
    public String mApiKey;

    public EnvironmentConfig(String name, String baseUrl, String cdnUrl, String webUrl) {
        super();
        this.name = name;
        this.baseUrl = baseUrl;
        this.cdnUrl = cdnUrl;
        this.webUrl = webUrl;
    }
}
