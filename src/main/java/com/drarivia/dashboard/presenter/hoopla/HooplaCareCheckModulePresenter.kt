/*
 * Presents the dashboard care-check card in one of three layouts, chosen from the hard-gate
 * content and the user's plan. getViewType decides between the invitation, escalated, grace-period
 * and refresh-grace types, and getLayoutId maps them to layouts, with both grace types sharing
 * one. createViewHolder then picks the holder by layout. Every holder extends
 * BaseCareCheckViewHolder, whose bind widens the card when asked, lets the subclass fill hard-gate
 * text, records view analytics and wires the action that sends CARE_CHECK_ACTION to the
 * InteractionListener. isPremium is read from UserSession once, when the presenter is built, and
 * all holders share it.
 */
package com.drarivia.dashboard.presenter.hoopla

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.drarivia.dashboard.model.CareCheckHardGateContent
import com.drarivia.dashboard.model.DashboardModule
import com.drarivia.dashboard.presenter.DashboardModuleViewHolder
import com.drarivia.dashboard.presenter.ModulePresenter
import com.drarivia.dashboard.presenter.ModulePresenterRegistry
import com.drarivia.patternlib.CustomTextView
import com.drarivia.sdk.caremodules.UserSession
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import analytics.AnalyticsTracker
import dashboard.R
import interaction.InteractionListener
import interaction.ModuleClickEvent
import interaction.WelcomeActionEvent

