/*
 * Shows the PROMOTIONS dashboard card in one of three forms, an upgrade prompt, a Homepay
 * promotion or a BGC promotion, chosen by the module's submodule key. getViewType maps the key to
 * a view type and getLayoutId maps that to a layout. PromotionsViewHolder.bind repeats the key
 * match to fill the views and attach a PromotionClickListener with a case index. A click runs
 * through the listener to a presenter onX method and then a bindXClick method. That method sends a
 * ModuleClickEvent for the holder's position, together with the matching action, through the
 * constructor's listener cast to InteractionHandler.
 */
package com.drarivia.dashboard.presenter.hoopla

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.drarivia.dashboard.model.DashboardModule
import com.drarivia.dashboard.presenter.DashboardModuleViewHolder
import com.drarivia.dashboard.presenter.ModulePresenter
import com.drarivia.dashboard.presenter.ModulePresenterRegistry
import com.drarivia.sdk.caremodules.UserSession
import dashboard.DimenIds
import dashboard.DrawableIds
import dashboard.InteractionHandler
import dashboard.LayoutIds
import dashboard.StringIds
import dashboard.ViewIds
import interaction.BgcUrlAction
import interaction.HomepayPromoAction
import interaction.InteractionListener
import interaction.ModuleClickEvent
import interaction.UpgradeAction

class HooplaPromotionsModulePresenter(private val mInteractionListener: InteractionListener) : ModulePresenter {

    /**
     * Each submodule has its own view type, so the list keeps separate holders for the upgrade
     * layout and the shared promotions layout.
     */
    val VIEW_TYPE_UPGRADE_CONTENT = 4041
    val VIEW_TYPE_PREMIUM_CONTENT_HOMEPAY = 4042
    val VIEW_TYPE_PREMIUM_CONTENT_BGC = 4043

    /**
     * Keys matched against DashboardModule.mSubModuleType in both getViewType and bind; they must
     * stay paired with the view type constants above.
     */
    val SUBMODULE_UPGRADE_CONTENT = "UPGRADE_CONTENT"
    val SUBMODULE_PREMIUM_CONTENT_HOMEPAY = "PREMIUM_CONTENT_HOMEPAY"
    val SUBMODULE_PREMIUM_CONTENT_BGC = "PREMIUM_CONTENT_BGC"

    init {
        // Runs on construction: registers this presenter, the PROMOTIONS module key and all three
        // view types with ModulePresenterRegistry through chained calls.
        ModulePresenterRegistry
            .registerPresenter(this)
            .addModule("PROMOTIONS")
            .addViewType(VIEW_TYPE_UPGRADE_CONTENT)
            .addViewType(VIEW_TYPE_PREMIUM_CONTENT_HOMEPAY)
            .addViewType(VIEW_TYPE_PREMIUM_CONTENT_BGC)
    }

