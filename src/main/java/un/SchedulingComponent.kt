package un

import com.drarivia.sdk.caremodules.ScheduleRepository
import po.OptInRepository
import po.ProviderLeadInvitationViewModelFactory

/** The lead pages' dependency source is the scheduling component. */
typealias ProviderSource = SchedulingComponent

/** What the lead pages are built with: the lead dependencies, among them the SMS opt-in's repository. */
class SchedulingComponent {
    val leadDependencies = LeadDependencies()
    val dependencies get() = leadDependencies

    class LeadDependencies {
        fun optInRepository() = OptInRepository()

        fun schedulerRepository(): ScheduleRepository = ScheduleRepository.getInstance()
    }

    /** The view model source of the provider's lead invitation. */
    fun providerLeadNavigator() = ProviderLeadInvitationViewModelFactory()

    companion object {
        fun get() = SchedulingComponent()
    }
}
