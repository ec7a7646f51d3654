/*
 * Turns the callback-based apply call into LiveData that receives one ApplyResult.
 */
package applyjob

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.attribute.result.ResponseCallback
import app.attribute.result.ServerStatus
import com.drarivia.sdk.caremodules.JobRequests
import request.ApplyRequest

/** Sends an application (job/apply, through JobRequests) and answers how it went. */
class ApplyRepository {
    fun apply(request: ApplyRequest): LiveData<ApplyResult> {
        val result = MutableLiveData<ApplyResult>()
        // When the description is null or empty the server message is used instead, so Failed can
        // still carry null.
        JobRequests.applyToJob(request.jobId, request.memberId.toLong(), request.message, false, request.contextId,
            request.group, ResponseCallback { _, status, message, description ->
                result.value = if (status == ServerStatus.OK) ApplyResult.Applied
                else ApplyResult.Failed(if (description.isNullOrEmpty()) message else description)
            })
        // The LiveData is returned empty and gets its value only when the callback runs; setValue
        // requires the main thread.
        return result
    }
}
