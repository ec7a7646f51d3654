package jw

/** Checks of what a screen is built with. */
object TypesUtil {
    /** Fails when a dependency is missing. */
    @JvmStatic
    fun validate(dependency: Any?) {
        checkNotNull(dependency) { "Missing dependency" }
    }
}
