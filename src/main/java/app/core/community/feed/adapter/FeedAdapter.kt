/*
 * The adapter keeps a paged list in an AsyncPagedListDiffer and puts an optional header view
 * before it, so every adapter position is the list index plus headerCount. Diffs computed off the
 * main thread come back through the shifted callback. Rows are built from PostHolder, and taps
 * reach the listener as FeedInteraction values that carry the post's hash id and anonymity.
 */
package app.core.community.feed.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.AsyncPagedListDiffer
import androidx.paging.PagedList
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import app.core.community.R
import app.core.community.shared.interaction.FeedInteraction
import com.drarivia.community.common.model.Post

/**
 * A topic's feed: the header view the screen sets, then one row a discussion (its author, title,
 * text, likes and replies). A tap on the row opens the discussion, on the replies its comments, on the
 * likes toggles the like.
 */
class FeedAdapter(private val listener: Listener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface Listener {
        fun onInteraction(interactionData: FeedInteraction)
    }

    private var headerView: View? = null

    /**
     * 1 while a header view is set, else 0; every position conversion adds or subtracts it.
     */
    private val headerCount get() = if (headerView != null) 1 else 0

    /** The differ's changes land one row lower while the header stands first. */
    private val differ = AsyncPagedListDiffer<Any?>(object : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) = notifyItemRangeInserted(position + headerCount, count)
        override fun onRemoved(position: Int, count: Int) = notifyItemRangeRemoved(position + headerCount, count)
        override fun onMoved(fromPosition: Int, toPosition: Int) = notifyItemMoved(fromPosition + headerCount, toPosition + headerCount)
        override fun onChanged(position: Int, count: Int, payload: Any?) = notifyItemRangeChanged(position + headerCount, count, payload)
    }, AsyncDifferConfig.Builder(object : DiffUtil.ItemCallback<Any?>() {
        // Two posts count as one item only when their hashIds match. A non-post item never matches
        // another, so the differ removes it and inserts it again.
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
            oldItem is Post && newItem is Post && oldItem.hashId == newItem.hashId
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }).build())

    /**
     * No change is announced here, so set the header before the list is shown; otherwise counts
     * and positions may not include it from the start.
     */
    fun setHeaderView(view: View) {
        headerView = view
    }

    fun submitList(list: PagedList<Any?>?) = differ.submitList(list)

    /** The discussions loaded so far. */
    fun getPostsCount(): Int = differ.currentList?.count { it is Post } ?: 0

    override fun getItemCount(): Int = headerCount + differ.itemCount

    /**
     * Position 0 is the header only when one is set; all other positions are posts.
     */
    override fun getItemViewType(position: Int): Int = if (position < headerCount) HEADER else POST

    /**
     * The header holder wraps the single header view, which is first detached from any earlier
     * parent because a view can have only one. Post rows each inflate a fresh layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == HEADER) {
            (headerView!!.parent as? ViewGroup)?.removeView(headerView)
            headerView!!.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            object : RecyclerView.ViewHolder(headerView!!) {}
        } else {
            PostHolder(LayoutInflater.from(parent.context).inflate(R.layout.cm_feed_post_item, parent, false))
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is PostHolder) return
        // With a header, position 3 reads list item 2. A placeholder not yet loaded gives null,
        // and reading an item lets the paged list load pages around it.
        val post = differ.getItem(position - headerCount) as? Post
        holder.bind(post)
        val hashId = post?.hashId
        // A row without a post or hash id is bound empty and gets no new listeners.
        if (post == null || hashId == null) return
        holder.itemView.setOnClickListener { listener.onInteraction(FeedInteraction.OpenDiscussion(hashId, post.isAnonymous)) }
        holder.replies.setOnClickListener { listener.onInteraction(FeedInteraction.OpenComment(hashId, post.isAnonymous)) }
        holder.likes.setOnClickListener { listener.onInteraction(FeedInteraction.Like(post, it)) }
    }

    class PostHolder(view: View) : RecyclerView.ViewHolder(view) {
        val author: TextView = view.findViewById(R.id.cm_feed_post_author)
        val title: TextView = view.findViewById(R.id.cm_feed_post_title)
        val content: TextView = view.findViewById(R.id.cm_feed_post_content)
        val likes: TextView = view.findViewById(R.id.cm_feed_post_likes)
        val replies: TextView = view.findViewById(R.id.cm_feed_post_replies)

        /** The post's author, title, text, likes (the icon showing the member's own) and reply count. */
        fun bind(post: Post?) {
            author.text = post?.user?.displayName
            title.text = post?.meta?.title
            content.text = post?.content
            // The likes label shows the post's depth, and its icon shows the liked state.
            likes.text = post?.depth?.toString()
            likes.setCompoundDrawablesWithIntrinsicBounds(if (post?.isLiked == true) R.drawable.ic_cm_liked else R.drawable.ic_cm_like, 0, 0, 0)
            replies.text = (post?.repliesCount ?: 0).toString()
        }
    }

    private companion object {
        const val HEADER = 0
        const val POST = 1
    }
}
