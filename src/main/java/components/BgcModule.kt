package components

import javax.inject.Provider
import models.ActionClickListener
import viewmodel.HooplaBgcSeekerKbaVMFactory

/** What the Hoopla background check screens are given: the information step's presenter, the identity questions' view model factory. */
class BgcModule {
    val presenterProvider: Provider<Any> = Provider { ActionClickListener() }
    val seekerKbaFactoryProvider: Provider<HooplaBgcSeekerKbaVMFactory> = Provider { HooplaBgcSeekerKbaVMFactory() }
}
