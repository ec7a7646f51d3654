/*
 * Shows the paged discussion feed for one topic passed in the launch intent, with an inflated
 * header carrying the topic name, post count, discussion count and, for topics without a concrete
 * category, a category picker. The adapter reports taps through one listener, which opens another
 * topic, opens the discussion detail screen for a result, toggles a like, or offers an edit/delete
 * sheet. The latest FeedState seen on the view model is kept, and a confirmed delete or a
 * RESULT_OK from the detail screen calls invalidate on it. Injection must run before the lazy view
 * model is first read.
 */
package com.drarivia.community.list

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.base.BaseActivity as CoreActivity
import app.core.community.R
import app.core.community.feed.adapter.FeedAdapter
import app.core.community.feed.paging.FeedDataSourceFactory
import app.core.community.feed.paging.FeedState
import app.core.community.feed.viewmodel.CommunityViewModelFactory
import app.core.community.feed.viewmodel.TopicViewModel
import app.feature.community.common.di.CommunityInjector
import app.core.community.shared.interaction.FeedInteraction
import app.core.community.shared.result.LoadResult
import app.core.util.DateUtil
import app.core.widget.ActionSheetDialog
import app.core.widget.ListPicker
import app.core.widget.PromptDialog
import app.core.widget.SpacingItemDecoration
import app.core.widget.R as WidgetR
import com.drarivia.community.common.model.Category
import com.drarivia.community.common.model.Post
import com.drarivia.community.common.model.Topic
import com.drarivia.community.detail.CmDiscussionDetailActivity
import com.drarivia.patternlib.CustomTextView
import com.drarivia.patternlib.NavigationItem
import java.util.ArrayList
import javax.inject.Inject
import kotlinx.android.synthetic.main.cm_topic_feed_fragment.*

class CmTopicFeedActivity : BaseActivity() {

    companion object {
        /**
         * Shared by all three detail launches below; onActivityResult only reacts when this code
         * comes back.
         */
        const val REQUEST_CODE = 1001

        /**
         * The topic goes under the "topic" key that onCreate reads back; plain startActivity, so
         * no result returns to the caller.
         */
        fun start(fromActivity: CoreActivity, topic: Topic) {
            val intent = Intent(fromActivity, CmTopicFeedActivity::class.java)
            intent.putExtra("topic", topic)
            fromActivity.startActivity(intent)
        }
    }

    @Inject
    lateinit var mViewModelFactory: CommunityViewModelFactory
    private val feedComponent by lazy {
        CommunityInjector.getInstance()
    }
    // Lazy because mViewModelFactory is a lateinit filled by injectTopicFeed in onCreate; reading
    // this before that call throws UninitializedPropertyAccessException.
    private val viewModel: TopicViewModel by lazy {
        ViewModelProvider(this, mViewModelFactory).get(TopicViewModel::class.java)
    }

