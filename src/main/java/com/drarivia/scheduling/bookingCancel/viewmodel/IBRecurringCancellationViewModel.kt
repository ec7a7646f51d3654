/*
 * Loads the bookings of a recurring series for one contract, keeps the ones the member ticks, and
 * passes their ids to the cancellation activity together with the original booking's details. What
 * the screen shows is driven only by `navigation`. A fetch sets it to progress and then to either
 * an error or the list. Next swaps the list for a confirmation dialog, and closing the sheet or
 * dismissing an error puts the last list back. The caller must fill the booking fields before
 * `cancelSelectedBookings`, which copies them into the intent exactly as they are.
 */
package com.drarivia.scheduling.bookingCancel.viewmodel

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.attribute.result.RequestQueue
import app.attribute.result.ServerRequest
import app.attribute.result.ServerStatus
import app.resources.AppContextHolder
import booking.InstantBookingType
import com.drarivia.graphql.type.BookingStatus
import com.drarivia.scheduling.bookingCancel.BookingCancellationActivity
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import model.IBRecurringBooking
import org.json.JSONObject
import java.time.LocalDateTime

/**
 * The bookings of an instant-book recurring series (booking/series, by its contract) and the ones the
 * member picks to cancel; the picked ones go on to the cancellation screen, which sends them in one
 * request.
 */
class IBRecurringCancellationViewModel : ViewModel() {
    /**
     * These fields are never read by anything here except `cancelSelectedBookings`, which sends
     * each one under the extra of the same name; a null stays null.
     */
    var bookingContractId: String? = null
    var bookingId: String = ""
    var instantBookingType: InstantBookingType? = null
    var bookingStatus: BookingStatus = BookingStatus.UNKNOWN__
    var otherMemberId: String? = null
    var otherMemberName: String? = null
    var bookingStartTime: String = ""

    /**
     * Starts as a hidden progress bar. Each assignment replaces the previous value, and since a
     * state flow skips a value equal to the current one, showing the same list twice emits
     * nothing.
     */
    val navigation = MutableStateFlow<Navigate>(Navigate.ProgressBar(false))
    /**
     * True exactly while `selectedBookingIds` is non-empty, because `updateBookingSelection` is
     * the only place here that writes it.
     */
    val isNextEnabled = MutableStateFlow(false)
    /**
     * Read here only by `onNextClick`, where true closes the activity instead of opening the
     * confirmation.
     */
    val allBookingsChecked = MutableStateFlow(false)
    val selectedBookingIds = mutableListOf<String>()
    val nextButtonState = NextButtonState()
    /**
     * The last list that was fetched successfully, so that the dialogs can close back to it; it
     * stays empty until a fetch succeeds.
     */
    private var bookings: List<IBRecurringBooking> = emptyList()

    /** Next reads OK on the last step: where the series has no booking left to pick. */
    class NextButtonState {
        // Written by the fetch: an empty series makes it true.
        val isLastStep = mutableStateOf(false)
    }

    /**
     * Suspends until the request's callback resumes it with the body, the status and the message.
     * A status other than OK, or a null body, replaces the progress with an error (empty text if
     * there is no message) and leaves `bookings` as it was.
     */
    suspend fun fetchIBRecurringBookings(contractId: String) {
        navigation.value = Navigate.ProgressBar(true)
        val (json, status, message) = suspendCancellableCoroutine { done ->
            ServerRequest("booking/series", 0).apply { requestBody = JSONObject().put("bookingContractId", contractId).toString() }
                .send(RequestQueue()) { json, status, _, message -> done.resume(Triple(json, status, message)) }
        }
        if (status != ServerStatus.OK || json == null) {
            navigation.value = Navigate.Error(message ?: "")
            return
        }
        // `getJSONObject` and `getJSONArray` throw if `data` or `bookings` is absent, so this path
        // relies on a successful answer carrying both.
        val list = json.getJSONObject("data").getJSONArray("bookings")
        // An absent or empty `startTime` gives null. Any other value must be a local date-time
        // with no offset, or `LocalDateTime.parse` throws.
        bookings = (0 until list.length()).map { list.getJSONObject(it) }.map {
            IBRecurringBooking(it.getString("bookingId"), it.optString("startTime").takeIf(String::isNotEmpty)?.let(LocalDateTime::parse))
        }
        nextButtonState.isLastStep.value = bookings.isEmpty()
        navigation.value = Navigate.IBRecurringBookings(bookings)
    }

    /**
     * Ticking adds the id and unticking removes it. Next becomes enabled once at least one id is
     * left, for example ticking two and unticking one leaves it enabled.
     */
    fun updateBookingSelection(booking: IBRecurringBooking, checked: Boolean) {
        if (checked) selectedBookingIds.add(booking.id) else selectedBookingIds.remove(booking.id)
        isNextEnabled.value = selectedBookingIds.isNotEmpty()
    }

    /** With bookings picked, asks to confirm them; with none left in the series, closes. */
    fun onNextClick(activity: Activity) {
        if (allBookingsChecked.value) {
            activity.finish()
            return
        }
        // The filter walks `bookings`, so the picks come out in series order whatever order they
        // were ticked in. An id that is not in the list is dropped.
        navigation.value = Navigate.ShowIBRecurringBookingsCancelConfirmationDialog(
            bookings, bookings.filter { it.id in selectedBookingIds }
        )
    }

    /**
     * Returns to the same list, keeping the current ticks.
     */
    fun onConfirmationSheetHidden() {
        navigation.value = Navigate.IBRecurringBookings(bookings)
    }

    fun onErrorDismissed() {
        navigation.value = Navigate.IBRecurringBookings(bookings)
    }

    /** Opens the cancellation (reason and notes) for the picked bookings; [caller] is the sheet that asks. */
    fun cancelSelectedBookings(caller: Any, launcher: ManagedActivityResultLauncher<Intent, ActivityResult>) {
        // The intent is built on the application context. The result comes back through the
        // launcher, not through this view model.
        launcher.launch(
            Intent(AppContextHolder.getContext(), BookingCancellationActivity::class.java)
                .putExtra("bookingId", bookingId)
                .putExtra("bookingContractId", bookingContractId)
                .putExtra("bookingStatus", bookingStatus)
                .putExtra("instantBookingType", instantBookingType)
                .putExtra("otherMemberId", otherMemberId)
                .putExtra("otherMemberName", otherMemberName)
                .putExtra("bookingStartTime", bookingStartTime)
                .putStringArrayListExtra("ibRecurringBookingIds", ArrayList(selectedBookingIds))
        )
    }
}
