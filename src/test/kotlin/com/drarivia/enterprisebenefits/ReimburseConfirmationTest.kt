package com.drarivia.enterprisebenefits

import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.enterprisebenefits.features.reimburse.confirmation.ReimburseConfirmationActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** The claim-submitted screen opens through the app's data-binding chain, and "back to claims" closes it. */
@RunWith(HostRunner::class)
class ReimburseConfirmationTest {
    @Test fun backToClaimsCloses() {
        val screen = Robolectric.buildActivity(ReimburseConfirmationActivity::class.java).setup().get()
        screen.findViewById<android.view.View>(R.id.btnBackToClaims).performClick()
        assertTrue(screen.isFinishing)
    }
}
