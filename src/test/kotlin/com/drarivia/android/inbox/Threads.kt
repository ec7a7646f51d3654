package com.drarivia.android.inbox

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.os.Looper
import android.view.View
import android.widget.EditText
import app.attribute2.postAJobPage
import app.attribute2.postTheJob
import app.attribute2.views
import com.drarivia.prematch.signInAgain
import androidx.test.core.app.ApplicationProvider
import app.res.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.visibleTexts
import com.drarivia.patternlib.CareEditText
import com.drarivia.sdk.general.FileUploadService
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.backend.BackendServer
import stubs.backend.BackendState
import stubs.backend.MessageRoutes
import java.time.Duration

/** The member signs in anew: a session the server opens, kept in the app's session as a log-in keeps it. */
internal fun switchTo(server: BackendServer, member: BackendState.Member) = signInAgain(server, member)

/** A member on file with a first name, of the member type given. */
internal fun member(server: BackendServer, email: String, firstName: String, memberType: String): BackendState.Member =
    server.state().addMember(email, "secret12", JsonObject().apply {
        addProperty("firstName", firstName); addProperty("lastName", "Lee"); addProperty("serviceId", "CHILDCARE")
    }).also { it.memberType = memberType; it.overallStatus = "ACTIVE" }

/**
 * The family, signed in, writes to the caregiver from the compose screen its start opens (as the caregiver's profile
 * opens it), with its posted job included where asked; answers the thread the server keeps.
 */
internal fun familyWrites(server: BackendServer, family: BackendState.Member, caregiver: BackendState.Member, body: String,
    withJob: Boolean = false): JsonObject {
    switchTo(server, family)
    val profile = Robolectric.buildActivity(Activity::class.java).setup().get()
    MessageComposeActivity.start(profile, caregiver.id.toLong(), true)
    val compose = Robolectric.buildActivity(MessageComposeActivity::class.java, shadowOf(profile).nextStartedActivity).setup().visible().get()
    if (withJob) {
        val includeJob = compose.findViewById<View>(R.id.include_your_job)
        idleUntil { includeJob.visibility == View.VISIBLE }
        includeJob.performClick()
    }
    compose.findViewById<EditText>(R.id.subject).setText("Hello")
    compose.findViewById<EditText>(R.id.message).setText(body)
    shadowOf(compose).clickMenuItem(R.id.action_send)
    val threads = MessageRoutes.of(server.state()).threads
    // the compose screen's confirmation, shown once the server answered, so that no answer is still on its way
    idleUntil { "caredialog" in compose.supportFragmentManager.fragments.map { it.tag } }
    compose.finish()
    return threads.last { it.get("senderId").asInt == family.id }
}

/** The signed-in family posts a job of that care type through the app's post-a-job pages, on a page naming it; answers its id. */
internal fun postJobThroughTheApp(server: BackendServer, serviceId: String, title: String): Long {
    val page = postAJobPage(server, serviceId, """{"id":"jobTitle","type":"string","label":"Title"}""")
    views(page.requireView()).filterIsInstance<CareEditText>().single().setText(title)
    return postTheJob(server, page).get("jobId").asLong
}

/** The upload service the conversation binds to, as the host binds it. */
internal fun bindUploads() {
    val context = ApplicationProvider.getApplicationContext<Application>()
    val service = Robolectric.buildService(FileUploadService::class.java).create().get()
    shadowOf(context).setComponentNameAndServiceForBindService(
        ComponentName(context, FileUploadService::class.java), service.onBind(Intent()))
}

/** The conversation of the thread, opened by the signed-in member as the inbox opens it, once its first message shows. */
internal fun open(thread: JsonObject): ActivityController<ConversationActivity> {
    val inbox = Robolectric.buildActivity(Activity::class.java).setup().get()
    ConversationActivity.start(inbox, thread.get("threadId").asString, 0L, false, 0.0)
    val controller = Robolectric.buildActivity(ConversationActivity::class.java, shadowOf(inbox).nextStartedActivity).setup().visible()
    val first = thread.getAsJsonArray("messages")[0].asJsonObject.get("body").asString
    idleUntil { first in visibleTexts(controller.get().window.decorView) }
    return controller
}

/** The device's camera app, which answers the capture action named. */
internal fun cameraApp(action: String) {
    val context = ApplicationProvider.getApplicationContext<Application>()
    shadowOf(context).grantPermissions(android.Manifest.permission.CAMERA)
    shadowOf(context.packageManager).addResolveInfoForIntent(Intent(action),
        ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera"; name = "Camera" } })
}

/** The media chooser of the conversation's camera button, and its option tapped. */
internal fun choose(screen: ConversationActivity, option: String) {
    screen.findViewById<View>(R.id.camera).performClick()
    idleUntil { screen.supportFragmentManager.findFragmentByTag("ActionItems") != null }
    val chooser = screen.supportFragmentManager.findFragmentByTag("ActionItems")!!.requireView()
    ArrayList<View>().also { chooser.findViewsWithText(it, option, View.FIND_VIEWS_WITH_TEXT) }.first().performClick()
}

/** The confirm screen the conversation opened for its result, confirmed, and its answer handed back. */
internal fun <T : Activity> confirm(screen: ConversationActivity, type: Class<T>): T {
    val started = shadowOf(screen).nextStartedActivityForResult
    assertEquals(type.name, started.intent.component!!.className)
    val confirm = Robolectric.buildActivity(type, started.intent).setup().get()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    confirm.findViewById<View>(R.id.imagesend).performClick()
    assertTrue(confirm.isFinishing)
    shadowOf(screen).receiveResult(started.intent, shadowOf(confirm).resultCode, shadowOf(confirm).resultIntent)
    return confirm
}
