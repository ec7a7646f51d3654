package vf

import app.attribute.result.ResponseCallback
import app.attribute.result.ServerStatus
import com.drarivia.enterprisebenefits.domain.models.InHomeBucObject
import com.drarivia.enterprisebenefits.domain.models.MemberAddressObject
import com.drarivia.enterprisebenefits.domain.models.PetType
import network.ApiRequest
import org.json.JSONArray
import org.json.JSONObject

/**
 * The in-home backup-care details data source the in-home view models are built with: the member's address and what a
 * caregiver finds at home (pets, parking, public transport, notes), enterprise/buc/inHome and .../update to keep them
 * (the stand-in's own names).
 */
class InHomeBucRepository {

    /** The details kept: the address, the in-home details, and whether the member has a backup-care plan. */
    class Details(val address: MemberAddressObject, val inHome: InHomeBucObject, val isMember: Boolean)

    /** [done] hears the details kept, or null with the server's message. */
    fun load(done: (Details?, String?) -> Unit) {
        send(ApiRequest("enterprise/buc/inHome", 1), done)
    }

    /** Keeps [address] and [inHome]; [done] hears them as kept. */
    fun save(address: MemberAddressObject, inHome: InHomeBucObject, done: (Details?, String?) -> Unit) {
        val body = JSONObject()
            .put("address", JSONObject().put("addressLine1", address.addressLine1).put("addressLine2", address.addressLine2)
                .put("city", address.city).put("state", address.state).put("zip", address.zip))
            .put("pets", JSONArray(inHome.pets.map { it.name }))
            .put("freeParkingNotDesignated", inHome.freeParkingNotDesignated).put("paidParking", inHome.paidParking)
            .put("isPublicTransportAvailable", inHome.isPublicTransportAvailable)
            .put("parkingNotes", inHome.parkingNotes).put("caregiverNotes", inHome.caregiverNotes)
        send(ApiRequest("enterprise/buc/inHome/update", 0).apply { request.requestBody = body.toString() }, done)
    }

    private fun send(call: ApiRequest, done: (Details?, String?) -> Unit) {
        call.send(ResponseCallback { json, status, message, description ->
            val data = json?.optJSONObject("data")
            if (status != ServerStatus.OK || data == null) {
                done(null, description?.takeIf { it.isNotBlank() } ?: message ?: status.toString())
                return@ResponseCallback
            }
            val address = data.optJSONObject("address") ?: JSONObject()
            val pets = data.optJSONArray("pets") ?: JSONArray()
            done(Details(
                MemberAddressObject(address.optString("addressLine1"), address.optString("addressLine2"),
                    address.optString("city"), address.optString("state"), address.optString("zip")),
                InHomeBucObject(data.optBoolean("isPublicTransportAvailable"), data.optString("parkingNotes"),
                    data.optString("caregiverNotes"), data.optBoolean("freeParkingNotDesignated"), data.optBoolean("paidParking"),
                    (0 until pets.length()).mapNotNull { i -> PetType.values().firstOrNull { it.name == pets.getString(i) } }),
                data.optBoolean("isMember")), null)
        })
    }
}
