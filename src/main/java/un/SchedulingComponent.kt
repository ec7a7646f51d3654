package un

import po.OptInRepository

/** What the lead pages are built with: the lead dependencies, among them the SMS opt-in's repository. */
class SchedulingComponent {
    val leadDependencies = LeadDependencies()

    class LeadDependencies {
        fun optInRepository() = OptInRepository()
    }

    companion object {
        fun get() = SchedulingComponent()
    }
}
