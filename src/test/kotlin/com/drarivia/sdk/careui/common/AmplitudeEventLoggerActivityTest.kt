package com.drarivia.sdk.careui.common

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drarivia.android.careview.HostRunner
import com.drarivia.sdk.R
import com.drarivia.sdk.careui.common.amplitudelogger.AmplitudeEventLoggerActivity
import com.drarivia.sdk.core.analytics.AmplitudeLogger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The analytics event logger: the events logged in this run are listed newest key first, and a tap on one shows its
 * details as indented JSON.
 */
@RunWith(HostRunner::class)
class AmplitudeEventLoggerActivityTest {

    @Test fun loggedEventsAreListedNewestFirstAndOneOpensItsDetails() {
        val events = AmplitudeLogger.singleton().eventMap
        events.clear()
        events["1700000000001 Screen Viewed"] = AmplitudeLogger.AmplitudeEventLog("{\"screen\":\"welcome\"}")
        events["1700000000002 Log In Tapped"] = AmplitudeLogger.AmplitudeEventLog("{\"source\":\"welcome\"}")

        val activity = Robolectric.buildActivity(AmplitudeEventLoggerActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvAmplitudeLogs)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val names = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(app.resources.ViewIds.tvEventName).text.toString() }
        assertEquals(listOf("1700000000002 Log In Tapped", "1700000000001 Screen Viewed"), names)

        list.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val details = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvEventJson).text.toString()
        assertTrue(details, details.contains("\"screen\":\"welcome\""))
    }
}
