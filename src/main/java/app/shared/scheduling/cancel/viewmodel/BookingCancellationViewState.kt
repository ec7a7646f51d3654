/*
 * The states the cancellation view model posts to its LiveData; the screen reacts according to
 * which subclass arrives.
 */
package app.shared.scheduling.cancel.viewmodel

import com.drarivia.scheduling.models.BookingReportAbuse

/** What the caregiver's cancellation screen shows next. */
sealed class BookingCancellationViewState {
    /**
     * Loading(false) is posted once the cancel request answers, just before the outcome state.
     */
    class Loading(val showLoading: Boolean) : BookingCancellationViewState()
    class Alert(val message: String) : BookingCancellationViewState()
    class Confirmation(val otherMemberId: String?, val header: String?, val reportAbuse: BookingReportAbuse?) : BookingCancellationViewState()
    /**
     * Posted instead of Confirmation when the cancelling member is the seeker.
     */
    class SeekerConfirmation(
        val header: String?, val message: String?, val reportAbuse: BookingReportAbuse?, val showOkCta: Boolean, val otherMemberId: String?
    ) : BookingCancellationViewState()
    /**
     * Holds the server's description, or empty text when none came back.
     */
    class Error(val message: String) : BookingCancellationViewState()
}
