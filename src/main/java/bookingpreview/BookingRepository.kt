package bookingpreview

import app.attribute.result.RequestQueue
import app.attribute.result.ServerRequest
import app.attribute.result.ServerStatus
import com.drarivia.sdk.AppDatabase
import io.reactivex.Scheduler
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject

/** The booking preview's server calls: the care location's city and state, and the booking request. */
class BookingRepository(
    val ioScheduler: Scheduler,
    private val api: RequestQueue,
    val database: AppDatabase,
) {
    /** The server's answer: its data on success, else its message. */
    class Answer(val data: JSONObject?, val message: String?)

    /** util/cityStateZipByZip: the ZIP code's city and state. */
    suspend fun cityAndState(zip: String): Answer =
        send(ServerRequest("util/cityStateZipByZip", 1).apply { addStringParam("zip", zip) })

    /** booking/request: the booking as sent; answers it with its id and status. */
    suspend fun requestBooking(booking: JSONObject): Answer =
        send(ServerRequest("booking/request", 0).apply { requestBody = booking.toString() })

    /** payment/creditCardProfiles: the signed-in member's cards on file (their last four digits). */
    suspend fun cardProfiles(): Answer = send(ServerRequest("payment/creditCardProfiles", 1))

    private suspend fun send(request: ServerRequest): Answer = suspendCancellableCoroutine { done ->
        request.send(api) { json, status, _, description ->
            done.resume(
                if (status == ServerStatus.OK) Answer(json?.optJSONObject("data"), null) else Answer(null, description)
            )
        }
    }
}
