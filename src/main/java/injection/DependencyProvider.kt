package injection

import dependencies.PrematchDependencies

/** The job screens' dependencies, made once. */
object DependencyProvider {
    private val prematch by lazy { PrematchDependencies() }

    @JvmStatic
    fun prematchDependencies(): PrematchDependencies = prematch
}
