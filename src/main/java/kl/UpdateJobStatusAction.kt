package kl

import com.drarivia.patternlib.LiveDataHolder
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/** Reopens the seeker's job of the service [serviceName] with its edited attributes [jobJson] (job/update, status OPEN). */
class UpdateJobStatusAction(
    private val viewModel: HooplaSeekerJobViewModel,
    private val serviceName: String?,
    private val jobJson: JSONObject,
    private val result: LiveDataHolder<Any?>,
    private val continuation: Continuation<*>?
) : Function2<CoroutineScope, Continuation<in Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, completion: Continuation<in Unit>): Any? {
        val attributes = HashMap<String, Array<String>>()
        for (key in jobJson.keys()) {
            if (key != "jobId") attributes[key] = arrayOf(jobJson.get(key).toString())
        }
        attributes["status"] = arrayOf("OPEN")
        if (serviceName != null) attributes["serviceName"] = arrayOf(serviceName)
        @Suppress("UNCHECKED_CAST")
        viewModel.updateJob(attributes, result as androidx.lifecycle.MutableLiveData<Any>)
        return Unit
    }
}
