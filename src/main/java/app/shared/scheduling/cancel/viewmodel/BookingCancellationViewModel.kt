package app.shared.scheduling.cancel.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.attribute.result.RequestQueue
import app.attribute.result.ServerRequest
import app.attribute.result.ServerStatus
import app.shared.scheduling.type.CaregiverBookingStatus
import cancellation.CancelReasonOptions
import com.drarivia.scheduling.models.BookingReportAbuse
import com.drarivia.sdk.caremodules.UserSession
import flags.RequestFlags
import java.time.Duration
import java.time.LocalDateTime
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONArray
import org.json.JSONObject

/**
 * The booking the caregiver's cancellation screen cancels or declines, the reason picked for it, and what the
 * screen shows; the cancellation goes to booking/cancel with the booking's id, the reason and its notes.
 */
class BookingCancellationViewModel : ViewModel() {
    var bookingStatus: CaregiverBookingStatus = CaregiverBookingStatus.ACCEPTED
    var bookingId: String? = null
    var otherMemberId: String? = null
    var otherMemberName: String? = null
    var bookingStartTime: String = ""
    var selectedReason: CancellationReason? = null
    val savedNotes: String? get() = selectedReason?.text

    val viewState = MutableLiveData<BookingCancellationViewState>()

    private val seeker get() = UserSession.getInstance().isSeeker

    /** The reasons for this booking's status, as the member who cancels gives them. */
    fun reasons(): List<CancellationReason> {
        val options = if (bookingStatus == CaregiverBookingStatus.REQUESTED) {
            if (seeker) CancelReasonOptions.requestCancelReason else CancelReasonOptions.requestCancellationForCaregiverReason
        } else {
            if (seeker) CancelReasonOptions.bookingCancellationForSeekerReason else CancelReasonOptions.bookingCancellationReason
        }
        return options.map { CancellationReason(it.reason, it.label) }
    }

    /** The booking starts within 24 hours (its start time as yyyy-MM-ddTHH:mm). */
    fun isLateCancellation(): Boolean = runCatching {
        Duration.between(LocalDateTime.now(), LocalDateTime.parse(bookingStartTime)).toHours() < 24
    }.getOrDefault(false)

    /** The late fee is the family's to pay, to the caregiver. */
    fun isFeeApplicable(): Boolean = seeker

    suspend fun cancelBookingRequest() {
        val body = JSONObject().put("bookingIds", JSONArray().put(bookingId))
            .put("reason", selectedReason?.reason.orEmpty())
            .put("notes", selectedReason?.text.orEmpty())
            .put("decline", bookingStatus == CaregiverBookingStatus.REQUESTED && !RequestFlags.isHooplaEnabled())
        val (ok, message) = suspendCancellableCoroutine { done ->
            ServerRequest("booking/cancel", 0).apply { requestBody = body.toString() }
                .send(RequestQueue()) { _, status, _, description -> done.resume((status == ServerStatus.OK) to description) }
        }
        viewState.value = BookingCancellationViewState.Loading(false)
        // The confirmation offers to report the other member, about this booking.
        val report = BookingReportAbuse("BOOKING", bookingId.orEmpty(), otherMemberName.orEmpty(), otherMemberId?.toLongOrNull() ?: 0L)
        viewState.value = when {
            !ok -> BookingCancellationViewState.Error(message.orEmpty())
            seeker -> BookingCancellationViewState.SeekerConfirmation(null, null, report, true, otherMemberId)
            else -> BookingCancellationViewState.Confirmation(otherMemberId, null, report)
        }
    }
}
