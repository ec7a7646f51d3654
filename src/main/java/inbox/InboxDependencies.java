package inbox;

/** What the app hands the inbox's graph; the alert detail reads the one instance. */
public final class InboxDependencies {
    public static InboxDependencies instance = new InboxDependencies();
}
