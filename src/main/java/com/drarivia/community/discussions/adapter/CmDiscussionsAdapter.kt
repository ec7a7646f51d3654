package com.drarivia.community.discussions.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import app.core.community.feed.adapter.FeedAdapter.PostHolder
import com.drarivia.community.R
import com.drarivia.community.common.data.CmViewData
import com.drarivia.community.common.model.Post
import com.drarivia.community.common.model.Topic
import com.drarivia.community.discussions.adapter.listener.OnInteractionListener

/**
 * A category's discussion list: its topics first (a tap opens a topic's feed), then one row a
 * discussion (its author, title, text, likes and replies). A tap on the row opens the discussion, on
 * the author the author's profile, on the replies its comments, on the likes toggles the like.
 */
class CmDiscussionsAdapter(private val interactionListener: OnInteractionListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var topics: List<Topic> = emptyList()
    private var posts: PagedList<Post>? = null

    fun updateTopics(topics: List<Topic>) {
        this.topics = topics
        notifyDataSetChanged()
    }

    fun updateData(posts: PagedList<Post>) {
        this.posts = posts
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = topics.size + (posts?.size ?: 0)

    override fun getItemViewType(position: Int): Int = if (position < topics.size) TOPIC else POST

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == TOPIC) {
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)) {}
        } else {
            PostHolder(LayoutInflater.from(parent.context).inflate(R.layout.cm_feed_post_item, parent, false))
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is PostHolder) {
            val topic = topics[position]
            (holder.itemView as TextView).text = topic.title
            holder.itemView.setOnClickListener { interactionListener.onInteraction(CmViewData.ViewTopicFeed(topic)) }
            return
        }
        val index = position - topics.size
        // Reaching a row asks the list for the page after it.
        posts?.loadAround(index)
        val post = posts?.get(index) ?: return
        holder.bind(post)
        val hashId = post.hashId ?: return
        holder.itemView.setOnClickListener { interactionListener.onInteraction(CmViewData.ViewDiscussion(hashId, false)) }
        holder.author.setOnClickListener { interactionListener.onInteraction(CmViewData.ViewPublicProfile(post.user)) }
        holder.replies.setOnClickListener { interactionListener.onInteraction(CmViewData.Comment(hashId, true)) }
        holder.likes.setOnClickListener { interactionListener.onInteraction(CmViewData.Like(post, it)) }
    }

    private companion object {
        const val TOPIC = 0
        const val POST = 1
    }
}
