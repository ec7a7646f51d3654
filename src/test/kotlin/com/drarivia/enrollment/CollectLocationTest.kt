/*
 * Runs the enrollment address step against a local backend after first making the seeker
 * enrollment choice, which sets the shared enrollment type. addressStep builds the step visible
 * and makes sure its options menu exists, because the tests drive the screen through that menu
 * item, the map panel's next button and the permission callback. tearDown restores the session
 * fields and the enrollment type captured when the test instance was built, since both live on
 * shared singletons.
 */
package com.drarivia.enrollment

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.PopupMenu
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.member.EnrollmentManager
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.android.careview.visibleTexts
import com.drarivia.patternlib.PopoverView
import com.drarivia.embedded.ui.main.WebEmbeddedActivity
import com.drarivia.safety.signIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper

/**
 * The enrollment's address step: a seeker's address, saved and confirmed on the map panel, is kept on the account at
 * the server and the sign-up goes on; with no location to be had once the permission is granted, the step asks to
 * turn location on.
 */
@RunWith(HostRunner::class)
class CollectLocationTest {
    private val server = startBackend()
    private val session = SessionState.getInstance() as SessionState
    /**
     * Read when the instance is built, before any test runs, so tearDown can undo the SEEKER
     * choice that addressStep makes.
     */
    private val typeBefore = EnrollmentManager.getInstance().enrollmentType

    @After fun tearDown() {
        server.stop()
        session.memberType = ""
        session.authToken = null
        EnrollmentManager.getInstance().enrollmentType = typeBefore
    }

    private fun addressStep(): CollectLocationActivity {
        // The seeker choice comes first so the enrollment type is SEEKER when the step opens.
        chooseSeekerEnrollment()
        val intent = Intent(ApplicationProvider.getApplicationContext(), CollectLocationActivity::class.java).putExtra("mode", 1)
        val step = Robolectric.buildActivity(CollectLocationActivity::class.java, intent).setup().visible().get()
        // the screen's action is an options-menu item; the window makes the menu as an action bar would
        if (step.searchMenuItem == null) step.onCreateOptionsMenu(PopupMenu(step, step.window.decorView).menu)
        return step
    }

    @Test fun aSeekersAddressIsKeptOnTheAccountAndTheSignUpGoesOn() {
        // signIn returns the member whose profile the server updates, and that profile is read
        // directly after the save.
        val member = signIn(server, "sam@example.com", "SEEKER")
        val step = addressStep()
        assertEquals(step.getString(R.string.collect_location_title), step.title.toString())
        step.findViewById<EditText>(R.id.address).setText("12 Main St")
        step.findViewById<EditText>(R.id.apt_building).setText("4B")
        step.findViewById<EditText>(R.id.city).setText("Waltham")
        step.findViewById<EditText>(R.id.state).setText("MA")
        step.findViewById<EditText>(R.id.zip).setText("02451")
        // canSubmit is true once address, city, state and ZIP are filled.
        assertTrue(step.canSubmit())

        // Selecting the menu item opens the map panel. Its home address joins address, unit, city
        // and state with spaces and leaves the ZIP out.
        step.onOptionsItemSelected(step.searchMenuItem!!)
        assertEquals("12 Main St 4B Waltham MA", step.findViewById<TextView>(R.id.home_address).text.toString())
        val next = step.findViewById<View>(R.id.map_next_button)
        assertEquals(View.VISIBLE, next.visibility)
        // Next sends the address, and the web sign-up starts only once the server answers, hence
        // the wait.
        next.performClick()
        idleUntil { shadowOf(step).peekNextStartedActivity() != null }
        assertEquals(WebEmbeddedActivity::class.java.name, shadowOf(step).nextStartedActivity.component!!.className)
        // The unit is appended to the first address line, giving "12 Main St 4B", while city,
        // state and ZIP are stored as typed.
        assertEquals("12 Main St 4B", member.profile.get("addressLine1").asString)
        assertEquals("Waltham", member.profile.get("city").asString)
        assertEquals("MA", member.profile.get("state").asString)
        assertEquals("02451", member.profile.get("zip").asString)
    }

    @Test fun aZipCodeTheServerRefusesShowsTheUpgradeFailure() {
        signIn(server, "kit@example.com", "SEEKER")
        val step = addressStep()
        step.findViewById<EditText>(R.id.address).setText("12 Main St")
        step.findViewById<EditText>(R.id.city).setText("Waltham")
        step.findViewById<EditText>(R.id.state).setText("MA")
        // A ZIP with a letter in it, which the server refuses.
        step.findViewById<EditText>(R.id.zip).setText("0245A")
        step.onOptionsItemSelected(step.searchMenuItem!!)
        step.findViewById<View>(R.id.map_next_button).performClick()
        // The failure shows as a caredialog fragment and is waited for until its view exists.
        idleUntil { (step.supportFragmentManager.findFragmentByTag("caredialog") as PopoverView?)?.view != null }
        val alert = step.supportFragmentManager.findFragmentByTag("caredialog") as PopoverView
        val shown = visibleTexts(alert.view!!)
        // The title check ignores case, and on failure the assertion message prints every shown
        // text.
        assertTrue(shown.toString(), shown.any { it.equals(step.getString(R.string.account_upgrade_failed), ignoreCase = true) })
        assertTrue(shown.toString(), shown.contains("Please enter a valid ZIP code."))
        // Next stays enabled, so the member can correct the ZIP and send again.
        assertTrue(step.findViewById<View>(R.id.map_next_button).isEnabled)
    }

    @Test fun withNoLocationToBeHadOnceAllowedTheStepAsksToTurnLocationOn() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Granting the permissions on the shadow app means the step sees them as held without a
        // system prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val step = addressStep()
        // This handler reacts to the permission result; with no location to be had, it asks to
        // turn location on.
        step.setPermissionGrantedInterface(LocationPermissionHandler(step))
        // Reports fine location as granted, as the system would after a request.
        step.onRequestPermissionsResult(1, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), intArrayOf(PackageManager.PERMISSION_GRANTED))
        // Runs the work the result posted to the main looper, which is what shows the dialog.
        ShadowLooper.idleMainLooper()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(step.getString(R.string.enable_location_msg), shadowOf(dialog).message.toString())
        assertEquals(View.VISIBLE, step.findViewById<View>(R.id.address_image).visibility)
        // The positive button opens the system's location source settings.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(step).nextStartedActivity.action)
    }
}
