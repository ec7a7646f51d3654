/*
 * Runs one long flow against a backend on port 8080. A member signs in with a first and last name
 * added to the profile, and the community home's bar starts the create-post screen for a result.
 * An empty submit is refused, a topic is picked from the list the server returns, and the post is
 * submitted. The post is then read back three ways: from the server's API, in the home's
 * discussions list, and through its author link. The home activity stays alive throughout and gets
 * the editor's result before its list is checked.
 */
package com.drarivia.community

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import app.feature.community.R
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.startBackendOn8080
import androidx.recyclerview.widget.RecyclerView
import com.drarivia.community.create.CmCreatePostActivity
import com.drarivia.community.list.CmDiscussionsFragment
import com.drarivia.community.profile.CmUserProfileActivity
import com.drarivia.safety.signIn
import com.drarivia.safety.signOut
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import java.net.URL
import com.drarivia.android.careview.idleUntil

/**
 * A new discussion from the home bar's create-post: the editor asks for text, takes a topic from the categories the
 * server lists, and the post it sends is kept by the server under that topic, with the member who wrote it, and shows
 * in the home's discussions under the member's name, which opens the member's community profile; the bar's Account
 * tab shows the member's own. The app's Retrofit reaches a local server only at localhost:8080.
 */
@RunWith(HostRunner::class)
class CmCreatePostTest {
    /**
     * It is lateinit because the server is started in setUp before each test, not when the class
     * is built.
     */
    private lateinit var server: BackendServer

    @Before fun setUp() {
        server = startBackendOn8080()
    }

    @After fun tearDown() = signOut(server)

    @Test fun postIsKeptUnderItsTopic() {
        // The names are added to the signed-in member's profile JSON so that the author line and
        // the profile screen can show the full name.
        signIn(server, "ann@example.com", "SEEKER").profile.apply { addProperty("firstName", "Ann"); addProperty("lastName", "Baker") }
        val home = communityHome()
        // Bar items are found by tag: tag 4 opens the editor here, and tag 2 opens the Account tab
        // later.
        home.navigationBar!!.findViewWithTag<View>(4).performClick()
        val open = shadowOf(home).nextStartedActivityForResult
        assertEquals(CmCreatePostActivity::class.java.name, open.intent.component?.className)
        val screen = Robolectric.buildActivity(CmCreatePostActivity::class.java, open.intent).setup().get()
        val error = screen.findViewById<TextView>(R.id.cm_post_error)
        // Submitting with no content must not finish the screen; instead the error view shows the
        // content-required string.
        screen.findViewById<View>(R.id.cm_post_submit).performClick()
        assertEquals(screen.getString(R.string.cm_post_content_required), error.text.toString())

        screen.findViewById<View>(R.id.cm_post_topic).performClick()
        // The topic list is filled from the server asynchronously, so the test waits for a
        // non-empty adapter before reading it.
        idleUntil { (screen.findViewById<ListView>(R.id.cm_topic_list)?.adapter?.count ?: 0) > 0 }
        val topics = screen.findViewById<ListView>(R.id.cm_topic_list)
        // Position 2 must be "Pet Care". The later query reads category 3, so the test expects
        // this topic to be stored under that id.
        assertEquals("Pet Care", topics.adapter.getItem(2))
        topics.performItemClick(topics, 2, 2)
        idleUntil { screen.findViewById<TextView>(R.id.cm_post_topic)?.text == "Pet Care" }

        screen.findViewById<EditText>(R.id.cm_post_title).setText("Dog walker")
        screen.findViewById<EditText>(R.id.cm_post_content).setText("Who walks dogs near the park?")
        screen.findViewById<View>(R.id.cm_post_submit).performClick()
        idleUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)

        // Reads the server's posts for category 3 over plain HTTP. Exactly one post must be there,
        // with the title and content that were typed.
        val kept = JSONObject(URL(server.apiBaseUrl() + "community/posts?category=3").readText()).getJSONArray("objects")
        assertEquals(1, kept.length())
        assertEquals("Who walks dogs near the park?", kept.getJSONObject(0).getString("content"))
        assertEquals("Dog walker", kept.getJSONObject(0).getString("title"))

        // Hands the editor's result to the home, as onActivityResult would, before the discussions
        // list is waited on.
        shadowOf(home).receiveResult(open.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        val rows = (home.shownFragment as CmDiscussionsFragment).requireView().findViewById<RecyclerView>(com.drarivia.android.careview.R.id.recyclerview)
        idleUntil { rows.adapter!!.itemCount == 1 }
        // Laying out the RecyclerView at 1080 by 1920 creates the first row's view holder, so that
        // it can be read.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1080, 1920)
        val row = rows.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Who walks dogs near the park?", row.findViewById<TextView>(com.drarivia.android.careview.R.id.cm_feed_post_content).text.toString())
        val author = row.findViewById<TextView>(com.drarivia.android.careview.R.id.cm_feed_post_author)
        assertEquals("Ann Baker", author.text.toString())
        // Clicking the author starts CmUserProfileActivity from the home. The profile built from
        // that intent must show the full name, with the sign-in email as the user name.
        author.performClick()
        val next = shadowOf(home).nextStartedActivity
        assertEquals(CmUserProfileActivity::class.java.name, next.component?.className)
        val profile = Robolectric.buildActivity(CmUserProfileActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Ann Baker", profile.findViewById<TextView>(com.drarivia.android.careview.R.id.cm_profile_display_name).text.toString())
        assertEquals("ann@example.com", profile.findViewById<TextView>(com.drarivia.android.careview.R.id.cm_profile_user_name).text.toString())

        // The bar's Account tab: the member's own community profile.
        home.navigationBar!!.findViewWithTag<View>(2).performClick()
        // Idling lets the tab switch's fragment transaction finish before shownFragment is cast.
        shadowOf(Looper.getMainLooper()).idle()
        val own = (home.shownFragment as app.modules.community.profile.CmUserProfileFragment).requireView()
        assertEquals("ann@example.com", own.findViewById<TextView>(com.drarivia.android.careview.R.id.cm_profile_user_name).text.toString())
    }

}
