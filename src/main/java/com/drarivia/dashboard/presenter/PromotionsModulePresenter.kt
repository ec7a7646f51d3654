/*
 * Shows promotional cards for the "PROMOTIONS" dashboard module, in three variants chosen by the
 * module's sub-module string: an upgrade card, a Homepay card and a BGC card. Building the
 * presenter registers it with ModulePresenterRegistry for that module and its three view types.
 * getViewType turns the sub-module string into a view type, getLayoutId turns that into a layout,
 * and createViewHolder inflates it. bind then checks the same sub-module string again to fill in
 * text, images and a click listener. Every click is reported to the shared InteractionListener as
 * a ModuleClickEvent paired with an action for that variant.
 */
package com.drarivia.dashboard.presenter

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.drarivia.dashboard.model.DashboardModule
import com.drarivia.patternlib.CustomTextView
import com.drarivia.sdk.caremodules.UserSession
import dashboard.DimenIds
import dashboard.DrawableIds
import dashboard.LayoutIds
import dashboard.StringIds
import dashboard.ViewIds
import interaction.BgcUrlAction
import interaction.HomepayPromoAction
import interaction.InteractionListener
import interaction.ModuleClickEvent
import interaction.UpgradeAction

@Suppress("PropertyName")
class PromotionsModulePresenter(private val mInteractionListener: InteractionListener) : ModulePresenter {

    /**
     * Each sub-module string below has one of these view types in getViewType. The Homepay and BGC
     * types share one layout but keep separate view types.
     */
    val VIEW_TYPE_UPGRADE_CONTENT = 4041
    val VIEW_TYPE_PREMIUM_CONTENT_HOMEPAY = 4042
    val VIEW_TYPE_PREMIUM_CONTENT_BGC = 4043

    val SUBMODULE_UPGRADE_CONTENT = "UPGRADE_CONTENT"
    val SUBMODULE_PREMIUM_CONTENT_HOMEPAY = "PREMIUM_CONTENT_HOMEPAY"
    val SUBMODULE_PREMIUM_CONTENT_BGC = "PREMIUM_CONTENT_BGC"

    /**
     * The registration happens on construction, so this presenter gets "PROMOTIONS" modules and
     * these view types as soon as it is built. The chained calls tie the module name and all three
     * view types to this instance.
     */
    init {
        ModulePresenterRegistry
                .registerPresenter(this)
                .addModule("PROMOTIONS")
                .addViewType(VIEW_TYPE_UPGRADE_CONTENT)
                .addViewType(VIEW_TYPE_PREMIUM_CONTENT_HOMEPAY)
                .addViewType(VIEW_TYPE_PREMIUM_CONTENT_BGC)
    }

    override fun createViewHolder(parent: ViewGroup,
                                  @LayoutRes layoutId: Int)
            : DashboardModuleViewHolder {
        // Passing the parent without attaching gives the view layout params from the RecyclerView,
        // which bind depends on when it casts to RecyclerView.LayoutParams. RecyclerView attaches
        // the view itself.
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return PromotionsViewHolder(view)
    }

    /**
     * Any view type not listed here, including the -1 that getViewType returns for an unknown
     * sub-module, falls back to the empty layout.
     */
    override fun getLayoutId(viewType: Int): Int {
        return when (viewType) {
            VIEW_TYPE_UPGRADE_CONTENT -> LayoutIds.card_upgrade_module
            VIEW_TYPE_PREMIUM_CONTENT_HOMEPAY -> LayoutIds.promotions_module_content
            VIEW_TYPE_PREMIUM_CONTENT_BGC -> LayoutIds.promotions_module_content
            else -> LayoutIds.empty_layout
        }
    }

    /**
     * For example, "PREMIUM_CONTENT_BGC" gives 4043, which getLayoutId turns into
     * promotions_module_content. Any other sub-module string gives -1.
     */
    override fun getViewType(dashboardModule: DashboardModule): Int {
        return when (dashboardModule.mSubModuleType) {
            SUBMODULE_UPGRADE_CONTENT -> VIEW_TYPE_UPGRADE_CONTENT
            SUBMODULE_PREMIUM_CONTENT_HOMEPAY -> VIEW_TYPE_PREMIUM_CONTENT_HOMEPAY
            SUBMODULE_PREMIUM_CONTENT_BGC -> VIEW_TYPE_PREMIUM_CONTENT_BGC
            else -> -1
        }
    }

