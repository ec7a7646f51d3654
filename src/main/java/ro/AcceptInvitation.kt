/*
 * Drives the seeker's accept-invitation page. The view model either takes a ready invitation
 * through prefill or loads one by id through the repository, then spreads it over its LiveData
 * fields. accept posts the id together with the member's UUID. The repository turns each server
 * answer into either its data object or the server's description. AcceptInvitationHandler
 * instances, one per kind, draw those fields onto the activity's binding, and ScreenActionHandler
 * sends Book and back taps to the view model or the activity. An id must be set, by prefill or
 * loadInvitation, before accept or a reload does anything.
 */
package ro

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.attribute.result.RequestQueue
import app.attribute.result.ServerRequest
import app.attribute.result.ServerStatus
import com.drarivia.scheduling.R
import com.drarivia.scheduling.lead.data.SeekerInvitationResponse
import com.drarivia.scheduling.lead.data.create.LeadPaymentInfo
import com.drarivia.scheduling.lead.seeker.SeekerAcceptInvitationActivity
import com.drarivia.scheduling.segments.BookingMetaChunk
import com.drarivia.scheduling.segments.BookingProviderProfileChunk
import com.drarivia.scheduling.segments.OrderSummaryChunk
import io.LeadApi
import org.json.JSONObject

/** The seeker's invitation calls: the invitation as the server keeps it (lead/invitation), and accepting it (lead/invitation/accept). */
class AcceptInvitationRepository(private val api: RequestQueue, private val leadApi: LeadApi) {
    /**
     * Exactly one argument of done is non-null at most. An OK status gives the answer's data
     * object (null if the answer has none) and no message; any other status gives no data and the
     * server's description.
     */
    fun load(invitationId: String, done: (JSONObject?, String?) -> Unit) =
        ServerRequest("lead/invitation", 1).apply { addStringParam("invitationId", invitationId) }.send(api) { json, status, _, description ->
            if (status == ServerStatus.OK) done(json?.optJSONObject("data"), null) else done(null, description)
        }

    fun accept(invitationId: String, done: (JSONObject?, String?) -> Unit) =
        ServerRequest("lead/invitation/accept", 0).apply {
            requestBody = JSONObject().put("invitationId", invitationId).put("seekerUUID", leadApi.memberUUID()).toString()
        }.send(api) { json, status, _, description ->
            if (status == ServerStatus.OK) done(json?.optJSONObject("data"), null) else done(null, description)
        }
}

/** What an accept answered: the booking it made, or the server's message. */
class InvitationAccepted(val bookingId: String)
class InvitationFailed(val message: String?)

/** The seeker's accept-an-invitation page's model: the invitation's caregiver, message, payment, booking and order, and accepting it. */
class SeekerAcceptInvitationViewModel(private val repository: AcceptInvitationRepository) : ViewModel() {
    val provider = MutableLiveData<BookingProviderProfileChunk>()
    val message = MutableLiveData<String>()
    val paymentCard = MutableLiveData<LeadPaymentInfo>()
    val bookingMeta = MutableLiveData<BookingMetaChunk>()
    val events = MutableLiveData<Any>()
    val orderSummary = MutableLiveData<OrderSummaryChunk>()
    val loading = MutableLiveData<Boolean>()

    /**
     * Set by prefill or loadInvitation; while it is null, accept and fetch return without making a
     * call.
     */
    private var invitationId: String? = null

    fun prefill(invitation: SeekerInvitationResponse) {
        invitationId = invitation.id
        provider.value = invitation.profile
        message.value = invitation.message
        paymentCard.value = invitation.paymentInfo
        bookingMeta.value = invitation.booking
        orderSummary.value = invitation.order
    }

    fun loadInvitation(id: String) {
        invitationId = id
        fetch()
    }

    /** The member's preview of the invitation known so far, loaded again. */
    fun refreshPreview(memberUUID: String?) {
        // The UUID itself is not sent; only whether it is present decides whether the invitation
        // is loaded again.
        if (memberUUID != null) fetch()
    }

    fun accept() {
        val id = invitationId ?: return
        // loading feeds handler kind 6, which keeps the Book button disabled until the answer
        // arrives.
        loading.value = true
        repository.accept(id) { answer, error ->
            loading.value = false
            // A successful answer's data must hold bookingId, or getString throws; the event
            // carries the id to the page, which returns it as booking_id.
            events.value = if (answer != null) InvitationAccepted(answer.getString("bookingId")) else InvitationFailed(error)
        }
    }

