package co

import app.attribute.result.RequestQueue
import app.attribute.result.ServerRequest
import app.attribute.result.ServerStatus
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject

/** The caregiver's booking calls: a booking by its id, and the caregiver's confirmation of it. */
class BookingRepository(private val api: RequestQueue = RequestQueue()) {
    /** The server's answer: the booking on success, else its message. */
    class Answer(val booking: JSONObject?, val message: String?)

    /** booking/details: the booking as the server keeps it. */
    suspend fun booking(bookingId: String): Answer =
        send(ServerRequest("booking/details", 1).apply { addStringParam("bookingId", bookingId) })

    /** booking/confirm: the caregiver takes the job; answers the booking as kept. */
    suspend fun confirm(bookingId: String): Answer =
        send(ServerRequest("booking/confirm", 0).apply { addStringParam("bookingId", bookingId) })

    private suspend fun send(request: ServerRequest): Answer = suspendCancellableCoroutine { done ->
        request.send(api) { json, status, _, description ->
            done.resume(
                if (status == ServerStatus.OK) Answer(json?.optJSONObject("data"), null) else Answer(null, description)
            )
        }
    }
}
