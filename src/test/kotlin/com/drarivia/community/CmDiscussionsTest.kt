/*
 * Drives the discussions tab of the home shell against a local backend that is started for each
 * test. Posts are written through the create-post screen or sent through the repository. The test
 * then waits for the list adapter to reach an exact count, lays the RecyclerView out at a fixed
 * size so its rows get view holders, and clicks those rows. setUp must start the server and sign
 * in before communityHome is called, and tearDown signs the member out again. One test reads
 * PostDb with raw SQL to check the rows and pagination entry the feed stored.
 */
package com.drarivia.community

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackendOn8080
import com.drarivia.android.careview.ui.home.BottomBarHomeActivity
import com.drarivia.safety.signIn
import com.drarivia.safety.signOut
import com.drarivia.community.common.local.PostDb
import com.drarivia.community.detail.CmDiscussionDetailActivity
import com.drarivia.community.events.CmItemModification
import com.drarivia.community.list.CmDiscussionsFragment
import com.drarivia.sdk.events.CareBroadcastManager
import org.json.JSONObject
import app.feature.community.common.di.CommunityInjector
import app.feature.community.common.repository.CommunityRepository
import com.drarivia.community.common.model.CreatePost
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/**
 * The member's home on its discussions: the posts members sent from the composer, newest first; a discussion opens
 * its screen, a like is kept and told to the other screens, and the list is kept in PostDb and paged from it.
 */
@RunWith(HostRunner::class)
class CmDiscussionsTest {
    /**
     * Assigned in setUp for every test; the post and kept helpers reach the backend's API through
     * it.
     */
    private lateinit var server: BackendServer

    @Before fun setUp() {
        // The server comes up first because signIn takes it as an argument.
        server = startBackendOn8080()
        signIn(server, "ann@example.com", "SEEKER")
    }

    @After fun tearDown() = signOut(server)

    @Test fun theListShowsTheMembersPostsNewestFirstAndOpensOne() {
        val home = communityHome()
        post(home, "Dog walker", "Who walks dogs near the park?")
        post(home, "Meals", "Ideas for soft meals?")
        // Only the third post's hash id is kept: newest first, it lands in row 0 and is what the
        // click must carry.
        val newest = post(home, "Leash", "Which leash for a puppy?")

        // Waiting for all three rows before reading them keeps the order check from seeing a
        // partly loaded feed.
        val list = laidOut(home, 3)
        assertEquals(listOf("Which leash for a puppy?", "Ideas for soft meals?", "Who walks dogs near the park?"),
            (0..2).map { content(list, it).text.toString() })
        // Row 0 has a view holder only because laidOut measured and laid out the list; otherwise
        // the lookup returns null and the !! throws.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        // Robolectric records the intent instead of launching the screen, so its target and extras
        // can be read here.
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(CmDiscussionDetailActivity::class.java.name, intent.component?.className)
        assertEquals(newest, intent.getStringExtra("POST_HASH_ID"))
        // The default of true makes this fail when the extra is missing, so the check proves the
        // list sent false.
        assertEquals(false, intent.getBooleanExtra("SHOW_COMMENT", true))
    }

