package pq

import app.attribute.result.ResponseCallback
import app.attribute.result.ServerStatus
import com.drarivia.enterprisebenefits.domain.models.BucInputObject
import network.ApiRequest
import org.json.JSONArray
import org.json.JSONObject

/**
 * The backup-care booking service the booking summary's view model holds: the booking's co-pay quote with the card
 * on file (enterprise/buc/booking/summary) and the booking itself (enterprise/buc/booking/book, the stand-in's own
 * names).
 */
class PaymentSdkProvider {

    /** The quote for a booking: its co-pay, the days of care it holds, and the card on file (empty when none). */
    class BookingSummary(val total: String, val daysHeld: Int, val cardId: String, val cardLastFour: String, val cardZip: String)

    /** [done] hears the quote for [input], or null with the server's message. */
    fun loadSummary(input: BucInputObject, done: (BookingSummary?, String?) -> Unit) {
        post("enterprise/buc/booking/summary", booking(input)) { data, error ->
            val card = data?.optJSONObject("card")
            done(data?.let {
                BookingSummary(it.optString("total"), it.optInt("daysHeld"), card?.optString("id").orEmpty(),
                    card?.optString("lastFour").orEmpty(), card?.optString("zip").orEmpty())
            }, error)
        }
    }

    /**
     * Books [input], paid by the card on file [cardId], or by the card given (number, month, year, cvv) when it is
     * empty; [done] hears the booking's id, or null with the server's message.
     */
    fun book(input: BucInputObject, cardId: String, cardNumber: String, month: String, year: String, cvv: String,
             billingZip: String, done: (String?, String?) -> Unit) {
        val body = booking(input).put("cardId", cardId).put("cardNumber", cardNumber).put("month", month)
            .put("year", year).put("cvv", cvv).put("billingZip", billingZip)
        post("enterprise/buc/booking/book", body) { data, error -> done(data?.optString("bookingId"), error) }
    }

    private fun booking(input: BucInputObject) = JSONObject()
        .put("zip", input.zipCode).put("reason", input.reason.name)
        .put("startDate", input.startDate).put("startTime", input.startTime)
        .put("endDate", input.endDate).put("endTime", input.endTime)
        .put("centers", JSONArray(input.selectedCenters.map { it.name }))
        .put("providerId", input.instantBookProviderId)
        .put("children", JSONArray(input.selectedChildren.map { it.firstName }))

    private fun post(path: String, body: JSONObject, done: (JSONObject?, String?) -> Unit) {
        ApiRequest(path, 0).apply { request.requestBody = body.toString() }.send(ResponseCallback { json, status, message, description ->
            val data = json?.optJSONObject("data")
            if (status == ServerStatus.OK && data != null) done(data, null)
            else done(null, description?.takeIf { it.isNotBlank() } ?: message ?: status.toString())
        })
    }
}
