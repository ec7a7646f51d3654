package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drarivia.sdk.caremodules.provider.ServiceType
import com.drarivia.sdk.models.JobData
import jobs.JobsRepository
import jobs.ThreadRepository
import usecase.ComposeUseCase

/**
 * The Hoopla compose screen's data: the seeker's jobs for the care type (composeViewState) and, once a message is sent,
 * the new thread's id (singleTimeViewState).
 */
class MessageComposeViewModel(
    private val jobsRepository: JobsRepository,
    private val threadRepository: ThreadRepository,
    val composeUseCase: ComposeUseCase
) : ViewModel() {
    val composeViewState = MutableLiveData<ArrayList<JobData>>()
    val singleTimeViewState = MutableLiveData<String>()

    fun loadAndSetComposeThread(seekerId: String, serviceType: ServiceType) {
        jobsRepository.composeJobs(seekerId, serviceType) { composeViewState.value = it }
    }

    fun sendMessage(recipientId: Long, jobId: Long, text: String) {
        threadRepository.createThread(recipientId, jobId, text) { threadId, _ ->
            threadId?.let { singleTimeViewState.value = it }
        }
    }
}
