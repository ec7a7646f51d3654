/*
 * Presents community discussion modules as a horizontal, page-snapping card list. Only the
 * COMMUNITY_DISCUSSIONS key is registered, and it uses one layout and one view type. Each bind
 * applies optional margins, then passes the module's CommunityDiscussionsContent, action context
 * and type, plus the holder's row, to a new CommunityDiscussionsModuleAdapter.
 */
package com.drarivia.dashboard.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import com.drarivia.dashboard.model.CommunityDiscussionsContent
import com.drarivia.dashboard.model.DashboardModule
import dashboard.DimenIds
import dashboard.LayoutIds
import dashboard.ViewIds
import interaction.InteractionListener

class CommunityDiscussionModulePresenter(private val mInteractionListener: InteractionListener) : ModulePresenter {

    val VIEW_TYPE_COMMUNITY_DISCUSSION = 140
    private val MODULE_COMMUNITY_DISCUSSION = "COMMUNITY_DISCUSSIONS"

    init {

        ModulePresenterRegistry.registerPresenter(this)
                .addModule(MODULE_COMMUNITY_DISCUSSION)
                .addViewType(VIEW_TYPE_COMMUNITY_DISCUSSION)
    }

    override fun getLayoutId(viewType: Int): Int  {
        return LayoutIds.discussion_card_list
    }

    override fun getViewType(dashboardModule: DashboardModule): Int {
        return VIEW_TYPE_COMMUNITY_DISCUSSION
    }

    override fun createViewHolder(parent: ViewGroup, @LayoutRes layoutId: Int): DashboardModuleViewHolder {
        return CommunityCardViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))
    }

    inner class CommunityCardViewHolder(view: View) : DashboardModuleViewHolder(view) {

        /**
         * Holders are recycled, so this flag keeps the PagerSnapHelper from being attached twice,
         * which would throw IllegalStateException.
         */
        private var mSnapHelperAdded = false

        override fun bind(module: DashboardModule, needMargin: Boolean) {

            // Applied before the content check, so even modules with other content get full width
            // and 8 dp margins when asked.
            if (needMargin) {
                (mView.layoutParams as RecyclerView.LayoutParams).let {
                    it.width = ViewGroup.LayoutParams.MATCH_PARENT
                    it.leftMargin = mView.resources.getDimensionPixelSize(DimenIds.eight_dp)
                    it.rightMargin = mView.resources.getDimensionPixelSize(DimenIds.eight_dp)
                    mView.layoutParams = it
                }
            }

            val recycler = mView.findViewById<RecyclerView>(ViewIds.discussion_card_recyclerview)
            val layoutManager = recycler.layoutManager as LinearLayoutManager
            // The return sits inside the argument list: if the content is not
            // CommunityDiscussionsContent, bind leaves before any adapter is created and the list
            // keeps its current one.
            val cardViewAdapter = CommunityDiscussionsModuleAdapter(
                    module.content as? CommunityDiscussionsContent ?: return,
                    mInteractionListener,
                    layoutPosition,
                    module.mActionContext,
                    module.mModuleType)
            recycler.adapter = cardViewAdapter
            layoutManager.orientation = RecyclerView.HORIZONTAL

                if (!mSnapHelperAdded) {
                    val snapHelper = PagerSnapHelper()
                    snapHelper.attachToRecyclerView(recycler)
                    mSnapHelperAdded = true
                }
        }
    }
}
