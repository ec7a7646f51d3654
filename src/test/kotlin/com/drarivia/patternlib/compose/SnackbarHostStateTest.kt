/*
 * Runs two showSnackbar calls concurrently on one host and answers them in turn: the first by its
 * action, the second by dismiss. Each yield lets the async coroutines reach the host before its
 * current data is read. After the blocking scope finishes, the test flushes snapshot notifications
 * and idles the main looper.
 */
package com.drarivia.patternlib.compose

import com.drarivia.patternlib.compose.ui.components.toast.HooplaSnackbarHostState
import com.drarivia.patternlib.compose.ui.components.toast.HooplaSnackbarType
import com.drarivia.patternlib.compose.ui.components.toast.SnackbarResult
import android.os.Looper
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import com.drarivia.android.careview.HostRunner
import org.robolectric.Shadows.shadowOf

/** The snackbar host, which no screen of the tree holds: one snackbar at a time, answered by dismiss or by its action. */
@RunWith(HostRunner::class)
class SnackbarHostStateTest {
    @Test fun showWaitsForDismissOrActionAndShowsOneAtATime() {
        runBlocking { showAndAnswer() }
        // lets Compose's UI dispatcher run the snapshot notifications these writes scheduled
        androidx.compose.runtime.snapshots.Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private suspend fun showAndAnswer() = coroutineScope {
        val host = HooplaSnackbarHostState()
        // Started first; the assertions below expect it to be shown first and the second to wait
        // until it is answered.
        val first = async { host.showSnackbar("Saved", actionLabel = "Undo") }
        val second = async { host.showSnackbar("Sent") }
        yield()
        assertEquals("Saved", host.currentSnackbarData!!.message)
        // Neutral is the type expected when showSnackbar is given no type.
        assertEquals(HooplaSnackbarType.Neutral, host.currentSnackbarData!!.type)
        host.currentSnackbarData!!.performAction()
        assertEquals(SnackbarResult.ActionPerformed, first.await())
        yield()
        assertEquals("Sent", host.currentSnackbarData!!.message)
        host.currentSnackbarData!!.dismiss()
        // The optional call does nothing when no snackbar is current after the first dismiss.
        host.currentSnackbarData?.dismiss()
        assertEquals(SnackbarResult.Dismissed, second.await())
        // Expected to be empty once both snackbars are answered.
        assertNull(host.currentSnackbarData)
    }
}
