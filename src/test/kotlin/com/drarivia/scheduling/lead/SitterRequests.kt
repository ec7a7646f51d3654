package com.drarivia.scheduling.lead

import android.content.Intent
import android.view.View
import com.drarivia.android.careview.idleUntil
import com.drarivia.safety.signIn
import com.drarivia.scheduling.R
import com.drarivia.scheduling.lead.seeker.LeadsRequestActivity
import com.drarivia.scheduling.lead.seeker.create.LeadPreviewActivity
import com.drarivia.member.addCaregiver
import com.drarivia.member.openProfile
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.BackendState
import stubs.backend.BookingRoutes

/** The family Mia, signed in, with her child Mia Jr.; the caregiver Sam Sitter ($20 an hour), whom the server keeps. */
fun familyWithASitter(server: BackendServer): BackendState.Member {
    val sam = addCaregiver(server, "Sam", "Sitter")
    sam.profile.add("jobInterests", JsonParser.parseString("""[{"interestType":"RECURRING","preferences":{"minRate":20,"maxRate":20}}]"""))
    signIn(server, "mia.mom@example.com", "SEEKER").profile.addProperty("firstName", "Mia")
    BookingRoutes.of(server.state())
        .addChild(JsonObject().apply { addProperty("id", "c1"); addProperty("name", "Mia Jr."); addProperty("dob", "01/02/2021") })
    return sam
}

/** The family taps Book on the caregiver's profile: the screen it opens (the sitter request for her). */
fun bookOnTheProfile(caregiver: BackendState.Member): Intent {
    val profile = openProfile(caregiver.id, caregiver.profile.get("firstName").asString)
    profile.findViewById<View>(R.id.bookCTA).performClick()
    return shadowOf(profile).nextStartedActivity
}

/** The request screen that [opened] (Book on a profile) sends the care needs and opens the preview; the preview's Intent. */
fun sitterRequestPreview(opened: Intent): Intent {
    val request = Robolectric.buildActivity(LeadsRequestActivity::class.java, opened).setup().get()
    idleUntil { request.viewModel.children.value?.size == 1 }
    request.findViewById<View>(R.id.continue_button).performClick()
    var preview: Intent? = null
    idleUntil { preview = preview ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; preview != null }
    return preview!!
}

/** A sitter request as sent: its job id, the page the preview opened once it was sent, and its sitter. */
data class SentRequest(val jobId: String, val sentPage: Intent, val sitter: BackendState.Member)

/** The family's sitter request to Sam from his profile's Book, sent from its preview with [message] as the app sends it. */
fun sendSitterRequest(server: BackendServer, message: String = "Two kids, one dog."): SentRequest {
    val sam = familyWithASitter(server)
    val intent = sitterRequestPreview(bookOnTheProfile(sam))
    val preview = Robolectric.buildActivity(LeadPreviewActivity::class.java, intent).setup().get()
    idleUntil { preview.findViewById<android.widget.TextView>(R.id.captionLabel).text.isNotEmpty() }
    preview.binding.notesEntry.setText(message)
    preview.findViewById<View>(R.id.requestCta).performClick()
    idleUntil { preview.isFinishing }
    return SentRequest(intent.getStringExtra("jobId")!!, shadowOf(preview).nextStartedActivity, sam)
}

/** The id the server gave Sam's invitation to the request [jobId]. */
fun invitationId(server: BackendServer, jobId: String): String =
    BookingRoutes.of(server.state()).storedLeadRequest(jobId)!!.getAsJsonArray("invitations")[0].asJsonObject.get("id").asString
