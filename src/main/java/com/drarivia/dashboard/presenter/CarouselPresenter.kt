/*
 * Turns carousel modules into horizontal, page-snapping lists of nested modules. The init block
 * registers this presenter for two module keys under one view type, and every view type maps to
 * one layout. createViewHolder inflates that layout into a CarouselViewHolder, whose bind feeds
 * the module's inner modules to a DashboardModuleViewAdapter.
 */
package com.drarivia.dashboard.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import androidx.recyclerview.widget.PagerSnapHelper
import com.drarivia.dashboard.model.DashboardModule
import com.drarivia.dashboard.model.ModulesCarouselContent
import dashboard.DimenIds
import dashboard.LayoutIds
import dashboard.ViewIds
import interaction.InteractionListener

class CarouselPresenter
    (private val mInteractionListener: InteractionListener) : ModulePresenter {

    private val VIEW_TYPE_MODULE_CAROUSEL = 110
    private val PROVIDER_CAROUSEL = "PROVIDER_CAROUSEL"
    private val MODULE_CAROUSEL = "MODULE_CAROUSEL"

    init {
        ModulePresenterRegistry.registerPresenter(this)
            .addModule(PROVIDER_CAROUSEL)
            .addViewType(VIEW_TYPE_MODULE_CAROUSEL)

        ModulePresenterRegistry.registerPresenter(this)
            .addModule(MODULE_CAROUSEL)
            .addViewType(VIEW_TYPE_MODULE_CAROUSEL)
    }

    override fun getLayoutId(viewType: Int): Int {
        return LayoutIds.carousel_presenter_list
    }

    override fun createViewHolder(parent: ViewGroup, @LayoutRes layoutId: Int): DashboardModuleViewHolder {
        return CarouselViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))
    }

    override fun getViewType(dashboardModule: DashboardModule): Int {
        return VIEW_TYPE_MODULE_CAROUSEL
    }

    inner class CarouselViewHolder(view: View) : DashboardModuleViewHolder(view) {

        /**
         * Holders are recycled, and attaching a second PagerSnapHelper to a list that already has
         * a fling listener throws IllegalStateException, so this flag limits the helper to one
         * attach.
         */
        private var snapHelperAdded = false

        private lateinit var recyclerView: RecyclerView
        private lateinit var linearLayoutManager: LinearLayoutManager

        override fun bind(module: DashboardModule, needMargin: Boolean) {

            // The cast needs the view to be a RecyclerView child; reassigning layoutParams applies
            // full width with 8 dp side margins.
            if (needMargin) {
                (mView.layoutParams as RecyclerView.LayoutParams).let {
                    it.width = ViewGroup.LayoutParams.MATCH_PARENT
                    it.leftMargin = mView.resources.getDimensionPixelSize(DimenIds.eight_dp)
                    it.rightMargin = mView.resources.getDimensionPixelSize(DimenIds.eight_dp)
                    mView.layoutParams = it
                }
            }

            // Other content types return here, after the margins are set, and the inner list stays
            // as it was.
            val moduleContent = module.content as? ModulesCarouselContent ?: return
            recyclerView = mView.findViewById(ViewIds.carousel_list)
            // The carousel layout must declare a LinearLayoutManager or this cast throws.
            linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager

            // A new adapter is set on every bind, so a recycled holder shows only the current
            // module's items.
            val carouselViewAdapter = DashboardModuleViewAdapter(moduleContent.modules, true)
            recyclerView.adapter = carouselViewAdapter
            linearLayoutManager.apply {
                orientation = RecyclerView.HORIZONTAL
                // Lets the outer list prefetch one inner item before this row scrolls into view.
                initialPrefetchItemCount = 1
            }

            if (!snapHelperAdded) {
                val snapHelper: SnapHelper = PagerSnapHelper()
                snapHelper.attachToRecyclerView(recyclerView)
                snapHelperAdded = true
            }
        }
    }

}
