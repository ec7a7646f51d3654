package com.drarivia.scheduling.lead.common.sms

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What the SMS opt-in pages are handed: whether the opt-in card shows, or only the way back to the bookings. */
object SMSCommonModel {
    sealed class NotificationsSMSOptInState : Parcelable {
        @Parcelize
        object ShowBackButtonToBookings : NotificationsSMSOptInState()
    }
}
