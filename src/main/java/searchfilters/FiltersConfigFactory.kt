package searchfilters

import searchconfig.FiltersConfig

/** Makes the caregiver search filters' configuration, for the screen's lazy read. */
class FiltersConfigFactory : () -> FiltersConfig {
    override fun invoke(): FiltersConfig = FiltersConfig()

    companion object {
        @JvmField
        val INSTANCE = FiltersConfigFactory()
    }
}
