package shared.app.profile.event

import app.core.profile.state.JobsState
import care.model.ProviderProfile

/** The family's pick among its open jobs, to invite the caregiver shown to one: the jobs offered and the caregiver. */
sealed class JobSelectionEvent {
    class ProviderSelection(val options: List<JobsState.Job>, val providerProfile: ProviderProfile?) : JobSelectionEvent()
}
