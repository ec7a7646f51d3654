package components

import javax.inject.Provider
import models.ActionClickListener

/** What the Hoopla background check screens are given: the information step's presenter. */
class BgcModule {
    val presenterProvider: Provider<Any> = Provider { ActionClickListener() }
}
