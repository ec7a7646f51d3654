package app.core.profile.state

import care.model.ProviderProfile

/** The family's open jobs, which an invite of the caregiver shown names: being loaded, one (or none), or several. */
sealed class JobsState {
    object Loading : JobsState()
    class SingleJob(@JvmField val job: Job?) : JobsState()
    class JobList(@JvmField val titles: List<String>, @JvmField val jobs: List<Job>, @JvmField val provider: ProviderProfile?) : JobsState()

    class Job(@JvmField val id: Long, @JvmField val title: String)
}
