/*
 * Turns the server's booking object into the nested, read-only tree the details screen reads: the
 * request, the family, the payment, the note and an optional cancellation. `from` reads leniently.
 * Absent text becomes empty, absent counts become zero, absent amounts become 0.0, and an absent
 * member object becomes a member built from defaults, so a partial booking still builds. The
 * nested classes only hold values.
 */
package com.drarivia.scheduling.data

import com.drarivia.graphql.type.ActorRole
import com.drarivia.graphql.type.BookingStatus
import org.json.JSONObject

/**
 * A booking as its details screen shows it: the caregiver's request (who, where, when), the family, the payment,
 * the family's note and, once cancelled or declined, who did it and why. Read from the server's booking.
 */
class BookingDetail(
    val id: String,
    val status: BookingStatus,
    val request: Request,
    val seekerData: SeekerData,
    val payment: Payment,
    val note: Note,
    val elapsedTime: Long,
    val cancellation: Cancellation?
) {
    /**
     * `imageUrl` is null rather than empty when there is no picture; `geoCoords` is null when the
     * member object has no coordinates.
     */
    class Member(val displayName: String, val imageUrl: String?, val geoCoords: GeoCoords?, val isPremium: Boolean,
                 val id: String)
    class GeoCoords(val latitude: Double, val longitude: Double)
    class Caregiver(val member: Member, val responseTime: Double?)
    class Address(val addressLine1: String, val city: String, val state: String, val zipCode: String)
    /**
     * Both times stay as the server's text and are parsed only by the code that reads them.
     */
    class Schedule(val startDateTime: String, val endDateTime: String)
    class Request(val caregiver: Caregiver, val address: Address?, val schedule: Schedule, val children: Int)
    class Seeker(val member: Member, val memberSince: String, val hiresCount: Int)
    class SeekerData(val seeker: Seeker)
    class Money(val amount: Double)
    class Payment(val transactionFee: Money, val credits: Money, val rewardsCount: Int, val total: Money,
                  val hours: Double, val hourlyRate: Money, val payout: Money)
    class Note(val content: String)
    /**
     * Built only when the booking has `cancelReason`; an absent `canceledById` then reads 0.
     */
    class Cancellation(val reason: String?, val canceledByRole: ActorRole?, val canceledById: Int?)

    companion object {
        /** The booking as the server keeps it (booking/details); a field it lacks reads empty or zero. */
        @JvmStatic
        fun from(json: JSONObject): BookingDetail {
            // With `o` null, every field takes its default and `displayName` falls back to `name`.
            // For example, a booking with no caregiver object and `providerId` 42 shows a
            // caregiver named "42"; a seeker's fallback is empty.
            fun member(o: JSONObject?, name: String) = Member(
                o?.optString("displayName", name) ?: name, o?.optString("imageUrl")?.takeIf { it.isNotEmpty() },
                o?.optJSONObject("geoCoords")?.let { GeoCoords(it.optDouble("latitude"), it.optDouble("longitude")) },
                o?.optBoolean("isPremium") ?: false, o?.optString("id").orEmpty()
            )
            // An absent or non-numeric amount gives the 0.0 fallback, and a NaN value is turned
            // into 0.0 as well.
            fun money(key: String) = Money(json.optDouble(key, 0.0).let { if (it.isNaN()) 0.0 else it })
            val caregiver = json.optJSONObject("caregiver")
            val seeker = json.optJSONObject("seeker")
            val start = json.optString("startTime")
            val end = json.optString("endTime")
            val hours = json.optDouble("hours", 0.0)
            // The hourly rate is wrapped in `Money` directly, rather than through `money`.
            val rate = json.optDouble("hourlyRate", 0.0)
            return BookingDetail(
                json.optString("bookingId"),
                BookingStatus.parse(json.optString("status")),
                Request(
                    Caregiver(member(caregiver, json.optString("providerId")),
                        caregiver?.optDouble("responseTime")?.takeUnless { it.isNaN() }),
                    json.optJSONObject("address")?.let {
                        Address(it.optString("addressLine1"), it.optString("city"), it.optString("state"), it.optString("zipCode"))
                    },
                    Schedule(start, end), json.optInt("children")
                ),
                SeekerData(Seeker(member(seeker, ""), seeker?.optString("memberSince").orEmpty(), seeker?.optInt("hiresCount") ?: 0)),
                Payment(money("transactionFee"), money("credits"), json.optInt("rewardsCount"), money("total"),
                    hours, Money(rate), money("payout")),
                Note(json.optString("note")),
                json.optLong("elapsedTime"),
                if (json.has("cancelReason")) Cancellation(json.optString("cancelReason"),
                    ActorRole.safeValueOf(json.optString("canceledByRole")), json.optInt("canceledById")) else null
            )
        }
    }
}
