package kl

import android.view.Menu
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.attribute.result.ServerStatus
import careapp.core.main.data.Jobs
import com.drarivia.prematch.ui.hoopla.HooplaApplyValidationFailures
import com.drarivia.prematch.ui.hoopla.Routing
import com.drarivia.sdk.caremodules.JobRequests
import com.drarivia.sdk.caremodules.UserSession
import com.drarivia.sdk.caremodules.provider.ProviderProfile
import com.drarivia.sdk.models.JobDetails
import com.drarivia.sdk.models.JobStatus
import kotlinx.coroutines.Dispatchers
import network.CareRequestGroup

/**
 * A seeker's own job on the Hoopla job view: loaded (job/view) into [jobDetailsData], read or edited (an edit copy),
 * saved or reopened (job/update). [resultEvent] hears the job as the server keeps it after each change, or the
 * server's reason when it refused one.
 */
class HooplaSeekerJobViewModel : ViewModel() {
    var jobId: Long? = null
    var isEditing = false
    var isReOpen = false
    var isRestored = false
    var jobDetails: JobDetails? = null
    var editJobDetails: JobDetails? = null
    var initialJobDetails: JobDetails? = null
    var initialJobStatus: JobStatus? = null
    var optionsMenu: Menu? = null
    val jobDetailsData = MutableLiveData<JobDetails>()
    val resultEvent = MutableLiveData<Any?>()
    val dispatcher = Dispatchers.Main
    val group = CareRequestGroup("HooplaSeekerJobViewModel")

    /** Loads the job; the first load is kept as the job as it began. */
    fun loadJob() {
        JobRequests.getJob(jobId ?: -1L, group) { response, status, _, message ->
            val data = response?.optJSONObject("data")
            if (status == ServerStatus.OK && data != null) {
                val details = Jobs.details(data)
                if (initialJobDetails == null) {
                    initialJobDetails = details
                    initialJobStatus = details.mJobStatus
                }
                jobDetails = details
                jobDetailsData.value = details
            } else {
                resultEvent.value = message
            }
        }
    }

    /** Sends [attributes] as the job's change; [result] hears the job as then kept, or the server's reason. */
    fun updateJob(attributes: Map<String, Array<String>>, result: MutableLiveData<Any>) {
        val id = jobId ?: -1L
        JobRequests.updateJob(id, attributes, group) { _, status, _, message ->
            if (status != ServerStatus.OK) {
                result.value = message
                resultEvent.value = message
                return@updateJob
            }
            JobRequests.getJob(id, group) { response, fetchStatus, _, fetchMessage ->
                val data = response?.optJSONObject("data")
                if (fetchStatus != ServerStatus.OK || data == null) {
                    result.value = fetchMessage
                    resultEvent.value = fetchMessage
                    return@getJob
                }
                val details = Jobs.details(data)
                jobDetails = details
                result.value = details
                resultEvent.value = details
            }
        }
    }

    // The caregiver's side of the Hoopla job view (HooplaProviderViewJobActivity): the job it was opened with, and
    // what the apply button sets off.
    var jobMatchInvitationId: String? = null
    var restoredFromState = false
    var awaitingApplyResult = false
    var proceedToApplyToJob = false
    var sourceScreenName = ""
    val jobDetailsLiveData = MutableLiveData<JobDetails?>()
    var providerProfile: ProviderProfile? = null
    val providerProfileLiveData = MutableLiveData<ProviderProfile?>()
    var seekerProfile: java.io.Serializable? = null
    val applyEvent = MutableLiveData<Boolean>()
    val applyErrorEvent = MutableLiveData<HooplaApplyValidationFailures?>()
    val loadingState = MutableLiveData<Boolean>()
    val navigateEvent = MutableLiveData<Routing>()
    val toastEvent = MutableLiveData<String>()
    val closeEvent = MutableLiveData<Boolean>()

    /**
     * The caregiver's apply: a visitor is sent to log in first (the match profile's routing); a member's job is
     * looked at again (job/view), and only an open job not yet applied to lets the apply go on ([applyEvent]).
     */
    fun apply() {
        if (!UserSession.getInstance().isLoggedIn) {
            navigateEvent.value = Routing(Routing.MATCH_PROFILE)
            return
        }
        loadingState.value = true
        JobRequests.getJob(jobId ?: -1L, group) { response, status, _, message ->
            loadingState.value = false
            val data = response?.optJSONObject("data")
            if (status != ServerStatus.OK || data == null) {
                applyErrorEvent.value = HooplaApplyValidationFailures.REQUEST_FAILED
                toastEvent.value = message
                return@getJob
            }
            val details = Jobs.details(data)
            jobDetails = details
            val failure = when {
                details.mJobStatus != JobStatus.OPEN -> HooplaApplyValidationFailures.JOB_CLOSED
                data.has("application") -> HooplaApplyValidationFailures.ALREADY_APPLIED
                else -> null
            }
            if (failure != null) applyErrorEvent.value = failure else applyEvent.value = true
        }
    }

    /** Contact us from the menu, for a member: the contact form, as the member it is. */
    fun prepareForContactUsFlow() = presentContactUsForm()

    /** Contact us from the menu: the contact form. */
    fun presentContactUsForm() {
        navigateEvent.value = Routing(Routing.CONTACT_US)
    }

    /** Help from the menu, for a member: the help pages. */
    fun prepareForHelpNSupportFlow() {
        navigateEvent.value = Routing(Routing.HELP)
    }

    /** Help from the menu, for a visitor: the log-in first, which then leads on to the help pages. */
    fun prepareForLoginToHelpNSupportFlow() {
        navigateEvent.value = Routing(Routing.MATCH_PROFILE)
    }

    override fun onCleared() {
        group.cancelAll()
    }

    /** The start date picked on the post-a-job form (epoch milliseconds); the form's page watches it. */
    val startDate = com.drarivia.patternlib.SingleLiveEvent<Long>()

    /** The post-a-job form's server calls. */
    val repository = JobPostRepository()
}
