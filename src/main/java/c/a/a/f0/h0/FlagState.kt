package c.a.a.f0.h0

/**
 * State of the older build's flag manager as its state flow reports it.
 */
sealed class FlagState {
    object Uninitialized : FlagState()
    object Initialized : FlagState()
    object Stopped : FlagState()
    object Background : FlagState()
    object Foreground : FlagState()
}
