/*
 * Binds community article cards, each sized from the screen width and showing the article's title
 * and image. A tap reports the article, the module type, this module's vertical position and the
 * card's position to the interaction handler, then tracks an analytics event.
 */
package com.drarivia.dashboard.presenter.hoopla

import analytics.AnalyticsTracker
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drarivia.dashboard.model.CommunityArticlesContent
import com.drarivia.patternlib.hoopla.Avatar
import interaction.ArticleSelection
import interaction.InteractionListener
import interaction.ModuleActionContext
import dashboard.InteractionHandler
import dashboard.LayoutIds
import dashboard.ViewIds
import util.ViewUtils

/**
 * Count and bind both read mArticlesList directly from this content.
 */
class HooplaCommunityArticlesModuleAdapter(
    private var mCommunityArticlesContent: CommunityArticlesContent,
    private val interactionListener: InteractionListener,
    private val verticalPosition: Int,
    private val moduleType: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return mCommunityArticlesContent.mArticlesList.size
    }

    /**
     * The cast holds because onCreateViewHolder only creates CommunityModuleViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CommunityModuleViewHolder).bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CommunityModuleViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(LayoutIds.hoopla_community_card, parent, false)
        )
    }

    inner class CommunityModuleViewHolder(private val mView: View) : RecyclerView.ViewHolder(mView) {
        val imageView = mView.findViewById<Avatar>(ViewIds.community_image)
        val titleView = mView.findViewById<TextView>(ViewIds.community_title)
        /**
         * Read once from the inflated layout, so each bind starts from this base width rather than
         * the width an earlier bind set.
         */
        private val layoutWidth = mView.layoutParams.width

        fun bind(position: Int) {
            val screenWidth = ViewUtils.getScreenWidth()
            // Uses integer division: a 1080 px screen and a layout width of 700 give 1080 - 100 =
            // 980, while a MATCH_PARENT width of -1 divides to 0 and leaves the full screen width.
            mView.layoutParams.width = screenWidth - layoutWidth / 7
            val currentArticle = mCommunityArticlesContent.mArticlesList[position]
            titleView.text = currentArticle.mLabel
            ViewUtils.loadImage(
                imageView.context, currentArticle.mImageUrl, imageView
            )
            // The listener must be an InteractionHandler, or the cast throws on tap. The analytics
            // event is tracked only after the interaction call returns.
            mView.setOnClickListener { view ->
                val context = ModuleActionContext(moduleType, verticalPosition, position)
                (interactionListener as InteractionHandler).onInteraction(context, ArticleSelection(currentArticle))
                AnalyticsTracker.getInstance().trackEvent("Article Viewed")
            }
        }
    }
}
