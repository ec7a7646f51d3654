package com.drarivia.enterprisebenefits

import android.widget.TextView
import cd.CareType
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.enterprisebenefits.domain.models.ReimburseInputObject
import com.drarivia.enterprisebenefits.features.reimburse.network.ReimbursePersonalNetworkActivity
import com.drarivia.patternlib.hoopla.HooplaRadioButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The claim type screen, as a new one-day claim's date screen opens it: the chosen care type goes with the claim to the
 * caregiver's details, where it stays fixed.
 */
@RunWith(HostRunner::class)
class ReimburseTypeTest {
    @Test fun centerCareOpensTheCaregiverFormOnCenterCare() {
        val type = newClaimType()
        type.findViewById<TextView>(R.id.second_option).performClick()
        val form = opened(type, ReimbursePersonalNetworkActivity::class)
        val claim = form.intent.getParcelableExtra<ReimburseInputObject>(ReimburseInputObject::class.qualifiedName)!!
        assertEquals(CareType.IN_CENTER_CHILD, claim.type)
        assertTrue(form.findViewById<HooplaRadioButton>(R.id.radio_at_center).isChecked)
        assertFalse(form.findViewById<HooplaRadioButton>(R.id.radio_in_home).isEnabled)
    }
}
