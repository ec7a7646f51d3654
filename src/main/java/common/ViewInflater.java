package common;

/** What a screen meets that its version does not handle: it stops there, naming the value. */
public final class ViewInflater {
    private ViewInflater() {
    }

    public static void unsupported(Object value) {
        throw new UnsupportedOperationException("Not handled here: " + value);
    }
}
