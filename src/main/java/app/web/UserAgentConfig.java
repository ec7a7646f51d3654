package app.web;

/**
 * The web views' user agent before the app's own tag is added to it (TaskFunction kind 6 adds the
 * version, build and user-type tag).
 */
public final class UserAgentConfig {
    public final String baseUserAgent;

    public UserAgentConfig(String baseUserAgent) {
        this.baseUserAgent = baseUserAgent;
    }
}
