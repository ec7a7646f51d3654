package app.featureflags;

/**
 * A fixed set of seven client states, each a single shared instance created once in the static
 * block. The class defines no equals, so statuses compare by identity and code should use these
 * constants rather than new instances. UnregisterAndCloseJob publishes closed to the shared state
 * flow.
 */
public final class ClientStatus extends FlagState {
    public static final ClientStatus idle;
    public static final ClientStatus initializing;
    public static final ClientStatus ready;
    public static final ClientStatus failed;
    public static final ClientStatus closed;
    public static final ClientStatus paused;
    public static final ClientStatus unknown;

    static {
        ClientStatus clientStatus = new ClientStatus();
        idle = clientStatus;
        ClientStatus clientStatus2 = new ClientStatus();
        initializing = clientStatus2;
        ClientStatus clientStatus3 = new ClientStatus();
        ready = clientStatus3;
        ClientStatus clientStatus4 = new ClientStatus();
        failed = clientStatus4;
        ClientStatus clientStatus5 = new ClientStatus();
        closed = clientStatus5;
        ClientStatus clientStatus6 = new ClientStatus();
        paused = clientStatus6;
        ClientStatus clientStatus7 = new ClientStatus();
        unknown = clientStatus7;
    }
}
