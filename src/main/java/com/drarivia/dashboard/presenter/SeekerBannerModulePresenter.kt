/*
 * Shows one of four dashboard banners for the BANNER module, chosen by the module's sub-module
 * string. When it is constructed, the presenter registers itself with view types 1011 to 1014.
 * getViewType maps the sub-module string to a view type, getLayoutId maps that type to a layout,
 * and createViewHolder inflates the layout into BannerViewHolder. bind branches on the same
 * string: it fills the views that layout contains, reports banner visibility to the
 * InteractionListener and logs an analytics event. An unknown sub-module gets view type -1, the
 * empty layout and a hidden view.
 */
package com.drarivia.dashboard.presenter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import util.ViewInflater
import com.drarivia.dashboard.model.BannerContent
import com.drarivia.dashboard.model.DashboardModule
import com.drarivia.dashboard.model.ModuleAction
import com.drarivia.patternlib.CircularImageView
import com.drarivia.patternlib.CustomTextView
import analytics.AnalyticsTracker
import util.ViewUtils
import dashboard.DimenIds
import dashboard.LayoutIds
import dashboard.StringIds
import dashboard.ViewIds
import interaction.BannerVisibilityEvent
import interaction.InteractionListener
import interaction.ModuleActionEvent
import interaction.ModuleClickEvent

class SeekerBannerModulePresenter(mInteractionListener: InteractionListener) : ModulePresenter {

    private val mInteractionListener: InteractionListener = mInteractionListener

    companion object {

        /**
         * Private view types for the four banners. WELCOME_BACK and COLLAPSED share one layout but
         * keep separate types.
         */
        private val VIEW_TYPE_BANNER_WELCOME = 1011
        private val VIEW_TYPE_BANNER_WELCOME_BACK = 1012
        private val VIEW_TYPE_BANNER_COLLAPSED = 1013
        private val VIEW_TYPE_BANNER_HIRED = 1014

        /**
         * Values of [DashboardModule.mSubModuleType]
         */
        private val SUBMODULE_BANNER_WELCOME = "BANNER_WELCOME"
        private val SUBMODULE_BANNER_WELCOME_BACK = "BANNER_WELCOME_BACK"
        private val SUBMODULE_BANNER_COLLAPSED = "BANNER_COLLAPSED"
        private val SUBMODULE_BANNER_HIRED = "BANNER_HIRED"
    }

    init {
        ModulePresenterRegistry.registerPresenter(this).addModule("BANNER")
                .addViewType(VIEW_TYPE_BANNER_WELCOME)
                .addViewType(VIEW_TYPE_BANNER_WELCOME_BACK)
                .addViewType(VIEW_TYPE_BANNER_COLLAPSED)
                .addViewType(VIEW_TYPE_BANNER_HIRED)
    }

    override fun createViewHolder(parent: ViewGroup, @LayoutRes layoutId: Int): DashboardModuleViewHolder {
        return BannerViewHolder(ViewInflater.inflate(parent, layoutId, parent, false, "inflate(...)"))
    }

    /**
     * Example: a module whose sub-module is BANNER_COLLAPSED gets type 1013 from getViewType,
     * which maps here to welcome_collapsed. Any other int, including -1, falls through to
     * empty_layout.
     */
    override fun getLayoutId(viewType: Int) = (when (viewType) {
        VIEW_TYPE_BANNER_WELCOME -> LayoutIds.welcome_prompt
        VIEW_TYPE_BANNER_WELCOME_BACK -> LayoutIds.welcome_collapsed
        VIEW_TYPE_BANNER_COLLAPSED -> LayoutIds.welcome_collapsed
        VIEW_TYPE_BANNER_HIRED -> LayoutIds.card_hiring_congratulations
        else -> LayoutIds.empty_layout
    })

    /**
     * Any sub-module string not listed returns -1, a type that was never registered above.
     */
    override fun getViewType(dashboardModule: DashboardModule) = (when (dashboardModule.mSubModuleType) {
        SUBMODULE_BANNER_WELCOME_BACK -> VIEW_TYPE_BANNER_WELCOME_BACK
        SUBMODULE_BANNER_WELCOME -> VIEW_TYPE_BANNER_WELCOME
        SUBMODULE_BANNER_COLLAPSED -> VIEW_TYPE_BANNER_COLLAPSED
        SUBMODULE_BANNER_HIRED -> VIEW_TYPE_BANNER_HIRED
        else -> -1
    })

