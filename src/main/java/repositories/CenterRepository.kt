package repositories

import app.attribute.result.RequestQueue
import app.attribute.result.ServerRequest
import app.attribute.result.ServerStatus
import com.drarivia.seeker.scheduling.domain.dayCare.models.DayCareLeadRequestModel

/** Day care centres on the server, sent through the app's request queue; the lead form sends its lead here. */
class CenterRepository(private val queue: RequestQueue) {
    /** Sends the lead (seeker/dayCare/lead); done gets the server's error message, or null once it is kept. */
    fun submitLead(request: DayCareLeadRequestModel, done: (String?) -> Unit) {
        val serverRequest = ServerRequest("seeker/dayCare/lead", 0)
        serverRequest.addBooleanParam("availOnMon", request.availOnMon)
        serverRequest.addBooleanParam("availOnTue", request.availOnTue)
        serverRequest.addBooleanParam("availOnWed", request.availOnWed)
        serverRequest.addBooleanParam("availOnThu", request.availOnThu)
        serverRequest.addBooleanParam("availOnFri", request.availOnFri)
        serverRequest.addLongParam(request.distance.toLong(), "distance")
        serverRequest.addStringParam("childrenDob", request.childrenDob.joinToString(","))
        serverRequest.addStringParam("notes", request.notes)
        serverRequest.send(queue) { _, status, _, message ->
            done(if (status == ServerStatus.OK) null else message ?: "")
        }
    }
}
