package com.drarivia.scheduling.bookingDetail.viewmodel

/** What the booking details screen is told to do: show or hide its progress, show an error, go on after an accept, open the chat or the report. */
sealed class BookingDetailEvent {
    class Loading(val isLoading: Boolean) : BookingDetailEvent()
    class Error(val message: String) : BookingDetailEvent()
    class BookingAccepted(val seekerName: String, val seekerId: String) : BookingDetailEvent()
    class OpenConversation(val memberId: String) : BookingDetailEvent()
    class ReportAbuse(val report: Report) : BookingDetailEvent()

    class Report(val reportedMemberId: Long, val reportedMemberName: String, val bookingId: String, val reportType: String)
}
