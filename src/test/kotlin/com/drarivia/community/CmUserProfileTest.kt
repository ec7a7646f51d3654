package com.drarivia.community

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import app.modules.community.R
import com.drarivia.android.careview.HostRunner
import com.drarivia.community.common.model.User
import com.drarivia.community.profile.CmUserProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A member's community profile, opened as the discussions open it: the member's display name and user name. */
@RunWith(HostRunner::class)
class CmUserProfileTest {
    @Test fun profileShowsTheMemberItWasOpenedFor() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        CmUserProfileActivity.launch(from, User(username = "annb", displayName = "Ann B.", image = "null"))
        val intent = shadowOf(from).nextStartedActivity
        val screen = Robolectric.buildActivity(CmUserProfileActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Ann B.", screen.findViewById<TextView>(R.id.cm_profile_display_name).text.toString())
        assertEquals("annb", screen.findViewById<TextView>(R.id.cm_profile_user_name).text.toString())
    }
}
