/*
 * Covers a caregiver adding a profile for another kind of care. A bare fragment asks
 * ProfileNavigators to start the add-profile screen for a kind, and the test builds that screen,
 * made visible, from the started intent. When two pages are served for the kind, the fields are
 * filled, Next moves the pager, and Save finishes with the values stored under the caregiver on
 * the stub. When no pages are served, the screen shows a toast and closes cancelled. The caregiver
 * is signed in as each test instance is built, and the session and server are cleared afterwards.
 */
package com.drarivia.prematch

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import app.attribute2.views
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.android.careview.visibleTexts
import com.drarivia.member.navigation.ProfileNavigators
import com.drarivia.patternlib.CareEditText
import com.drarivia.prematch.ui.AddProfileActivity
import com.drarivia.safety.signIn
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.backend.AddProfileRoutes

/** A caregiver adds a profile for another kind of care: the kind's pages are walked and the profile is kept with their values. */
@RunWith(HostRunner::class)
class AddProfileTest {
    private val server = startBackend()
    /**
     * A field initialiser, so sign-in happens for each test before its body runs; caregiver.id
     * keys the stub's record of added profiles.
     */
    private val caregiver = signIn(server, "cora@example.com", "PROVIDER")

    @After fun tearDown() {
        (SessionState.getInstance() as SessionState).memberType = ""
        (SessionState.getInstance() as SessionState).authToken = null
        server.stop()
    }

    /**
     * Two pages, each with one string attribute and a footer action whose action is next; the
     * second page's button is labelled Save.
     */
    private fun pages() = JsonParser.parseString("""{"attributePages":[
        {"id":"experience_page","title":"Your experience","attributeSections":[{"id":"s1","groups":[{"id":"g1","attributes":[
          {"id":"yearsOfExperience","type":"string","label":"Years"}]}]}],
         "attributeFooter":{"id":"f1","groups":[{"id":"fg1","attributes":[{"id":"next","type":"action","label":"Next","action":"next"}]}]}},
        {"id":"rate_page","title":"Your rate","attributeSections":[{"id":"s2","groups":[{"id":"g2","attributes":[
          {"id":"hourlyRate","type":"string","label":"Rate"}]}]}],
         "attributeFooter":{"id":"f2","groups":[{"id":"fg2","attributes":[{"id":"save","type":"action","label":"Save","action":"next"}]}]}}
        ]}""").asJsonObject

    /** The caregiver's profile asks for the kind through ProfileNavigators, as its services card does; the screen it starts. */
    private fun openAddProfile(kind: String): AddProfileActivity {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val profile = Fragment()
        // commitNow attaches the fragment at once, so startAddProfile can be called with it on the
        // next line.
        host.supportFragmentManager.beginTransaction().add(profile, "profile").commitNow()
        ProfileNavigators().jobNavigator.startAddProfile(profile, kind, 7)
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(AddProfileActivity::class.java.name, started.intent.component!!.className)
        // The kind goes into the ServiceId extra unchanged.
        assertEquals(kind, started.intent.getStringExtra("ServiceId"))
        return Robolectric.buildActivity(AddProfileActivity::class.java, started.intent).setup().visible().get()
    }

    @Test fun thePagesAreWalkedAndTheProfileIsAdded() {
        AddProfileRoutes.of(server.state()).profilePages["HOUSEKEEP"] = pages()
        val screen = openAddProfile("HOUSEKEEP")
        // The page title is shown in capitals, so the wait looks for YOUR EXPERIENCE.
        idleUntil { "YOUR EXPERIENCE" in visibleTexts(screen.window.decorView) }
        assertEquals(screen.getString(R.string.strThis), screen.title)
        val pager = screen.findViewById<ViewPager>(R.id.add_profile_view_pager)
        // Collected once while page 0 shows. Both pages' fields are in the tree then, two in all,
        // so fields[1] is the rate field.
        val fields = views(screen.window.decorView).filterIsInstance<CareEditText>()
        assertEquals(2, fields.size)
        fields[0].setText("6")
        views(screen.window.decorView).filterIsInstance<TextView>().first { it.text.toString() == "Next" }.performClick()
        // Idled so the pager's move after Next has happened before currentItem is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, pager.currentItem)
        fields[1].setText("24")
        views(screen.window.decorView).filterIsInstance<TextView>().first { it.text.toString() == "Save" }.performClick()
        idleUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // getValue throws if nothing was added for HOUSEKEEP; the stored values are keyed by
        // attribute id.
        val added = AddProfileRoutes.of(server.state()).addedBy(caregiver.id).getValue("HOUSEKEEP")
        assertEquals("6", added.get("yearsOfExperience").asString)
        assertEquals("24", added.get("hourlyRate").asString)
    }

    @Test fun aKindTheServerHasNoPagesForShowsItsMessageAndCloses() {
        val screen = openAddProfile("PETCAREXX")
        idleUntil { screen.isFinishing }
        assertEquals("This kind of care is not offered here.", ShadowToast.getTextOfLatestToast())
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
        // The stub records nothing for the caregiver when the kind has no pages.
        assertTrue(AddProfileRoutes.of(server.state()).addedBy(caregiver.id).isEmpty())
    }
}
