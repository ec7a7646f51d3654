/*
 * Drives the account settings screen against the stub backend. Each test signs a member in, shapes
 * the stored profile or subscription, builds the screen and waits until the server's values show
 * before acting. The save menu item first switches the screen into edit mode and saves on the next
 * press, so every edit sits between two save presses. A save is seen as finished once the fields
 * are disabled again. Saved values are checked on a freshly built screen that reloads them.
 * clickText taps rows of the Compose profile menu by their text, through its semantics tree.
 */
package com.drarivia.member

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.android.careview.visibleTexts
import com.drarivia.payments.ui.CollectCreditCardActivity
import com.drarivia.member.view.account.RainyDayAccountActivity
import com.drarivia.member.view.account.SelectGenderActivity
import com.drarivia.member.view.profile.ComposeSeekerProfileActivity
import com.drarivia.patternlib.BarrelSelectorDialog
import com.drarivia.patternlib.NavigationItem
import com.drarivia.safety.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowAlertDialog

/** The account settings: a seeker opens them from their profile menu, sees the account the server holds, edits it and sees it saved (the gender picked on its own screen and the birthday on its picker too), an email its confirmation doesn't repeat getting the server's message; the membership row of a premium seeker and the online-payments row of a caregiver. */
@RunWith(HostRunner::class)
class AccountSettingsTest {
    /** The session signed in here is left signed out for the test classes that follow. */
    @After fun signOut() {
        (app.member.SessionState.getInstance() as app.member.SessionState).memberType = ""
        (app.member.SessionState.getInstance() as app.member.SessionState).authToken = null
    }

    @Test fun seekerEditsTheAccountAndSeesItSaved() {
        val server = startBackend()
        val member = signIn(server, "kim@example.com", "SEEKER")
        member.profile.addProperty("firstName", "Kim")
        member.profile.addProperty("lastName", "Lee")
        // The profile screen is built with Compose, so its menu row is tapped by text through
        // clickText rather than by view id.
        val menu = Robolectric.buildActivity(ComposeSeekerProfileActivity::class.java).setup().visible().get()
        clickText(menu, "Account settings")
        val opened = shadowOf(menu).nextStartedActivityForResult.intent
        assertEquals(RainyDayAccountActivity::class.java.name, opened.component!!.className)
        // The true default in this read makes a missing extra fail the check, so the screen must
        // be opened with edit mode explicitly off.
        assertEquals(false, opened.getBooleanExtra("is_edit_mode", true))
        val screen = Robolectric.buildActivity(RainyDayAccountActivity::class.java, opened).setup().visible().get()
        val firstName = screen.findViewById<EditText>(R.id.first_name_txt)
        val email = screen.findViewById<EditText>(R.id.email_txt)
        idleUntil { firstName.text.toString() == "Kim" }
        assertEquals("kim@example.com", email.text.toString())
        assertTrue(screen.findViewById<TextView>(R.id.build_no).text.startsWith("Care Version"))

        // This first press only turns editing on, which enables the fields.
        screen.onOptionsItemSelected(RoboMenuItem(R.id.save))
        assertTrue(firstName.isEnabled)
        screen.findViewById<EditText>(R.id.city_txt).setText("Austin")
        email.setText("kim.lee@example.com")
        screen.onOptionsItemSelected(RoboMenuItem(R.id.save))
        // The email was changed without a matching confirmation, so this press stops at an alert
        // instead of leaving edit mode.
        idleUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val alert = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("The email addresses don't match.", alert.findViewById<TextView>(android.R.id.message).text.toString())
        alert.dismiss()

        // Filling the confirmation with the same address lets the third press save, after which
        // the fields lock again.
        screen.findViewById<EditText>(R.id.confirm_email_txt).setText("kim.lee@example.com")
        screen.onOptionsItemSelected(RoboMenuItem(R.id.save))
        idleUntil { !firstName.isEnabled }
        assertEquals("Austin", screen.findViewById<EditText>(R.id.city_txt).text.toString())

        // A fresh screen with no extras loads from the server, so seeing the new city and email
        // there shows both were stored.
        val again = Robolectric.buildActivity(RainyDayAccountActivity::class.java).setup().visible().get()
        val city = again.findViewById<EditText>(R.id.city_txt)
        idleUntil { city.text.toString() == "Austin" }
        assertEquals("kim.lee@example.com", again.findViewById<EditText>(R.id.email_txt).text.toString())

        again.onOptionsItemSelected(RoboMenuItem(R.id.save))
        again.findViewById<View>(R.id.gender).performClick()
        val pick = shadowOf(again).nextStartedActivityForResult
        val genderScreen = Robolectric.buildActivity(SelectGenderActivity::class.java, pick.intent).setup().get()
        // The child at index 1 of the radio group is picked. The account screen shows Female only
        // after the gender screen's result is delivered to it.
        genderScreen.findViewById<ViewGroup>(R.id.gender_radio_group).getChildAt(1).performClick()
        genderScreen.findViewById<View>(R.id.done).performClick()
        shadowOf(again).receiveResult(pick.intent, shadowOf(genderScreen).resultCode, shadowOf(genderScreen).resultIntent)
        idleUntil { again.findViewById<TextView>(R.id.gender_info).text.toString() == "Female" }

        again.findViewById<View>(R.id.date_of_birth).performClick()
        // Idling lets the birthday picker's fragment transaction commit, so the picker can be
        // found by its tag.
        shadowOf(Looper.getMainLooper()).idle()
        val picker = again.supportFragmentManager.findFragmentByTag("BarrelSelectorDialog") as BarrelSelectorDialog
        // The button is pressed without turning the barrels, so the date confirmed is the one the
        // picker opened on.
        picker.requireView().findViewById<View>(R.id.cta).performClick()
        val birthday = again.findViewById<NavigationItem>(R.id.date_of_birth)
        idleUntil { (birthday.rightView as TextView).text.toString() == "06/02/1973" }
        again.onOptionsItemSelected(RoboMenuItem(R.id.save))
        idleUntil { !again.findViewById<EditText>(R.id.first_name_txt).isEnabled }
        assertEquals("06/02/1973", (birthday.rightView as TextView).text.toString())
        server.stop()
    }

