package hashing;

/**
 * Hash step of the generated data-class hashCode for a long field: adds the field's hash to the
 * running hash and multiplies by the factor for the next field.
 */
public final class HashMixer {
    private HashMixer() {
    }

    public static int mixHash(long value, int hash, int factor) {
        return (Long.hashCode(value) + hash) * factor;
    }
}
