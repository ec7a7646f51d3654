package com.drarivia.android.inbox

import android.app.Activity
import android.widget.EditText
import app.attribute2.postAJobPage
import app.attribute2.postTheJob
import app.attribute2.views
import app.member.SessionState
import app.res.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.patternlib.CareEditText
import com.google.gson.JsonObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.BackendState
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

/** The signed-in family posts a job of that care type through the app's post-a-job pages, on a page naming it; answers its id. */
internal fun postJobThroughTheApp(server: BackendServer, serviceId: String, title: String): Long {
    val page = postAJobPage(server, serviceId, """{"id":"jobTitle","type":"string","label":"Title"}""")
    views(page.requireView()).filterIsInstance<CareEditText>().single().setText(title)
    return postTheJob(server, page).get("jobId").asLong
}
