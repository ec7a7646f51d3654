package app.core.sdk.flags

/** Where the developer screens find the app's flag manager. */
object FlagHolder {
    @JvmField val manager: Any = FlagRegistry
}
