package inbox;

/** The inbox's services, made once on first use. */
public final class InboxServices {
    public static InboxServices instance;
}