    /** The state is picked from the list of states (not typed) in edit mode, and the picked one is what the server keeps. */
    @Test fun theStatePickedFromTheListIsSaved() {
        val server = startBackend()
        val member = signIn(server, "kim@example.com", "SEEKER")
        member.profile.addProperty("firstName", "Kim")
        val screen = Robolectric.buildActivity(RainyDayAccountActivity::class.java).setup().visible().get()
        val state = screen.findViewById<EditText>(R.id.state_txt)
        idleUntil { screen.findViewById<EditText>(R.id.first_name_txt).text.toString() == "Kim" }
        screen.onOptionsItemSelected(RoboMenuItem(R.id.save))
        state.performClick()
        // The state field opens a platform AlertDialog list, and the position of TX is looked up
        // in its adapter rather than fixed, so the order of the list does not matter.
        val list = ShadowAlertDialog.getLatestAlertDialog() as android.app.AlertDialog
        val texas = (0 until list.listView.adapter.count).first { list.listView.adapter.getItem(it) == "TX" }
        shadowOf(list).clickOnItem(texas)
        assertEquals("TX", state.text.toString())
        screen.onOptionsItemSelected(RoboMenuItem(R.id.save))
        // The state field is disabled once the save has gone through, which is what the test waits
        // on.
        idleUntil { !state.isEnabled }

        val again = Robolectric.buildActivity(RainyDayAccountActivity::class.java).setup().visible().get()
        idleUntil { again.findViewById<EditText>(R.id.state_txt).text.toString() == "TX" }
        server.stop()
    }

