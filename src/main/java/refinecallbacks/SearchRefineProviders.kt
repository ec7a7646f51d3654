package refinecallbacks

import searchconfig.ChildCareSearchPrefsConfig

/** The makers of the search filter screen's lazy values. */
object SearchRefineProviders {
    @JvmField
    val configProvider: () -> ChildCareSearchPrefsConfig = { ChildCareSearchPrefsConfig() }
}
