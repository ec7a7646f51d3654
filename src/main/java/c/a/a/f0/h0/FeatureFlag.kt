package c.a.a.f0.h0

/**
 * A flag as the older build's flag manager reads it: its key and the value used when the flag is
 * not configured.
 */
interface FeatureFlag {
    val key: String
    val default: Any
}
