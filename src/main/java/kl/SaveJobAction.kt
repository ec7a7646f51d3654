package kl

import androidx.lifecycle.MutableLiveData
import careapp.core.main.data.Jobs
import com.drarivia.sdk.models.JobDetails
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Saves the seeker's edited job (its title, description and attributes, job/update); [result] hears the outcome. */
class SaveJobAction(
    private val viewModel: HooplaSeekerJobViewModel,
    private val details: JobDetails?,
    private val result: MutableLiveData<Any>,
    private val continuation: Continuation<*>?
) : Function2<CoroutineScope, Continuation<in Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, completion: Continuation<in Unit>): Any? {
        val job = details ?: return Unit
        viewModel.updateJob(Jobs.attributesOf(job), result)
        return Unit
    }
}
