/*
 * Shows the profile-summary dashboard module as a horizontal strip of option tiles. When it is
 * built, the presenter registers itself with ModulePresenterRegistry for the "PROFILE_SUMMARY"
 * module and one fixed view type. createViewHolder inflates the given layout. On bind, the holder
 * builds a list of Option objects from the content's rating, background check, availability and
 * payment sections, keeping only those whose displayModule is true. It hands that list to
 * HooplaProviderDashboardOptionsAdapter along with one shared click listener, which looks up the
 * tapped tile's Option and sends its interaction data to the InteractionListener.
 */
package com.drarivia.dashboard.presenter.hoopla

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drarivia.dashboard.model.DashboardModule
import com.drarivia.dashboard.model.ProfileSummaryContent
import com.drarivia.dashboard.presenter.DashboardModuleViewHolder
import com.drarivia.dashboard.presenter.ModulePresenter
import com.drarivia.dashboard.presenter.ModulePresenterRegistry
import dashboard.DrawableIds
import dashboard.LayoutIds
import dashboard.ViewIds
import interaction.AvailabilityAction
import interaction.BackgroundCheckAction
import interaction.InteractionData
import interaction.InteractionListener
import interaction.ModuleClickEvent
import interaction.PaymentsAction
import interaction.ReviewAction
import interaction.WelcomeActionEvent

class HooplaProviderDashboardOptions constructor(private val mInteractionListener: InteractionListener) :
    ModulePresenter {
    /**
     * getViewType returns this value for every module, and init registers the same value.
     */
    private val VIEW_TYPE_PROVIDER_DASHBOARD_OPTION = 90
    override fun createViewHolder(parent: ViewGroup, @LayoutRes layoutId: Int): DashboardModuleViewHolder {
        return HooplaProviderDashboardOptionsViewHolder(
            LayoutInflater.from(parent.context).inflate(
                layoutId, parent, false
            )
        )
    }

    /**
     * The viewType argument is ignored, so every module gets the same card layout.
     */
    override fun getLayoutId(viewType: Int): Int {
        return LayoutIds.hoopla_card_provider_dashboard_options
    }

    override fun getViewType(dashboardModule: DashboardModule): Int {
        return VIEW_TYPE_PROVIDER_DASHBOARD_OPTION
    }

    /**
     * Property initializers and init blocks run in declaration order, so
     * VIEW_TYPE_PROVIDER_DASHBOARD_OPTION is already 90 here; if this block were moved above that
     * property, it would register 0.
     */
    init {
        ModulePresenterRegistry.registerPresenter(this)
            .addModule("PROFILE_SUMMARY")
            .addViewType(VIEW_TYPE_PROVIDER_DASHBOARD_OPTION)
    }

    inner class HooplaProviderDashboardOptionsViewHolder constructor(view: View) :
        DashboardModuleViewHolder(view) {
        override fun bind(module: DashboardModule, isFullWidth: Boolean) {
            val optionsList = mView.findViewById<RecyclerView>(ViewIds.options_list)
            // The cast expects the layout's RecyclerView to already have a LinearLayoutManager; if
            // it has none or another kind, this throws.
            val layoutManager = optionsList.layoutManager as LinearLayoutManager
            // Null content leaves every section null, so no tiles are added; content of any other
            // type throws ClassCastException.
            val contents =
                module.content as ProfileSummaryContent?
            val optionsDataSet = ArrayList<Option>()
            // The order of these four calls sets the tile order: reviews, background check,
            // availability, payments. For example, if only availability and payments are enabled,
            // they become positions 0 and 1.
            getRating(contents?.rating)?.let { optionsDataSet.add(it) }
            getBGC(contents?.backgroundCheck)?.let { optionsDataSet.add(it) }
            getAvailability(contents?.availability)?.let { optionsDataSet.add(it) }
            getPaymentOption(contents?.payment)?.let { optionsDataSet.add(it) }
            // Each option view carries its list index as tag
            val onItemClickListener = View.OnClickListener { v: View? ->
                val position = v?.tag?.toString()?.toInt()?:return@OnClickListener
                // getPosition() is this card's position in the dashboard list, not the index of
                // the tapped tile.
                mInteractionListener.onInteraction(
                    ModuleClickEvent(module.mModuleType, getPosition()),
                    optionsDataSet[position].interactionData
                )
            }
            val optionsAdapter =
                HooplaProviderDashboardOptionsAdapter(optionsDataSet, onItemClickListener)
            optionsList.adapter = optionsAdapter
            layoutManager.orientation = RecyclerView.HORIZONTAL
            layoutManager.initialPrefetchItemCount = 1
        }

        /**
         * takeIf { it } gives a value only when displayModule is true; false or null gives null,
         * and the tile is skipped.
         */
        private fun getAvailability(availability: ProfileSummaryContent.Availability?) =
            availability?.displayModule?.takeIf { it }?.let {
                Option(
                    DrawableIds.ic_calendar_one_time_schedule,
                    "Availability",
                    AvailabilityAction
                )
            }

        private fun getPaymentOption(payment: ProfileSummaryContent.Payment?) =
            payment?.displayModule?.takeIf { it }?.let {
                Option(
                    DrawableIds.ic_pay_option,
                    "Payments",
                    PaymentsAction
                )
            }

        /**
         * When the status is "NO_SSN", the tile sends MISSING_SSN instead of
         * BackgroundCheckAction; the icon and label stay the same.
         */
        fun getBGC(backgroundCheck: ProfileSummaryContent.BackgroundCheck?): Option? {
            return backgroundCheck?.displayModule?.takeIf { it }?.let {
                if (backgroundCheck.status == "NO_SSN") {
                    Option(
                        DrawableIds.ic_bcg_criminal,
                        "Background\ncheck",
                        WelcomeActionEvent.MISSING_SSN
                    )
                } else {
                    Option(
                        DrawableIds.ic_bcg_criminal,
                        "Background\ncheck",
                        BackgroundCheckAction
                    )
                }
            }
        }

        fun getRating(rating: ProfileSummaryContent.Rating?): Option? {
            return rating?.displayModule?.takeIf { it }?.let {
                Option(
                    DrawableIds.ic_reviews,
                    "Reviews",
                    ReviewAction
                )
            }
        }
    }

    /**
     * Holds the icon resource, the label (a "\n" splits it over two lines) and the interaction
     * data sent when the tile is tapped.
     */
    inner class Option constructor(
        @DrawableRes val icon: Int,
        val name: String,
        val interactionData: InteractionData
    )
}
