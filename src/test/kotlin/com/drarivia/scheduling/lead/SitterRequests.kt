package com.drarivia.scheduling.lead

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.drarivia.android.careview.CareApplication
import com.drarivia.android.careview.idleUntil
import com.drarivia.safety.signIn
import com.drarivia.scheduling.R
import com.drarivia.scheduling.lead.seeker.LeadsRequestActivity
import com.drarivia.scheduling.lead.seeker.create.LeadPreviewActivity
import com.drarivia.sdk.experience.SchedulerInterface
import com.google.gson.JsonObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.BookingRoutes

/** The family Mia, signed in, with her child Mia Jr. and the sitter Sam ($20 an hour) whom the server keeps. */
fun familyWithASitter(server: BackendServer) {
    signIn(server, "mia.mom@example.com", "SEEKER").profile.addProperty("firstName", "Mia")
    val routes = BookingRoutes.of(server.state())
    routes.addChild(JsonObject().apply { addProperty("id", "c1"); addProperty("name", "Mia Jr."); addProperty("dob", "01/02/2021") })
    routes.addLeadCaregiver(JsonObject().apply {
        addProperty("uuid", "sam-uuid"); addProperty("displayName", "Sam Sitter"); addProperty("hourlyRate", 20.0)
    })
}

/**
 * Book now on Sam's profile (or the request screen for [source]): the request screen sends the care needs and opens the
 * preview; the preview's Intent.
 */
fun sitterRequestPreview(source: SchedulerInterface.OTCSource = SchedulerInterface.OTCSource.BookNow("sam-uuid")): Intent {
    val profile = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    CareApplication.navigators().schedulerNavigator.startBooking(profile, source)
    val request = Robolectric.buildActivity(LeadsRequestActivity::class.java, shadowOf(profile).nextStartedActivity).setup().get()
    idleUntil { request.viewModel.children.value?.size == 1 }
    request.findViewById<View>(R.id.continue_button).performClick()
    var preview: Intent? = null
    idleUntil { preview = preview ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; preview != null }
    return preview!!
}

/** A sitter request as sent: its job id and the page the preview opened once it was sent. */
data class SentRequest(val jobId: String, val sentPage: Intent)

/** The family's sitter request to Sam, sent from its preview with [message] as the app sends it. */
fun sendSitterRequest(server: BackendServer, message: String = "Two kids, one dog."): SentRequest {
    familyWithASitter(server)
    val intent = sitterRequestPreview()
    val preview = Robolectric.buildActivity(LeadPreviewActivity::class.java, intent).setup().get()
    idleUntil { preview.findViewById<android.widget.TextView>(R.id.captionLabel).text.isNotEmpty() }
    preview.binding.notesEntry.setText(message)
    preview.findViewById<View>(R.id.requestCta).performClick()
    idleUntil { preview.isFinishing }
    return SentRequest(intent.getStringExtra("jobId")!!, shadowOf(preview).nextStartedActivity)
}

/** The id the server gave Sam's invitation to the request [jobId]. */
fun invitationId(server: BackendServer, jobId: String): String =
    BookingRoutes.of(server.state()).storedLeadRequest(jobId)!!.getAsJsonArray("invitations")[0].asJsonObject.get("id").asString
