/*
 * Tests ProviderListHooplaActivity opened with source "Favorites". It hosts a
 * ProviderListFragment, from the fragments package, in flProviderList, and that fragment's
 * FrameLayout root holds the ListView as its first child. The list fills asynchronously from the
 * stub backend with the signed-in seeker's favorites, each item a first name and last initial. A
 * tapped row starts HooplaProviderProfileActivity. The test builds that activity from the started
 * intent to reach its Book button. Each test stops its server in finally.
 */
package com.drarivia.search

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView
import androidx.core.content.IntentCompat
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.member.view.profile.HooplaProviderProfileActivity
import com.drarivia.safety.signIn
import com.drarivia.sdk.experience.SchedulerInterface
import com.drarivia.search.view.activity.ProviderListHooplaActivity
import fragments.ProviderListFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import com.drarivia.member.addCaregiver
import com.drarivia.member.favoriteOnTheProfile

/** A seeker's favorited caregivers (Hoopla list): the ones the server keeps, whose row opens the caregiver, or the screen's own empty state. */
@RunWith(HostRunner::class)
class ProviderListHooplaTest {
    private fun favorites(): Pair<ProviderListHooplaActivity, ListView> {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ProviderListHooplaActivity::class.java)
            .putExtra("source", "Favorites")
        val screen = Robolectric.buildActivity(ProviderListHooplaActivity::class.java, intent).setup().get()
        // The fragment is looked up by its container id and cast; this is the fragments-package
        // class, not the one the classic list uses.
        val fragment = screen.supportFragmentManager.findFragmentById(R.id.flProviderList) as ProviderListFragment
        // The ListView is reached by position, as the first child of the fragment's root, so
        // changing the order of that layout breaks this helper.
        return screen to (fragment.requireView() as FrameLayout).getChildAt(0) as ListView
    }

    @Test fun theFavoritedCaregiversShowNewestFirst() {
        val server = startBackend()
        try {
            val seeker = signIn(server, "sue@example.com", "SEEKER")
            // The caregivers are favorited in this order, and the list shows the later one first.
            for ((first, last) in listOf("Ann" to "Bell", "Cara" to "Diaz")) {
                favoriteOnTheProfile(server, seeker, addCaregiver(server, first, last))
            }
            val (screen, list) = favorites()
            assertEquals(screen.getString(R.string.activityTitle_favorites),
                screen.findViewById<TextView>(R.id.tvScreenHeader).text.toString())
            idleUntil { list.adapter.count > 0 }
            // Items are display names shortened to first name and last initial.
            assertEquals(listOf("Cara D.", "Ann B."), (0 until list.adapter.count).map { list.adapter.getItem(it) })
            assertEquals(View.GONE, list.emptyView.visibility)
        } finally {
            server.stop()
        }
    }

    /** A tapped row opens that caregiver's profile, whose Book asks her for care. */
    @Test fun aRowOpensThatCaregiversProfile() {
        val server = startBackend()
        try {
            val seeker = signIn(server, "sue@example.com", "SEEKER")
            val ann = addCaregiver(server, "Ann", "Bell")
            for (caregiver in listOf(ann, addCaregiver(server, "Cara", "Diaz"))) favoriteOnTheProfile(server, seeker, caregiver)
            val (screen, list) = favorites()
            // Waiting for both rows makes position 1 the caregiver who was favorited first.
            idleUntil { list.adapter.count == 2 }
            shadowOf(list).performItemClick(1)
            // The intent the row started is replayed into a real profile activity; visible()
            // attaches it to a window.
            val profile = Robolectric.buildActivity(HooplaProviderProfileActivity::class.java, shadowOf(screen).nextStartedActivity)
                .setup().visible().get()
            // The profile loads the caregiver from the server; the greeting with her name confirms
            // it is the tapped one.
            idleUntil { profile.findViewById<TextView>(R.id.displayNameView)?.text?.toString() == "Hi, I'm Ann" }
            profile.findViewById<View>(R.id.bookCTA).performClick()
            // Book starts an activity whose "otc_source" parcelable is BookNow with that
            // caregiver's identifier; assertEquals compares the two with equals.
            assertEquals(SchedulerInterface.OTCSource.BookNow(ann.identifier),
                IntentCompat.getParcelableExtra(shadowOf(profile).nextStartedActivity, "otc_source", SchedulerInterface.OTCSource::class.java))
        } finally {
            server.stop()
        }
    }

    @Test fun noFavoritesShowsTheEmptyState() {
        val server = startBackend()
        try {
            signIn(server, "sue@example.com", "SEEKER")
            val (_, list) = favorites()
            idleUntil { list.emptyView.visibility == View.VISIBLE }
            // With no favorites, the empty view is a single TextView with this message, and the
            // adapter holds no rows.
            assertEquals("Caregivers you favorite will show here.", (list.emptyView as TextView).text.toString())
            assertEquals(0, list.adapter.count)
        } finally {
            server.stop()
        }
    }
}
