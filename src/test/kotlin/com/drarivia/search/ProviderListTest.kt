/*
 * Tests ProviderListActivity, the classic screen, which shows its list in a ProviderListFragment
 * from search.view.fragment placed under provider_list_activity_root. The "source" extra chooses
 * the content and sets the activity's own title, not a header view. A tapped row starts
 * HooplaProviderProfileActivity with the caregiver's id as a long extra. The empty view is a
 * LinearLayout whose children from index 1 onward hold the texts. A new intent with another source
 * updates the title and the empty state on the same activity.
 */
package com.drarivia.search

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.member.view.profile.HooplaProviderProfileActivity
import com.drarivia.safety.signIn
import com.drarivia.search.view.activity.ProviderListActivity
import com.drarivia.search.view.fragment.ProviderListFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import com.drarivia.member.addCaregiver
import com.drarivia.member.favoriteOnTheProfile
import android.os.Looper

/** The classic caregiver list: a seeker's favorited caregivers, whose row opens the caregiver, or the favorites' empty state. */
@RunWith(HostRunner::class)
class ProviderListTest {
    private fun favorites(): Pair<ProviderListActivity, ListView> {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ProviderListActivity::class.java)
            .putExtra("source", "Favorites")
        val screen = Robolectric.buildActivity(ProviderListActivity::class.java, intent).setup().get()
        // The fragment sits in the activity's root container, and the ListView is again the first
        // child of its FrameLayout root.
        val fragment = screen.supportFragmentManager.findFragmentById(R.id.provider_list_activity_root) as ProviderListFragment
        return screen to (fragment.requireView() as FrameLayout).getChildAt(0) as ListView
    }

    @Test fun theFavoritedCaregiversShowUnderTheFavoritesTitle() {
        val server = startBackend()
        try {
            val seeker = signIn(server, "sue@example.com", "SEEKER")
            favoriteOnTheProfile(server, seeker, addCaregiver(server, "Ann", "Bell"))
            val (screen, list) = favorites()
            // Unlike the Hoopla screen, this title is set on the activity itself.
            assertEquals(screen.getString(R.string.activityTitle_favorites), screen.title.toString())
            idleUntil { list.adapter.count > 0 }
            assertEquals(listOf("Ann B."), (0 until list.adapter.count).map { list.adapter.getItem(it) })
            assertEquals(View.GONE, list.emptyView.visibility)
        } finally {
            server.stop()
        }
    }

    @Test fun aRowOpensThatCaregiversProfile() {
        val server = startBackend()
        try {
            val ann = addCaregiver(server, "Ann", "Bell")
            favoriteOnTheProfile(server, signIn(server, "sue@example.com", "SEEKER"), ann)
            val (screen, list) = favorites()
            idleUntil { list.adapter.count > 0 }
            // There is only one favorite, so position 0 is that caregiver.
            shadowOf(list).performItemClick(0)
            val profile = shadowOf(screen).nextStartedActivity
            assertEquals(HooplaProviderProfileActivity::class.java.name, profile.component!!.className)
            // The id is read with getLongExtra, so the expected value is converted to Long. An
            // extra that is missing or stored as another type reads as the 0 default and fails the
            // check.
            assertEquals(ann.id.toLong(), profile.getLongExtra(HooplaProviderProfileActivity.PROVIDER_ID, 0L))
        } finally {
            server.stop()
        }
    }

    @Test fun noFavoritesShowsTheFavoritesEmptyState() {
        val server = startBackend()
        try {
            signIn(server, "sue@example.com", "SEEKER")
            val (screen, list) = favorites()
            idleUntil { list.emptyView.visibility == View.VISIBLE }
            val empty = list.emptyView as LinearLayout
            // Index 0 is left out of the comparison; the children from index 1 are expected to be
            // the bold line and then the normal line.
            assertEquals(listOf(screen.getString(R.string.empty_state_fav_bold), screen.getString(R.string.empty_state_fav_normal)),
                (1 until empty.childCount).map { (empty.getChildAt(it) as TextView).text.toString() })
        } finally {
            server.stop()
        }
    }

    @Test fun aNewIntentForRecentlyViewedShowsItsTitleAndEmptyState() {
        val server = startBackend()
        try {
            signIn(server, "sue@example.com", "SEEKER")
            val context = ApplicationProvider.getApplicationContext<android.content.Context>()
            // The controller is kept so that a new intent can be delivered to the activity it is
            // already running.
            val controller = Robolectric.buildActivity(ProviderListActivity::class.java,
                Intent(context, ProviderListActivity::class.java).putExtra("source", "Favorites")).setup()
            // newIntent hands the RecentlyViewed source to the existing instance instead of
            // starting a new one.
            controller.newIntent(Intent(context, ProviderListActivity::class.java).putExtra("source", "RecentlyViewed"))
            // Idling runs the work the new intent posted before the title is read.
            shadowOf(Looper.getMainLooper()).idle()
            val screen = controller.get()
            assertEquals(screen.getString(R.string.activityTitle_recentlyViewed), screen.title.toString())
            // The fragment and list are looked up again instead of reusing references from before
            // the new intent.
            val fragment = screen.supportFragmentManager.findFragmentById(R.id.provider_list_activity_root) as ProviderListFragment
            val list = (fragment.requireView() as FrameLayout).getChildAt(0) as ListView
            idleUntil { list.emptyView.visibility == View.VISIBLE }
            assertEquals(screen.getString(R.string.empty_view_recently_viewed_care_givers),
                ((list.emptyView as LinearLayout).getChildAt(1) as TextView).text.toString())
        } finally {
            server.stop()
        }
    }
}
