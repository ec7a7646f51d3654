package kl

import androidx.lifecycle.MutableLiveData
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
        val json = job.toJSON()
        val attributes = HashMap<String, Array<String>>()
        for (key in json.keys()) {
            if (key != "jobId") attributes[key] = arrayOf(json.get(key).toString())
        }
        attributes["jobTitle"] = arrayOf(job.mJobTitle)
        attributes["jobDescription"] = arrayOf(job.mJobDescription)
        viewModel.updateJob(attributes, result)
        return Unit
    }
}