    private fun fetch() {
        val id = invitationId ?: return
        loading.value = true
        repository.load(id) { answer, error ->
            loading.value = false
            // A loaded invitation goes through prefill, which also stores its id, so later accepts
            // use the id the server returned.
            if (answer != null) prefill(invitationOf(answer)) else events.value = InvitationFailed(error)
        }
    }

    private fun invitationOf(json: JSONObject): SeekerInvitationResponse {
        // The profile, booking and order objects, and the keys id, providerId, displayName,
        // address, schedule and careFor, are required: getJSONObject and getString throw
        // JSONException when any is absent. An empty imageUrl becomes null, a missing rating (NaN
        // from optDouble) becomes null, and a missing currencyCode defaults to USD.
        val profile = json.getJSONObject("profile")
        val booking = json.getJSONObject("booking")
        val order = json.getJSONObject("order")
        // Rate, hours and fee feed both the order summary and the payment info. For example, 20.0
        // an hour for 3 hours with a 2.5 fee gives a p2p amount of 60.0 and a total of 62.5. A
        // missing transactionFee counts as 0.0, while a missing hourlyRate or hours throws.
        val rate = order.getDouble("hourlyRate")
        val hours = order.getDouble("hours")
        val fee = order.optDouble("transactionFee", 0.0)
        return SeekerInvitationResponse(
            json.getString("id"), json.optString("jobId"), json.optString("bookingId"),
            BookingProviderProfileChunk(json.getString("providerId"), profile.getString("displayName"),
                profile.optString("imageUrl").ifEmpty { null }, profile.optDouble("rating").takeUnless { it.isNaN() },
                profile.optBoolean("hasBgc"), profile.optBoolean("hasCareCheck"), profile.optBoolean("isPremium"), true),
            BookingMetaChunk(address = booking.getString("address"), schedule = booking.getString("schedule"),
                careFor = booking.getString("careFor")),
            OrderSummaryChunk(title = R.string.order_summary, hourlyRate = rate, hours = hours,
                p2pAmount = rate * hours, transactionFee = fee, total = rate * hours + fee),
            json.optString("message"), json.optLong("providerCzenId"), json.getString("providerId"),
            LeadPaymentInfo(caregiverId = json.getString("providerId"), hourlyRate = rate, numberOfHours = hours,
                p2pAmount = rate * hours, numberOfCareCredits = 0, redeemableCareCredits = 0.0, transactionFee = fee,
                total = rate * hours + fee, currencyCode = order.optString("currencyCode", "USD")),
            json.optString("scheduleOneLiner"),
        )
    }
}

/** Hands an observed value to the page's handler. */
class CareRequestGroup(private val handler: (Any?) -> Unit, private val kind: Int) : Observer<Any?> {
    /**
     * Passes each observed value, null included, straight to the handler.
     */
    override fun onChanged(value: Any?) = handler(value)
}

/**
 * What the accept page draws of its model: 0 the caregiver, 1 their message, 2 the payment's total, 3 when and where,
 * 4 the accept's answer (the booking made closes the page with it; else the server's message), 5 the order summary,
 * 6 loading.
 */
class AcceptInvitationHandler(private val activity: SeekerAcceptInvitationActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val binding = activity.binding
        when (kind) {
            // Each kind casts value to the type held by its matching LiveData, so a handler must
            // observe the field of its own kind. Kind 2 formats the payment total into a string
            // resource, for example 62.5 from the order above.
            0 -> binding.providerHeader.setProfileData(value as BookingProviderProfileChunk)
            1 -> binding.messageText.text = value as String?
            2 -> binding.paymentTotal.text = activity.getString(R.string.lead_accept_payment_total, (value as LeadPaymentInfo).total)
            3 -> binding.bookingPreviewMeta.bind(value as BookingMetaChunk)
            4 -> when (value) {
                is InvitationAccepted -> {
                    activity.setResult(Activity.RESULT_OK, Intent().putExtra("booking_id", value.bookingId))
                    activity.finish()
                }
                is InvitationFailed -> {
                    binding.errorText.text = value.message
                    binding.errorText.visibility = View.VISIBLE
                }
            }
            5 -> binding.orderSummary.setOrderSummary(value as OrderSummaryChunk)
            // Book is enabled unless loading is exactly true, so a null loading value leaves it
            // enabled.
            6 -> binding.bookCta.isEnabled = value != true
        }
    }
}

/** The accept page's actions: 0 Book accepts the invitation, 1 back closes the page. */
class ScreenActionHandler(private val activity: SeekerAcceptInvitationActivity, private val kind: Int) : View.OnClickListener, Runnable {
    override fun onClick(view: View) = run()

    override fun run() {
        when (kind) {
            0 -> activity.viewModel.accept()
            else -> activity.finish()
        }
    }
}
