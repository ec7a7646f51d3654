/*
 * Character matcher that accepts exactly one character and describes itself with a Unicode escape
 * of that character.
 */
package text.match;

public final class SingleCharMatcher extends com.bumptech.glide.e_2 {
    public final char expected;

    public SingleCharMatcher(char expected) {
        this.expected = expected;
    }

    @Override
    public final boolean D0(char c) {
        boolean matches;
        if (c == this.expected) {
            matches = true;
        } else {
            matches = false;
        }

        return matches;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("CharMatcher.is('");
        char[] digits = {'\\', 'u', '\0', '\0', '\0', '\0'};
        int value = this.expected;

        for (int i = 0; i < 4; ++i) {
            digits[5 - i] = "0123456789ABCDEF".charAt(value & 15);
            value >>= 4;
        }

        builder.append(String.copyValueOf(digits));
        builder.append("')");
        return builder.toString();
    }
}
