/*
 * Presents the provider welcome banner as a dashboard module card. Creating an instance registers
 * it with ModulePresenterRegistry for the PROVIDER_BANNER module and view type 1015. getViewType
 * maps only the welcome submodule to that type, getLayoutId picks the matching layout, and
 * createViewHolder inflates it into a BannerViewHolder. Binding fills in the user's name, reports
 * banner visibility and dismiss taps to the interaction listener, and records a screen view with
 * the analytics tracker.
 */
package com.drarivia.dashboard.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import dashboard.R
import interaction.BannerVisibilityEvent
import interaction.InteractionListener as BookingDetailViewModel
import interaction.ModuleClickEvent as InteractionSource
import interaction.ModuleActionEvent
import com.drarivia.dashboard.model.DashboardModule
import com.drarivia.dashboard.model.ModuleAction
import analytics.AnalyticsTracker
import com.drarivia.dashboard.model.BannerContent
import com.drarivia.patternlib.CustomTextView

class ProviderBannerModulePresenter(private val mInteractionListener: BookingDetailViewModel) : ModulePresenter {

    val VIEW_TYPE_BANNER_WELCOME = 1015
    val MODULE_BANNER_WELCOME = "PROVIDER_BANNER"
    val SUBMODULE_BANNER_WELCOME = "PROVIDER_BANNER_WELCOME"

    /**
     * Registration runs in the constructor, so it happens once for each instance created; the
     * registry then routes the module and view type to this presenter.
     */
    init {
        ModulePresenterRegistry.registerPresenter(this)
                .addModule(MODULE_BANNER_WELCOME)
                .addViewType(VIEW_TYPE_BANNER_WELCOME)
    }

    override fun getViewType(dashboardModule: DashboardModule): Int {
        // Example: submodule PROVIDER_BANNER_WELCOME gives 1015, and any other submodule gives -1.
        return if (dashboardModule.mSubModuleType == SUBMODULE_BANNER_WELCOME) VIEW_TYPE_BANNER_WELCOME else -1
    }

    override fun createViewHolder(parent: ViewGroup, @LayoutRes layoutId: Int): DashboardModuleViewHolder {
        return BannerViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))
    }

    override fun getLayoutId(viewType: Int): Int {
        return if (viewType == VIEW_TYPE_BANNER_WELCOME) {
            R.layout.provider_welcome_prompt
        } else {
            R.layout.empty_layout
        }
    }

    internal inner class BannerViewHolder(view: View) : DashboardModuleViewHolder(view) {

        override fun bind(module: DashboardModule, fullColumnViewFlag: Boolean) {
            // In full-column mode the card spans the list width with eight-dp side margins. The
            // cast requires that the view's layout params are RecyclerView ones.
            if (fullColumnViewFlag) {
                val params = mView.layoutParams as RecyclerView.LayoutParams
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.leftMargin = mView.resources.getDimensionPixelSize(R.dimen.eight_dp)
                params.rightMargin = mView.resources.getDimensionPixelSize(R.dimen.eight_dp)

                mView.layoutParams = params
            }

            // Every event sent from this card uses this same source, built with 0 as its second
            // argument.
            val insightAnalyticsData = InteractionSource(module.mModuleType, 0)
            val bannerContent = module.content as BannerContent?

            if (module.mSubModuleType == SUBMODULE_BANNER_WELCOME) {
                var dismissWelcomePrompt: ImageButton? = mView.findViewById(R.id.dismiss_welcomePrompt)
                val userName = mView.findViewById<CustomTextView>(R.id.tv_user_name)
                // If bannerContent or its displayName is null, an empty name is used before the
                // "!".
                userName.text = (bannerContent?.mDisplayName ?: "") + "!"
                // Each bind reports the banner as visible, so rebinding the same card reports it
                // again.
                mInteractionListener.onInteraction(insightAnalyticsData, BannerVisibilityEvent(true))
                dismissWelcomePrompt?.let {
                    // A dismiss tap first reports the banner as hidden, then sends a DISMISS
                    // action for this module. The card's own visibility is not changed here.
                    dismissWelcomePrompt.setOnClickListener {
                        mInteractionListener.onInteraction(insightAnalyticsData, BannerVisibilityEvent(false))
                        mInteractionListener.onInteraction(insightAnalyticsData, ModuleActionEvent(module, ModuleAction.DISMISS))
                    }
                }

                mView.visibility = View.VISIBLE
                AnalyticsTracker.getInstance().trackScreen("Introductory_Welcome", "Welcome")
            } else {
                mView.visibility = View.GONE
            }

        }

    }
}
