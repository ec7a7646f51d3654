/*
 * Runs HooplaAccountActivity against a started backend. The first test loads the signed-in account
 * and switches the form to edit mode with the save menu item. It checks that touching a fixed
 * field shows a notice, then edits the address and gender, saves, and reloads a fresh activity to
 * see the saved values. The second test delivers a failed identity-check result through a new
 * intent and reads the dialog's message. The @After clears the session, and the two helpers at the
 * end gather every TextView's text in a view tree.
 */
package com.drarivia.member

import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.common.ui.HooplaNotificationDialog
import com.drarivia.member.view.account.HooplaAccountActivity
import com.drarivia.safety.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

/**
 * A caregiver opens the Hoopla account settings (as the account tab does), sees the account the server holds, edits
 * the address and gender and sees them saved; a tap on a field that is not changed from the app explains that, and an
 * identity check that refused the changes shows its message.
 */
@RunWith(HostRunner::class)
class HooplaAccountTest {
    /** The session signed in here is left signed out for the test classes that follow. */
    @After fun signOut() {
        (app.member.SessionState.getInstance() as app.member.SessionState).memberType = ""
        (app.member.SessionState.getInstance() as app.member.SessionState).authToken = null
    }

    /**
     * Each test starts its own backend and stops it at the end.
     */
    @Test fun caregiverEditsTheAddressAndSeesItSaved() {
        val server = startBackend()
        val member = signIn(server, "ana@example.com", "PROVIDER")
        member.profile.addProperty("firstName", "Ana")
        member.profile.addProperty("lastName", "Diaz")
        // Gender starts as "m", and the test later picks Female.
        member.profile.addProperty("gender", "m")
        val intent = Intent(ApplicationProvider.getApplicationContext(), HooplaAccountActivity::class.java)
            .putExtra("is_edit_mode", false).putExtra("account_scroll_position", -1)
        // visible() attaches the window, so views get laid out and can receive touch events.
        val screen = Robolectric.buildActivity(HooplaAccountActivity::class.java, intent).setup().visible().get()
        val form = screen.hooplaAccountBinding
        // The form fills in only after the account is fetched, so the test waits for the first
        // name.
        idleUntil { form.textInputFirstName.text == "Ana" }
        assertEquals("ana@example.com", form.textInputEmail.text)
        assertFalse(form.textInputCity.textInputEditText.isEnabled)
        // In view mode the fields are disabled and the save button is hidden.
        assertEquals(View.GONE, form.saveCta.visibility)

        // Choosing the save menu item switches the form to edit mode, as the next two checks show.
        screen.onOptionsItemSelected(RoboMenuItem(R.id.save))
        assertTrue(form.textInputCity.textInputEditText.isEnabled)
        assertEquals(View.VISIBLE, form.saveCta.visibility)
        // A synthetic touch release at (1,1), with zero times, stands in for a tap on the
        // first-name field.
        val up = MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_UP, 1f, 1f, 0)
        form.textInputFirstName.textInputEditText.dispatchTouchEvent(up)
        shadowOf(Looper.getMainLooper()).idle()
        // Instead of editing, the first-name field shows a notice tagged "popover".
        val notice = screen.supportFragmentManager.findFragmentByTag("popover") as HooplaNotificationDialog
        val texts = notice.dialog!!.window!!.decorView.allTexts()
        assertTrue(texts.contains("This can't be changed here"))
        assertTrue(texts.contains("Visit our FAQ"))
        // Dismissed so it does not cover the fields edited next.
        notice.dismiss()

        form.textInputAddressLine1.text = "1 Main St"
        form.textInputCity.text = "Austin"
        form.textInputZip.text = "73301"
        // Finds the gender option by its text among every descendant of the selector.
        form.genderSelector.allViews().first { (it as? TextView)?.text == "Female" }.performClick()
        form.saveCta.performClick()
        // The city field turns disabled again once the save finishes and the form leaves edit
        // mode.
        idleUntil { !form.textInputCity.textInputEditText.isEnabled }
        assertEquals("Austin", form.textInputCity.text)

        // A second activity built from the same intent fetches again, showing the server kept the
        // edits.
        val again = Robolectric.buildActivity(HooplaAccountActivity::class.java, intent).setup().visible().get()
        val saved = again.hooplaAccountBinding
        idleUntil { saved.textInputCity.text == "Austin" }
        assertEquals("1 Main St", saved.textInputAddressLine1.text)
        assertEquals("73301", saved.textInputZip.text)
        assertEquals("Ana", saved.textInputFirstName.text)
        assertEquals("Female", saved.genderSelector.itemSelected.value)
        server.stop()
    }

    @Test fun aRefusedIdentityCheckShowsItsMessage() {
        val server = startBackend()
        signIn(server, "ana@example.com", "PROVIDER")
        val intent = Intent(ApplicationProvider.getApplicationContext(), HooplaAccountActivity::class.java)
        val controller = Robolectric.buildActivity(HooplaAccountActivity::class.java, intent).setup().visible()
        val screen = controller.get()
        idleUntil { screen.hooplaAccountBinding.textInputEmail.text == "ana@example.com" }
        // newIntent delivers extras reporting a failed check (eBureau_success false) together with
        // the server's message, as if the check had returned to this screen.
        controller.newIntent(Intent().putExtra("eBureau_success", false).putExtra("message", "We could not verify your address."))
        shadowOf(Looper.getMainLooper()).idle()
        val notice = screen.supportFragmentManager.findFragmentByTag("eBureauFail") as HooplaNotificationDialog
        val texts = notice.dialog!!.window!!.decorView.allTexts()
        assertTrue(texts.contains("We could not verify your address."))
        assertTrue(texts.contains("Got it"))
        server.stop()
    }

    /**
     * Lists the view and all its descendants depth first, each parent before its children.
     */
    private fun View.allViews(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).allViews() } } ?: emptyList())

    /**
     * Collects the text of every TextView in the tree, hidden ones included.
     */
    private fun View.allTexts(): List<String> = allViews().mapNotNull { (it as? TextView)?.text?.toString() }
}