    internal inner class BannerViewHolder(view: View) : DashboardModuleViewHolder(view) {

        // isLastInList plays the same role as applyBottomMarginToContainer in the other
        // presenters. When it is true, the banner goes full width with eight_dp side margins; when
        // it is false, the params stay unchanged.
        override fun bind(module: DashboardModule, isLastInList: Boolean) {
            if (isLastInList) {
                val recyclerViewLayoutParams = mView.getLayoutParams() as RecyclerView.LayoutParams
                recyclerViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                recyclerViewLayoutParams.leftMargin = mView.getResources().getDimensionPixelSize(DimenIds.eight_dp)
                recyclerViewLayoutParams.rightMargin = mView.getResources().getDimensionPixelSize(DimenIds.eight_dp)
                mView.setLayoutParams(recyclerViewLayoutParams)
            }
            // Every event from this holder carries position 0, not the holder's adapter position.
            val clickEvent = ModuleClickEvent(module.mModuleType, 0)
            // bannerContent may be null, and each branch below reads it only through ?., so a null
            // content never throws here.
            val bannerContent = module.getContent<BannerContent>()
            var bannerView: View? = null
            var userName: CustomTextView
            var congratulationsView: TextView

            // This branches on the sub-module string, not the view type, so it relies on
            // getViewType having chosen the matching layout; the views looked up here exist only
            // in that layout. An unknown value hides the whole view.
            when (module.mSubModuleType) {

                SUBMODULE_BANNER_WELCOME -> {

                    // Welcome Module
                    bannerView = mView.findViewById<ImageButton>(ViewIds.dismiss_welcomePrompt)
                    userName = mView.findViewById<CustomTextView>(ViewIds.tv_user_name)
                    // With null content or no display name this shows just "!".
                    userName.setText((bannerContent?.mDisplayName).orEmpty() + "!")
                    // Reports the welcome prompt as visible, while the welcome-back and collapsed
                    // branches report false.
                    mInteractionListener.handle(clickEvent, BannerVisibilityEvent(true))
                    // Tapping the dismiss button sends a DISMISS action for this module.
                    bannerView?.setOnClickListener { v -> mInteractionListener.handle(clickEvent, ModuleActionEvent(module, ModuleAction.DISMISS)) }
                    mView.setVisibility(View.VISIBLE)
                    // The event is logged on every bind, so a banner that scrolls back into view
                    // is logged again.
                    AnalyticsTracker.getInstance().trackEvent("Introductory_Welcome", "Welcome")

                }
                SUBMODULE_BANNER_WELCOME_BACK -> {

                    // Return User
                    mInteractionListener.handle(clickEvent, BannerVisibilityEvent(false))
                    mView.setVisibility(View.VISIBLE)
                    AnalyticsTracker.getInstance().trackEvent("WelcomeBack_Welcome", "Welcome Back")
                }
                SUBMODULE_BANNER_COLLAPSED -> {

                    // Collapsed User
                    mInteractionListener.handle(clickEvent, BannerVisibilityEvent(false))
                    mView.setVisibility(View.VISIBLE)
                    AnalyticsTracker.getInstance().trackEvent("WelcomeCollapsed_Welcome", "Welcome Collapsed")
                }
                SUBMODULE_BANNER_HIRED -> {

                    // Hired User
                    val ivUserPhoto = mView.findViewById<CircularImageView>(ViewIds.user_photo)
                    // The !! throws if the hired layout has no dismiss_congratulation view.
                    bannerView = mView.findViewById<ImageButton>(ViewIds.dismiss_congratulation)
                    congratulationsView = mView.findViewById<CustomTextView>(ViewIds.ctv_congratulations)
                    val userFullName = bannerContent?.mProviderName
                    val imageUrl = bannerContent?.mImageUrl
                    val strCongratMessage = mView.getContext().getResources().getString(StringIds.congratulation_on_hiring_penny)
                    // A null provider name leaves only the message.
                    congratulationsView.setText(strCongratMessage + " " + userFullName.orEmpty())
                    // The photo first gets a default bitmap built from the name; loadImage is then
                    // called with imageUrl. A null name or URL is passed to both calls unchanged.
                    ivUserPhoto.setDefaultProfileBitmap(userFullName)
                    ViewUtils.loadImage(itemView.getContext(), imageUrl, ivUserPhoto)
                    bannerView!!.setOnClickListener { v -> mInteractionListener.handle(ModuleClickEvent(module.mModuleType, 0), ModuleActionEvent(module, ModuleAction.DISMISS)) }
                    mView.setVisibility(View.VISIBLE)
                    AnalyticsTracker.getInstance().trackEvent("MarkedAsHired_Welcome", "Mark as Hired")
                }
                else -> mView.setVisibility(View.GONE)
            }
        }
    }
}