    /** A premium seeker's membership row reads Premium, the upgrade button goes, and the link opens the subscription page; a Californian gets the state's privacy row. */
    @Test fun premiumSeekerManagesTheSubscription() {
        val server = startBackend()
        val member = signIn(server, "kim@example.com", "SEEKER")
        // The subscription type and state are set on the backend member before the screen loads,
        // so the premium row and the Californian privacy row come from the server's data.
        member.subscriptionType = "PREMIUM"
        member.profile.addProperty("state", "CA")
        val screen = Robolectric.buildActivity(RainyDayAccountActivity::class.java).setup().visible().get()
        val link = screen.findViewById<TextView>(R.id.change_downgrade)
        // The link becomes visible only after the account has loaded, so the test waits on it
        // before reading the rows.
        idleUntil { link.visibility == View.VISIBLE }
        assertEquals("Premium", (screen.findViewById<NavigationItem>(R.id.member_status).rightView as TextView).text.toString())
        assertEquals(View.GONE, screen.findViewById<View>(R.id.upgrade_premium).visibility)
        assertEquals("Manage subscription", link.text.toString())
        link.performClick()
        // The link starts an intent whose data is the manage-subscription URL string resource.
        assertEquals(screen.getString(R.string.manage_subscription_url), shadowOf(screen).nextStartedActivity.dataString)
        val california = screen.findViewById<View>(R.id.california_data_privacy)
        assertEquals(View.VISIBLE, california.visibility)
        california.performClick()
        // The privacy row opens an HTML page whose HtmlUrl extra ends in the caliRights fragment.
        assertTrue(shadowOf(screen).nextStartedActivity.getStringExtra("HtmlUrl")!!.endsWith("#caliRights"))
        server.stop()
    }

    /**
     * A caregiver without online payments gets the row that offers them, which opens the card form for them (request
     * 100); an expiry left unfinished there turns to the error colour after a pause.
     */
    @Test fun caregiverIsOfferedOnlinePayments() {
        val server = startBackend()
        signIn(server, "ann@example.com", "SITTER")
        val screen = Robolectric.buildActivity(RainyDayAccountActivity::class.java).setup().visible().get()
        val row = screen.findViewById<View>(R.id.lbl_add_credit_card_and_personal_info)
        idleUntil { row.visibility == View.VISIBLE }
        assertTrue(visibleTexts(row).contains("Accept online payments"))
        row.performClick()
        val form = shadowOf(screen).nextStartedActivityForResult
        assertEquals(CollectCreditCardActivity::class.java.name, form.intent.component!!.className)
        // The card form receives the row's own wording as its title extra.
        assertEquals("Accept online payments", form.intent.getStringExtra("title"))
        assertEquals(100, form.requestCode)
        val card = Robolectric.buildActivity(CollectCreditCardActivity::class.java, form.intent).setup().visible().get()
        val expiry = card.findViewById<EditText>(R.id.cc_expires)
        expiry.setText("12/2")
        // The looper is advanced 800 ms past the partial expiry, after which the field's text
        // colour must be the pattern library's error colour.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(800))
        assertEquals(card.getColor(com.drarivia.patternlib.PatternLibColors.pl_edit_text_error_text_color), expiry.currentTextColor)
        server.stop()
    }
}

/** Taps the Compose node showing [text] on the activity's screen, through its click action. */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
internal fun clickText(activity: android.app.Activity, text: String) {
    // Idling first lets pending composition finish, so the semantics tree holds the row.
    shadowOf(Looper.getMainLooper()).idle()
    // Searches the view tree depth first and returns the first view that is a Compose root for
    // testing.
    fun find(v: View): ViewRootForTest? = v as? ViewRootForTest
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
    // The !! throws if the window holds no Compose root. Measuring and laying out first keeps the
    // semantics nodes current, and merged nodes put a row's text and click action on one node.
    val nodes = find(activity.window.decorView)!!.also { it.measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
    // first throws if no node has exactly this text among its Text values.
    val node = nodes.first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
    // The OnClick action is invoked directly rather than through a touch event, and !! throws if
    // that action is null.
    node.config[SemanticsActions.OnClick].action!!.invoke()
}
