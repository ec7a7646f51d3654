/*
 * Exercises the topics list, a topic's feed and a discussion's detail screen against a backend
 * started fresh for each test. Posts are sent straight over HTTP with forumPost. Each screen is
 * then built with Robolectric from the intent the previous screen started, so control runs from
 * topics to feed to detail. Each test waits for an adapter's exact count, lays the list out at a
 * fixed size so rows can be found and clicked, and refetches the post with keptPost to check likes
 * and replies on the server. The feed puts a header at position 0, so its discussions start at
 * position 1.
 */
package com.drarivia.community

import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.community.R
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackendOn8080
import com.drarivia.community.common.model.Topic
import com.drarivia.community.detail.CmDiscussionDetailActivity
import com.drarivia.community.list.CmTopicFeedActivity
import com.drarivia.community.list.CmTopicsActivity
import com.drarivia.patternlib.NavigationItem
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stubs.backend.BackendServer
import java.net.HttpURLConnection
import java.net.URL

/**
 * The forum's topics, as members' posts named them on the server: a topic opens its feed, a discussion
 * there opens it with its text, and a reply sent there is kept under it. Then the feed's like (kept
 * and taken back), a topic left without discussions, a topic without a category (the server's categories
 * to pick from), a reply with no text, and a feed longer than its first page.
 */
@RunWith(HostRunner::class)
class CmTopicsTest {
    /**
     * Set in setUp and stopped in tearDown; forumPost and keptPost read its API base URL.
     */
    private lateinit var server: BackendServer

    @Before fun setUp() {
        server = startBackendOn8080()
    }

    /**
     * No member is signed in by these tests; stopping the server is the whole teardown.
     */
    @After fun tearDown() = server.stop()

    @Test fun topicOpensItsFeedAndADiscussionItsReplies() {
        // Three posts under two topic names: the list should show two topics, and the Dog walking
        // feed two discussions.
        post(3, "Dog walker", "Who walks dogs near the park?", "Dog walking")
        post(2, "Meals", "Ideas for soft meals?", "Senior meals")
        // Only this hash id is kept, because it is the newest Dog walking post and the one the
        // detail must open.
        val second = post(3, "Leash", "Which leash for a puppy?", "Dog walking")

        val topics = Robolectric.buildActivity(CmTopicsActivity::class.java).setup().get()
        val list = topics.findViewById<RecyclerView>(R.id.rvTopics)
        // The count is read null-safely because the adapter may not be attached when polling
        // starts.
        idleUntil { (list.adapter?.itemCount ?: 0) == 2 }
        layOut(list)
        // Senior meals is expected above Dog walking, so row 1 is the Dog walking topic clicked
        // next.
        assertEquals(listOf("Senior meals", "Dog walking"), (0..1).map { text(list, it) })
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        val feedIntent = shadowOf(topics).nextStartedActivity
        assertEquals(CmTopicFeedActivity::class.java.name, feedIntent.component?.className)
        assertEquals("Dog walking", feedIntent.getParcelableExtra<Topic>("topic")?.title)
        val feed = Robolectric.buildActivity(CmTopicFeedActivity::class.java, feedIntent).setup().get()
        val rows = feed.findViewById<RecyclerView>(R.id.topic_feed_recyclerview)
        // Three rows means the header plus the two Dog walking discussions.
        idleUntil { (rows.adapter?.itemCount ?: 0) == 3 }
        layOut(rows)
        assertEquals("Dog walking", feed.findViewById<TextView>(R.id.topic_name).text.toString())
        // The discussion count in the header's NavigationItem can update after the rows, so it is
        // polled separately.
        idleUntil { (feed.findViewById<NavigationItem>(R.id.total_discussions).leftView as TextView).text == "2 discussions" }
        // Position 1 is the first row after the header, which holds the newest discussion.
        val newest = rows.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Which leash for a puppy?", newest.findViewById<TextView>(R.id.cm_feed_post_content).text.toString())
        // The empty note stays hidden while the topic has discussions.
        assertEquals(View.GONE, feed.findViewById<View>(R.id.error_layout).visibility)
        newest.performClick()

        val detailIntent = shadowOf(feed).nextStartedActivity
        assertEquals(CmDiscussionDetailActivity::class.java.name, detailIntent.component?.className)
        assertEquals(second, detailIntent.getStringExtra("POST_HASH_ID"))
        val detail = Robolectric.buildActivity(CmDiscussionDetailActivity::class.java, detailIntent).setup().get()
        // The detail fills its text after setup, so both the view lookup and its text are
        // null-safe while polling.
        idleUntil { detail.findViewById<TextView>(R.id.cm_discussion_content)?.text?.toString() == "Which leash for a puppy?" }
        assertEquals("Leash", detail.findViewById<TextView>(R.id.cm_discussion_title).text.toString())

        detail.findViewById<View>(R.id.cm_discussion_reply).performClick()
        // The reply box is present only once reply is tapped, so the test waits for reply_et
        // before typing.
        idleUntil { detail.findViewById<EditText>(R.id.reply_et) != null }
        detail.findViewById<EditText>(R.id.reply_et).setText("A short one at first.")
        detail.findViewById<View>(R.id.cm_reply_send).performClick()
        // The box disappearing marks the send as finished, and then the replies list gains its one
        // row.
        idleUntil { detail.findViewById<EditText>(R.id.reply_et) == null }
        idleUntil { detail.findViewById<ListView>(R.id.cm_discussion_replies).adapter.count == 1 }
        // The server's copy holds the reply as the first entry of children.
        assertEquals("A short one at first.", kept(second).getJSONArray("children").getJSONObject(0).getString("content"))
    }

