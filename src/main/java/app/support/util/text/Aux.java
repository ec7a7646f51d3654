package app.support.util.text;

/**
 * Small text and clock helpers.
 */
public final class Aux {

    private Aux() {
    }

    /** Appends args formatted by format to builder and returns the whole text. */
    public static String appendFormatted(String format, Object[] args, StringBuilder builder) {
        return builder.append(String.format(format, args)).toString();
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
