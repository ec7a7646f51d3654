package app.context;

/**
 * The device's current push (FCM) registration token, as last registered.
 */
public final class PushTokens {
    private volatile String token;

    public final void update(String token) {
        this.token = token;
    }
}
