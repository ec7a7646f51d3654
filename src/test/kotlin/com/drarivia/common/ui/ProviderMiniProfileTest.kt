/*
 * Opens the background-check report activity with three extras: a member profile, a provider
 * profile and a report, each built from JSON. It then reads the header inside the mini-profile
 * fragment that the activity hosts. The test expects the name from the profiles, and a location
 * line that joins city and state with a comma and a space.
 */
package com.drarivia.common.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import care.model.ProviderProfile
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.providerDetailsJson
import com.drarivia.safety.backgroundcheck.BGCSterlingReportActivity
import com.drarivia.sdk.caremodules.BackgroundCheckReport
import com.drarivia.sdk.caremodules.Member
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The provider mini profile as the background check report shows it: the caregiver's name and city over the report. */
@RunWith(HostRunner::class)
class ProviderMiniProfileTest {
    @Test fun theReportsHeaderShowsTheCaregiver() {
        // The extra keys must match the ones BGCSterlingReportActivity reads; otherwise the header
        // has nothing to show.
        val intent = Intent(ApplicationProvider.getApplicationContext(), BGCSterlingReportActivity::class.java)
            .putExtra("MemberProfile", Member.Profile(JSONObject("""{"imageURL":"","displayName":"Dana Reed","city":"Austin","state":"TX","distance":2}""")))
            .putExtra("ProviderProfile", ProviderProfile(JSONObject(providerDetailsJson(name = "Dana Reed")), false))
            .putExtra("BGCReport", BackgroundCheckReport(JSONObject("""{"title":"Criminal records check","url":"https://reports.example/r/7","gender":"F"}""")))
        // setup runs the activity through create, start and resume. The idle that follows lets
        // posted work, such as fragment transactions, complete before the header is read.
        val screen = Robolectric.buildActivity(BGCSterlingReportActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The fragment is found by its container id; the cast fails the test if a different
        // fragment type sits there.
        val header = (screen.supportFragmentManager.findFragmentById(R.id.provider_mini_profile) as ProviderMiniProfileFragment).requireView()
        assertEquals(View.VISIBLE, header.findViewById<View>(R.id.headerLayout).visibility)
        assertEquals("Dana Reed", header.findViewById<TextView>(R.id.msg_detail_name).text.toString())
        // City and state from the member profile JSON are joined, so "Austin" and "TX" become
        // "Austin, TX".
        assertEquals("Austin, TX", header.findViewById<TextView>(R.id.msg_detail_sender_location).text.toString())
    }
}
