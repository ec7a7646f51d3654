package com.drarivia.android.inbox

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.member.SessionState
import app.res.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.patternlib.CareEditText
import com.drarivia.prematch.pajhoopla.view.PAJAttributesActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.BackendState
import stubs.backend.JobRoutes
import stubs.backend.MessageRoutes

/** The member signs in anew: a session the server opens, kept in the app's session as a log-in keeps it. */
internal fun switchTo(server: BackendServer, member: BackendState.Member) {
    val session = server.state().openSession(member)
    (SessionState.getInstance() as SessionState).saveLogin(member.email, member.id, member.memberType, member.subscriptionType,
        "ACTIVE", member.memberType, false, session.token, "", member.identifier, false)
}

/** A member on file with a first name, of the member type given. */
internal fun member(server: BackendServer, email: String, firstName: String, memberType: String): BackendState.Member =
    server.state().addMember(email, "secret12", JsonObject().apply {
        addProperty("firstName", firstName); addProperty("lastName", "Lee"); addProperty("serviceId", "CHILDCARE")
    }).also { it.memberType = memberType; it.overallStatus = "ACTIVE" }

private fun views(v: View): List<View> =
    listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

/**
 * The family, signed in, writes to the caregiver from the compose screen its start opens (as the caregiver's profile
 * opens it); answers the thread the server keeps.
 */
internal fun familyWrites(server: BackendServer, family: BackendState.Member, caregiver: BackendState.Member, body: String): JsonObject {
    switchTo(server, family)
    val profile = Robolectric.buildActivity(Activity::class.java).setup().get()
    MessageComposeActivity.start(profile, caregiver.id.toLong(), true)
    val compose = Robolectric.buildActivity(MessageComposeActivity::class.java, shadowOf(profile).nextStartedActivity).setup().visible().get()
    compose.findViewById<EditText>(R.id.subject).setText("Hello")
    compose.findViewById<EditText>(R.id.message).setText(body)
    shadowOf(compose).clickMenuItem(R.id.action_send)
    val threads = MessageRoutes.of(server.state()).threads
    idleUntil { threads.any { it.get("senderId").asInt == family.id } }
    compose.finish()
    return threads.last { it.get("senderId").asInt == family.id }
}

/**
 * The signed-in family posts a job of that care type through the app's post-a-job pages (PAJAttributesActivity, by the
 * Intent its care-type step starts), on one page that names the job; answers the job's id as the server keeps it.
 */
internal fun postJobThroughTheApp(server: BackendServer, serviceId: String, title: String): Long {
    JobRoutes.of(server.state()).postPages[serviceId] = JsonParser.parseString("""{"attributePages":[{"id":"title",
        "title":"Name your job","attributeSections":[{"id":"s","groups":[{"id":"g","attributes":[
        {"id":"jobTitle","type":"string","label":"Title"}]}]}],"attributeFooter":{"id":"f","groups":[{"id":"fg",
        "attributes":[{"id":"post","type":"action","label":"Post","action":"next"}]}]}}]}""").asJsonObject
    val intent = Intent(ApplicationProvider.getApplicationContext(), PAJAttributesActivity::class.java)
        .putExtra("ServiceId", serviceId).putExtra("Hoopla", true)
    val screen = Robolectric.buildActivity(PAJAttributesActivity::class.java, intent).setup().get()
    idleUntil { views(screen.window.decorView).any { it is CareEditText } }
    views(screen.window.decorView).filterIsInstance<CareEditText>().single().setText(title)
    views(screen.window.decorView).filterIsInstance<TextView>().first { it.text.toString() == "Post" && it.isShown }.performClick()
    idleUntil { screen.isFinishing }
    val memberId = (SessionState.getInstance() as SessionState).memberId
    return JobRoutes.of(server.state()).postedBy(memberId).last().get("jobId").asLong
}
