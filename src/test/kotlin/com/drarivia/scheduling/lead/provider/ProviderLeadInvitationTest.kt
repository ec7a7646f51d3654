package com.drarivia.scheduling.lead.provider

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.AppComponent
import com.drarivia.android.careview.HostRunner
import com.drarivia.scheduling.bookingDetail.hoopla.HooplaBookingDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import po.ProviderLeadInvitationFragment

/**
 * The provider's lead invitation: its see-through screen shows the invitation's modal with the invitation and care type
 * it was opened for and notes the takeover as shown; a tap outside closes both. A booking kept from before opens its
 * details once the invitation's step comes back (1011).
 */
@RunWith(HostRunner::class)
class ProviderLeadInvitationTest {
    private fun intent() = Intent(ApplicationProvider.getApplicationContext(), ProviderLeadInvitationActivity::class.java)
        .putExtra("invitation_id", "77").putExtra("care_type", "CHILD_CARE").putExtra("proceedToAcceptOTC", true)

    @Test fun showsTheInvitationAndATapOutsideClosesIt() {
        val screen = Robolectric.buildActivity(ProviderLeadInvitationActivity::class.java, intent()).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val modal = screen.supportFragmentManager.findFragmentByTag("ProviderLeadInvitationFragment") as ProviderLeadInvitationFragment
        val args = modal.requireArguments()
        assertEquals("77" to "CHILD_CARE", args.getString("arg_invitation_id") to args.getString("arg_care_type"))
        assertTrue(args.getBoolean("proceedToAcceptOTC"))
        assertTrue(screen.viewModel.proceedToAcceptOTC)
        assertTrue(AppComponent.getPreferences().getBoolean("ib_takeover_launched", false))

        screen.binding.transparentContainer.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
        assertFalse(modal.isAdded)
    }

    @Test fun aKeptBookingOpensItsDetailsWhenTheStepComesBack() {
        val saved = Bundle().apply { putString("saved_booking_id", "5") }
        val screen = Robolectric.buildActivity(ProviderLeadInvitationActivity::class.java, intent()).setup(saved).get()
        ProviderLeadInvitationActivity::class.java.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java)
            .apply { isAccessible = true }.invoke(screen, 1011, 0, null)
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(HooplaBookingDetailsActivity::class.java.name, next.component?.className)
        assertEquals("5", next.getStringExtra("intent_extra_booking_id"))
        assertTrue(screen.isFinishing)
    }
}
