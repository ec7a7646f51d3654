/*
 * Builds the lead preview's view model from the three values handed to the factory. It adds the
 * opt-in repository, looked up from SchedulingComponent each time a model is made, and the job id.
 */
package leadpreview

import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import booking.BookingFeatureDecisions
import com.drarivia.sdk.caremodules.ScheduleRepository
import repository.SchedulingLeadRepository
import un.SchedulingComponent

/** Makes the preview's view model for the request its screen was opened with (the "jobId" extra). */
class LeadPreviewPresenter(
    private val schedulingRepository: ScheduleRepository,
    private val leadRepository: SchedulingLeadRepository,
    private val featureDecisions: BookingFeatureDecisions,
) : ViewModelProvider.Factory {
    /**
     * modelClass is never read, so the result is always a LeadPreviewViewModel, which is why the
     * cast is unchecked. With no default-args bundle or no "jobId" string in it, the job id passed
     * on is empty.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
        LeadPreviewViewModel(
            schedulingRepository,
            leadRepository,
            featureDecisions,
            SchedulingComponent.get().dependencies.optInRepository(),
            extras[DEFAULT_ARGS_KEY]?.getString("jobId").orEmpty(),
        ) as T
}
