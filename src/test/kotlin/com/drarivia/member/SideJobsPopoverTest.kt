package com.drarivia.member

import android.os.Looper
import android.view.View
import android.widget.GridView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import care.model.ProviderProfile
import care.model.ServiceType
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.providerDetailsJson
import com.drarivia.member.view.profile.SideJobsPopover
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A provider edits their side jobs: the ones the profile holds start ticked, taps toggle them, Save hands back the ticked ones. */
@RunWith(HostRunner::class)
class SideJobsPopoverTest {
    private val details = providerDetailsJson(interests = listOf("PET_HELP", "MOVER"))

    @Test fun heldSideJobsStartTickedAndTheTickedOnesComeBackOnSave() {
        val profile = ProviderProfile(JSONObject(details), false)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val popover = SideJobsPopover(profile)
        popover.show(activity.supportFragmentManager, "sideJobs")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val grid = popover.requireView().findViewById<GridView>(com.drarivia.android.careview.R.id.sideJobs)
        assertEquals(9, grid.adapter.count)
        fun item(i: Int) = grid.getChildAt(i)
        assertEquals("Pets", item(1).findViewById<TextView>(com.drarivia.android.careview.R.id.serviceLabel).text.toString())
        assertTrue(item(1).isActivated)
        assertTrue(item(3).isActivated)
        assertFalse(item(0).isActivated)

        grid.performItemClick(item(0), 0, 0)
        grid.performItemClick(item(3), 3, 3)
        popover.requireView().findViewById<View>(com.drarivia.android.careview.R.id.sideJobsCTA).performClick()
        val saved = popover.resultLiveData.value!!.selectedValues
        assertEquals(listOf(ServiceType.TRANSPORTATION, ServiceType.PET_HELP), saved)
    }
}