    // Inflated once in onCreate and handed to the adapter; the total_posts, total_discussions and
    // topic_name lookups all go through it.
    private var headerView: View? = null
    // Null until feedStateLiveData first emits, so the invalidate calls made through ?. do nothing
    // before then.
    private var feedState: FeedState? = null
    // Makes the post-count header update run only for the first PagedList delivered.
    private var firstLoad = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cm_topic_feed_fragment, false, false)
        feedComponent.injectTopicFeed(this)
        viewModel.isLoading.observe(this, Observer<Boolean> {
            if (it) {
                showDialogFragment()
            } else {
                resetDialogFragment()
            }
        })
        headerView =
            LayoutInflater.from(this@CmTopicFeedActivity).inflate(R.layout.topic_feed_header, null)
        val extras = intent.extras
        if (extras != null) {
            viewModel.topic = extras.getParcelable("topic")
            headerView?.findViewById<CustomTextView>(R.id.topic_name)?.text = viewModel.topic?.title
        }
        // topicId holds the topic id as a string; OpenTopic compares against it to skip reopening
        // the current topic.
        viewModel.topicId = viewModel.topic?.id!!.toString()
        val linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        viewModel.feedStateLiveData.observe(this, Observer { state -> feedState = state })
        val listener: FeedAdapter.Listener = object : FeedAdapter.Listener {
            override fun onInteraction(interactionData: FeedInteraction) {
                when (interactionData) {
                    is FeedInteraction.OpenTopic -> {
                        // Only a different topic starts a new instance of this activity, stacked
                        // on top of this one.
                        if (viewModel.topicId != interactionData.topic.id.toString()) {
                            start(this@CmTopicFeedActivity, interactionData.topic)
                        }
                    }
                    is FeedInteraction.OpenReply -> {
                        // Replies, discussions and comments all open the same detail screen with
                        // REQUEST_CODE, so a RESULT_OK from any of them reloads this feed.
                        CmDiscussionDetailActivity.startForResult(
                            this@CmTopicFeedActivity,
                            REQUEST_CODE,
                            interactionData.hashId,
                            interactionData.isAnonymous
                        )
                    }
                    is FeedInteraction.OpenDiscussion -> {
                        CmDiscussionDetailActivity.startForResult(
                            this@CmTopicFeedActivity,
                            REQUEST_CODE,
                            interactionData.hashId,
                            interactionData.isAnonymous
                        )
                    }
                    is FeedInteraction.OpenComment -> {
                        CmDiscussionDetailActivity.startForResult(
                            this@CmTopicFeedActivity,
                            REQUEST_CODE,
                            interactionData.hashId,
                            interactionData.isAnonymous
                        )
                    }
                    is FeedInteraction.Like -> {
                        val data: Post = interactionData.post
                        val view = interactionData.view
                        // Sends the toggled state. Only on success is the local post updated:
                        // depth serves as the shown like count, so liking a post with depth 4
                        // makes it 5, sets the liked icon and shows "5".
                        viewModel.likePost(data.hashId!!, !data.isLiked)
                            .observe(this@CmTopicFeedActivity, Observer { result: Any? ->
                                if (result is LoadResult.Success<*>) {
                                    data.isLiked = !data.isLiked
                                    data.depth =
                                        if (data.isLiked) data.depth + 1 else data.depth - 1
                                    (view as CustomTextView).setCompoundDrawablesWithIntrinsicBounds(
                                        if (data.isLiked) R.drawable.ic_cm_liked else R.drawable.ic_cm_like,
                                        0,
                                        0,
                                        0
                                    )
                                    (view as CustomTextView).text = data.depth.toString()
                                }
                            })
                    }
                    is FeedInteraction.Delete -> {
                        // The sheet gets only the hash id; editing is not wired, only delete.
                        showEditDeleteMenu(interactionData.hashId)
                    }
                }
            }
        }
        val feedAdapter = FeedAdapter(listener)
        topic_feed_recyclerview.layoutManager = linearLayoutManager
        topic_feed_recyclerview.adapter = feedAdapter
        topic_feed_recyclerview.addItemDecoration(SpacingItemDecoration(true, false))
        // The header must be attached before the first list is submitted so it renders above the
        // posts.
        feedAdapter.setHeaderView(headerView!!)
        feedAdapter.notifyDataSetChanged()
        // With placeholders on, the first load asks for 20 items, later pages are 10, and a new
        // page is fetched when the user is within 10 items of the loaded end.
        val pagedListConfig: PagedList.Config = PagedList.Config.Builder()
            .setEnablePlaceholders(true)
            .setInitialLoadSizeHint(20)
            .setPageSize(10)
            .setPrefetchDistance(10)
            .build()
        val livePagedList =
            LivePagedListBuilder<Int, Any?>(FeedDataSourceFactory(viewModel), pagedListConfig)
                .build()
        // Runs for every new PagedList, including those created after an invalidate.
        livePagedList.observe(this@CmTopicFeedActivity, Observer<PagedList<Any?>> {
            if (firstLoad) {
                // The 100 ms delay makes the count read happen after this callback, and so after
                // submitList below, has finished.
                Handler().postDelayed({
                    headerView?.findViewById<CustomTextView>(R.id.total_posts)?.text =
                        "${feedAdapter.getPostsCount()} discussions"
                }, 100)
                firstLoad = false
            }
            // A null or empty list shows the error layout in place of the feed.
            error_layout.visibility =
                if (it == null || it.isEmpty()) View.VISIBLE else View.GONE
            feedAdapter.submitList(it)
            resetDialogFragment()
        })
        viewModel.discussionCount.observe(this, Observer<Int> { integer ->
            (headerView?.findViewById<NavigationItem>(R.id.total_discussions)?.leftView as TextView).text =
                "$integer discussions"
        })
        showDialogFragment()
        // A topic with a real category (non-null, id not -1) gets no category picker; categories
        // are only loaded otherwise.
        if (viewModel.topic?.category != null && viewModel.topic?.category?.id != -1) return
        viewModel.loadCategories().observe(this, Observer { result: Any? ->
            if (result is LoadResult.Success<*>) {
                val allCommunityTextView =
                    CustomTextView(ContextThemeWrapper(this, WidgetR.style.NavigationItemText))
                // A synthetic id -1 category is selected by default and put first in the picker
                // list, so bindCategories' fallback to categories[0] lands on it.
                viewModel.selectedCategory = Category(id = -1, description = "", title = "All Community")
                allCommunityTextView.text = viewModel.selectedCategory?.title
                allCommunityTextView.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    AppCompatResources.getDrawable(this, R.drawable.ic_chevron_down),
                    null
                )
                headerView?.findViewById<NavigationItem>(R.id.total_discussions)
                    ?.setRightView(allCommunityTextView)
                // Built once per successful load; every tap on the header row reopens the picker
                // with this same list.
                val data: MutableList<Category> = ArrayList()
                data.add(viewModel.selectedCategory!!)
                data.addAll(result.data as Collection<Category>)
                headerView?.findViewById<NavigationItem>(R.id.total_discussions)
                    ?.setOnClickListener(View.OnClickListener {
                        bindCategories(data)
                    })
            }
        })
    }

    // A RESULT_OK from the detail screen calls invalidate on the last known feed state; other
    // codes or results are ignored.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            feedState?.invalidate()
        }
    }

    // Turns categories into ListPicker items, marks as selected the one whose label equals the
    // header's current right-hand text, then listens for the choice. A Success result stores the
    // chosen category and shows its title; any other result falls back to the first entry.
    private fun bindCategories(categories: List<Category>) {
        val builder = ListPicker.Builder()
        builder.layoutRes = R.layout.list_item_vertical
        builder.selections = ArrayList<Int>()
        for (category in categories) {
            val option = ListPicker.Item()
            option.iconRes = 0
            option.id = category.id
            option.label = category.title
            builder.items.add(option)
        }
        for (option in builder.items) {
            option.isSelected =
                option.label == (headerView?.findViewById<NavigationItem>(R.id.total_discussions)?.rightView as TextView).text
        }
        // create may return null, in which case no selection is observed and the header keeps its
        // text.
        val listPicker: ListPicker? = ListPicker.Item.create(this, builder)
        listPicker?.selection?.observe(this, Observer { category ->
            (headerView?.findViewById<NavigationItem>(R.id.total_discussions)?.rightView as TextView).text =
                (if (category is LoadResult.Success<*>) {
                    viewModel.selectedCategory = (category as LoadResult.Success<Category?>).data
                    (category as LoadResult.Success<Category>).data.title
                } else {
                    viewModel.selectedCategory = categories[0]
                    categories[0].title
                })
        })
    }

    // Item positions follow the arrays: 0 is Edit, 1 is Delete; only position 1 has an action.
    private fun showEditDeleteMenu(hashId: String?) {
        val actionSheetDialog = ActionSheetDialog(this)
        val list = arrayOf("Edit", "Delete")
        val icons = intArrayOf(R.drawable.ic_edit_post, R.drawable.ic_trash)
        actionSheetDialog.items = list
        actionSheetDialog.icons = icons
        actionSheetDialog.listener = { position ->
            when (position) {
                1 -> {
                    confirmDeletePost((hashId))
                }
            }
        }
        actionSheetDialog.show()
    }

    // Builds the confirm prompt from string resources; only the positive button leads to a delete,
    // and the negative one just closes.
    private fun confirmDeletePost(id: String?) {
        val dialog: PromptDialog = DateUtil.confirmDialog(
            R.string.delete_post,
            R.string.delete_post_message,
            R.string.delete,
            R.string.cancel,
            this
        )
        dialog.positiveListener = View.OnClickListener {
            deletePost(id)
        }
        dialog.negativeListener = View.OnClickListener { }
    }

    // On a successful delete the feed state is invalidated so the removed post disappears;
    // failures leave the list unchanged.
    private fun deletePost(id: String?) {
        viewModel.deletePost(id)
            .observe(this@CmTopicFeedActivity, Observer { result: Any? ->
                if (result is LoadResult.Success<*>) {
                    feedState?.invalidate()
                }
            })
    }
}
