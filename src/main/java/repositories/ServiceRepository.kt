package repositories

import app.attribute.result.RequestQueue
import app.attribute.result.ServerRequest
import app.attribute.result.ServerStatus
import care.model.PetServiceType

/** A caregiver's pet-care services on the server (provider/petCareServices), sent through the app's request queue. */
class ServiceRepository(private val queue: RequestQueue) {
    /** Sends the services for the pets of petType ("dog", "cat" or "all"); done gets the server's error message, or null. */
    fun savePetServices(petType: String, services: List<PetServiceType>, done: (String?) -> Unit) {
        val request = ServerRequest("provider/petCareServices", 0)
        request.addStringParam("petType", petType)
        request.addStringParam("services", services.joinToString(",") { it.value() })
        request.send(queue) { _, status, _, message ->
            done(if (status == ServerStatus.OK) null else message ?: "")
        }
    }
}
