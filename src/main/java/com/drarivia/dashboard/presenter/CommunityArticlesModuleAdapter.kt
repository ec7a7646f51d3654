/*
 * Adapts a CommunityArticlesContent's article list to horizontally scrolled cards, one card layout
 * per item. Each bind sizes the card, fills its title and image, and sets a click handler that
 * reports the selection with the card's outer and inner positions and then records an analytics
 * event.
 */
package com.drarivia.dashboard.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.drarivia.dashboard.model.CommunityArticlesContent
import com.drarivia.patternlib.CustomTextView
import dashboard.LayoutIds
import dashboard.ViewIds
import interaction.ArticleSelection
import interaction.InteractionListener
import interaction.ModuleActionContext
import util.ViewUtils
import analytics.AnalyticsTracker

class CommunityArticlesModuleAdapter(
        private var mCommunityArticlesContent: CommunityArticlesContent,
        private val interactionListener: InteractionListener,
        private val verticalPosition: Int,
        private val moduleType: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return mCommunityArticlesContent.mArticlesList.size
    }

    /**
     * The cast holds because onCreateViewHolder only produces CommunityModuleViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CommunityModuleViewHolder).bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.community_card, parent, false)
        return CommunityModuleViewHolder(view)
    }


    inner class CommunityModuleViewHolder(private val mView: View) : RecyclerView.ViewHolder(mView) {
        val imageView = mView.findViewById<ImageView>(ViewIds.community_image)
        val titleView = mView.findViewById<CustomTextView>(ViewIds.community_title)
        /**
         * Captured once, before any bind changes the width, so repeated binds of a recycled holder
         * start from the inflated width instead of shrinking the card further.
         */
        private val layoutWidth = mView.layoutParams.width

        fun bind(position: Int) {
            // Runs on every bind and reads the width from the layout: a 1080 screen and a 700 layout width
            // give 1080 - 100 = 980.
            val screenWidth = ViewUtils.getScreenWidth();
            val subtracted = layoutWidth
            mView.layoutParams.width = screenWidth - subtracted/7
            // The list element is cast, so every entry must be an Article.
            val card = mCommunityArticlesContent.mArticlesList.get(position) as CommunityArticlesContent.Article
            titleView.text = card.mLabel
            ViewUtils.loadImage(imageView.context, card.mImageUrl, imageView)
            // Replaced on each bind; position and card are captured as they were at bind time, and
            // verticalPosition gives the module's row in the outer list.
            mView.setOnClickListener {
                interactionListener.onInteraction(ModuleActionContext(moduleType, verticalPosition, position), ArticleSelection(card))
                AnalyticsTracker.getInstance().trackEvent("Article Viewed")
            }
        }
    }
}
