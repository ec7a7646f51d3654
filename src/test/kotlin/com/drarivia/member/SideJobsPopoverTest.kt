/*
 * Drives the side-jobs pop-over on a signed-in caregiver's own profile, end to end against a stub
 * backend. Each test opens the pop-over from the empty side-jobs card, ticks grid cells by
 * position and confirms. It then polls the backend's stored profile until the chosen codes appear.
 * The first test also reads the tiles on the profile as the caregiver sees it, and then as a
 * family member signed in afterwards sees it. The tearDown signs the caregiver out of the server
 * after every test.
 */
package com.drarivia.member

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.TextView
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.member.view.profile.SideJobsPopover
import com.drarivia.safety.signIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A caregiver adds side jobs on their profile: the ones ticked in the pop-over are kept by the server and shown to a family. */
@RunWith(HostRunner::class)
class SideJobsPopoverTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own backend.
     */
    private val server = startBackend()

    @After fun tearDown() = signOutCaregiver(server)

    /**
     * Reads the label of every tile in the bio's side-jobs container in child order, so assertions
     * compare the shown order with the saved order.
     */
    private fun labels(screen: android.app.Activity): List<String> {
        val tiles = screen.findViewById<View>(R.id.bioView).findViewById<ViewGroup>(R.id.sideJobsContainer)
        return (0 until tiles.childCount).map { tiles.getChildAt(it).findViewById<TextView>(R.id.sideJobLabel).text.toString() }
    }

    @Test fun theTickedSideJobsAreKeptAndShownToAFamily() {
        val caregiver = signInCaregiver(server, "Ann")
        val screen = openOwnProfile()
        screen.findViewById<View>(R.id.noSideJobsCard).findViewById<View>(R.id.addAttributesCTA).performClick()
        // Lets the main looper run a full second of posted work, so the pop-over is attached and
        // settled before it is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val popover = screen.supportFragmentManager.findFragmentByTag("SideJobsPopover") as SideJobsPopover
        val grid = popover.requireView().findViewById<GridView>(R.id.sideJobs)
        // The grid offers nine side jobs, and cell 0 starts unticked because the caregiver holds
        // none yet.
        assertEquals(9, grid.adapter.count)
        assertFalse(grid.getChildAt(0).isActivated)
        // Cells 0 and 3 are ticked. They are saved as TRANSPORTATION then MOVER and shown as
        // "Driving" then "Packing/ moving", keeping the labels' line breaks.
        grid.performItemClick(grid.getChildAt(0), 0, 0)
        grid.performItemClick(grid.getChildAt(3), 3, 3)
        popover.requireView().findViewById<View>(R.id.sideJobsCTA).performClick()
        // Saving is asynchronous, so the test waits on the server's state rather than on the
        // screen.
        idleUntil { stubs.backend.ProfileRoutes.of(server.state()).sideJobs(caregiver.id) == listOf("TRANSPORTATION", "MOVER") }
        assertEquals(listOf("Driving\n", "Packing/\nmoving"), labels(screen))

        // Signs in as a seeker on the same server. The profile opened by the caregiver's id must
        // show the same two tiles in the same order.
        signIn(server, "fay@example.com", "SEEKER")
        assertEquals(listOf("Driving\n", "Packing/\nmoving"), labels(openProfile(caregiver.id, "Ann")))
    }

    /** Side jobs ticked as soon as the pop-over shows stay ticked once its first second has passed, and are saved. */
    @Test fun sideJobsTickedAtOnceAreKept() {
        val caregiver = signInCaregiver(server, "Bea")
        val screen = openOwnProfile()
        screen.findViewById<View>(R.id.noSideJobsCard).findViewById<View>(R.id.addAttributesCTA).performClick()
        // Runs only the work already due, without moving the clock, so the tap below lands inside
        // the pop-over's first second.
        shadowOf(Looper.getMainLooper()).idle()
        val popover = screen.supportFragmentManager.findFragmentByTag("SideJobsPopover") as SideJobsPopover
        val grid = popover.requireView().findViewById<GridView>(R.id.sideJobs)
        grid.performItemClick(grid.getChildAt(1), 1, 1)
        // Moves the clock past that first second. The early tick on cell 1 must survive it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(grid.getChildAt(1).isActivated)
        popover.requireView().findViewById<View>(R.id.sideJobsCTA).performClick()
        // Cell 1 is saved as PET_HELP.
        idleUntil { stubs.backend.ProfileRoutes.of(server.state()).sideJobs(caregiver.id) == listOf("PET_HELP") }
    }
}
