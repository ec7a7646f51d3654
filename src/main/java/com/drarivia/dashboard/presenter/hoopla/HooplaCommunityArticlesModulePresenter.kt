/*
 * Shows community or provider article content as a horizontally swiping list inside a dashboard
 * card. Constructing the presenter registers it for two module names under one view type. The
 * dashboard then calls getViewType, getLayoutId and createViewHolder, and binding the holder
 * builds a fresh HooplaCommunityArticlesModuleAdapter from the module's CommunityArticlesContent.
 * The holder keeps one flag so that the page-snapping helper is attached to its list only once.
 */
package com.drarivia.dashboard.presenter.hoopla

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import com.drarivia.dashboard.model.CommunityArticlesContent
import com.drarivia.dashboard.model.DashboardModule
import com.drarivia.dashboard.presenter.DashboardModuleViewHolder
import com.drarivia.dashboard.presenter.ModulePresenter
import com.drarivia.dashboard.presenter.ModulePresenterRegistry
import interaction.InteractionListener
import dashboard.DimenIds
import dashboard.LayoutIds
import dashboard.ViewIds

class HooplaCommunityArticlesModulePresenter(private val mInteractionListener: InteractionListener) : ModulePresenter {

    /**
     * Both module names registered below share this value, so either kind of module gets the same
     * holder and layout.
     */
    val VIEW_TYPE_COMMUNITY_ARTICLES: Int = 50

    init {
        // Registration runs when the presenter is constructed, so the registry knows it as soon as
        // it exists. Each call maps one module name to view type 50.
        ModulePresenterRegistry.registerPresenter(this).addModule("PROVIDER_ARTICLES")
            .addViewType(VIEW_TYPE_COMMUNITY_ARTICLES)
        ModulePresenterRegistry.registerPresenter(this).addModule("COMMUNITY")
            .addViewType(VIEW_TYPE_COMMUNITY_ARTICLES)
    }

    override fun createViewHolder(
        parent: ViewGroup,
        @LayoutRes viewType: Int
    ): DashboardModuleViewHolder {
        // The viewType argument is inflated as a layout resource, so callers must pass a layout id
        // such as the result of getLayoutId, not the value 50.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return ContentIntegrationViewHolder(view)
    }

    override fun getLayoutId(viewType: Int): Int {
        // Ignores viewType, so every view type of this presenter uses the same layout.
        return LayoutIds.hoopla_community_articles_module
    }

    override fun getViewType(dashboardModule: DashboardModule): Int {
        return VIEW_TYPE_COMMUNITY_ARTICLES
    }

    inner class ContentIntegrationViewHolder(view: View) : DashboardModuleViewHolder(view) {

        private var mSnapHelperAdded = false

        private val recyclerView: RecyclerView
            get() {
                // The list is looked up on every read rather than cached. The layout must hold a
                // RecyclerView under this id, or the cast throws.
                return mView.findViewById<View>(ViewIds.content_integration_list) as RecyclerView
            }

        override fun bind(dashboardModule: DashboardModule, isSameViewType: Boolean) {
            // The card is stretched to full width with eight-dp side margins only when
            // isSameViewType is true; otherwise its layout params are left as they are.
            if (isSameViewType) {
                val marginLayoutParams = mView.layoutParams as RecyclerView.LayoutParams
                marginLayoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT

                val eightDpMargin = mView.resources
                    .getDimensionPixelSize(DimenIds.eight_dp)
                marginLayoutParams.leftMargin = eightDpMargin
                marginLayoutParams.rightMargin = eightDpMargin

                mView.layoutParams = marginLayoutParams
            }

            val recyclerView = recyclerView
            // The cast is unchecked, so the layout must give the list a LinearLayoutManager.
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val contentIntegrationContent =
                dashboardModule.content as? CommunityArticlesContent
            contentIntegrationContent?.let {
                // A new adapter is built on each bind, and it receives this holder's position at
                // bind time and the module type.
                recyclerView.adapter = HooplaCommunityArticlesModuleAdapter(
                    contentIntegrationContent, mInteractionListener,
                    layoutPosition, dashboardModule.mModuleType
                )
                layoutManager.orientation = RecyclerView.HORIZONTAL
                // The snap helper is attached only once per holder
                if (!mSnapHelperAdded) {
                    // Attaching a second snap helper to the same list would throw, because the
                    // list already has the first helper's fling listener.
                    val helper = PagerSnapHelper()
                    helper.attachToRecyclerView(recyclerView)
                    mSnapHelperAdded = true
                }
            }
        }
    }
}
