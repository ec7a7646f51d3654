package common;

/**
 * Packs a text range: its start in the upper 32 bits, its end in the lower.
 */
public final class JsonMapHelper {
    private JsonMapHelper() {
    }

    public static long packRange(int start, int end) {
        return (((long) start) << 32) | (end & 0xffffffffL);
    }
}
