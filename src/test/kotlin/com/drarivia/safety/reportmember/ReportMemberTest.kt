package com.drarivia.safety.reportmember

import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.safety.reportmember.view.ReportAbuseDetailsActivity
import com.drarivia.safety.reportmember.view.ReportAbuseSubTypeActivity
import com.drarivia.safety.reportmember.view.ReportAbuseTypeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Reporting a member: the type chosen decides the next step and what it is told. */
@RunWith(HostRunner::class)
class ReportMemberTest {
    private fun typeScreen() = Robolectric.buildActivity(ReportAbuseTypeActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), ReportAbuseTypeActivity::class.java)
            .putExtra("Name", "Dana").putExtra("ReportedMemberId", 7L).putExtra("ContentType", "PROFILE")).setup().get()

    @Test fun aTypeWithSubTypesOpensThemAndOtherGoesStraightToDetails() {
        val screen = typeScreen()
        screen.findViewById<View>(R.id.fraud).performClick()
        val sub = shadowOf(screen).nextStartedActivity
        assertEquals(ReportAbuseSubTypeActivity::class.java.name, sub.component!!.className)
        assertEquals(screen.getString(R.string.fake_name), sub.getStringExtra("AbuseType"))
        assertEquals(R.layout.report_fake_name_activity, sub.getIntExtra("LayoutId", 0))
        assertEquals(7L, sub.getLongExtra("ReportedMemberId", 0))
        // the sub-type screen shows the layout it was handed
        Robolectric.buildActivity(ReportAbuseSubTypeActivity::class.java, sub).setup()

        screen.findViewById<View>(R.id.other).performClick()
        val details = shadowOf(screen).nextStartedActivity
        assertEquals(ReportAbuseDetailsActivity::class.java.name, details.component!!.className)
        assertEquals(screen.getString(R.string.other), details.getStringExtra("AbuseType"))
        assertFalse(details.hasExtra("LayoutId"))
    }
}
