/*
 * Shows a welcome banner card at adapter position 0 followed by one card per entry in
 * mCommunityDiscussionsContent.discussions, so every adapter position is one more than its
 * discussion index. onCreateViewHolder inflates the view type itself as the layout and picks the
 * welcome or discussion holder, and onBindViewHolder shifts the position down by one before
 * bindView fills a discussion card. Every tap goes to interactionListener, cast to
 * InteractionHandler, with a ModuleActionContext built from moduleType, verticalPosition and an
 * index. The like button edits the shared Discussion objects directly, while updateAdapter and
 * updatePost replace data and trigger a redraw.
 */
package com.drarivia.dashboard.presenter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drarivia.dashboard.model.CommunityDiscussionsContent
import com.drarivia.patternlib.CustomTextView
import com.drarivia.sdk.caremodules.UserSession
import com.drarivia.sdk.caremodules.provider.ServiceType
import community.CardTypes
import app.res.AdditionalPetType as ErrandsIconResources
import dashboard.DrawableIds
import dashboard.InteractionHandler
import dashboard.LayoutIds
import dashboard.StringIds
import dashboard.ViewIds
import u90.DateFormatter
import no.ImageLoader
import interaction.DiscussionActionEvent
import interaction.InteractionListener
import interaction.ModuleActionContext
import interaction.PostActionEvent
import interaction.WelcomeActionEvent
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class CommunityDiscussionsModuleAdapter(private var mCommunityDiscussionsContent: CommunityDiscussionsContent,
                                        private val interactionListener: InteractionListener, private val verticalPosition: Int,
                                        private val actionContext: String,
                                        private val moduleType: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Fills a discussion card from discussions[position], where position is already the discussion
     * index shifted by onBindViewHolder; that same index, not the adapter position, goes into
     * every ModuleActionContext built by this card's listeners.
     */
    private fun bindView(holder: CmCarouselViewHolder, position: Int) {
        val discussion: CommunityDiscussionsContent.Discussion = mCommunityDiscussionsContent.discussions[position]
        val user = discussion.member
        val post = discussion.post

        if (user != null) {
            // Set profile photo and profile name
            if (user.imageURL.isNullOrEmpty() or ("null" == user.imageURL)) {
                // The default bitmap is drawn from the display name when imageURL is null, empty
                // or the literal text "null"; only another value reaches ImageLoader.
                holder.profilePic.setDefaultProfileBitmap(user.displayName)
            } else {
                user.imageURL?.let { ImageLoader.loadImage(holder.itemView.context, it, holder.profilePic) }
            }

            // Set profile name
            holder.profileName.text = user.displayName
        } else {
            // Set profile photo and profile name
            holder.profileName.text = holder.itemView.context.getString(StringIds.anonymous)
            // With no member, the anonymous string serves both as the shown name and as the seed
            // for the default profile bitmap.
            holder.profilePic.setDefaultProfileBitmap(holder.itemView.context.getString(StringIds.anonymous))
        }

        // Parse the post's creation time and format it for display
        val dateFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")
        // createdAt must match the pattern exactly: date, a literal T, time to the second and a
        // numeric offset such as +0000. LocalDateTime keeps only the date and time fields, and any
        // other shape makes parse throw DateTimeParseException, which fails the whole bind.
        val date: LocalDateTime = LocalDateTime.parse(post.createdAt, dateFormat)
        val formattedTime = DateFormatter.formatTime(date)

        holder.timeStamp.text = formattedTime
        holder.discussionTitle.text = post.title
        holder.discussionContent.text = post.content

        val topics: List<CommunityDiscussionsContent.Topic> = discussion.topics
        // Tags from an earlier bind are cleared because holders are recycled; canAddTag records
        // whether any tag has been placed on this card yet.
        holder.topicTags.removeAllViews()
        var canAddTag = false
        var allSpace = holder.itemView.layoutParams.width
        // Determine how much total space is left for the topic tags

        // If there's space, display a topic tag and reduce the amount of space left
        allSpace -= allSpace / 3
        // The budget starts as the item view's layout width minus a third; a width of 900 gives
        // 600. A tag is kept only if more than an eighth of the remaining budget would be left
        // over: a 200-wide tag passes since 600 > 200 + 75, leaving 400; a second passes since 400
        // > 200 + 50, leaving 200; a third fails since 200 is not above 200 + 25.
        for (topic in topics) {

            if (TextUtils.isEmpty(topic.title.trim())) continue  // If string is empty after trim then ignore and go for next

            val topicTag = LayoutInflater.from(holder.itemView.context).inflate(LayoutIds.discussion_category_tag,
                    null)
            topicTag.findViewById<CustomTextView>(ViewIds.category_name).text = topic.title
            // measure(0, 0) passes an unspecified spec in both directions, so measuredWidth below
            // is the text's natural width before the tag is attached to anything.
            topicTag.findViewById<CustomTextView>(ViewIds.category_name).measure(0, 0)
            // A tag tap opens the same post as tapping the card, with the comments flag false.
            topicTag.findViewById<CustomTextView>(ViewIds.category_name).setOnClickListener {
                val context = ModuleActionContext(moduleType, verticalPosition, position)
                (interactionListener as InteractionHandler).onInteraction(context, PostActionEvent(post.hashId, false))
            }
            val tagSpace = topicTag.findViewById<CustomTextView>(ViewIds.category_name).measuredWidth
            // If this test fails while no tag is placed, the next test always holds, since not
            // having allSpace above tagSpace + allSpace/8 is the same as tagSpace >= allSpace -
            // allSpace/8. So the final else runs only after at least one tag was added.
            if (allSpace > tagSpace + (allSpace / 8)) {
                allSpace -= tagSpace
                holder.topicTags.addView(topicTag)
                canAddTag = true
            } else if (!canAddTag && tagSpace >= allSpace - (allSpace / 8)) {
                // No tag fits yet: show this one on a single, ellipsized line
                val textCal = topicTag.findViewById<CustomTextView>(ViewIds.category_name).text.toString()
                val maxLength = 30
                // Ems is capped at 30, and with a single line and an end ellipsis a long title is
                // cut short rather than wrapped; this lone tag then ends the loop.
                val ems = if (textCal.length > maxLength) maxLength else textCal.length
                topicTag.findViewById<CustomTextView>(ViewIds.category_name).setEms(ems)
                topicTag.findViewById<CustomTextView>(ViewIds.category_name).isSingleLine = true
                topicTag.findViewById<CustomTextView>(ViewIds.category_name).ellipsize = TextUtils.TruncateAt.END
                topicTag.findViewById<CustomTextView>(ViewIds.category_name).text = topic.title
                holder.topicTags.addView(topicTag)
                break
            } else {
                // This tag is never added to topicTags, and the break means no later, possibly
                // shorter tag is tried.
                topicTag.findViewById<CustomTextView>(ViewIds.category_name).visibility = View.GONE
                break
            }
        }

        // Set like and comments
        holder.like.text = discussion.likesCount.toString()
        holder.comment.text = discussion.repliesCount.toString()

        // If you liked this post, the heart should be filled
        val likeCompound = if (discussion.isLiked) {
            ErrandsIconResources.ic_cm_liked
        } else {
            ErrandsIconResources.ic_cm_like
        }

        holder.like.setCompoundDrawablesWithIntrinsicBounds(likeCompound, 0, 0, 0)

        holder.itemView.setOnClickListener {
            val context = ModuleActionContext(moduleType, verticalPosition, position)
            (interactionListener as InteractionHandler).onInteraction(context, PostActionEvent(post.hashId, false))
        }

        // The event is sent before the toggle below. The toggle then edits the shared Discussion
        // object, so the new state survives a rebind with no notify call; for example, liked with
        // 5 likes becomes not liked with 4.
        holder.like.setOnClickListener {
            val context = ModuleActionContext(moduleType, verticalPosition, position)
            (interactionListener as InteractionHandler).onInteraction(context, DiscussionActionEvent(discussion, actionContext))

            // Change liked status in model
            discussion.isLiked = !discussion.isLiked
            discussion.likesCount = if (discussion.isLiked) discussion.likesCount + 1 else discussion.likesCount - 1
            holder.like.text = discussion.likesCount.toString()
            val likeCompound = if (discussion.isLiked) {
                ErrandsIconResources.ic_cm_liked
            } else {
                ErrandsIconResources.ic_cm_like
            }

            holder.like.setCompoundDrawablesWithIntrinsicBounds(likeCompound, 0, 0, 0)
        }

        // The comment count opens the same post as a card tap, but with the flag true.
        holder.comment.setOnClickListener {
            val context = ModuleActionContext(moduleType, verticalPosition, position)
            (interactionListener as InteractionHandler).onInteraction(context, PostActionEvent(post.hashId, true))
        }
    }

    /**
     * One extra slot for the welcome card, so an empty discussion list still shows that card.
     */
    override fun getItemCount(): Int = mCommunityDiscussionsContent.discussions.size + 1

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) CardTypes.discussion_card_welcome else CardTypes.discussioncard_item
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CmCarouselViewHolder) {
            // Discussion holders get the position minus one, which maps back into the discussions
            // index range.
            bindView(holder, position - 1)
        } else {
            // Any other holder is taken as the welcome card, and the cast throws if it is neither
            // type. Both listeners below send WelcomeActionEvent with the adapter position, which
            // is 0 here.
            holder as CmCarouselStaticVH
            holder.viewDiscussion.setOnClickListener {
                val context = ModuleActionContext(moduleType, verticalPosition, position)
                (interactionListener as InteractionHandler).onInteraction(context, WelcomeActionEvent)
            }
            // user clicks anywhere on the banner
            holder.itemView.setOnClickListener {
                val context = ModuleActionContext(moduleType, verticalPosition, position)
                (interactionListener as InteractionHandler).onInteraction(context, WelcomeActionEvent)
            }

            // Banner art follows the session's service type; ODD_JOBS reuses the housekeeping
            // image and any other value falls back to the child care image.
            val drawable = when (ServiceType.fromValue(UserSession.instance.serviceType)) {
                ServiceType.CHILD_CARE -> DrawableIds.cm_welcome_childcare
                ServiceType.HOUSEKEEPING -> DrawableIds.cm_welcome_housekeeping
                ServiceType.SENIOR_CARE -> DrawableIds.cm_welcome_seniorcare
                ServiceType.PET_CARE -> DrawableIds.cm_welcome_petcare
                ServiceType.ODD_JOBS -> DrawableIds.cm_welcome_housekeeping
                else -> DrawableIds.cm_welcome_childcare
            }

            holder.ivWelComeBanner.setImageResource(drawable)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == CardTypes.discussioncard_item) {
            // The view type is inflated directly as a layout resource, so the CardTypes values
            // have to be layout ids.
            CmCarouselViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
        } else {
            CmCarouselStaticVH(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
        }
    }

    fun updateAdapter(discussions: List<CommunityDiscussionsContent.Discussion>) {
        // Replaces the list held by the content object and redraws every card, the welcome card
        // included.
        mCommunityDiscussionsContent.discussions = discussions
        notifyDataSetChanged()
    }

    fun updatePost(post: CommunityDiscussionsContent.Post) {
        // Only the first discussion with a matching hashId is replaced. It is notified at i + 1
        // because of the welcome offset, and when nothing matches no change or notify happens.
        for (i in 0 until mCommunityDiscussionsContent.discussions.size) {
            val discussion: CommunityDiscussionsContent.Discussion = mCommunityDiscussionsContent.discussions[i]
            if (discussion.post.hashId == post.hashId) {
                discussion.post = post
                notifyItemChanged(i + 1)
                break
            }
        }
    }
}