    inner class PromotionsViewHolder(view: View) : DashboardModuleViewHolder(view) {

        /**
         * In a carousel, the card is stretched to full width with an 8dp margin on each side.
         * Outside a carousel, its layout params are left alone.
         */
        override fun bind(module: DashboardModule, isCarouselCard: Boolean) {
            if (isCarouselCard) {
                val lp = mView.layoutParams as RecyclerView.LayoutParams
                lp.width = WindowManager.LayoutParams.MATCH_PARENT
                lp.leftMargin =
                        mView.resources.getDimensionPixelSize(DimenIds.eight_dp)
                lp.rightMargin =
                        mView.resources.getDimensionPixelSize(DimenIds.eight_dp)
                mView.layoutParams = lp
            }
            // The card is hidden first, and each bind helper makes it visible only after its
            // content is set. An unknown sub-module therefore leaves a recycled holder hidden
            // instead of showing old content.
            mView.visibility = View.GONE
            when (module.mSubModuleType) {
                SUBMODULE_UPGRADE_CONTENT -> {
                    bindUpgradeContent(mView, module.mModuleType)

                }
                SUBMODULE_PREMIUM_CONTENT_HOMEPAY -> {
                    bindPremiumContent(mView, module.mModuleType)

                }
                SUBMODULE_PREMIUM_CONTENT_BGC -> {
                    bindPremiumContentBGC(mView, module.mModuleType)

                }
                else -> mView.visibility = View.GONE
            }
        }

        /**
         * The title string resource is passed through Html.fromHtml, so its markup shows as styled
         * text. The description is set as plain text. The whole card can be clicked.
         */
        private fun bindPremiumContent(itemView: View, moduleType: String) {
            val premiumContentImage: ImageView
                    = itemView.findViewById(ViewIds.promotions_module_image)
            val premiumContentHeader: CustomTextView
                    = itemView.findViewById(ViewIds.promotions_module_title)
            val premiumContentText: CustomTextView
                    = itemView.findViewById(ViewIds.promotions_module_desc)

            premiumContentImage.setImageResource(DrawableIds.promotions_home_pay)
            premiumContentHeader.text = Html.fromHtml(
                    premiumContentHeader.context
                            .getString(StringIds.promotions_home_pay_title))

            premiumContentText.setText(StringIds.promotions_home_pay_description)

            // layoutPosition is read when the click happens, not when the card is bound, so the
            // event carries the card's current position.
            mView.setOnClickListener {
                mInteractionListener
                        .onInteraction(
                                ModuleClickEvent(moduleType, layoutPosition),
                                HomepayPromoAction)
            }
            mView.visibility = View.VISIBLE
        }

        /**
         * Works like the Homepay card, but the title is plain text. The click sends a BgcUrlAction
         * built from the URL string resource, which is looked up each time the card is clicked.
         */
        private fun bindPremiumContentBGC(itemView: View, moduleType: String) {

            val premiumContentImage: ImageView
                    = itemView.findViewById(ViewIds.promotions_module_image)
            val premiumContentHeader: CustomTextView
                    = itemView.findViewById(ViewIds.promotions_module_title)
            val premiumContentText: CustomTextView
                    = itemView.findViewById(ViewIds.promotions_module_desc)

            premiumContentImage.setImageResource(DrawableIds.promotions_bgc)
            premiumContentHeader.setText(StringIds.promotions_bgc_title)
            premiumContentText.setText(StringIds.promotions_bgc_description)

            mView.setOnClickListener {
                mInteractionListener
                        .onInteraction(
                                ModuleClickEvent(moduleType, layoutPosition),
                                BgcUrlAction(
                                        mView.context.getString(
                                                StringIds.promotions_bgc_url)))

            }
            mView.visibility = View.VISIBLE
        }

        /**
         * Only the action button can be clicked here, not the whole card. The description text
         * depends on the user's role.
         */
        private fun bindUpgradeContent(itemView: View, moduleType: String) {
            val upgradeButton: CustomTextView
                    = itemView.findViewById(ViewIds.card_upgrade_action)
            val upgradeHeader: CustomTextView
                    = itemView.findViewById(ViewIds.card_upgrade_title)
            val upgradeText: CustomTextView
                    = itemView.findViewById(ViewIds.card_upgrade_desc)

            val context = itemView.context

            upgradeHeader.text = context.getString(StringIds.card_upgrade_title)

            // The session role is checked on every bind, so a role change shows up the next time
            // the card is bound.
            if (UserSession.getInstance().isSeeker()) {
                upgradeText.text =
                        context.getString(StringIds.card_upgrade_description_seeker)
            } else {
                upgradeText.text =
                        context.getString(StringIds.card_upgrade_description_provider)
            }

            upgradeButton.text = context.getString(StringIds.card_upgrade_action)

            upgradeButton.setOnClickListener {
                mInteractionListener
                        .onInteraction(
                                ModuleClickEvent(moduleType, layoutPosition),
                                UpgradeAction)
            }

            mView.visibility = View.VISIBLE

        }
    }
}
