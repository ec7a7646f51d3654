/*
 * Shows one category's discussion posts as a paged list with topic entries, a sort filter, likes,
 * and an edit/delete menu. In onCreate, lazyHelper.onAttach runs first, then the category from the
 * arguments is given to the view model. onCreateView then builds the interaction listener and
 * adapter, shows the spinner and starts observing posts and topics. postsObserver feeds each page
 * into the adapter and hides the spinner. loadingPending, dataLoaded and sortFilter are shared
 * between the observer, the menus and setLoading. The chosen sort is saved in preferences under a
 * key per category id.
 */
package com.drarivia.community.list

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drarivia.community.R
import com.drarivia.community.common.data.CmSortFilter
import com.drarivia.community.common.data.CmViewData
import com.drarivia.community.common.di.CmComponentRegistry
import com.drarivia.community.common.model.Category
import com.drarivia.community.common.model.Post
import com.drarivia.community.common.model.Topic
import com.drarivia.community.common.network.Resource
import com.drarivia.community.detail.CmDiscussionDetailActivity
import com.drarivia.community.discussions.adapter.CmDiscussionsAdapter
import com.drarivia.community.discussions.adapter.listener.OnInteractionListener
import com.drarivia.community.discussions.di.CmComponentHelper
import com.drarivia.community.discussions.viewmodel.CmTopicViewModel
import com.drarivia.community.discussions.viewmodel.CmViewModelFactory
import com.drarivia.community.events.CmItemModification
import com.drarivia.community.profile.CmUserProfileActivity
import com.drarivia.patternlib.CustomTextView
import app.resources.CareBaseApplication as CareSDKApplication
import app.base.BaseActivity
import com.drarivia.sdk.events.CareBroadcastManager
import analytics.AnalyticsTracker
import app.core.widget.SpacingItemDecoration as CmDiscussionListItemDivider
import com.drarivia.dialog.OptionsDialog
import com.drarivia.ui.SelectionDialog
import com.drarivia.util.messageBox
import javax.inject.Inject
import kotlinx.android.synthetic.main.cm_discussion_fragment.view.*

class CmDiscussionsFragment : Fragment() {

    // Set before viewModel is first read, because viewModel's lazy initializer needs this factory.
    // In onCreate that first read comes right after lazyHelper.onAttach(this).
    @Inject
    lateinit var mViewModelFactory: CmViewModelFactory<CmTopicViewModel>

    // Assigned in onCreateView and handed to the adapter. Each CmViewData case opens a screen,
    // toggles a like, refreshes, or shows a menu or hint.
    lateinit var mItemClickListener: OnInteractionListener

    private val lazyHelper: CmComponentHelper by lazy { CmComponentRegistry.getComponentHelper() }

    // Becomes true after a non-empty page and false after a new sort is picked. While it is false,
    // onCreateView calls setCategoryPostPreferences for the category.
    private var dataLoaded = false

    // Matches the spinner state set by setLoading, so the observer only hides the spinner when it
    // is shown.
    private var loadingPending = false

    private var showNewPosts: Boolean? = false

    private lateinit var mRootView: View

    private var needsInitialScroll = true

    // Reloaded from preferences on every non-empty page, using the key "cm_discussion_filter" plus
    // the category id. For category id 7 the key is "cm_discussion_filter7". A null category gives
    // "cm_discussion_filternull". If nothing is saved, LAST_ACTIVITY is used.
    private var sortFilter: CmSortFilter = CmSortFilter.LAST_ACTIVITY

    // Set only when a sort is picked in showFilterMenu; until then the label update in
    // postsObserver has nothing to change.
    private var filterView: CustomTextView? = null

