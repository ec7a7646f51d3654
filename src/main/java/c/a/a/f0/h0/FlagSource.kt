package c.a.a.f0.h0

/**
 * Where a flag item's value comes from: its local default or the flag client.
 */
enum class FlagSource {
    LOCAL,
    REMOTE,
}
