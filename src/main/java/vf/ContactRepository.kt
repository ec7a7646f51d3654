package vf

import ad.EmergencyContact
import ad.RelationshipType
import app.attribute.result.ResponseCallback
import app.attribute.result.ServerStatus
import network.ApiRequest
import org.json.JSONArray
import org.json.JSONObject

/**
 * The emergency-contact data source the emergency-contacts view model is built with: the member's two backup-care
 * emergency contacts, their own phone and relationship (enterprise/buc/emergencyContacts, and .../update to keep
 * them; the stand-in's own names).
 */
class ContactRepository {

    /** The contacts kept: the two contacts, the member's phone and relationship. */
    class Contacts(val contacts: List<EmergencyContact>, val phoneNumber: String, val relationship: RelationshipType?)

    /** [done] hears the contacts kept, or null with the server's message. */
    fun load(done: (Contacts?, String?) -> Unit) {
        send(ApiRequest("enterprise/buc/emergencyContacts", 1), done)
    }

    /** Keeps [contacts] with the member's [phoneNumber] and [relationship]; [done] hears them as kept. */
    fun save(contacts: List<EmergencyContact>, phoneNumber: String, relationship: RelationshipType?,
             done: (Contacts?, String?) -> Unit) {
        val body = JSONObject().put("phoneNumber", phoneNumber).put("relationship", relationship?.id.orEmpty())
            .put("contacts", JSONArray(contacts.map {
                JSONObject().put("firstName", it.firstName).put("lastName", it.lastName)
                    .put("phoneNumber", it.phoneNumber).put("relationship", it.relationship?.id.orEmpty())
            }))
        send(ApiRequest("enterprise/buc/emergencyContacts/update", 0).apply { request.requestBody = body.toString() }, done)
    }

    private fun relationship(id: String) = RelationshipType.values().firstOrNull { it.id == id }

    private fun send(call: ApiRequest, done: (Contacts?, String?) -> Unit) {
        call.send(ResponseCallback { json, status, message, description ->
            val data = json?.optJSONObject("data")
            if (status != ServerStatus.OK || data == null) {
                done(null, description?.takeIf { it.isNotBlank() } ?: message ?: status.toString())
                return@ResponseCallback
            }
            val list = data.optJSONArray("contacts") ?: JSONArray()
            done(Contacts((0 until list.length()).map { list.getJSONObject(it) }.map {
                EmergencyContact(it.optString("firstName"), it.optString("lastName"), it.optString("phoneNumber"),
                    relationship(it.optString("relationship")))
            }, data.optString("phoneNumber"), relationship(data.optString("relationship"))), null)
        })
    }
}