    // An empty page clears the list and hides the spinner. The filter label and dataLoaded change
    // only once at least one post arrives.
    private val postsObserver = Observer<PagedList<Post>> {
        if (!it.isEmpty()) {
            val cmDiscussionsAdapter = mRootView.recyclerview.adapter as CmDiscussionsAdapter?
            viewModel.loadPagination()
            // A short list led by a featured post is not shown without a real category
            if (it.size <= 3 && it[0]?.meta?.isFeatured == true) {
                // For example, two posts led by a featured one under category id -1 are not shown.
                // The spinner is hidden and the adapter keeps its old contents. With four posts,
                // the list is shown whatever the category.
                if (viewModel.getCategory() == null || viewModel.getCategory()?.id == -1) {
                    if (loadingPending) setLoading(false)
                    return@Observer
                }
            }
            cmDiscussionsAdapter?.updateData(it)
            if (needsInitialScroll) {
                Handler().postDelayed({
                }, 100)
                needsInitialScroll = false
            }
            if (loadingPending) {
                setLoading(false)
            }
            // This is the same key that saveSortFilter writes, so a sort picked for one category
            // does not affect another.
            val cmFilterString = CareSDKApplication.getPreferences().getString("cm_discussion_filter" + viewModel.getCategory()?.id, CmSortFilter.LAST_ACTIVITY.value)!!
            sortFilter = CmSortFilter.fromString(cmFilterString)
            filterView?.text = sortFilter.title
            dataLoaded = true
        } else {
            (mRootView.recyclerview.adapter as CmDiscussionsAdapter?)?.updateData(it)
            if (loadingPending) {
                setLoading(false)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lazyHelper.onAttach(this)
        // newInstance always stores the category under "category_id". If a fragment is built
        // without that argument, the !! throws here.
        viewModel.setCategory(arguments?.getParcelable<Category>("category_id")!!)
        val category = viewModel.getCategory()
        // Only positive ids trigger a refresh, so 0 and -1 skip it.
        if (category != null && category.id > 0) {
            viewModel.refreshPosts()
        }
    }

    @SuppressLint("CheckResult")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRootView = inflater.inflate(R.layout.cm_discussion_fragment, null)
        val fragmentPosition = arguments?.getInt("fragmentPosition", 0)!!
        showNewPosts = arguments?.getBoolean("show_new_posts", false)
        mItemClickListener = object : OnInteractionListener {
            override fun onInteraction(interactionData: CmViewData) {
                when (interactionData) {

                    is CmViewData.ViewTopicFeed -> CmTopicFeedActivity.start(activity as BaseActivity, interactionData.topic)

                    is CmViewData.EditThread -> CmDiscussionDetailActivity.start(activity as BaseActivity, interactionData.record, interactionData.editMode)

                    is CmViewData.Comment -> CmDiscussionDetailActivity.start(activity as BaseActivity, interactionData.record, interactionData.editMode)

                    is CmViewData.ViewDiscussion -> CmDiscussionDetailActivity.start(activity as BaseActivity, interactionData.record, interactionData.editMode)

                    is CmViewData.Like -> {
                        AnalyticsTracker.getInstance().trackLikeClicked(CareSDKApplication.getPreferences().getString("cm_userName", ""), false, interactionData.record.meta?.category?.title)
                        // The server is sent the opposite of the current liked state. The record
                        // is changed locally only on Success, so a failed call leaves the UI as it
                        // was.
                        viewModel.togglePostLikeStatus(interactionData.record.hashId, interactionData.record.isLiked.not()).observe(this@CmDiscussionsFragment, Observer {
                            when(it) {
                                is Resource.Success -> {
                                    interactionData.record.isLiked = interactionData.record.isLiked.not()
                                    // The like count is kept in depth and shifts by one. For
                                    // example, an unliked post with depth 4 becomes liked and
                                    // shows 5; unliking it shows 3.
                                    interactionData.record.depth = interactionData.record.depth.let { if (interactionData.record.isLiked) it + 1 else it - 1 }
                                    (interactionData.view as CustomTextView).setCompoundDrawablesWithIntrinsicBounds(
                                            if (interactionData.record.isLiked) R.drawable.ic_cm_liked else R.drawable.ic_cm_like, 0, 0, 0)
                                    (interactionData.view as CustomTextView).text = interactionData.record.depth.toString()
                                    viewModel.updatePost(interactionData.record)
                                    val lIntent = Intent()
                                    // Sends the new liked state, count and reply count, keyed by
                                    // hashId, to any receiver of CM_DISCUSSION_CARD.
                                    lIntent.putExtra(CareBroadcastManager.Extra.CM_DISCUSSION_POST.value, CmItemModification(interactionData.record.hashId!!,
                                            interactionData.record.isLiked, interactionData.record.depth, interactionData.record.repliesCount))
                                    CareBroadcastManager.getInstance().sendBroadcast(CareBroadcastManager.Action.CM_DISCUSSION_CARD, lIntent)
                                }
                                else -> {

                                }
                            }
                        })
                    }

                    is CmViewData.Refresh -> {
                        // The spinner and needsInitialScroll are reset so the next page emission
                        // hides the spinner again.
                        viewModel.refreshPosts()
                        needsInitialScroll = true
                        setLoading(true)
                    }

                    is CmViewData.Menu -> showPostMenu(interactionData.slug)

                    is CmViewData.ViewPublicProfile -> CmUserProfileActivity.launch(activity as BaseActivity, interactionData.guid)

                    is CmViewData.IdentityHint -> interactionData.messageArgs?.let { messageBox(it.titleResId, it.message, getString(R.string.cm_got_it), activity) }
                }
            }

        }
        val itemAdapter = CmDiscussionsAdapter(interactionListener = mItemClickListener)
        // Declared at the end of this class; it logs layout-time IndexOutOfBoundsException instead
        // of letting it escape.
        mRootView.recyclerview.layoutManager = WrapContentLinearLayoutManager(activity)
        mRootView.recyclerview.adapter = itemAdapter
        mRootView.recyclerview.addItemDecoration(CmDiscussionListItemDivider(true, false))
        if (!dataLoaded) {
            // The !! relies on onCreate having set a category from the arguments.
            viewModel.setCategoryPostPreferences(viewModel.getCategory()!!.id)
        }
        setLoading(true)
        // Observed with the fragment itself as owner, which outlives the view. That is why
        // onDestroyView removes postsObserver explicitly.
        viewModel.posts.observe(this, postsObserver)


        // Unlike posts, topics use viewLifecycleOwner, so this observer is dropped with each view.
        // A recreated view registers a fresh one.
        viewModel.getTopics(viewModel.getCategory()!!.id).observe(viewLifecycleOwner, observer(itemAdapter))
        return mRootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this, a page arriving while no view exists would still run the observer against
        // the old mRootView.
        viewModel.posts.removeObserver(postsObserver)
    }

    companion object {
        const val listVisibleKey = "cm_feature_list_visible"
        /**
         * showNewPosts is nullable, but the !! below throws if it is null.
         */
        fun newInstance(selectedCategoryPosition: Int, showNewPosts: Boolean?, category:Category): CmDiscussionsFragment {
            val fragment = CmDiscussionsFragment()
            val args = Bundle()
            args.putBoolean("show_new_posts", showNewPosts!!)
            args.putInt("fragmentPosition", selectedCategoryPosition)
            args.putParcelable("category_id",category)
            fragment.arguments = args
            return fragment
        }
    }

    private val viewModel: CmTopicViewModel by lazy {
        // Scoped to this fragment, so the same instance is returned for its whole life. The
        // factory field must be injected before this first runs.
        ViewModelProvider(this, mViewModelFactory).get(CmTopicViewModel::class.java)
    }

    // Only the TextMessage kinds of Success and Error are handled; other results do nothing.
    private fun confirmDelete(slug: String) {
        messageBox(R.string.delete_post, R.string.delete_post_message, R.string.delete, R.string.cancel, activity).let {
            it.positiveClickListener = DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
                viewModel.deletePost(slug).observe(this, Observer {
                    when(it) {
                        is Resource.Success.TextMessage -> {
                            viewModel.removePost(slug)
                            messageBox(it.result,activity = activity)
                            val lIntent = Intent()
                            // A deletion is broadcast as not liked, count 0 and dropped = true,
                            // keyed by the slug.
                            lIntent.putExtra(CareBroadcastManager.Extra.CM_DISCUSSION_POST.value, CmItemModification(slug,false, 0, dropped = true))
                            CareBroadcastManager.getInstance().sendBroadcast(CareBroadcastManager.Action.CM_DISCUSSION_CARD,lIntent)
                        }
                        is Resource.Error.TextMessage -> {
                            messageBox(it.result, activity = activity)
                        }

                    }
                })
            }
            it.negativeClickListener = DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
            }
        }
    }

    private fun observer(itemAdapter: CmDiscussionsAdapter?) : Observer<List<Topic>> {
        return Observer<List<Topic>> { topicList ->
            topicList?.let {
                itemAdapter?.updateTopics(topicList)
            }
        }
    }

    private fun saveSortFilter(filter: CmSortFilter) {
        // apply() writes in the background, and the value is read back through the same key on the
        // next non-empty page.
        CareSDKApplication.getPreferences().edit().putString("cm_discussion_filter" + viewModel.getCategory()?.id, filter.value).apply()
    }

    //region show menu

    private fun showFilterMenu(view: View) {
        val config = SelectionDialog.Config()
        config.layoutId = R.layout.list_item_vertical
        config.withItems(ArrayList())
        // One entry per CmSortFilter, with its title as both label and value, so a selection maps
        // back through the title.
        for (title in CmSortFilter.values().map { it.title }) {
            val item = SelectionDialog.Item()
            item.icon = 0
            item.title = title
            item.updateValue(title)
            config.items.add(item)
        }
        config.items.forEach {
            it.selected = it.value == sortFilter.title
        }
        // The first lookup below always finds a match, because every item value came from a
        // CmSortFilter title.
        SelectionDialog.show(activity, config)?.selection?.observe(this, Observer<SelectionDialog.Item> { selectedItem ->
            selectedItem?.value?.let { selectedTitle ->
                sortFilter = CmSortFilter.values().first { it.title == selectedTitle }
                filterView = view as CustomTextView?
                filterView?.text = selectedTitle
                saveSortFilter(sortFilter)
                // The sort is saved before filterPosts runs, so the page that follows reads the
                // new value back into the label.
                viewModel.filterPosts(sortFilter)
                setLoading(true)
                dataLoaded = false
            }
        })
    }

    // Touches mRootView, so it must only be called after onCreateView has inflated the layout.
    fun setLoading(show: Boolean) {
        mRootView.progress_indicator.visibility = if (show) View.VISIBLE else View.GONE
        loadingPending = show
        // Do some animation
        if (show) {
            // The rotation animation restarts on every show, and clearAnimation stops it on hide.
            val loadingAnimation = AnimationUtils.loadAnimation(
                    context, R.anim.progress_bar_rotation)
            mRootView.progress_bar.startAnimation(loadingAnimation)
        } else {
            mRootView.progress_bar.clearAnimation()
        }
    }

    // Position 0 fetches the post and opens it in edit mode when the fetch succeeds. Position 1
    // asks for confirmation before deleting. The options dialog closes right after either choice.
    private fun showPostMenu(slug: String) {
        val builder = OptionsDialog(context)
        val options = arrayOf("Edit", "Delete")
        val options_icons = intArrayOf(R.drawable.ic_edit_post, R.drawable.ic_trash)

        builder.items = options
        builder.icons = options_icons
        builder.onItemClickListener = { dialog, position ->
            when (position) {
                0 -> {
                    // A Success result carries the post that the detail screen opens in edit mode.
                    // Other error kinds show nothing.
                    viewModel.editPost(slug).observe(this, Observer { data ->
                        when(data) {
                            is Resource.Success -> {
                                CmDiscussionDetailActivity.start(activity as BaseActivity, data.result, true)
                            }
                            is Resource.Error.TextMessage -> {
                                messageBox(data.result, activity = activity)
                            }

                        }
                    })
                }
                1 -> {
                    confirmDelete(slug)
                }
            }
            dialog.dismiss()
        }
        builder.showMenu()
    }


    // Lays items out vertically and not reversed. If the adapter's data and the layout pass
    // disagree, the IndexOutOfBoundsException is caught and logged, and that layout pass is
    // skipped.
    inner class WrapContentLinearLayoutManager(mContext: Context?) : LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false){
        override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State) {
            try {
                super.onLayoutChildren(recycler, state)
            } catch (e: IndexOutOfBoundsException) {
                Log.e("TAG", "meet a IOOBE in RecyclerView")
            }

        }
    }

}
