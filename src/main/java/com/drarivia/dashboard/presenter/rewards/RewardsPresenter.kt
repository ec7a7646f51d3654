/*
 * Renders the care-rewards banner for dashboard modules and sends taps on it to one of two flows.
 * Construction registers the presenter with ModulePresenterRegistry under one view type and one
 * module string, and every module it is given then gets that view type and layout. At bind time
 * the holder reads RewardData and decides once whether instant booking applies. That one decision
 * picks both the last line of the HTML message and the flow the click listener starts.
 */
package com.drarivia.dashboard.presenter.rewards

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.drarivia.dashboard.model.DashboardModule
import com.drarivia.dashboard.presenter.DashboardModuleViewHolder
import com.drarivia.dashboard.presenter.ModulePresenter
import com.drarivia.dashboard.presenter.ModulePresenterRegistry
import app.featureflags.FeatureFlag2 as FeatureFlag
import app.db.AppComponentHolder as FeatureFlagHolder
import interaction.InstantBookFlow
import interaction.InteractionListener
import interaction.ModuleClickEvent
import interaction.SendPaymentFlow
import dashboard.LayoutIds
import dashboard.PluralIds
import dashboard.StringIds
import dashboard.ViewIds

class RewardsPresenter(
    private val mInteractionListener: InteractionListener
): ModulePresenter {
    val VIEW_TYPE_REWARDS = 242
    private val MODULE_REWARDS = "REWARD"

    /**
     * Property initializers and init blocks run in declaration order, so the two constants above
     * must stay declared before this block or registration would see 0 and null; every new
     * instance registers itself again.
     */
    init {
        ModulePresenterRegistry.registerPresenter(this)
            .addViewType(VIEW_TYPE_REWARDS)
            .addModule(MODULE_REWARDS)
    }

    /**
     * Zero or negative credits short-circuit to false before the flag client is asked; otherwise
     * the flag string must equal BOOK_NOW exactly.
     */
    private fun isIBAvailable(availableCreditsCount: Int): Boolean {
        return availableCreditsCount > 0 && FeatureFlagHolder.featureFlagComponent.featureFlagClient.getString(FeatureFlag.INSTANT_BOOK_NOW) == BOOK_NOW
    }

    private fun startIBFlow(moduleType: String, position: Int) {
        mInteractionListener.handle(ModuleClickEvent(moduleType, position), InstantBookFlow)
    }

    private fun startSendPaymentFlow(moduleType: String, position: Int) {
        mInteractionListener.handle(ModuleClickEvent(moduleType, position), SendPaymentFlow)
    }

    /**
     * layoutId is ignored and the rewards banner is always inflated; the parent is used only for
     * layout parameters, not attached to.
     */
    override fun createViewHolder(parent: ViewGroup, layoutId: Int): DashboardModuleViewHolder {
        return ContentIntegrationViewHolder(
            LayoutInflater.from(parent.context).inflate(
                LayoutIds.banner_care_rewards, parent, false
            )
        )
    }

    override fun getLayoutId(viewType: Int): Int {
        return LayoutIds.banner_care_rewards
    }

    override fun getViewType(dashboardModule: DashboardModule): Int {
        return VIEW_TYPE_REWARDS
    }

    inner class ContentIntegrationViewHolder(view: View): DashboardModuleViewHolder(view) {
        override fun bind(module: DashboardModule, shouldFetchContent: Boolean) {
            val rewardData = module.content as? RewardData
            rewardData?.let { data ->
                val isInstantBookAvailable = isIBAvailable(data.availableCreditsCount)
                with(itemView.resources) {
                    itemView.findViewById<TextView>(ViewIds.messageLabel).text =
                        HtmlCompat.fromHtml(
                            StringBuilder(getString(StringIds.mhp_care_rewards_you_have)).apply {
                                append(" <b>")
                                append(getQuantityString(PluralIds.mhp_care_rewards_xx_points, data.availableCreditsCount, data.availableCreditsCount))
                                append(".</b><br>")
                                if (data.availableCreditsCount == 0) {
                                    append(getString(StringIds.mhp_care_rewards_next_date, data.formattedDate))
                                } else {
                                    append(getString(if (isInstantBookAvailable) StringIds.mhp_care_rewards_ib_flow else StringIds.mhp_care_rewards_pay_caregiver))
                                }
                            }.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY
                        )
                }
                // With zero credits isInstantBookAvailable is false, so the tap still starts the
                // send-payment flow.
                mView.setOnClickListener {
                    if (isInstantBookAvailable) {
                        startIBFlow(module.mModuleType, position)
                    } else {
                        startSendPaymentFlow(module.mModuleType, position)
                    }
                }
            }
        }
    }

    companion object {
        private const val BOOK_NOW = "book-now"
    }
}
