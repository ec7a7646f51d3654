package com.drarivia.member

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.android.careview.visibleTexts
import com.drarivia.member.view.account.AccountActivity
import com.drarivia.patternlib.PopoverView
import com.drarivia.safety.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

/**
 * The older account screen (AccountActivity), opened as its launch does (not in edit mode): a seeker sees the account
 * the server holds with the offer to add a card, edits it and sees it saved; an email its confirmation doesn't repeat
 * gets the screen's own message and editing goes on.
 */
@RunWith(HostRunner::class)
class AccountActivityTest {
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
}
