package components

/** The Hoopla background check screens' dependencies, made once when a screen first asks. */
object BgcDependencies {
    val dependencies: Lazy<Any> = lazy { BgcModule() }
}
