package cancellation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.attribute.result.RequestQueue
import app.attribute.result.ServerRequest
import app.attribute.result.ServerStatus
import booking.InstantBookingType
import cancel.BookingCancelType
import com.drarivia.graphql.type.BookingStatus
import org.json.JSONArray
import org.json.JSONObject
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The booking being cancelled or declined, the reason chosen for it, and the server's answer:
 * booking/cancel is sent the booking ids (or the series' contract), the reason, its notes and
 * whether the request is declined.
 */
class BookingCancelViewModel : ViewModel() {
    var bookingCancelType: BookingCancelType = BookingCancelType.NONE
    var bookingStatus: BookingStatus = BookingStatus.INVALID
    var bookingId: String? = null
    var bookingContractId: String? = null
    var instantBookingType: InstantBookingType = InstantBookingType.INVALID
    var otherMemberId: String? = null
    var otherMemberName: String? = null
    var bookingStartTime: String = ""
    var recurringBookingIds: List<String> = emptyList()
    var selectedOption: CancelReasonOption? = null

    val resultState = MutableLiveData<ResultState>()
    val resultLiveData: LiveData<ResultState> = resultState

    fun status(): BookingStatus = bookingStatus

    /** The id the cancellation is sent for: the series' contract, or else the booking's own. */
    fun bookingIdForCancel(): String =
        if (bookingCancelType == BookingCancelType.CANCEL_IB_BOOKING_SERIES) bookingContractId.orEmpty() else bookingId.orEmpty()

    /** Cancels one booking, or a series when [id] is its contract. */
    fun cancelBooking(id: String) {
        resultState.value = ResultState(true)
        val series = bookingCancelType == BookingCancelType.CANCEL_IB_BOOKING_SERIES
        send(if (series) JSONObject().put("bookingContractId", id) else JSONObject().put("bookingIds", JSONArray().put(id))) {
            resultState.value = ResultState(false, it)
        }
    }

    /** Cancels the chosen bookings of a recurring series in one request. */
    suspend fun submitRequest() {
        val response = suspendCancellableCoroutine { done ->
            send(JSONObject().put("bookingIds", JSONArray(recurringBookingIds))) { done.resume(it) }
        }
        resultState.value = ResultState(false, response)
    }

    private fun send(body: JSONObject, answer: (CancelResponse) -> Unit) {
        body.put("reason", selectedOption?.reason.orEmpty())
            .put("notes", selectedOption?.notes?.toString().orEmpty())
            .put("decline", bookingStatus == BookingStatus.REQUESTED && !flags.RequestFlags.isCancellation())
        ServerRequest("booking/cancel", 0).apply { requestBody = body.toString() }
            .send(RequestQueue()) { _, status, _, message ->
                answer(CancelResponse(if (status == ServerStatus.OK) 200 else status?.value ?: 0, message))
            }
    }
}