    override fun createViewHolder(parent: ViewGroup, @LayoutRes layoutId: Int): DashboardModuleViewHolder {
        return PromotionsViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))
    }

    override fun getLayoutId(viewType: Int): Int {
        // Homepay and BGC share one layout and differ only in what bind writes into it. Any other
        // view type, including the -1 from getViewType, gets empty_layout.
        return if (viewType == VIEW_TYPE_UPGRADE_CONTENT) {
            LayoutIds.hoopla_card_upgrade_module
        } else if (viewType == VIEW_TYPE_PREMIUM_CONTENT_HOMEPAY || viewType == VIEW_TYPE_PREMIUM_CONTENT_BGC) {
            LayoutIds.hoopla_promotions_module_content
        } else {
            LayoutIds.empty_layout
        }
    }

    override fun getViewType(dashboardModule: DashboardModule): Int {
        // Returns -1 when the submodule key matches none of the three.
        return if (dashboardModule.mSubModuleType.equals(SUBMODULE_UPGRADE_CONTENT)) {
            VIEW_TYPE_UPGRADE_CONTENT
        } else if (dashboardModule.mSubModuleType.equals(SUBMODULE_PREMIUM_CONTENT_HOMEPAY)) {
            VIEW_TYPE_PREMIUM_CONTENT_HOMEPAY
        } else if (dashboardModule.mSubModuleType.equals(SUBMODULE_PREMIUM_CONTENT_BGC)) {
            VIEW_TYPE_PREMIUM_CONTENT_BGC
        } else {
            -1
        }
    }

    /**
     * Nested rather than inner, so it holds the presenter explicitly; being declared inside the
     * presenter lets it call the private click methods. Case 0 is BGC, 1 is upgrade and 2 is
     * Homepay, as set by the three bind methods; any other index does nothing.
     */
    private class PromotionClickListener(
        private val presenter: HooplaPromotionsModulePresenter,
        private val moduleType: String,
        private val holder: PromotionsViewHolder,
        private val caseIndex: Int,
    ) :
        View.OnClickListener {

        override fun onClick(view: View?) {
            when (caseIndex) {
                0 -> presenter.onPremiumContentBgcClick(presenter, moduleType, holder, view)
                1 -> presenter.onUpgradeContentClick(presenter, moduleType, holder, view)
                2 -> presenter.onPremiumContentHomepayClick(presenter, moduleType, holder, view)
            }
        }

    }

    inner class PromotionsViewHolder(view: View) : DashboardModuleViewHolder(view) {

        override fun bind(module: DashboardModule, fullWidth: Boolean) {

            if (fullWidth) {
                val lp = mView.layoutParams as RecyclerView.LayoutParams
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                lp.leftMargin = mView.resources.getDimensionPixelSize(DimenIds.eight_dp)
                lp.rightMargin = mView.resources.getDimensionPixelSize(DimenIds.eight_dp)
                mView.layoutParams = lp
            }

            // Starts hidden; only a matched submodule's bind method makes the card visible, so an
            // unknown key leaves it GONE.
            mView.visibility = View.GONE

            if (module.mSubModuleType.equals(SUBMODULE_UPGRADE_CONTENT)) {
                bindUpgradeContent(mView, module.mModuleType)
            } else if (module.mSubModuleType.equals(SUBMODULE_PREMIUM_CONTENT_HOMEPAY)) {
                bindPremiumContent(mView, module.mModuleType)
            } else if (module.mSubModuleType.equals(SUBMODULE_PREMIUM_CONTENT_BGC)) {
                bindPremiumContentBGC(mView, module.mModuleType)
            } else {
                mView.visibility = View.GONE
            }
        }

        private fun bindUpgradeContent(view: View, moduleType: String) {
            val button = view.findViewById<Button>(ViewIds.card_upgrade_action)
            val title = view.findViewById<TextView>(ViewIds.card_upgrade_title)
            val description = view.findViewById<TextView>(ViewIds.card_upgrade_desc)
            val context = view.context
            title.text = context.getString(StringIds.card_upgrade_title)
            // The description differs for seekers and providers and is read from the current
            // UserSession at bind time.
            if ((UserSession.getInstance() as UserSession).isSeeker) {
                description.text = context.getString(StringIds.card_upgrade_description_seeker)
            } else {
                description.text = context.getString(StringIds.card_upgrade_description_provider)
            }
            button.text = context.getString(StringIds.card_upgrade_action)

            // Only the button takes the click here, while on the premium cards the whole view
            // does.
            button.setOnClickListener(
                PromotionClickListener(
                    this@HooplaPromotionsModulePresenter,
                    moduleType,
                    this,
                    1
                )
            )

            mView.visibility = View.VISIBLE
        }

        private fun bindPremiumContent(view: View, moduleType: String) {
            val image = view.findViewById<ImageView>(ViewIds.promotions_module_image)
            val title = view.findViewById<TextView>(ViewIds.promotions_module_title)
            val description = view.findViewById<TextView>(ViewIds.promotions_module_desc)
            val context = title.context

            image.setImageResource(DrawableIds.promotions_home_pay)
            // Html.fromHtml renders markup in the title string resource; the BGC title below is
            // set as plain text.
            title.setText(Html.fromHtml(context.getString(StringIds.promotions_home_pay_title)))
            description.setText(StringIds.promotions_home_pay_description)

            // The whole card is the click target, and case 2 leads to a HomepayPromoAction.
            mView.setOnClickListener(
                PromotionClickListener(
                    this@HooplaPromotionsModulePresenter,
                    moduleType,
                    this,
                    2
                )
            )

            mView.visibility = View.VISIBLE
        }

        private fun bindPremiumContentBGC(view: View, moduleType: String) {
            val image = view.findViewById<ImageView>(ViewIds.promotions_module_image)
            val title = view.findViewById<TextView>(ViewIds.promotions_module_title)
            val description = view.findViewById<TextView>(ViewIds.promotions_module_desc)

            image.setImageResource(DrawableIds.promotions_bgc)
            title.setText(StringIds.promotions_bgc_title)
            description.setText(StringIds.promotions_bgc_description)

            // Case 0 leads to a BgcUrlAction.
            mView.setOnClickListener(
                PromotionClickListener(
                    this@HooplaPromotionsModulePresenter,
                    moduleType,
                    this,
                    0
                )
            )

            mView.visibility = View.VISIBLE
        }

    }

    /**
     * Forwards to bindUpgradeContentClick. The presenter is passed explicitly because the listener
     * calling this is a nested class.
     */
    private fun onUpgradeContentClick(
        presenter: HooplaPromotionsModulePresenter,
        moduleType: String,
        holder: PromotionsViewHolder,
        view: View?
    ) {

        bindUpgradeContentClick(presenter, moduleType, holder, view)
    }

    /**
     * Sends a ModuleClickEvent with the holder's layoutPosition, read at click time, and
     * UpgradeAction. The listener must be an InteractionHandler, or the cast throws
     * ClassCastException.
     */
    private fun bindUpgradeContentClick(
        presenter: HooplaPromotionsModulePresenter,
        moduleType: String,
        holder: PromotionsViewHolder,
        view: View?
    ) {

        (presenter.mInteractionListener as InteractionHandler).handle(
            ModuleClickEvent(
                moduleType,
                holder.layoutPosition
            ), UpgradeAction
        )
    }

    private fun onPremiumContentHomepayClick(
        presenter: HooplaPromotionsModulePresenter,
        moduleType: String,
        holder: PromotionsViewHolder,
        view: View?
    ) {

        bindPremiumContentHomepayClick(presenter, moduleType, holder, view)
    }

    /**
     * Same event shape as the upgrade click, but with HomepayPromoAction.
     */
    private fun bindPremiumContentHomepayClick(
        presenter: HooplaPromotionsModulePresenter,
        moduleType: String,
        holder: PromotionsViewHolder,
        view: View?
    ) {

        (presenter.mInteractionListener as InteractionHandler).handle(
            ModuleClickEvent(
                moduleType,
                holder.layoutPosition
            ), HomepayPromoAction
        )
    }

    private fun onPremiumContentBgcClick(
        presenter: HooplaPromotionsModulePresenter,
        moduleType: String,
        holder: PromotionsViewHolder,
        view: View?
    ) {

        bindPremiumContentBgcClick(presenter, moduleType, holder, view)
    }

    /**
     * The URL comes from the promotions_bgc_url string resource, read through the holder's view
     * context when the card is tapped. It is passed inside the BgcUrlAction.
     */
    private fun bindPremiumContentBgcClick(
        presenter: HooplaPromotionsModulePresenter,
        moduleType: String,
        holder: PromotionsViewHolder,
        view: View?
    ) {

        (presenter.mInteractionListener as InteractionHandler).handle(
            ModuleClickEvent(
                moduleType,
                holder.layoutPosition
            ), BgcUrlAction(holder.mView.context.getString(StringIds.promotions_bgc_url))
        )
    }
}
