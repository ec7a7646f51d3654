/*
 * Signs a seeker in on a stub backend and starts ComposeSeekerProfileActivity. The test follows
 * the Intent that its "View/edit profile" entry records into SeekerProfileActivity. In edit mode,
 * it saves 1001 characters to get the length alert, then saves a valid text with the non-smoker
 * attribute and waits until both are shown in read mode. A second test recreates the menu activity
 * and counts the entry. Each test stops its own server, and signOut clears the session afterwards.
 */
package com.drarivia.member

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.android.careview.visibleTexts
import com.drarivia.member.view.profile.ComposeSeekerProfileActivity
import com.drarivia.member.view.profile.SeekerProfileActivity
import com.drarivia.patternlib.CareCheckBox
import com.drarivia.patternlib.CareTextBlock
import com.drarivia.patternlib.IdResources
import com.drarivia.safety.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import sh.ViewIds

/** A seeker opens their own profile from their profile menu (its "View/edit profile"), edits its about section (a too long text gets the app's message) and sees it saved. */
@RunWith(HostRunner::class)
class SeekerProfileTest {
    /** The session signed in here is left signed out for the test classes that follow. */
    @After fun signOut() {
        (app.member.SessionState.getInstance() as app.member.SessionState).memberType = ""
        (app.member.SessionState.getInstance() as app.member.SessionState).authToken = null
    }

    @Test fun seekerEditsTheAboutSectionAndSeesItSaved() {
        val server = startBackend()
        // The name is added to the profile after sign-in; the screen must then show it as "Kim
        // Lee".
        val member = signIn(server, "kim@example.com", "SEEKER")
        member.profile.addProperty("firstName", "Kim")
        member.profile.addProperty("lastName", "Lee")
        val menu = Robolectric.buildActivity(ComposeSeekerProfileActivity::class.java).setup().visible().get()
        clickText(menu, "View/edit profile")
        val intent = shadowOf(menu).nextStartedActivity
        assertEquals(SeekerProfileActivity::class.java.name, intent.component!!.className)
        // The SEEKER_ID extra must carry the signed-in member's id; the default of 0 makes a
        // missing extra fail.
        assertEquals(member.id.toLong(), intent.getLongExtra(SeekerProfileActivity.SEEKER_ID, 0))
        val screen = Robolectric.buildActivity(SeekerProfileActivity::class.java, intent).setup().visible().get()
        val name = screen.findViewById<TextView>(ViewIds.seeker_name)
        // The name text fills in after the profile loads, so the test waits for it before editing.
        idleUntil { name.text.toString() == "Kim Lee" }
        val body = screen.findViewById<CareTextBlock>(ViewIds.seeker_profile_family_body)

        screen.findViewById<View>(com.drarivia.android.careview.R.id.edit_profile).performClick()
        val field = body.findViewById<EditText>(IdResources.textBlockValueEdit)
        assertEquals(View.VISIBLE, field.visibility)
        // 1001 characters is one more than the 1000 the alert names, so this save must be refused.
        field.setText("x".repeat(1001))
        screen.findViewById<View>(com.drarivia.android.careview.R.id.save).performClick()
        val alert = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Please keep the description of your family to 1000 characters or fewer.",
            alert.findViewById<TextView>(android.R.id.message).text.toString())
        alert.dismiss()

        field.setText("Two kids who love the park.")
        // The non-smoker checkbox is found by its attribute tag and is toggled before the second
        // save.
        screen.findViewById<View>(ViewIds.seeker_profile_attributes_container)
            .findViewWithTag<CareCheckBox>("attr-seeker.nonSmoker").performClick()
        screen.findViewById<View>(com.drarivia.android.careview.R.id.save).performClick()
        // After saving, the read-only textBlockValue must be visible and must show the saved text.
        idleUntil { body.findViewById<TextView>(IdResources.textBlockValue).run { visibility == View.VISIBLE && text.toString() == "Two kids who love the park." } }
        val attributes = screen.findViewById<View>(ViewIds.seeker_profile_attributes_container)
        // The attributes are drawn again after the save, so the test waits until the tagged
        // checkbox exists once more.
        idleUntil { attributes.findViewWithTag<View>("attr-seeker.nonSmoker") != null }
        assertTrue(attributes.findViewWithTag<CareCheckBox>("attr-seeker.nonSmoker").getState())
        server.stop()
    }

    /** The profile menu, turned with the screen, is shown once. */
    @Test fun theProfileMenuShowsOnceAfterTheScreenTurns() {
        val server = startBackend()
        signIn(server, "kim@example.com", "SEEKER").profile.addProperty("firstName", "Kim")
        val screen = Robolectric.buildActivity(ComposeSeekerProfileActivity::class.java).setup().visible()
        // recreate() tears down the activity and builds it again, as a screen turn would.
        screen.recreate()
        val menu = screen.get()
        idleUntil { "View/edit profile" in visibleTexts(menu.window.decorView) }
        // The entry must appear exactly once; two copies after the turn would fail this count.
        assertEquals(1, visibleTexts(menu.window.decorView).count { it == "View/edit profile" })
        server.stop()
    }
}