    @Test fun likeInTheFeedIsKeptAndTakenBack() {
        val hashId = post(3, "Dog walker", "Who walks dogs near the park?", "Dog walking")
        val feed = openFeed()
        val rows = feed.findViewById<RecyclerView>(R.id.topic_feed_recyclerview)
        // Position 1 because the feed's row 0 is the header.
        val likes = rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.cm_feed_post_likes)
        likes.performClick()
        idleUntil { likes.text == "1" }
        assertEquals(true, kept(hashId).getBoolean("is_liked"))
        // A second click takes the like back: the counter returns to 0, and so does likes_count on
        // the server.
        likes.performClick()
        idleUntil { likes.text == "0" }
        assertEquals(0, kept(hashId).getInt("likes_count"))
    }

    @Test fun aTopicWithoutDiscussionsShowsItsEmptyNote() {
        val hashId = post(3, "Dog walker", "Who walks dogs near the park?", "Dog walking")
        // The post is deleted through the API before the feed opens, so its topic is still listed
        // but has no discussions.
        URL(server.apiBaseUrl() + "community/posts/$hashId/delete").openConnection().apply {
            (this as HttpURLConnection).requestMethod = "POST"
            doOutput = true
            // Closing the empty output stream and then reading the input stream sends the POST;
            // the answer body is discarded.
            getOutputStream().close()
        }.getInputStream().close()
        // rows = 1 leaves only the header, and openFeed then also waits for the empty note.
        val feed = openFeed(rows = 1)
        assertEquals(View.VISIBLE, feed.findViewById<View>(R.id.error_layout).visibility)
    }

    @Test fun anEmptyReplyIsNotKept() {
        val hashId = post(3, "Dog walker", "Who walks dogs near the park?", "Dog walking")
        val from = Robolectric.buildActivity(CmTopicsActivity::class.java).setup().get()
        // The detail is started directly with its show-comment flag false, skipping the feed.
        CmDiscussionDetailActivity.start(from, hashId, false)
        val detail = Robolectric.buildActivity(CmDiscussionDetailActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        idleUntil { detail.findViewById<TextView>(R.id.cm_discussion_content)?.text?.toString() == "Who walks dogs near the park?" }
        detail.findViewById<View>(R.id.cm_discussion_reply).performClick()
        idleUntil { detail.findViewById<EditText>(R.id.reply_et) != null }
        // Sending with the box left empty still closes it, but the server must record no child.
        detail.findViewById<View>(R.id.cm_reply_send).performClick()
        idleUntil { detail.findViewById<EditText>(R.id.reply_et) == null }
        assertEquals(0, kept(hashId).getJSONArray("children").length())
    }

    @Test fun aTopicWithoutCategoryOffersTheServersCategories() {
        post(3, "Dog walker", "Who walks dogs near the park?", "Dog walking")
        val from = Robolectric.buildActivity(CmTopicsActivity::class.java).setup().get()
        // A Topic built with a null category, so the feed has no category of its own to show.
        CmTopicFeedActivity.start(from, Topic(id = 1, title = "Dog walking", category = null))
        val feed = Robolectric.buildActivity(CmTopicFeedActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val header = feed.findViewById<NavigationItem>(R.id.total_discussions)
        // With no category, the header's right view reads All Community.
        idleUntil { (header.rightView as? TextView)?.text == "All Community" }
        header.performClick()
        val picker = ShadowAlertDialog.getLatestAlertDialog() as android.app.AlertDialog
        assertEquals(listOf("All Community", "Child Care", "Senior Care", "Pet Care", "Housekeeping"),
            (0 until picker.listView.adapter.count).map { picker.listView.adapter.getItem(it) })
        // Index 3 is Pet Care in the list checked above, so the header must switch to that name.
        picker.listView.performItemClick(picker.listView, 3, 3)
        idleUntil { (header.rightView as TextView).text == "Pet Care" }
    }

    /** A topic of 25 discussions: the feed's first page holds 20, the next page brings the oldest five. */
    @Test fun theFeedPagesThroughTheTopicsDiscussions() {
        // Posts go out as Walk 1 to 25 in order; first() keeps the oldest hash id, which should
        // end the feed.
        val oldest = (1..25).map { post(3, "Walk $it", "Walk number $it?", "Dog walking") }.first()
        val feed = feedOfTheOnlyTopic()
        val rows = feed.findViewById<RecyclerView>(R.id.topic_feed_recyclerview)
        // At least 21 rows means the header plus the first page of 20.
        idleUntil { rows.adapter!!.itemCount >= 21 }
        idleUntil { (feed.findViewById<NavigationItem>(R.id.total_discussions).leftView as TextView).text == "25 discussions" }
        // Scrolling to row 20, the last of the first page, and laying it out binds that row, which
        // should bring the next page.
        rows.scrollToPosition(20)
        layOut(rows)
        // 1 header + 25 discussions = 26 rows once the five oldest arrive.
        idleUntil { rows.adapter!!.itemCount == 26 }
        rows.scrollToPosition(25)
        layOut(rows)
        val last = rows.findViewHolderForAdapterPosition(25)!!.itemView
        // Newest first, so row 25 holds Walk number 1.
        assertEquals("Walk number 1?", last.findViewById<TextView>(R.id.cm_feed_post_content).text.toString())
        last.performClick()
        assertEquals(oldest, shadowOf(feed).nextStartedActivity.getStringExtra("POST_HASH_ID"))
    }

    /** The feed of the one topic the server lists, opened from the topic list, once its rows (header included) are laid out. */
    private fun openFeed(rows: Int = 2): CmTopicFeedActivity {
        val feed = feedOfTheOnlyTopic()
        val recycler = feed.findViewById<RecyclerView>(R.id.topic_feed_recyclerview)
        val note = feed.findViewById<View>(R.id.error_layout)
        // A count above 1 is enough on its own; a header-only count of 1 can also be seen before
        // loading ends, so the visible empty note is required too.
        idleUntil { recycler.adapter!!.itemCount == rows && (rows > 1 || note.visibility == View.VISIBLE) }
        layOut(recycler)
        return feed
    }

    /** The feed of the one topic the server lists, opened from the topic list. */
    private fun feedOfTheOnlyTopic(): CmTopicFeedActivity {
        val topics = Robolectric.buildActivity(CmTopicsActivity::class.java).setup().get()
        val list = topics.findViewById<RecyclerView>(R.id.rvTopics)
        // Waits for exactly one topic, so callers must post under a single topic name.
        idleUntil { (list.adapter?.itemCount ?: 0) == 1 }
        layOut(list)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        return Robolectric.buildActivity(CmTopicFeedActivity::class.java, shadowOf(topics).nextStartedActivity).setup().get()
    }

    private fun kept(hashId: String): JSONObject = keptPost(server, hashId)

    private fun post(category: Int, title: String, content: String, topic: String): String =
        forumPost(server, category, title, content, topic)

    /**
     * A fixed 1080 by 1920 pass gives the visible rows view holders the tests can find.
     */
    private fun layOut(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
    }

    /**
     * Topic rows are read as bare TextViews; the cast throws if a row is some other view.
     */
    private fun text(list: RecyclerView, position: Int): String =
        (list.findViewHolderForAdapterPosition(position)!!.itemView as TextView).text.toString()
}
