package com.drarivia.community

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackendOn8080
import com.drarivia.community.common.local.PostDb
import com.drarivia.community.common.model.Category
import com.drarivia.community.detail.CmDiscussionDetailActivity
import com.drarivia.community.events.CmItemModification
import com.drarivia.community.list.CmDiscussionsFragment
import com.drarivia.sdk.events.CareBroadcastManager
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import java.net.URL

/**
 * A category's discussion list, as members' posts stand on the server: its topics, then its discussions
 * newest first; a discussion opens its screen, and a like is kept and told to the other screens.
 */
@RunWith(HostRunner::class)
class CmDiscussionsTest {
    /** A screen holding the list, as newInstance makes it. */
    class ListHost : BaseActivity()

    private lateinit var server: BackendServer

    @Before fun setUp() {
        server = startBackendOn8080()
    }

    @After fun tearDown() = server.stop()

    @Test fun theListShowsTheCategorysPostsAndOpensOne() {
        post(3, "Dog walker", "Who walks dogs near the park?", "Dog walking")
        post(2, "Meals", "Ideas for soft meals?", "Senior meals")
        val newest = post(3, "Leash", "Which leash for a puppy?", "Dog walking")

        val (host, list) = openList()
        assertEquals("Dog walking", (list.findViewHolderForAdapterPosition(0)!!.itemView as TextView).text.toString())
        assertEquals(listOf("Which leash for a puppy?", "Who walks dogs near the park?"),
            (1..2).map { content(list, it).text.toString() })
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        val intent = shadowOf(host).nextStartedActivity
        assertEquals(CmDiscussionDetailActivity::class.java.name, intent.component?.className)
        assertEquals(newest, intent.getStringExtra("POST_HASH_ID"))
        assertEquals(false, intent.getBooleanExtra("SHOW_COMMENT", true))
    }

    @Test fun aLikeIsKeptAndToldToOtherScreens() {
        val hashId = post(3, "Dog walker", "Who walks dogs near the park?", "Dog walking")
        val (host, list) = openList()
        val told = ArrayList<CmItemModification>()
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                told.add(intent.getSerializableExtra(CareBroadcastManager.Extra.CM_DISCUSSION_POST.value) as CmItemModification)
            }
        }
        LocalBroadcastManager.getInstance(host).registerReceiver(receiver, IntentFilter(CareBroadcastManager.Action.CM_DISCUSSION_CARD.value))
        try {
            val likes = list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.cm_feed_post_likes)
            likes.performClick()
            idleUntil { likes.text == "1" }
            assertEquals(true, kept(hashId).getBoolean("is_liked"))
            assertEquals(listOf(CmItemModification(hashId, true, 1, 0)), told)
        } finally {
            LocalBroadcastManager.getInstance(host).unregisterReceiver(receiver)
        }
    }

    @Test fun theFeedIsKeptInPostDbAndItsNextPageAskedFromWhatIsKept() {
        repeat(31) { post(3, "Walk $it", "Walk number $it?", "Dog walking") }
        val host = Robolectric.buildActivity(ListHost::class.java).setup().get()
        val fragment = CmDiscussionsFragment.newInstance(0, false, Category(id = 3, slug = "pet-care", title = "Pet Care"))
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val adapter = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerview).adapter!!
        idleUntil { adapter.itemCount == 1 + 30 }
        // Reaching the last row asks for the page after it.
        adapter.bindViewHolder(adapter.createViewHolder(fragment.requireView().findViewById(R.id.recyclerview), 1), 30)
        idleUntil { adapter.itemCount == 1 + 31 }

        val db = PostDb.instance!!.openHelper.readableDatabase
        db.query("SELECT content FROM posts WHERE postCategoryType = 3 ORDER BY roomId").use {
            assertEquals((30 downTo 0).map { n -> "Walk number $n?" }, generateSequence { if (it.moveToNext()) it.getString(0) else null }.toList())
        }
        db.query("SELECT startIndex, endIndex, count FROM pagination WHERE paginationCategoryType = 3").use {
            assertEquals(true, it.moveToFirst())
            assertEquals(listOf(30, 31, 31), (0..2).map { column -> it.getInt(column) })
        }
    }

    /** The Pet Care list in its host, once its topic and discussions are laid out. */
    private fun openList(): Pair<ListHost, RecyclerView> {
        val host = Robolectric.buildActivity(ListHost::class.java).setup().get()
        val fragment = CmDiscussionsFragment.newInstance(0, false, Category(id = 3, slug = "pet-care", title = "Pet Care"))
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerview)
        val posts = JSONObject(URL(server.apiBaseUrl() + "community/posts?category=3").readText()).getJSONArray("objects").length()
        idleUntil { list.adapter!!.itemCount == 1 + posts }
        assertEquals(View.GONE, fragment.requireView().findViewById<View>(R.id.progress_indicator).visibility)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return host to list
    }

    private fun content(list: RecyclerView, position: Int): TextView =
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.cm_feed_post_content)

    private fun kept(hashId: String): JSONObject = keptPost(server, hashId)

    private fun post(category: Int, title: String, content: String, topic: String): String =
        forumPost(server, category, title, content, topic)
}
