package com.drarivia.safety

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import com.drarivia.android.careview.HostRunner
import com.drarivia.patternlib.hoopla.slider.PillSlider
import com.drarivia.patternlib.hoopla.textinput.CareAutoCompleteTextInput
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import com.drarivia.safety.carecheck.view.ProviderDisclosureActivity
import com.drarivia.safety.carecheck.view.ProviderScreeningActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.PaymentRoutes
import java.time.Duration
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend

/** A caregiver signs the background check disclosure and fills the three screening steps; the server keeps each. */
@RunWith(HostRunner::class)
class ProviderDisclosureScreeningTest {
    private lateinit var server: BackendServer

    @Before fun setUp() {
        server = startBackend()
    }

    @After fun tearDown() = signOut(server)

    /** A caregiver signs in and signs the disclosure: the screen it starts. */
    private fun signTheDisclosure(): Intent {
        signIn(server, "lee@example.com", "SITTER")
        val disclosure = Robolectric.buildActivity(ProviderDisclosureActivity::class.java).setup().get()
        disclosure.findViewById<CheckBox>(R.id.checkboxAuthorization).isChecked = true
        disclosure.findViewById<View>(R.id.buttonContinue).performClick()
        idleUntil { shadowOf(disclosure).peekNextStartedActivity() != null }
        return shadowOf(disclosure).nextStartedActivity
    }

    /** The screening screen, its first step shown for the account it loaded. */
    private fun openScreening(toScreening: Intent): ProviderScreeningActivity {
        val screening = Robolectric.buildActivity(ProviderScreeningActivity::class.java, toScreening).setup().get()
        idleUntil { screening.findViewById<View>(R.id.containerStep1).visibility == View.VISIBLE && screening.viewModel.account != null }
        return screening
    }

    /** Fills the name step and the address step, which leaves the screening on its SSN step; gives its next button. */
    private fun fillTheNameAndTheAddress(screening: ProviderScreeningActivity): View {
        screening.findViewById<CareTextInput>(R.id.textInputLegalFirstName).text = "Lee"
        screening.findViewById<CareTextInput>(R.id.textInputLegalLastName).text = "Park"
        screening.findViewById<CareTextInput>(R.id.textInputBirthDate).text = "04/12/1990"
        val next = screening.findViewById<View>(R.id.buttonNext)
        next.performClick()
        idleUntil { screening.findViewById<View>(R.id.containerStep2).visibility == View.VISIBLE }
        screening.findViewById<CareTextInput>(R.id.textInputPrimaryAddress).text = "12 Elm Street"
        val cityStateZip = screening.findViewById<CareAutoCompleteTextInput>(R.id.textInputCityStateZip).editText
        cityStateZip.setText("Waltham, MA, 02451")
        cityStateZip.onFocusChangeListener.onFocusChange(cityStateZip, false)
        next.performClick()
        idleUntil { screening.findViewById<View>(R.id.containerStep3).visibility == View.VISIBLE }
        return next
    }

    @Test fun theDisclosureAndTheThreeStepsReachTheServer() {
        val toScreening = signTheDisclosure()
        assertEquals(ProviderScreeningActivity::class.java.name, toScreening.component!!.className)
        val kept = PaymentRoutes.of(server.state()).screenings.values.single()
        assertTrue(kept.toString(), kept.getAsJsonObject("disclosure").get("fcraDisclosure").asString.isNotEmpty())

        val screening = openScreening(toScreening)
        val next = fillTheNameAndTheAddress(screening)

        screening.findViewById<CareTextInput>(R.id.textInputSSN).text = "123-45-6789"
        screening.findViewById<CareTextInput>(R.id.textInputSSNConfirmation).text = "123-45-6789"
        next.performClick()
        idleUntil { screening.isFinishing }
        assertEquals("com.drarivia.safety.carecheck.view.ProviderScreeningCompleteActivity", shadowOf(screening).nextStartedActivity.component!!.className)
        assertEquals("Park", kept.get("lastName").asString)
        assertEquals("02451", kept.get("zip").asString)
        assertEquals("6789", kept.getAsJsonObject("ssnTrace").get("ssnLastFour").asString)
    }

    /** The gender the server keeps is the one picked on the name step, and is sent back with it. */
    @Test fun theKeptGenderIsPickedAndSentBack() {
        val toScreening = signTheDisclosure()
        val kept = PaymentRoutes.of(server.state()).screenings.values.single()
        kept.addProperty("gender", "M")
        val screening = openScreening(toScreening)
        assertEquals("Male", screening.findViewById<PillSlider>(R.id.genderSelector).itemSelected.value)
        fillTheNameAndTheAddress(screening)
        assertEquals("M", kept.get("gender").asString)
    }

    /** A hyphenated legal name, which the field's own message allows, shows no error once typed. */
    @Test fun aHyphenatedLegalNameShowsNoError() {
        val screening = openScreening(signTheDisclosure())
        val lastName = screening.findViewById<CareTextInput>(R.id.textInputLegalLastName)
        lastName.text = "Park-Lee"
        // the field checks what was typed 2 s after the last edit
        repeat(25) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(100) }
        assertEquals(null, lastName.error)
    }

    /** Back steps from the SSN step to the address and the name, and from the name leaves the screen. */
    @Test fun backStepsBackThenLeaves() {
        val screening = openScreening(signTheDisclosure())
        fillTheNameAndTheAddress(screening)

        val back = screening.findViewById<View>(R.id.back_arrow)
        back.performClick()
        assertEquals(View.GONE, screening.findViewById<View>(R.id.containerStep3).visibility)
        assertEquals(View.VISIBLE, screening.findViewById<View>(R.id.containerStep2).visibility)
        back.performClick()
        assertEquals(View.VISIBLE, screening.findViewById<View>(R.id.containerStep1).visibility)
        back.performClick()
        assertTrue(screening.isFinishing)
    }
}
