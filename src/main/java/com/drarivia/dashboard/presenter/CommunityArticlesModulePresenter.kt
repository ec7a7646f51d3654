/*
 * Presents article modules as a horizontal, page-snapping list of community cards. The init block
 * registers this presenter for two module keys with one view type, and every view type gets the
 * same layout. Each bind of a ContentIntegrationViewHolder applies optional margins, then hands
 * the module's CommunityArticlesContent to a new CommunityArticlesModuleAdapter along with the
 * listener, the holder's row and the module type.
 */
package com.drarivia.dashboard.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import com.drarivia.dashboard.model.CommunityArticlesContent
import com.drarivia.dashboard.model.DashboardModule
import dashboard.DimenIds
import dashboard.LayoutIds
import dashboard.ViewIds
import interaction.InteractionListener

class CommunityArticlesModulePresenter(private val mInteractionListener: InteractionListener) : ModulePresenter {

    val VIEW_TYPE_COMMUNITY_ARTICLES = 50

    init {
        ModulePresenterRegistry.registerPresenter(this)
                .addModule("PROVIDER_ARTICLES")
                .addViewType(VIEW_TYPE_COMMUNITY_ARTICLES)

        ModulePresenterRegistry.registerPresenter(this)
                .addModule("COMMUNITY")
                .addViewType(VIEW_TYPE_COMMUNITY_ARTICLES)

    }

    override fun getLayoutId(viewType: Int): Int {
        return LayoutIds.community_articles_module
    }

    override fun createViewHolder(parent: ViewGroup, @LayoutRes layoutId: Int): DashboardModuleViewHolder {
        return ContentIntegrationViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))
    }

    override fun getViewType(dashboardModule: DashboardModule): Int {
        return VIEW_TYPE_COMMUNITY_ARTICLES
    }


    inner class ContentIntegrationViewHolder(view: View) : DashboardModuleViewHolder(view) {

        private var mSnapHelperAdded = false

        override fun bind(module: DashboardModule, needMargin: Boolean) {

            // Width becomes MATCH_PARENT with 8 dp on each side; the cast needs the view to be a
            // RecyclerView child.
            if (needMargin) {
                (mView.layoutParams as RecyclerView.LayoutParams).let {
                    it.width = ViewGroup.LayoutParams.MATCH_PARENT
                    it.leftMargin = mView.resources.getDimensionPixelSize(DimenIds.eight_dp)
                    it.rightMargin = mView.resources.getDimensionPixelSize(DimenIds.eight_dp)
                    mView.layoutParams = it
                }
            }

            val recyclerview = this.recyclerView
            // The cast comes before the content check, so the layout must declare a
            // LinearLayoutManager even for modules whose content is of another type.
            val linearLayoutManager: LinearLayoutManager = recyclerview.layoutManager as LinearLayoutManager
            // Other content types return here, and the list keeps its current adapter.
            val moduleContent = module.content as? CommunityArticlesContent ?: return
            recyclerview.adapter = CommunityArticlesModuleAdapter(moduleContent,
                    mInteractionListener, layoutPosition, module.mModuleType)
            linearLayoutManager.orientation = RecyclerView.HORIZONTAL

            // Guarded because attaching a second PagerSnapHelper to a list that already has one
            // throws IllegalStateException.
            if (!mSnapHelperAdded) {
                val snapHelper = PagerSnapHelper()
                snapHelper.attachToRecyclerView(recyclerview)
                mSnapHelperAdded = true
            }
        }


        /**
         * Looked up on each access; bind reads it once.
         */
        private val recyclerView: RecyclerView
            get() = mView.findViewById(ViewIds.content_integration_list)
    }
}
