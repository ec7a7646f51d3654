package com.drarivia.enterprisebenefits

import android.widget.TextView
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.enterprisebenefits.features.benefits.subpages.EnterpriseLifeMartSubPageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** The benefits hub's LifeMart sub-page: it names its discounts and its back arrow closes it. */
@RunWith(HostRunner::class)
class LifeMartSubPageTest {
    @Test fun showsTheDiscountsPageAndGoesBack() {
        val screen = Robolectric.buildActivity(EnterpriseLifeMartSubPageActivity::class.java).setup().get()
        assertEquals("LifeMart discounts", screen.findViewById<TextView>(R.id.tvHeader).text.toString())
        screen.findViewById<android.view.View>(R.id.ivBack).performClick()
        assertTrue(screen.isFinishing)
    }
}
