package com.drarivia.scheduling.bookingDetail.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.main.common.geo.MapLocationHelper
import co.BookingRepository
import com.drarivia.graphql.type.BookingStatus
import com.drarivia.scheduling.BookingPaymentProfileQuery
import com.drarivia.scheduling.PaymentMethodQuery
import com.drarivia.scheduling.data.BookingDetail
import com.drarivia.sdk.caremodules.UserSession
import com.drarivia.sdk.datetime.util.DateTimeUtil
import com.google.android.gms.maps.GoogleMap
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime

/**
 * The booking the details screen shows, loaded by its id from booking/details, with the family's card or the
 * booking's payment profiles, and the caregiver's accept (booking/confirm).
 */
class BookingDetailViewModel(private val repository: BookingRepository) : ViewModel() {
    private var bookingId: String = ""
    private var json: JSONObject? = null

    val bookingDetail = MutableLiveData<BookingDetail>()
    val paymentMethod = MutableLiveData<PaymentMethodQuery.Data?>()
    val addCard = MutableLiveData<BookingPaymentProfileQuery.Booking?>()
    val dialogState = MutableLiveData<BookingDetailEvent>()
    val favoriteState = MutableLiveData<Boolean>()
    var isFavorited: Boolean = false
        private set

    fun setBookingId(id: String) {
        bookingId = id
    }

    /** The booking's answer of the last load, which the payment loads that follow it read too. */
    private var fetched: Deferred<BookingRepository.Answer>? = null

    private fun fetch() = viewModelScope.async { repository.booking(bookingId) }.also { fetched = it }

    /** The booking from the server; its message when the server has none. */
    fun loadBooking() {
        dialogState.value = BookingDetailEvent.Loading(true)
        val request = fetch()
        viewModelScope.launch {
            val answer = request.await()
            dialogState.value = BookingDetailEvent.Loading(false)
            val booking = answer.booking
            if (booking == null) {
                dialogState.value = BookingDetailEvent.Error(answer.message.orEmpty())
            } else {
                json = booking
                bookingDetail.value = BookingDetail.from(booking)
            }
        }
    }

    /** The family's card the booking is paid with, as the booking names it (none: nothing shown). */
    fun loadPaymentMethod() {
        viewModelScope.launch {
            val card = (fetched ?: fetch()).await().booking?.optJSONObject("card") ?: return@launch
            val brand = PaymentMethodQuery.CardBrand.values()
                .firstOrNull { it.name == card.optString("brand") } ?: PaymentMethodQuery.CardBrand.UNKNOWN
            paymentMethod.value = PaymentMethodQuery.Data(PaymentMethodQuery.Viewer(
                PaymentMethodQuery.PaymentMethod(PaymentMethodQuery.Card(brand, card.optString("last4")))))
        }
    }

    /** The booking's payment profiles: the family's Stripe profile, if any, and the caregiver's first name. */
    fun loadPaymentProfiles() {
        viewModelScope.launch {
            val booking = (fetched ?: fetch()).await().booking ?: return@launch
            val profiles = booking.optJSONArray("paymentProfiles")?.let { list ->
                (0 until list.length()).map { list.getJSONObject(it) }.map {
                    BookingPaymentProfileQuery.PaymentProfile(it.optString("__typename"),
                        BookingPaymentProfileQuery.PaymentAccount(BookingPaymentProfileQuery.Status(it.optBoolean("verified"))))
                }
            }
            val name = booking.optJSONObject("caregiver")?.optString("firstName").orEmpty()
            addCard.value = BookingPaymentProfileQuery.Booking(
                BookingStatus.parse(booking.optString("status")),
                BookingPaymentProfileQuery.Payer(BookingPaymentProfileQuery.PayerAccount(profiles)),
                BookingPaymentProfileQuery.Payee(BookingPaymentProfileQuery.PayeeAccount(BookingPaymentProfileQuery.Profile(name)))
            )
        }
    }

    /** The caregiver's member id, for the family's review. */
    fun loadProviderMemberId(): LiveData<String> =
        MutableLiveData(json?.optString("providerId").orEmpty())

    /** The caregiver takes the job; the screen goes on to the confirmation, or shows the server's message. */
    fun acceptBooking() {
        dialogState.value = BookingDetailEvent.Loading(true)
        viewModelScope.launch {
            val answer = repository.confirm(bookingId)
            dialogState.value = BookingDetailEvent.Loading(false)
            val seeker = bookingDetail.value?.seekerData?.seeker?.member
            dialogState.value = if (answer.booking != null) {
                BookingDetailEvent.BookingAccepted(seeker?.displayName.orEmpty(), seeker?.id.orEmpty())
            } else {
                BookingDetailEvent.Error(answer.message.orEmpty())
            }
        }
    }

    /** The other member of the booking: the caregiver for the family, else the family. */
    private fun otherMember(booking: BookingDetail) =
        if (UserSession.getInstance().isSeeker) booking.request.caregiver.member else booking.seekerData.seeker.member

    /** The chat with the other member of the booking. */
    fun openConversation() {
        val booking = bookingDetail.value ?: return
        val other = otherMember(booking)
        dialogState.value = BookingDetailEvent.OpenConversation(other.id)
    }

    /** The report of the other member, about this booking. */
    fun reportMember() {
        val booking = bookingDetail.value ?: return
        val other = otherMember(booking)
        dialogState.value = BookingDetailEvent.ReportAbuse(BookingDetailEvent.Report(
            other.id.toLongOrNull() ?: 0L, other.displayName, booking.id, "BOOKING"))
    }

    /** The care took place: the family may review the caregiver or book again. */
    fun showFulfilledActions(): Boolean = bookingDetail.value?.status in
        listOf(BookingStatus.FULFILLED, BookingStatus.COMPLETED, BookingStatus.REVIEW_REQUESTED)

    fun toggleFavorite() {
        isFavorited = !isFavorited
        favoriteState.value = isFavorited
    }

    fun showSeekerLocation(helper: MapLocationHelper, geoCoords: BookingDetail.GeoCoords, map: GoogleMap) {
        helper.showLocation(geoCoords.latitude, geoCoords.longitude)
    }

    companion object {
        /** The time left for the caregiver to answer: until the care starts (none once it has). */
        @JvmStatic
        fun timeRemaining(booking: BookingDetail): Duration {
            val left = Duration.between(LocalDateTime.now(DateTimeUtil.zone),
                DateTimeUtil.toLocalDateTime(booking.request.schedule.startDateTime))
            return if (left.isNegative) Duration.ZERO else left
        }
    }
}
