package com.drarivia.enterprisebenefits

import android.widget.TextView
import cd.CareType
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.enterprisebenefits.domain.models.ReimburseInputObject
import com.drarivia.enterprisebenefits.features.reimburse.network.ReimbursePersonalNetworkActivity
import com.drarivia.enterprisebenefits.features.reimburse.type.ReimburseTypeActivity
import com.drarivia.patternlib.hoopla.HooplaRadioButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The claim type screen: the chosen care type goes with the claim to the caregiver's details, where it stays fixed. */
@RunWith(HostRunner::class)
class ReimburseTypeTest {
    @Test fun centerCareOpensTheCaregiverFormOnCenterCare() {
        val type = Robolectric.buildActivity(ReimburseTypeActivity::class.java).setup().get()
        type.findViewById<TextView>(R.id.second_option).performClick()
        val formIntent = shadowOf(type).nextStartedActivity
        assertEquals(ReimbursePersonalNetworkActivity::class.java.name, formIntent.component!!.className)
        val claim = formIntent.getParcelableExtra<ReimburseInputObject>(ReimburseInputObject::class.qualifiedName)!!
        assertEquals(CareType.IN_CENTER_CHILD, claim.type)

        val form = Robolectric.buildActivity(ReimbursePersonalNetworkActivity::class.java, formIntent).setup().get()
        assertTrue(form.findViewById<HooplaRadioButton>(R.id.radio_at_center).isChecked)
        assertFalse(form.findViewById<HooplaRadioButton>(R.id.radio_in_home).isEnabled)
    }
}
