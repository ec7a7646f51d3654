package components

import javax.inject.Provider
import models.ActionClickListener
import viewmodel.HooplaBgcSeekerKbaVMFactory
import viewmodel.HooplaBgcSelectPlanViewModelFactory

/** What the Hoopla background check screens are given: the information step's presenter, the identity questions' and the plan choice's view model factories. */
class BgcModule {
    val presenterProvider: Provider<Any> = Provider { ActionClickListener() }
    val seekerKbaFactoryProvider: Provider<HooplaBgcSeekerKbaVMFactory> = Provider { HooplaBgcSeekerKbaVMFactory() }
    val selectPlanFactoryProvider: Provider<HooplaBgcSelectPlanViewModelFactory> = Provider { HooplaBgcSelectPlanViewModelFactory() }
}