    @Test fun aLikeIsKeptAndToldToOtherScreens() {
        val home = communityHome()
        val hashId = post(home, "Dog walker", "Who walks dogs near the park?")
        val list = laidOut(home, 1)
        // Every broadcast is collected, so the one-element comparison below also rules out a
        // duplicate notice.
        val told = ArrayList<CmItemModification>()
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                told.add(intent.getSerializableExtra(CareBroadcastManager.Extra.CM_DISCUSSION_POST.value) as CmItemModification)
            }
        }
        // Registered before the click so the like's broadcast cannot arrive unheard.
        LocalBroadcastManager.getInstance(home).registerReceiver(receiver, IntentFilter(CareBroadcastManager.Action.CM_DISCUSSION_CARD.value))
        try {
            val likes = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.cm_feed_post_likes)
            likes.performClick()
            // The counter reading 1 is the visible sign that the like request came back.
            idleUntil { likes.text == "1" }
            assertEquals(true, kept(hashId).getBoolean("is_liked"))
            // Equality with a single expected CmItemModification checks the hash id, the values 1
            // and 0, and that exactly one notice was sent.
            assertEquals(listOf(CmItemModification(hashId, true, 1, 0)), told)
        } finally {
            // Unregistering in finally keeps a failed assertion from leaving the receiver attached
            // to the shared LocalBroadcastManager.
            LocalBroadcastManager.getInstance(home).unregisterReceiver(receiver)
        }
    }

    @Test fun theFeedIsKeptInPostDbAndItsNextPageAskedFromWhatIsKept() {
        // Sent by the composer's own repository, as its Submit sends a post.
        val repository = CommunityRepository(CommunityInjector.webServiceProvider)
        // The 31 posts are created before the home opens; runBlocking keeps them in order, and
        // getOrThrow stops the test at the first failed request.
        runBlocking { repeat(31) { repository.createPost(CreatePost(3, "Walk number $it?", false, "Walk $it", emptyList())).getOrThrow() } }
        val home = communityHome()
        val fragment = home.shownFragment as CmDiscussionsFragment
        val adapter = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerview).adapter!!
        // The first page brings 30 of the 31 posts, leaving one for the next page.
        idleUntil { adapter.itemCount == 30 }
        // Reaching the last row asks for the page after it.
        adapter.bindViewHolder(adapter.createViewHolder(fragment.requireView().findViewById(R.id.recyclerview), 1), 29)
        // Once position 29 is bound, the next page adds the 31st post, so 30 + 1 = 31 rows.
        idleUntil { adapter.itemCount == 31 }

        // The stored rows are read through the database's open helper rather than its DAOs, so the
        // check sees exactly what was written.
        val db = PostDb.instance!!.openHelper.readableDatabase
        // Ordered by roomId, the rows must read Walk number 30 down to 0, which shows that both
        // pages landed in one table in feed order.
        db.query("SELECT content FROM posts WHERE postCategoryType = -1 ORDER BY roomId").use {
            // generateSequence takes one content string per cursor step until moveToNext returns
            // false, so the list holds exactly the returned rows.
            assertEquals((30 downTo 0).map { n -> "Walk number $n?" }, generateSequence { if (it.moveToNext()) it.getString(0) else null }.toList())
        }
        // After the second page, the pagination row must read endIndex 31 and count 31.
        db.query("SELECT endIndex, count FROM pagination WHERE paginationCategoryType = -1").use {
            assertEquals(true, it.moveToFirst())
            assertEquals(listOf(31, 31), (0..1).map { column -> it.getInt(column) })
        }
    }

    /**
     * With no posts on the server, the list gets no rows and the spinner must still go away.
     */
    @Test fun anEmptyFeedStopsTheSpinner() {
        val home = communityHome()
        val fragment = home.shownFragment as CmDiscussionsFragment
        // This polls the spinner rather than the item count, because a count of 0 is also what the
        // list shows before loading ends.
        idleUntil { fragment.requireView().findViewById<View>(R.id.progress_indicator).visibility == View.GONE }
        assertEquals(0, fragment.requireView().findViewById<RecyclerView>(R.id.recyclerview).adapter!!.itemCount)
    }

    /** The home's discussions once [posts] of them are laid out. */
    private fun laidOut(home: BottomBarHomeActivity, posts: Int): RecyclerView {
        val fragment = home.shownFragment as CmDiscussionsFragment
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerview)
        // Callers pass the exact count they expect, so layout waits for the whole feed.
        idleUntil { list.adapter!!.itemCount == posts }
        assertEquals(View.GONE, fragment.requireView().findViewById<View>(R.id.progress_indicator).visibility)
        // A fixed 1080 by 1920 pass gives the visible rows view holders, which content and the
        // click steps look up.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list
    }

    /**
     * The row must already be laid out, or the !! throws.
     */
    private fun content(list: RecyclerView, position: Int): TextView =
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.cm_feed_post_content)

    /**
     * Fetches the server's stored copy of a post through the shared keptPost helper.
     */
    private fun kept(hashId: String): JSONObject = keptPost(server, hashId)

    /** Sent from the composer under Pet Care. */
    private fun post(home: BottomBarHomeActivity, title: String, content: String): String = composePost(server, home, 2, title, content)
}
