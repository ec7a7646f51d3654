package com.drarivia.prematch

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.attribute2.views
import app.member.SessionState
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.visibleTexts
import com.drarivia.patternlib.CareEditText
import com.drarivia.prematch.pajhoopla.view.PAJAttributesActivity
import com.drarivia.safety.signIn
import com.google.gson.JsonParser
import navigation.JobDetailsNavigator
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.BackendState
import stubs.backend.JobRoutes

/**
 * The server's post-a-job pages of a care type: the job's title and description; then its ZIP code, start (day and hour)
 * and hourly pay, and whether it recurs.
 */
private val POST_PAGES = """{"attributePages":[
    {"id":"job_title_page","title":"About the job","attributeSections":[{"id":"s1","groups":[{"id":"g1","attributes":[
      {"id":"jobTitle","type":"string","label":"Title"},{"id":"jobDescription","type":"string","label":"Description"}]}]}],
     "attributeFooter":{"id":"f1","groups":[{"id":"fg1","attributes":[{"id":"next","type":"action","label":"Next","action":"next"}]}]}},
    {"id":"hourly_rate_page","title":"Location and pay","attributeSections":[{"id":"s2","groups":[{"id":"g2","attributes":[
      {"id":"jobZip","type":"string","label":"ZIP code"},{"id":"jobStartDate","type":"string","label":"Starts"},
      {"id":"hourlyRateFrom","type":"string","label":"From"},{"id":"hourlyRateTo","type":"string","label":"To"},
      {"id":"jobType","type":"segmentedSections","label":"How often","value":{"segmentValue":"R","segments":[
        {"id":"O","title":"One time","value":"O","attributeSection":{"id":"so"}},
        {"id":"R","title":"Recurring","value":"R","attributeSection":{"id":"sr"}}]}}]}]}],
     "attributeFooter":{"id":"f2","groups":[{"id":"fg2","attributes":[{"id":"post","type":"action","label":"Post","action":"next"}]}]}}
    ]}"""

private fun tap(screen: PAJAttributesActivity, label: String) {
    views(screen.window.decorView).filterIsInstance<TextView>().first { it.text.toString() == label && it.isShown }.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** Types the values into the page's text fields, in their order on the page. */
private fun fill(screen: PAJAttributesActivity, vararg values: String) =
    views(screen.window.decorView).filterIsInstance<CareEditText>().zip(values).forEach { (field, value) -> field.setText(value) }

/** The server's post-a-job pages of the care type, with the credits applying to its jobs takes (none for 0). */
fun offerPostPages(server: BackendServer, serviceId: String, credits: Int = 0) {
    JobRoutes.of(server.state()).postPages[serviceId] = JsonParser.parseString(POST_PAGES).asJsonObject.apply {
        if (credits > 0) addProperty("creditsRequired", credits)
    }
}

/** The pages filled as a family fills them (the job's title, in the ZIP code given) and the job posted. */
fun fillAndPost(pages: PAJAttributesActivity, title: String, zip: String = "02451") {
    idleUntil { "ABOUT THE JOB" in visibleTexts(pages.window.decorView).map { it.uppercase() } }
    fill(pages, title, "Three afternoons a week.")
    tap(pages, "Next")
    idleUntil { "LOCATION AND PAY" in visibleTexts(pages.window.decorView).map { it.uppercase() } }
    fill(pages, zip, "2026-12-21T09:00", "15", "20")
    tap(pages, "Post")
    idleUntil { pages.isFinishing }
}

/**
 * A family (Sue, or the one named, of Waltham MA, or of the ZIP code given) signs in and posts a job of the care type as
 * the dashboard's post-a-job card opens it (JobDetailsNavigator.openPostJobAttributes): the server's pages for that care
 * type (with the credits applying takes), filled as a family fills them. Answers the family as the server keeps it,
 * and the job's id.
 */
fun postJobThroughApp(server: BackendServer, title: String, serviceId: String = "CHILDCARE", credits: Int = 0,
    family: String = "Sue", zip: String = "02451"): Pair<BackendState.Member, Long> {
    val seeker = signIn(server, "${family.lowercase()}@example.com", "SEEKER")
    seeker.profile.addProperty("firstName", family)
    seeker.profile.addProperty("zip", zip)
    seeker.profile.addProperty("city", "Waltham")
    seeker.profile.addProperty("state", "MA")
    offerPostPages(server, serviceId, credits)
    return seeker to postAgain(server, seeker, title, serviceId, zip)
}

/** The post-a-job pages of the care type, as the dashboard's card starts them. */
fun postPagesFromDashboard(serviceId: String): Intent {
    val dashboard = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    val card = Fragment()
    dashboard.supportFragmentManager.beginTransaction().add(card, "dashboard").commitNow()
    JobDetailsNavigator().openPostJobAttributes(card, serviceId, 12000)
    val pages = shadowOf(dashboard).nextStartedActivityForResult.intent
    shadowOf(dashboard).clearNextStartedActivities()
    return pages
}

/** The signed-in family posts another job of the care type whose pages are offered, as the dashboard's card opens it; answers its id. */
fun postAgain(server: BackendServer, seeker: BackendState.Member, title: String, serviceId: String = "CHILDCARE", zip: String = "02451"): Long {
    val pages = Robolectric.buildActivity(PAJAttributesActivity::class.java, postPagesFromDashboard(serviceId)).setup().get()
    fillAndPost(pages, title, zip)
    return JobRoutes.of(server.state()).postedBy(seeker.id).last().get("jobId").asLong
}

/** The family signs in again after others did (a new session of the same member, kept as a log-in keeps it). */
fun signInAgain(server: BackendServer, member: BackendState.Member) {
    val session = server.state().openSession(member)
    (SessionState.getInstance() as SessionState).saveLogin(member.email, member.id, member.memberType, member.subscriptionType,
        "ACTIVE", member.memberType, false, session.token, "", member.identifier, false)
}
