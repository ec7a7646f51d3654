/*
 * Resumes the upload coroutine with an ApiResult chosen from the parsed response code. Only the
 * retry case stores the status into the shared holder.
 */
package app.logs

import app.attribute.result.ParsedResponse
import app.attribute.result.ServerStatus
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import worker.ApiResult
import worker.Failure
import worker.FailureReason
import worker.Ok
import worker.Pending

class ResponseHandler(
    private val continuation: CancellableContinuation<ApiResult>,
    private val resultHolder: Ref.ObjectRef<ServerStatus?>
) {

    fun resumeWithResponse(response: ParsedResponse?, status: ServerStatus?) {
        // A null response counts as Ok, so the caller deletes the events.
        val result = if (response == null) {
            Ok()
        } else {
            // Codes in success give Ok and codes in error give Failure, and both lead to deletion.
            // Any other code gives Pending.
            when (response.code) {
                in HandlerConfig.success -> Ok()
                in HandlerConfig.error -> Failure(FailureReason.EMPTY)
                else -> {
                    // Remember the status so the events can be marked with its error code before retrying.
                    resultHolder.element = status
                    Pending()
                }
            }
        }

        // A cancellable continuation accepts one resume, so each handler must be called only once.
        continuation.resumeWith(Result.success(result))
    }
}
