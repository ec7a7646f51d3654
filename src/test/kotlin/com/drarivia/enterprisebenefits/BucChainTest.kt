/*
 * Walks the start of the backup-care flow, from the kind of care through the reason and the
 * location to the children. It also covers the children editor that saves to the stub backend. The
 * helpers chain: openLocation signs a member in and fills the session's ZIP, city and state, then
 * calls openReason. openReason sets the plan's days on BucRoutes and opens the reason screen from
 * the kind-of-care screen. The data each screen gathers travels in a BucInputObject extra, which
 * the tests read from the next screen's Intent. SessionState is a shared singleton, so it is
 * cleared after each test.
 */
package com.drarivia.enterprisebenefits

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.RecyclerView
import app.attribute.result.RequestQueue
import app.attribute.result.ServerRequest
import com.drarivia.safety.signIn
import stubs.backend.BackendServer
import stubs.backend.BucRoutes
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.common.ui.ComposableWebViewActivity
import com.drarivia.enterprisebenefits.domain.models.BucInputObject
import com.drarivia.enterprisebenefits.domain.models.EnterpriseChildObject
import com.drarivia.enterprisebenefits.domain.models.ReasonForCare
import com.drarivia.enterprisebenefits.domain.models.EnterpriseChildrenResponse
import com.drarivia.enterprisebenefits.features.buc.EditChildrenActivity
import com.drarivia.enterprisebenefits.features.buc.viewmodel.EditChildrenViewModel
import com.drarivia.enterprisebenefits.features.buc.LocationBucActivity
import com.drarivia.enterprisebenefits.features.buc.ReasonBucActivity
import com.drarivia.enterprisebenefits.features.buc.SelectChildActivity
import com.drarivia.enterprisebenefits.features.buc.WorkRelatedBookingActivity
import com.drarivia.enterprisebenefits.features.reimburse.who.add.ReimburseWhoAddActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.json.JSONArray
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import android.app.Activity

/**
 * Booking backup care, from the kind of care's center care to the children: a work-related reason, once confirmed,
 * goes through the work-related booking's confirmation to the location (the signed-in member's own ZIP code filled in),
 * and on to the children as the server keeps them (as the children editor saved them), where a child can be added.
 */
@RunWith(HostRunner::class)
class BucChainTest {
    /**
     * SessionState.getInstance() is cast to SessionState so that the zipcode, city and state
     * setters below can be used.
     */
    private val session get() = SessionState.getInstance() as SessionState

    /**
     * Clears the signed-in member and the session's ZIP code, city and state, so that no test
     * starts with another test's session.
     */
    @After fun signOut() {
        session.clearSession()
    }

    /**
     * Ticks the cbSelected checkbox found inside the given container, such as the reason screen's
     * primary_checkbox.
     */
    private fun check(box: View) {
        box.findViewById<CheckBox>(R.id.cbSelected).isChecked = true
    }

    /** The reason for care, as the kind of care's center care opens it (the server's plan has 3 days left). */
    private fun openReason(server: BackendServer): ReasonBucActivity {
        // The plan's days are set before any screen loads, so the kind-of-care screen sees an
        // active plan.
        BucRoutes.of(server.state()).daysRemaining = 3
        val kind = openKindOfCare()
        // The second option only becomes visible once the plan has loaded, and clicking before
        // then would start nothing.
        idleUntil { kind.findViewById<View>(R.id.second_option).visibility == View.VISIBLE }
        kind.findViewById<View>(R.id.second_option).performClick()
        return opened(kind, ReasonBucActivity::class)
    }

    /** The location of care for a signed-in member living in 78701, on from a confirmed work-related reason. */
    private fun openLocation(server: BackendServer): LocationBucActivity {
        // Signing in comes before the screens open, and the session's address fields are set so
        // the location screen can fill in the member's ZIP code.
        signIn(server, "ana@example.com", "SEEKER")
        session.zipcode = "78701"
        session.city = "Austin"
        session.state = "TX"
        val reason = openReason(server)
        val continueButton = reason.findViewById<Button>(R.id.continue_button)
        // Picking the work-related reason alone leaves continue disabled.
        reason.findViewById<RadioButton>(R.id.reason_work_related_booking).isChecked = true
        assertFalse(continueButton.isEnabled)
        // Confirming the shown checkbox enables continue and reveals the details input.
        check(reason.findViewById(R.id.primary_checkbox))
        assertTrue(continueButton.isEnabled)
        assertEquals(View.VISIBLE, reason.findViewById<View>(R.id.details_input).visibility)
        continueButton.performClick()
        val work = opened(reason, WorkRelatedBookingActivity::class)
        // The work-related booking's confirmation leads on to the location.
        work.findViewById<View>(R.id.primary_button).performClick()
        return opened(work, LocationBucActivity::class)
    }

