/*
 * Singleton subclass of CharMatcherNone, shared through the static INSTANCE field.
 */
package text.match;

public final class NoneMatcher extends CharMatcherNone {
    public static final NoneMatcher INSTANCE = new NoneMatcher();

    @Override
    public final boolean D0(char c) {
        throw null;
    }
}
