package com.drarivia.safety

import android.view.View
import android.widget.CheckBox
import com.drarivia.android.careview.HostRunner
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

    @Test fun theDisclosureAndTheThreeStepsReachTheServer() {
        signIn(server, "lee@example.com", "SITTER")
        val disclosure = Robolectric.buildActivity(ProviderDisclosureActivity::class.java).setup().get()
        disclosure.findViewById<CheckBox>(R.id.checkboxAuthorization).isChecked = true
        disclosure.findViewById<View>(R.id.buttonContinue).performClick()
        idleUntil { shadowOf(disclosure).peekNextStartedActivity() != null }
        val toScreening = shadowOf(disclosure).nextStartedActivity
        assertEquals(ProviderScreeningActivity::class.java.name, toScreening.component!!.className)
        val kept = PaymentRoutes.of(server.state()).screenings.values.single()
        assertTrue(kept.toString(), kept.getAsJsonObject("disclosure").get("fcraDisclosure").asString.isNotEmpty())

        val screening = Robolectric.buildActivity(ProviderScreeningActivity::class.java, toScreening).setup().get()
        idleUntil { screening.findViewById<View>(R.id.containerStep1).visibility == View.VISIBLE && screening.viewModel.account != null }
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

        screening.findViewById<CareTextInput>(R.id.textInputSSN).text = "123-45-6789"
        screening.findViewById<CareTextInput>(R.id.textInputSSNConfirmation).text = "123-45-6789"
        next.performClick()
        idleUntil { screening.isFinishing }
        assertEquals("com.drarivia.safety.carecheck.view.ProviderScreeningCompleteActivity", shadowOf(screening).nextStartedActivity.component!!.className)
        assertEquals("Park", kept.get("lastName").asString)
        assertEquals("02451", kept.get("zip").asString)
        assertEquals("6789", kept.getAsJsonObject("ssnTrace").get("ssnLastFour").asString)
    }
}
