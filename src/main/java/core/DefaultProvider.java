package core;

/**
 * The one default provider that TestHarnessTabBinding kind 9 keeps beside its source and receiver.
 */
public final class DefaultProvider {
    public static final DefaultProvider INSTANCE = new DefaultProvider();

    private DefaultProvider() {
    }
}
