package app.common.scheduling.booking

/** What the booking confirmation tells its screen: the request sent, an error, the care address missing, a wait, the child picker. */
sealed class BookingEvent {
    class Sent(val bookingId: String, val providerId: String, val providerName: String?) : BookingEvent()
    class Error(val message: String) : BookingEvent()
    object MissingAddressInfo : BookingEvent()
    class Loading(val show: Boolean) : BookingEvent()
    object ChildPicker : BookingEvent()
}
