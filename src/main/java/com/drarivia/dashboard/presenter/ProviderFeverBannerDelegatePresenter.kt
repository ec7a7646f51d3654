/*
 * Presents the provider fever-status card on the dashboard. Creating an instance registers it for
 * the PROVIDER_FEVER_BANNER module and view type 25. Every module it is asked about gets that view
 * type and the card_covid_fever layout. The view holder looks up its text views once, when it is
 * created. bind then shows a status message with a bold prefix, chosen from the content's health
 * status, and wires the action view to report a CovidStatusClickEvent carrying that status.
 */
package com.drarivia.dashboard.presenter

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.modules.dashboard.R
import interaction.InteractionListener as BookingDetailViewModel
import interaction.CovidStatusClickEvent
import interaction.ModuleClickEvent as InteractionSource
import com.drarivia.dashboard.model.DashboardModule
import app.modules.main.model.provider.CovidFeverStatus
import com.drarivia.dashboard.model.CovidFeverContent
import com.drarivia.patternlib.CustomTextView

class ProviderFeverBannerDelegatePresenter(
        private val interactionListener: BookingDetailViewModel
) : ModulePresenter {

    val VIEW_TYPE_PROVIDER_FEVER_BANNER = 25
    val MODULE_PROVIDER_FEVER_BANNER = "PROVIDER_FEVER_BANNER"

    init {
        ModulePresenterRegistry
                .registerPresenter(this)
                .addModule(MODULE_PROVIDER_FEVER_BANNER)
                .addViewType(VIEW_TYPE_PROVIDER_FEVER_BANNER)
    }

    override fun createViewHolder(parent: ViewGroup, @LayoutRes layoutId: Int): DashboardModuleViewHolder {
        return CovidViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.card_covid_fever
    }

    /**
     * The module is not inspected, so any module routed here is shown as a fever card.
     */
    override fun getViewType(dashboardModule: DashboardModule): Int {
        return VIEW_TYPE_PROVIDER_FEVER_BANNER
    }

    internal inner class CovidViewHolder(val view: View) : DashboardModuleViewHolder(view) {

        /**
         * These views are found once per holder and reused across bindings, so bind only changes
         * their text and click listener.
         */
        val action: CustomTextView = view.findViewById(R.id.covid_action)
        val currentStatus: CustomTextView = view.findViewById(R.id.current_status)
        val currentStatusHeader: CustomTextView = view.findViewById(R.id.current_status_header)
        val header: CustomTextView = view.findViewById(R.id.header)

        val context: Context = view.context

        override fun bind(module: DashboardModule, fullColumnViewFlag: Boolean) {
            // Full-column cards fill the row width with eight-dp side margins.
            if (fullColumnViewFlag) {
                val params = mView.layoutParams as RecyclerView.LayoutParams
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.leftMargin = mView.resources.getDimensionPixelSize(R.dimen.eight_dp)
                params.rightMargin = mView.resources.getDimensionPixelSize(R.dimen.eight_dp)
                mView.layoutParams = params
            }

            // The safe cast yields null for missing or foreign content. In that case the text and
            // click listener from the holder's previous binding are cleared.
            val content = module.content as? CovidFeverContent

            if (content != null) {
                // The raw status string is converted by CovidFeverStatus.fromString to choose the
                // message, while the click event carries the raw string itself.
                currentStatus.text = getMessageString(CovidFeverStatus.fromString(content.healthStatus))
                action.setOnClickListener {
                    // layoutPosition is read when the tap happens, so it gives the card's position
                    // at that moment, not at bind time.
                    interactionListener.onInteraction(InteractionSource(module.mModuleType, layoutPosition), CovidStatusClickEvent(content.healthStatus))
                }
            } else {
                currentStatus.text = getMessageString(CovidFeverStatus.NO_STATUS)
                action.setOnClickListener(null)
            }
        }

        /**
         * Maps each status to its string resource. The starting value is the no-status text, which
         * stays if no branch matches.
         */
        private fun getMessageString(status: CovidFeverStatus): SpannableString {
            var mString = context.getString(R.string.no_status)
            when (status) {
                CovidFeverStatus.CHECKED -> {
                    mString = context.getString(R.string.checked_for_fevers)
                }
                CovidFeverStatus.HOUSE_HOLD -> {
                    mString = context.getString(R.string.household_fever)
                }
                CovidFeverStatus.NO_STATUS -> {
                    mString = context.getString(R.string.no_status)
                }
                CovidFeverStatus.NOT_CHECKED -> {
                    mString = context.getString(R.string.havenot_checked_fever)
                }
            }
            // Bold the text before the first opening parenthesis
            val finalString = SpannableString(mString)
            // Example: for "Fever (household)" the first "(" is at index 6, so characters 0 to 5
            // are bold. Text without "(" gives an end of 0, an empty range, so nothing is bold.
            finalString.setSpan(
                    StyleSpan(Typeface.BOLD), 0,
                    if (mString.contains("(")) mString.indexOf("(") else 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return finalString
        }
    }
}