    @Test fun workRelatedReasonLeadsThroughTheLocationToTheChildren() {
        val server = startBackend()
        try {
            // The children are placed on the stub before the location is opened, so the children
            // screen loads this one child.
            keepChildren(Triple("Mia", "Lee", "2019-04-02"))
            val location = openLocation(server)
            val submit = location.findViewById<Button>(R.id.submit_button)
            // Submit is already enabled because the location is filled in from the session's ZIP
            // code.
            assertTrue(submit.isEnabled)
            submit.performClick()

            val children = opened(location, SelectChildActivity::class)
            // The children screen's Intent carries the booking as gathered so far, keyed by
            // BucInputObject's qualified name.
            val input = IntentCompat.getParcelableExtra(children.intent, BucInputObject::class.qualifiedName!!, BucInputObject::class.java)!!
            // Compares the reason and the ZIP code as a single pair.
            assertEquals(ReasonForCare.WORK_RELATED_BOOKING to "78701", input.reason to input.zipCode)
            val list = children.findViewById<RecyclerView>(R.id.children_list)
            idleUntil { list.adapter?.itemCount == 1 }
            // A RecyclerView under Robolectric creates view holders only after it is measured and
            // laid out, so without this step findViewHolderForAdapterPosition would return null.
            list.measure(0, 0); list.layout(0, 0, 1000, 2000)
            assertEquals("Mia Lee", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.who_item_name).text.toString())
            children.findViewById<View>(R.id.privacy_link).performClick()
            // The privacy link opens the web view with the care_url_privacy string resource as its
            // URL extra.
            assertEquals(children.getString(R.string.care_url_privacy), shadowOf(children).nextStartedActivity.getStringExtra(ComposableWebViewActivity.URL))
            val add = children.findViewById<Button>(R.id.add_child_button)
            assertEquals(View.VISIBLE, add.visibility)
            add.performClick()
            val form = shadowOf(children).nextStartedActivityForResult
            assertEquals(ReimburseWhoAddActivity::class.java.name, form.intent.component!!.className)
            // The add form is started for a result under request code 1000.
            assertEquals(1000, form.requestCode)
        } finally {
            server.stop()
        }
    }

    /** Care because regular childcare is unavailable, once its one shown box is confirmed, goes on to the location. */
    @Test fun unavailableChildcareOnceConfirmedGoesOnToTheLocation() {
        val server = startBackend()
        try {
            val reason = openReason(server)
            reason.findViewById<RadioButton>(R.id.reason_childcare_unavailable).isChecked = true
            // Childcare being unavailable shows one box, and ticking it is enough to continue.
            check(reason.findViewById(R.id.primary_checkbox))
            reason.findViewById<Button>(R.id.continue_button).performClick()
            // Idling the looper lets any error popup attach before the test asserts that there is
            // none.
            shadowOf(android.os.Looper.getMainLooper()).idle()
            assertNull(reason.supportFragmentManager.findFragmentByTag("error_popup"))
            assertEquals(LocationBucActivity::class.java.name, shadowOf(reason).nextStartedActivity.component!!.className)
        } finally {
            server.stop()
        }
    }

    /** The reason of unavailable childcare goes on with the location picked to the children. */
    @Test fun unavailableChildcareIsCarriedWithTheLocationToTheChildren() {
        val server = startBackend()
        try {
            signIn(server, "ana@example.com", "SEEKER")
            // Only the ZIP code is set here, and it alone fills the location.
            session.zipcode = "78701"
            val reason = openReason(server)
            reason.findViewById<RadioButton>(R.id.reason_childcare_unavailable).isChecked = true
            check(reason.findViewById(R.id.primary_checkbox))
            reason.findViewById<Button>(R.id.continue_button).performClick()
            val location = opened(reason, LocationBucActivity::class)
            location.findViewById<Button>(R.id.submit_button).performClick()
            val children = opened(location, SelectChildActivity::class)
            val input = IntentCompat.getParcelableExtra(children.intent, BucInputObject::class.qualifiedName!!, BucInputObject::class.java)!!
            // The reason picked two screens earlier reaches the children together with the ZIP
            // code.
            assertEquals(ReasonForCare.CHILDCARE_UNAVAILABLE to "78701", input.reason to input.zipCode)
        } finally {
            server.stop()
        }
    }

    /** The children editor shows a row a child; what is typed there is saved to the server, and back reports the change. */
    @Test fun editedChildrenAreSaved() {
        val server = startBackend()
        try {
            val mia = EnterpriseChildObject("", "2019-04-02", "Mia", "1", "Lee", "Mia Lee", false, "")
            // The editor takes its children from the Intent rather than from the server, so the
            // save is the only call made to the backend.
            val intent = Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), EditChildrenActivity::class.java)
                .putExtra(EnterpriseChildrenResponse::class.qualifiedName, EnterpriseChildrenResponse(arrayListOf(mia)))
            val editor = Robolectric.buildActivity(EditChildrenActivity::class.java, intent).setup().get()
            val rows = editor.findViewById<LinearLayout>(R.id.llChildContainer)
            // There is one row for each child passed in.
            assertEquals(1, rows.childCount)
            val firstName = rows.getChildAt(0).findViewById<EditText>(R.id.child_first_name)
            assertEquals("Mia", firstName.text.toString())
            firstName.setText("Mila")
            editor.findViewById<Button>(R.id.btnSave).performClick()

            // A ViewModelProvider built on the editor returns the same EditChildrenViewModel
            // instance the activity uses, so childrenSaved reports the activity's own save.
            val saved = androidx.lifecycle.ViewModelProvider(editor)[EditChildrenViewModel::class.java].childrenSaved
            idleUntil { saved.value != null }
            var stored: JSONArray? = null
            // Reads the children back from the backend through a separate request, which shows the
            // save reached the server.
            ServerRequest("enterprise/children", 1).send(RequestQueue()) { json, _, _, _ ->
                stored = json?.optJSONObject("data")?.optJSONArray("children")
            }
            idleUntil { stored != null }
            assertEquals("Mila", stored!!.getJSONObject(0).getString("firstName"))
            // The date of birth, which was not edited, is kept.
            assertEquals("2019-04-02", stored!!.getJSONObject(0).getString("dateOfBirth"))
            editor.onBackPressed()
            // Back after a successful save returns RESULT_OK, so the caller knows the children
            // changed.
            assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        } finally {
            server.stop()
        }
    }

    /** A save the server can't take (it stopped) is told in a message, and back reports no change. */
    @Test fun aChildrenSaveThatFailsIsTold() {
        // There is no try/finally here because the server is stopped on purpose before the save.
        val server = startBackend()
        val mia = EnterpriseChildObject("", "2019-04-02", "Mia", "1", "Lee", "Mia Lee", false, "")
        val intent = Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), EditChildrenActivity::class.java)
            .putExtra(EnterpriseChildrenResponse::class.qualifiedName, EnterpriseChildrenResponse(arrayListOf(mia)))
        val editor = Robolectric.buildActivity(EditChildrenActivity::class.java, intent).setup().get()
        // Stopping the server after setup lets the editor open normally, so only the save fails.
        server.stop()
        editor.findViewById<Button>(R.id.btnSave).performClick()
        // The failure is shown as a dialog, which ShadowDialog tracks as the latest one shown.
        idleUntil { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
        editor.onBackPressed()
        // Back after a failed save returns RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).resultCode)
    }

    /** Children the server can't give (it stopped) leave the screen without the add button and the terms, privacy links and text. */
    @Test fun childrenThatDoNotLoadLeaveNothingToPick() {
        val server = startBackend()
        // The server stops as soon as the location is open, whether or not openLocation succeeds,
        // so the children request that follows fails.
        val location = try { openLocation(server) } finally { server.stop() }
        location.findViewById<Button>(R.id.submit_button).performClick()
        val children = opened(location, SelectChildActivity::class)
        val privacy = children.findViewById<View>(R.id.privacy_text)
        // Hiding the privacy text is the last visible effect of the failed load, so the test waits
        // for it.
        idleUntil { privacy.visibility == View.GONE }
        assertEquals(View.GONE, children.findViewById<View>(R.id.terms_link).visibility)
        assertEquals(View.GONE, children.findViewById<View>(R.id.add_child_button).visibility)
        // The list's adapter is never set when the children do not load.
        assertEquals(null, children.findViewById<RecyclerView>(R.id.children_list).adapter)
    }
}
