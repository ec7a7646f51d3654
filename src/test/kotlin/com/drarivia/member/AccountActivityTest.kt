package com.drarivia.member

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.android.careview.visibleTexts
import com.drarivia.member.view.account.AccountActivity
import com.drarivia.patternlib.CareToggleButton
import com.drarivia.payments.saveCard
import com.drarivia.payments.ui.AddCreditCardActivity
import com.drarivia.payments.ui.CollectCreditCardActivity
import com.drarivia.patternlib.PopoverView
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
import stubs.backend.PaymentRoutes

/**
 * The older account screen (AccountActivity), opened as its launch does (not in edit mode): a seeker sees the account
 * the server holds with the offer to add a card, edits it and sees it saved, then adds a card and sees it listed; an
 * email its confirmation doesn't repeat gets the screen's own message and editing goes on; a caregiver's text-message
 * and video-call opt-ins are kept by the server, and the payment row opens the way of being paid online.
 */
@RunWith(HostRunner::class)
class AccountActivityTest {
    /** The session signed in here is left signed out for the test classes that follow. */
    @After fun signOut() {
        (app.member.SessionState.getInstance() as app.member.SessionState).memberType = ""
        (app.member.SessionState.getInstance() as app.member.SessionState).authToken = null
    }

    private fun open(): AccountActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), AccountActivity::class.java)
            .putExtra(AccountActivity.PARAM_IS_EDIT_MODE, false).putExtra(AccountActivity.PARAM_SCROLL_TARGET, -1)
        return Robolectric.buildActivity(AccountActivity::class.java, intent).setup().visible().get()
    }

    @Test fun seekerEditsTheAccountAndSeesItSaved() {
        val server = startBackend()
        val member = signIn(server, "kim@example.com", "SEEKER")
        member.profile.addProperty("firstName", "Kim")
        member.profile.addProperty("lastName", "Lee")
        member.profile.addProperty("phone", "5125550100")
        val screen = open()
        val firstName = screen.findViewById<EditText>(R.id.first_name_txt)
        idleUntil { firstName.text.toString() == "Kim" }
        assertTrue(visibleTexts(screen.findViewById(R.id.lbl_add_credit_card)).contains("Add a credit card"))
        assertTrue(!firstName.isEnabled)

        screen.onOptionsItemSelected(RoboMenuItem(R.id.action_edit))
        assertTrue(firstName.isEnabled)
        screen.findViewById<EditText>(R.id.city_txt).setText("Austin")
        screen.onOptionsItemSelected(RoboMenuItem(R.id.action_done))
        idleUntil { !firstName.isEnabled }

        val again = open()
        val city = again.findViewById<EditText>(R.id.city_txt)
        idleUntil { city.text.toString() == "Austin" }
        assertEquals("Lee", again.findViewById<EditText>(R.id.last_name_txt).text.toString())

        // The card row opens the card form (request 100); the screen lists the card it saved once the form answers.
        again.findViewById<View>(R.id.lbl_add_credit_card).performClick()
        val opened = shadowOf(again).nextStartedActivityForResult
        assertEquals(100, opened.requestCode)
        val form = Robolectric.buildActivity(AddCreditCardActivity::class.java, opened.intent).setup().get()
        saveCard(form)
        idleUntil { form.isFinishing }
        shadowOf(again).receiveResult(opened.intent, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        idleUntil { visibleTexts(again.findViewById(R.id.lbl_add_credit_card)).contains("VISA 1111") }
        server.stop()
    }

    @Test fun anEmailItsConfirmationDoesNotRepeatShowsTheMessage() {
        val server = startBackend()
        val member = signIn(server, "kim@example.com", "SEEKER")
        member.profile.addProperty("firstName", "Kim")
        member.profile.addProperty("phone", "5125550100")
        val screen = open()
        val email = screen.findViewById<EditText>(R.id.email_txt)
        idleUntil { email.text.toString() == "kim@example.com" }

        screen.onOptionsItemSelected(RoboMenuItem(R.id.action_edit))
        email.setText("kim.lee@example.com")
        screen.onOptionsItemSelected(RoboMenuItem(R.id.action_done))
        shadowOf(Looper.getMainLooper()).idle()
        val messages = screen.supportFragmentManager.fragments.filterIsInstance<PopoverView>().map { it.description }
        assertTrue(messages.contains(screen.getString(R.string.account_email_mismatch)))
        assertTrue(email.isEnabled)
        server.stop()
    }

    /** A caregiver turns on text messages and video calls, sees both on when the screen opens again, and opens the payment row's card form (request 100). */
    @Test fun caregiverOptsInAndOpensThePaymentMethod() {
        val server = startBackend()
        val caregiver = signIn(server, "ann@example.com", "SITTER")
        caregiver.profile.addProperty("birthDate", "06/02/1990")
        val screen = open()
        val payment = screen.findViewById<View>(R.id.lbl_add_credit_card_and_personal_info)
        idleUntil { payment.visibility == View.VISIBLE }
        val sms = screen.findViewById<CareToggleButton>(R.id.sms_toggle_button)
        val video = screen.findViewById<CareToggleButton>(R.id.video_call_toggle_button)
        assertFalse(sms.state)
        sms.performClick()
        video.performClick()
        assertTrue(sms.state && video.state)
        val kept = PaymentRoutes.of(server.state()).screenings
        idleUntil { synchronized(PaymentRoutes.of(server.state())) { kept[caregiver.id]?.let { it.has("smsOptedIn") && it.has("videoCallOptedIn") } == true } }

        val again = open()
        val smsAgain = again.findViewById<CareToggleButton>(R.id.sms_toggle_button)
        val videoAgain = again.findViewById<CareToggleButton>(R.id.video_call_toggle_button)
        idleUntil { smsAgain.state && videoAgain.state }

        again.findViewById<View>(R.id.lbl_add_credit_card_and_personal_info).performClick()
        val form = shadowOf(again).nextStartedActivityForResult
        assertEquals(CollectCreditCardActivity::class.java.name, form.intent.component!!.className)
        assertEquals(100, form.requestCode)
        server.stop()
    }
}
