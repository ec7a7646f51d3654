package tm;

/**
 * The app's shared steps for data classes' hashCode and toString, kept under a short name.
 */
public final class f_2 {
    private f_2() {
    }

    /** (hash + the int's hash) times the multiplier. */
    public static int c(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }

    /** Appends the last int field and the closing character and gives the text. */
    public static String i(StringBuilder builder, int value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
