package leadpreview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import booking.BookingFeatureDecisions
import com.drarivia.scheduling.R
import com.drarivia.scheduling.lead.common.sms.SMSCommonModel.NotificationsSMSOptInState
import com.drarivia.scheduling.lead.data.AddressChunk
import com.drarivia.scheduling.lead.data.PaymentMethod
import com.drarivia.scheduling.lead.segments.ProviderDp
import com.drarivia.scheduling.segments.BookingMetaChunk
import com.drarivia.scheduling.segments.OrderSummaryChunk
import com.drarivia.scheduling.segments.TotalRateRange
import com.drarivia.sdk.caremodules.ScheduleRepository
import com.drarivia.sdk.caremodules.UserSession
import ii.LiveDataEvent
import java.time.Duration
import java.time.LocalDateTime
import org.json.JSONObject
import po.OptInRepository
import repository.SchedulingLeadRepository
import z8.ViewUtils as BookingTexts

/** Whether the request is on its way: Send request was tapped and the server has not answered yet. */
data class RequestProgress(val inProgress: Boolean)

/** The upgrade's state once the member has upgraded: the premium summary stands and the offer goes. */
object ViewUtils

/**
 * The sitter request's preview: the request kept under its job id (lead/request) with its hours, place and budget,
 * the sitters it goes to (lead/matches), the order summary worked out from their rates, the family's message, and
 * the send (lead/send), which tells requestSent, or requestFailed the server's message.
 */
class LeadPreviewViewModel(
    val schedulingRepository: ScheduleRepository,
    private val leadRepository: SchedulingLeadRepository,
    val featureDecisions: BookingFeatureDecisions,
    private val optInRepository: OptInRepository,
    private val jobId: String,
) : ViewModel() {
    var message = ""
    var messagePlaceholder = ""

    /** What goes to the sitters: the family's message, or the placeholder's text where they wrote none (it is optional). */
    val messageText: String get() = message.ifEmpty { messagePlaceholder }

    /** The care credits row's label. */
    val redeemText = R.string.care_rewards_redeem_rewards
    var useCareCredits = false
    var initialized = false

    /** The sitters the request goes to, once loaded; their ids go with the send. */
    var providers: List<ProviderDp>? = null
    private var providerUuids: List<String> = emptyList()
    private var rates: List<Double> = emptyList()
    private var showAllSitters = false
    private var hours = 0.0

    val loading = MutableLiveData<Boolean>()
    val messageSent = LiveDataEvent<Unit>()
    val requestSent = MutableLiveData<Boolean>()
    val requestFailed = LiveDataEvent<String>()
    val sendRequestStatus = MutableLiveData<RequestProgress>()
    val premiumSummary = MutableLiveData<OrderSummaryChunk?>()
    val bookingSummary: LiveData<OrderSummaryChunk?> get() = premiumSummary
    val upgradeState = MutableLiveData<Any>()
    val premiumSummaryEvents: LiveData<Any> get() = upgradeState
    val errorEvents = LiveDataEvent<String>()
    val orderSummary = MutableLiveData<OrderSummaryChunk>()
    val mainStatus: LiveData<OrderSummaryChunk> get() = orderSummary
    val providersLoaded = MutableLiveData<List<ProviderDp>>()
    val timeSlots = MutableLiveData<BookingMetaChunk>()
    val paymentState = MutableLiveData<PaymentMethod?>()
    val errors = LiveDataEvent<String>()
    val dialogs = LiveDataEvent<String>()
    val enrollmentState = MutableLiveData<NotificationsSMSOptInState>()
    val banners = MutableLiveData<Boolean>()
    val selectedAddress = MutableLiveData<AddressChunk>()

    fun toggleCareCredits() {
        useCareCredits = !useCareCredits
    }

    /** Shows every sitter the request goes to, or the first five again. */
    fun toggleShowAllSitters() {
        showAllSitters = !showAllSitters
        providers?.let { providersLoaded.value = if (showAllSitters) it else it.take(5) }
    }

    /** A sitter request is paid after care, on the booking the sitter accepts: the preview has no card to change. */
    fun onPaymentActionClicked() {
    }

    /** The upgrade offer shows to a member who is not premium yet. */
    fun isUpgradeBannerEnabled(): Boolean = !UserSession.getInstance().isPremium()

    /** A member who took text updates already is only led back to the bookings. */
    fun fetchSmsOptInState(phone: String?) {
        if (optInRepository.smsOptedIn) enrollmentState.value = NotificationsSMSOptInState.ShowBackButtonToBookings
    }

    /** The request and its sitters; the server's message where either cannot be had. */
    suspend fun fetchBookingDetails() {
        val lead = leadRepository.lead(jobId)
        val matches = if (lead.data != null) leadRepository.matches(jobId) else lead
        loading.value = false
        val job = lead.data
        val caregivers = matches.data?.optJSONArray("caregivers")
        if (job == null || caregivers == null) {
            errors.value = matches.message ?: lead.message.orEmpty()
            return
        }
        val found = (0 until caregivers.length()).map { caregivers.getJSONObject(it) }
        providerUuids = found.map { it.optString("uuid") }
        rates = found.map { it.optDouble("hourlyRate", 0.0) }
        val loaded = found.map { ProviderDp(it.optString("displayName"), it.optString("imageUrl").ifEmpty { null }) }
        providers = loaded
        providersLoaded.value = if (showAllSitters) loaded else loaded.take(5)
        timeSlots.value = meta(job)
        paymentState.value = null
        orderSummary.value = buildOrderSummary(loaded)
        banners.value = isUpgradeBannerEnabled() && featureDecisions.isNewOrderSummaryEnabled()
        if (featureDecisions.isNewOrderSummaryEnabled()) premiumSummary.value = buildSummary(loaded)
        initialized = true
    }

    private fun meta(job: JSONObject): BookingMetaChunk {
        val start = LocalDateTime.parse(job.getString("startTime"))
        val end = LocalDateTime.parse(job.getString("endTime"))
        hours = Duration.between(start, end).toMinutes() / 60.0
        val schedule = BookingTexts.formatDateRange(
            start.toLocalDate().toString(), start.toLocalTime().toString(),
            end.toLocalDate().toString(), end.toLocalTime().toString(), false, true
        )
        val children = job.optJSONArray("children")?.length() ?: 0
        val place = listOf(job.optString("city"), job.optString("zip")).filter { it.isNotEmpty() }.joinToString(" ")
        return BookingMetaChunk(address = place, schedule = schedule, careFor = children.toString())
    }

    /** What the care costs at most: the hours at the sitters' lowest and highest rates. */
    fun buildOrderSummary(providers: List<ProviderDp>): OrderSummaryChunk {
        val low = rates.minOrNull() ?: 0.0
        val high = rates.maxOrNull() ?: 0.0
        return OrderSummaryChunk(
            title = R.string.order_summary,
            paymentMethod = paymentState.value,
            hourlyRate = high,
            hours = hours,
            p2pAmount = high * hours,
            transactionFee = 0.0,
            total = high * hours,
            totalRange = TotalRateRange(low * hours, high * hours),
        )
    }

    /** The summary as a premium member sees it. */
    fun buildSummary(providers: List<ProviderDp>): OrderSummaryChunk = buildOrderSummary(providers).copy(isPremium = true)

    /** Sends the request to its sitters with the message. */
    suspend fun submitBooking() {
        val answer = leadRepository.sendRequest(jobId, messageText, providerUuids)
        sendRequestStatus.value = RequestProgress(false)
        if (answer.data != null) requestSent.value = true else requestFailed.value = answer.message.orEmpty()
    }
}
