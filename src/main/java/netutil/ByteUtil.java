package netutil;

/**
 * Byte helpers of the network code: the one shared empty byte array.
 */
public final class ByteUtil {
    public static final byte[] BYTES = new byte[0];

    private ByteUtil() {
    }
}
