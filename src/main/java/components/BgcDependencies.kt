package components

/** The Hoopla background check screens' dependencies, made once when a screen first asks. */
object BgcDependencies {
    val component: Lazy<BgcModule> = lazy { BgcModule() }
    val dependencies: Lazy<Any> get() = component
}
