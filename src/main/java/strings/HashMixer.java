package strings;

/**
 * Last step of the generated data-class toString: appends the final boolean field and the closing
 * character, then gives the text.
 */
public final class HashMixer {
    private HashMixer() {
    }

    public static String finish(StringBuilder builder, boolean value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
