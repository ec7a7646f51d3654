package com.drarivia.enterprisebenefits

import android.app.Activity
import android.widget.Button
import cd.CareType
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.startBackend
import com.drarivia.enterprisebenefits.domain.models.ReimburseInputObject
import com.drarivia.enterprisebenefits.features.claims.ClaimsListActivity
import com.drarivia.enterprisebenefits.features.reimburse.main.ReimburseMainActivity
import com.drarivia.enterprisebenefits.features.reimburse.network.ReimbursePersonalNetworkActivity
import com.drarivia.patternlib.hoopla.HooplaRadioButton
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * A new claim from the claims list: the entry screen's submit opens the personal-network caregiver form, whose submit
 * stays off until the caregiver, amount and phone are filled (no amount, no claim), then hands back the claim.
 */
@RunWith(HostRunner::class)
class NewClaimTest {
    @Test fun newClaimCarriesTheInHomeCaregiver() {
        val server = startBackend()
        try {
            val list = Robolectric.buildActivity(ClaimsListActivity::class.java).setup().get()
            list.findViewById<Button>(R.id.action_button).performClick()
            val mainIntent = shadowOf(list).nextStartedActivity
            assertEquals(ReimburseMainActivity::class.java.name, mainIntent.component!!.className)

            val main = Robolectric.buildActivity(ReimburseMainActivity::class.java, mainIntent).setup().get()
            val submitNow = main.findViewById<Button>(R.id.mbSubmitNow)
            assertTrue(submitNow.isEnabled)
            submitNow.performClick()
            val formIntent = shadowOf(main).nextStartedActivity
            assertEquals(ReimbursePersonalNetworkActivity::class.java.name, formIntent.component!!.className)

            val form = Robolectric.buildActivity(ReimbursePersonalNetworkActivity::class.java, formIntent).setup().get()
            val submit = form.findViewById<Button>(R.id.mbSubmitNow2)
            form.findViewById<HooplaRadioButton>(R.id.radio_in_home).isChecked = true
            form.findViewById<CareTextInput>(R.id.field_care_pn_first_name).text = "Ana"
            form.findViewById<CareTextInput>(R.id.field_care_pn_last_name).text = "Lopez"
            form.findViewById<CareTextInput>(R.id.field_care_pn_phone_number).text = "5551234567"
            form.findViewById<HooplaRadioButton>(R.id.radio_button_frnd).isChecked = true
            assertFalse(submit.isEnabled)
            form.findViewById<CareTextInput>(R.id.field_care_pn_amount).text = "20"
            assertTrue(submit.isEnabled)

            submit.performClick()
            assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
            val claim = shadowOf(form).resultIntent.getParcelableExtra<ReimburseInputObject>(ReimburseInputObject::class.qualifiedName)!!
            assertEquals(CareType.IN_HOME_CHILD, claim.type)
            assertEquals("Ana", claim.inHome!!.careGiverName)
            assertEquals("20", claim.inHome!!.rate)
            assertEquals("FRIEND", claim.inHome!!.relation)
        } finally {
            server.stop()
        }
    }
}
