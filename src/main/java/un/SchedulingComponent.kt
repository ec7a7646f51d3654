package un

import com.drarivia.sdk.caremodules.ScheduleRepository
import po.OptInRepository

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

    companion object {
        fun get() = SchedulingComponent()
    }
}