class HooplaCareCheckModulePresenter(private val mInteractionListener: InteractionListener) :
    ModulePresenter {
    private val MODULE_CARE_CHECK = "CARE_CHECK"
    val VIEW_TYPE_CARE_CHECK_INVITATION = 300
    val VIEW_TYPE_CARE_CHECK_ESCALATED = 310
    val VIEW_TYPE_CARE_CHECK_GRACE_PERIOD = 330
    val VIEW_TYPE_CARE_CHECK_REFRESH_GRACE = 340
    private val isPremium: Boolean = UserSession.getInstance().isPremiumUser
    /**
     * Escalation thresholds in remaining days: premium users escalate from 4 days left, basic
     * users from 3.
     */
    val DAY_TO_ESCALATE_CARD_PREMIUM = 4
    val DAY_TO_ESCALATE_CARD_BASIC = 3
    init {
        ModulePresenterRegistry.registerPresenter(this)
            .addModule(MODULE_CARE_CHECK)
            .addViewType(VIEW_TYPE_CARE_CHECK_INVITATION)
            .addViewType(VIEW_TYPE_CARE_CHECK_ESCALATED)
            .addViewType(VIEW_TYPE_CARE_CHECK_GRACE_PERIOD)
            .addViewType(VIEW_TYPE_CARE_CHECK_REFRESH_GRACE)
    }

    /**
     * Only a HARDGATE sub-type with CareCheckHardGateContent moves away from the invitation type,
     * and a refresh takes precedence over escalation. Example: a premium user with 4 days left and
     * no refresh gets ESCALATED, while a basic user with 4 days gets GRACE_PERIOD.
     */
    override fun getViewType(dashboardModule: DashboardModule): Int {
        val careCheckHardGateContent = dashboardModule.content as? CareCheckHardGateContent
        if (dashboardModule.mSubModuleType == "HARDGATE" && careCheckHardGateContent != null) {
            return if (careCheckHardGateContent.careCheckRefresh == true) {
                VIEW_TYPE_CARE_CHECK_REFRESH_GRACE
            } else if (canEscalateCard(careCheckHardGateContent.timeRemainingDays)) {
                VIEW_TYPE_CARE_CHECK_ESCALATED
            } else {
                VIEW_TYPE_CARE_CHECK_GRACE_PERIOD
            }
        }
        return VIEW_TYPE_CARE_CHECK_INVITATION
    }

    // Escalates once the remaining days reach the threshold of the user's plan
    private fun canEscalateCard(timeRemainingDays: Int?): Boolean {
        // A null day count never escalates; zero and negative counts always meet the threshold.
        if(timeRemainingDays == null) return false;
        return if (isPremium) timeRemainingDays <= DAY_TO_ESCALATE_CARD_PREMIUM else timeRemainingDays <= DAY_TO_ESCALATE_CARD_BASIC
    }

    override fun createViewHolder(parent: ViewGroup, @LayoutRes layoutId: Int): DashboardModuleViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        // Both grace types arrive here as mhp_carecheck_grace_period and get
        // GracePeriodViewHolder. The hoopla invitation layout and any other id fall to
        // CareCheckInvitationCard.
        return when (layoutId) {
            R.layout.mhp_carecheck_escalated -> EscalatedCardViewHolder(view)
            R.layout.mhp_carecheck_grace_period -> GracePeriodViewHolder(view)
            R.layout.mhp_carecheck_invitation -> CareCheckInvitationCard(view)
            else -> CareCheckInvitationCard(view)
        }
    }

    /**
     * An unknown view type gets the hoopla invitation layout.
     */
    override fun getLayoutId(viewType: Int): Int {
        return if (viewType == VIEW_TYPE_CARE_CHECK_REFRESH_GRACE) {
            R.layout.mhp_carecheck_grace_period
        } else if (viewType == VIEW_TYPE_CARE_CHECK_GRACE_PERIOD) {
            R.layout.mhp_carecheck_grace_period
        } else if (viewType == VIEW_TYPE_CARE_CHECK_ESCALATED) {
            R.layout.mhp_carecheck_escalated
        } else if (viewType == VIEW_TYPE_CARE_CHECK_INVITATION) {
            R.layout.mhp_carecheck_invitation
        } else {
            R.layout.hoopla_mhp_carecheck_invitation
        }
    }

    abstract inner class BaseCareCheckViewHolder(view: View) : DashboardModuleViewHolder(view) {
        /**
         * Set only by a HARDGATE bind, so a later non-HARDGATE bind on a reused holder keeps the
         * previous value.
         */
        var remainingDays: Int? = null
        abstract fun updateHardGateContent(hardGateContent: CareCheckHardGateContent)
        override fun bind(module: DashboardModule, fullWidth: Boolean) {
            if (fullWidth) {
                // The cast relies on the view having been inflated against a RecyclerView parent.
                val layoutParams = mView.layoutParams as RecyclerView.LayoutParams
                layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT
                layoutParams.leftMargin =
                    mView.resources.getDimensionPixelSize(R.dimen.eight_dp)
                layoutParams.rightMargin =
                    mView.resources.getDimensionPixelSize(R.dimen.eight_dp)
                mView.layoutParams = layoutParams
            }

            val careCheckHardGateContent = module.content as? CareCheckHardGateContent
            if (module.mSubModuleType == "HARDGATE" && careCheckHardGateContent != null) {
                remainingDays = careCheckHardGateContent.timeRemainingDays
                // Runs before the click listener is set, so subclasses already see the updated
                // remainingDays.
                updateHardGateContent(careCheckHardGateContent);
            }
            // A missing day count is tracked as 0.
            AnalyticsTracker.getInstance().trackViewDays(remainingDays ?: 0)
            mView.findViewById<CustomTextView>(R.id.card_profile_completion_carecheck_action)
                .setOnClickListener {
                    bindClickListener(
                        this,
                        this@HooplaCareCheckModulePresenter,
                        module
                    )
                }
        }

        private fun onBindClick(
            baseCareCheckViewHolder: BaseCareCheckViewHolder,
            hooplaCareCheckModulePresenter: HooplaCareCheckModulePresenter,
            module: DashboardModule
        ) {
            // remainingDays is read at click time, so it reflects the most recent bind.
            AnalyticsTracker.getInstance().trackClickDays(baseCareCheckViewHolder.remainingDays ?: 0);
            mInteractionListener.handle(
                ModuleClickEvent(
                    module.mModuleType,
                    baseCareCheckViewHolder.position
                ), WelcomeActionEvent.CARE_CHECK_ACTION
            )
        }

        private fun bindClickListener(
            baseCareCheckViewHolder: BaseCareCheckViewHolder,
            hooplaCareCheckModulePresenter: HooplaCareCheckModulePresenter,
            module: DashboardModule
        ) {
            onBindClick(baseCareCheckViewHolder, hooplaCareCheckModulePresenter, module)
        }
    }

    inner class CareCheckInvitationCard(view: View) : BaseCareCheckViewHolder(view) {
        override fun bind(module: DashboardModule, fullWidth: Boolean) {
            super.bind(module, fullWidth)
            // The invitation text depends only on the plan; this holder ignores hard-gate content.
            mView.findViewById<TextView>(R.id.card_profile_edit_description).let {
                it.setText(
                    if (isPremium) R.string.mhp_carecheck_premium_invitation
                    else R.string.mhp_carecheck_basic_invitation
                )
            }
        }

        override fun updateHardGateContent(careCheckHardGateContent: CareCheckHardGateContent) {

        }
    }

    inner class EscalatedCardViewHolder(view: View) : BaseCareCheckViewHolder(view) {
        override fun updateHardGateContent(content: CareCheckHardGateContent) {
            val description = mView.findViewById<TextView>(R.id.card_message)
            val cardTitle = mView.findViewById<TextView>(R.id.card_deadline_title)
            // A null end date, or one that throws ParseException, gives an empty deadline instead
            // of failing the bind.
            val deadline = try {
                if (content.endDate == null) "" else getDeadline(content.endDate)
            } catch (e: ParseException) {
                ""
            }
            val resources = mView.resources
            if (isPremium) {
                // For premium titles, 0 to 2 days left uses the last-two-days text. Other day
                // counts are inserted into the last-four-days text as a string, so 3 becomes "3".
                cardTitle.text =
                    if (remainingDays != null && remainingDays in 0..2) mView.resources.getString(R.string.mhp_carecheck_premium_last2days)
                    else mView.resources.getString(
                        R.string.mhp_carecheck_premium_last4days,
                        remainingDays.toString()
                    )
                description.text =
                    resources.getString(R.string.mhp_carecheck_premium_lastdays_msg, deadline)
            } else {
                // Basic users get a fixed title; only the message carries the deadline.
                cardTitle.setText(R.string.mhp_carecheck_basic_lastdays_title)
                description.text =
                    resources.getString(R.string.mhp_carecheck_basic_lastdays_msg, deadline)
            }
        }
    }

    inner class GracePeriodViewHolder(view: View) : BaseCareCheckViewHolder(view) {
        override fun updateHardGateContent(hardGateContent: CareCheckHardGateContent) {
            val description = mView.findViewById<TextView>(R.id.card_profile_edit_description)
            val deadline = mView.findViewById<TextView>(R.id.card_deadline)
            // With no end date the deadline view is hidden; otherwise it shows month and day.
            // Unlike the escalated card, a ParseException here is not caught and leaves bind.
            if (hardGateContent.endDate == null) {
                deadline.visibility = View.GONE
            } else {
                deadline.visibility = View.VISIBLE
                deadline.text = getDeadline(hardGateContent.endDate)
            }
            if (isPremium) {
                description.setText(R.string.mhp_carecheck_premium_msg_grace_period)
            } else {
                description.setText(R.string.mhp_carecheck_basic_msg_grace_period)
            }
        }
    }

    private fun getDeadline(endDate: String?): String {
        // Parses a year-month-day string with the US locale and returns only the month and day,
        // dropping the year. Text that does not parse throws ParseException.
        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(endDate)
        return SimpleDateFormat("MM/dd", Locale.US).format(formatter)
    }

}
