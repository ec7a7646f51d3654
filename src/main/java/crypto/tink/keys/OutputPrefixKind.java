/*
 * Provides three named constants whose toString returns the given name. Since equals is not
 * overridden, instances compare by identity. The public constructor also allows new instances that
 * share a name with a constant but are not equal to it.
 */
package crypto.tink.keys;

public final class OutputPrefixKind {

    public static final OutputPrefixKind TINK = new OutputPrefixKind("TINK");
    public static final OutputPrefixKind CRUNCHY = new OutputPrefixKind("CRUNCHY");
    public static final OutputPrefixKind NO_PREFIX = new OutputPrefixKind("NO_PREFIX");
    public final String name;

    public OutputPrefixKind(String name) {
        this.name = name;
    }

    @Override
    public final String toString() {

        return this.name;
    }
}
