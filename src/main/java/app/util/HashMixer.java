package app.util;

/**
 * Hash step of the generated data-class hashCode: adds the int field's hash to the running hash and
 * multiplies by the factor for the next field.
 */
public final class HashMixer {
    public static int mix(int value, int hash, int factor) {
        return (Integer.hashCode(value) + hash) * factor;
    }
}
