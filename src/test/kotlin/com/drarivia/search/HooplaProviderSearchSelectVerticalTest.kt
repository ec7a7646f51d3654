/*
 * Opens HooplaProviderSearchSelectVerticalActivity, whose verticalFragment has a ListView of
 * care-type labels as its root view. Tapping a row sets RESULT_OK with a Vertical parcelable,
 * keyed by that class's name, and finishes the screen. The main looper is idled first so that
 * posted work has run before the fragment's view is read.
 */
package com.drarivia.search

import android.app.Activity
import android.os.Looper
import android.widget.ListView
import com.drarivia.android.careview.HostRunner
import com.drarivia.sdk.models.Vertical
import com.drarivia.search.view.activity.HooplaProviderSearchSelectVerticalActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The Hoopla caregiver search's care-type screen: its fragment lists the types and the one tapped is answered. */
@RunWith(HostRunner::class)
class HooplaProviderSearchSelectVerticalTest {
    @Test fun theTappedCareTypeIsAnswered() {
        val screen = Robolectric.buildActivity(HooplaProviderSearchSelectVerticalActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = screen.verticalFragment.requireView() as ListView
        assertEquals("Pet Care", list.adapter.getItem(2))
        shadowOf(list).performItemClick(2)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        @Suppress("DEPRECATION")
        assertEquals("PETCAREXX", shadowOf(screen).resultIntent.getParcelableExtra<Vertical>(Vertical::class.java.name)!!.id)
        assertTrue(screen.isFinishing)
    }

    @Test fun theCareTypesStillShowAfterTheScreenIsRecreated() {
        // recreate() destroys the activity and builds it again, so this checks that the fragment
        // still provides its list afterwards.
        val screen = Robolectric.buildActivity(HooplaProviderSearchSelectVerticalActivity::class.java).setup().recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Pet Care", (screen.verticalFragment.requireView() as ListView).adapter.getItem(2))
    }
}
