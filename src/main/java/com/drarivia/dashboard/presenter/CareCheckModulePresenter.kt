/*
 * Picks and binds one of three care check dashboard cards for a module. getViewType looks at the
 * module: a HARDGATE sub-module with CareCheckHardGateContent becomes a refresh-grace, escalated
 * or grace-period type, and anything else becomes the invitation type. getLayoutId maps the type
 * to a layout, and createViewHolder maps that layout back to a holder class. Each holder's bind
 * applies optional peek margins, lets the subclass fill the hard gate text, logs a view and wires
 * the action button to the interaction listener. The premium flag is read from the user session
 * once, at construction, and drives both the escalation threshold and every membership-specific
 * string.
 */
package com.drarivia.dashboard.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsTracker
import com.drarivia.dashboard.model.CareCheckHardGateContent
import com.drarivia.dashboard.model.DashboardModule
import com.drarivia.patternlib.CustomTextView
import com.drarivia.sdk.caremodules.UserSession
import java.text.SimpleDateFormat
import java.util.Locale
import dashboard.DimenIds
import dashboard.InteractionHandler
import dashboard.LayoutIds
import dashboard.StringIds
import dashboard.ViewIds
import interaction.InteractionListener
import interaction.ModuleClickEvent
import interaction.WelcomeActionEvent

/**
 * Presenter for care check card which displays
 * Based on Service, displays 3 types of cards -
 * a. Care Check hard gate module - Grace period
 * b. Care Check hard gate module - Escalated card
 * c. Care Check Invitation card for basic and Premium member
 */
class CareCheckModulePresenter(private val mInteractionListener: InteractionListener) :
    ModulePresenter {

    private val MODULE_CARE_CHECK = "CARE_CHECK"
    val VIEW_TYPE_CARE_CHECK_INVITATION = 300
    val VIEW_TYPE_CARE_CHECK_ESCALATED = 310
    val VIEW_TYPE_CARE_CHECK_GRACE_PERIOD = 330
    /**
     * Refresh grace has its own view type but shares the grace-period layout, so createViewHolder
     * gives it a GracePeriodViewHolder.
     */
    val VIEW_TYPE_CARE_CHECK_REFRESH_GRACE = 340
    /**
     * Escalation thresholds in remaining days, compared inclusively: a premium member with 4 days
     * left gets the escalated card, while a basic member needs 3 or fewer.
     */
    val DAY_TO_ESCALATE_CARD_PREMIUM = 4
    val DAY_TO_ESCALATE_CARD_BASIC = 3
    /**
     * A val read during construction, so a membership change later in this presenter's life does
     * not change thresholds or text.
     */
    private val isPremium = (UserSession.getInstance() as UserSession).isPremiumMember

    init {
        // Registers this presenter under the CARE_CHECK module name and the four view types that
        // getViewType can return.
        ModulePresenterRegistry.registerPresenter(this)
            .addModule(MODULE_CARE_CHECK)
            .addViewType(VIEW_TYPE_CARE_CHECK_INVITATION)
            .addViewType(VIEW_TYPE_CARE_CHECK_ESCALATED)
            .addViewType(VIEW_TYPE_CARE_CHECK_GRACE_PERIOD)
            .addViewType(VIEW_TYPE_CARE_CHECK_REFRESH_GRACE)
    }

    override fun createViewHolder(parent: ViewGroup, @LayoutRes layoutId: Int): DashboardModuleViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        // Dispatches on the layout resource, not the view type, so two types sharing a layout get
        // the same holder; an unrecognised layout falls back to the invitation holder.
        return when (layoutId) {
            LayoutIds.mhp_carecheck_grace_period -> GracePeriodViewHolder(v)
            LayoutIds.mhp_carecheck_escalated -> EscalatedCardViewHolder(v)
            LayoutIds.mhp_carecheck_invitation -> CareCheckInvitationCard(v)
            else -> {
                return CareCheckInvitationCard(v)
            }
        }
    }

    @LayoutRes
    override fun getLayoutId(viewType: Int): Int {
        return when (viewType) {
            VIEW_TYPE_CARE_CHECK_INVITATION -> LayoutIds.mhp_carecheck_invitation
            VIEW_TYPE_CARE_CHECK_ESCALATED -> LayoutIds.mhp_carecheck_escalated
            VIEW_TYPE_CARE_CHECK_GRACE_PERIOD -> LayoutIds.mhp_carecheck_grace_period
            VIEW_TYPE_CARE_CHECK_REFRESH_GRACE -> LayoutIds.mhp_carecheck_grace_period
            else -> LayoutIds.mhp_carecheck_invitation
        }
    }

    override fun getViewType(dashboardModule: DashboardModule): Int {
        val careCheckHardGateContent = dashboardModule.content as? CareCheckHardGateContent
        // Both the sub-module type and the content class must match; a HARDGATE module whose
        // content has another type falls through to the invitation card.
        if (dashboardModule.mSubModuleType == "HARDGATE" && careCheckHardGateContent != null) {

            // Refresh is checked first, so a refresh module with 1 day left still gets the grace
            // layout rather than the escalated one.
            return when {
                careCheckHardGateContent.careCheckRefresh == true -> VIEW_TYPE_CARE_CHECK_REFRESH_GRACE
                canEscalateCard(careCheckHardGateContent.timeRemainingDays) ->
                    VIEW_TYPE_CARE_CHECK_ESCALATED
                else -> VIEW_TYPE_CARE_CHECK_GRACE_PERIOD
            }
        }
        return VIEW_TYPE_CARE_CHECK_INVITATION
    }

    private fun canEscalateCard(remainingDays: Int?): Boolean {
        // A null day count yields false and keeps the grace card; a negative count is below both
        // thresholds and escalates.
        return remainingDays?.let {
            if (isPremium)
                it <= DAY_TO_ESCALATE_CARD_PREMIUM
            else
                it <= DAY_TO_ESCALATE_CARD_BASIC
        } ?: false

    }

    // returns formatted date as MM/dd
    private fun getDeadline(endDate: String?): String {
        // Converts a yyyy-MM-dd string to MM/dd. SimpleDateFormat.parse throws ParseException on
        // text that does not match, and both callers pass endDate only once it is known to be
        // non-null.
        val apiService = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val convertedService = SimpleDateFormat("MM/dd", Locale.US)

        return convertedService.format(apiService.parse(endDate))
    }

    abstract inner class BaseCareCheckViewHolder(view: View) : DashboardModuleViewHolder(view) {
        /**
         * Set in bind from the hard gate content and read later by the click handler and by
         * EscalatedCardViewHolder's title.
         */
        var remainingDays: Int? = null

        override fun bind(module: DashboardModule, withPeekEffect: Boolean) {
            // Peek mode stretches the card to full width with the eight_dp dimension on both
            // sides; the cast throws if the view's params are not RecyclerView.LayoutParams.
            if (withPeekEffect) {
                val recyclerLayoutParmas = mView.layoutParams as RecyclerView.LayoutParams
                recyclerLayoutParmas.width =
                    RecyclerView.LayoutParams.MATCH_PARENT
                recyclerLayoutParmas.leftMargin = mView.resources.getDimensionPixelSize(DimenIds.eight_dp)
                recyclerLayoutParmas.rightMargin = mView.resources.getDimensionPixelSize(DimenIds.eight_dp)
                mView.layoutParams = recyclerLayoutParmas
            }

            val careCheckHardGateContent = module.content as? CareCheckHardGateContent
            if (module.mSubModuleType == "HARDGATE" && careCheckHardGateContent != null) {
                // Assigned before updateHardGateContent because the escalated holder reads
                // remainingDays while filling its title.
                remainingDays = careCheckHardGateContent.timeRemainingDays
                updateHardGateContent(careCheckHardGateContent)
            }

            // Analytics receives 0 when no day count is known.
            AnalyticsTracker.getInstance().trackView(remainingDays ?: 0)


            // The result is used without a null check, so every layout inflated by
            // createViewHolder must contain this id.
            mView.findViewById<CustomTextView>(ViewIds.card_profile_completion_carecheck_action)
                .setOnClickListener { v ->
                    handleActionClick(this, this@CareCheckModulePresenter, module, v)
                }
        }

        private fun handleActionClick(
            vh: BaseCareCheckViewHolder,
            presenter: CareCheckModulePresenter,
            module: DashboardModule,
            v: View
        ) {
            // Logs the click with the day count from the last bind, then forwards the module type,
            // the holder's position and the care check action; the cast throws if the listener is
            // not an InteractionHandler.
            AnalyticsTracker.getInstance().trackActionClick(vh.remainingDays ?: 0)

            (presenter.mInteractionListener as InteractionHandler).onInteraction(
                ModuleClickEvent(
                    module.mModuleType,
                    vh.position
                ), WelcomeActionEvent.CARE_CHECK_ACTION
            )
        }

        /**
         * Called from bind only for HARDGATE modules whose content is CareCheckHardGateContent.
         */
        abstract fun updateHardGateContent(careCheckHardGateContent: CareCheckHardGateContent)
    }


    /** View holder and binding for grace period */
    inner class GracePeriodViewHolder(
        view: View
    ) : BaseCareCheckViewHolder(view) {


        override fun updateHardGateContent(content: CareCheckHardGateContent) {
            val description = mView.findViewById<TextView>(ViewIds.card_profile_edit_description)
            val deadlineView = mView.findViewById<TextView>(ViewIds.card_deadline)

            // The deadline row is hidden when endDate is null and otherwise shows MM/dd; the
            // description depends only on membership.
            if (content.endDate == null) {
                deadlineView.visibility = View.GONE
            } else {
                deadlineView.visibility = View.VISIBLE
                deadlineView.text = getDeadline(content.endDate)
            }

            if (isPremium) {
                description.setText(StringIds.mhp_carecheck_premium_msg_grace_period)
            } else {
                description.setText(StringIds.mhp_carecheck_basic_msg_grace_period)
            }
        }
    }

    /** view holder and binding for escalated card in hard gate care check*/
    inner class EscalatedCardViewHolder(
        view: View
    ) : BaseCareCheckViewHolder(view) {


        override fun updateHardGateContent(content: CareCheckHardGateContent) {
            val remainingDaysText = mView.findViewById<TextView>(ViewIds.card_message)
            val deadlineText = mView.findViewById<TextView>(ViewIds.card_deadline_title)

            // Like the grace card, a missing endDate is allowed; the message then carries no date.
            val deadline = content.endDate?.let { getDeadline(it) } ?: ""
            val res = mView.resources

            if (isPremium) {
                // 0 to 2 remaining days uses the last-two-days string; any other count, such as 3
                // or 4, is inserted as a number into the last-four-days string.
                deadlineText.text = remainingDays?.let {
                    if (it in 0..2)
                        mView.resources.getString(StringIds.mhp_carecheck_premium_last2days)
                    else
                        mView.resources.getString(
                            StringIds.mhp_carecheck_premium_last4days,
                            remainingDays.toString()
                        )
                } ?: kotlin.run {
                    mView.resources.getString(
                        StringIds.mhp_carecheck_premium_last4days,
                        remainingDays.toString()
                    )
                }
                remainingDaysText.text =
                    res.getString(StringIds.mhp_carecheck_premium_lastdays_msg, deadline)
            } else {
                // Basic members get a fixed title with no day count.
                deadlineText.setText(StringIds.mhp_carecheck_basic_lastdays_title)
                remainingDaysText.text =
                    res.getString(StringIds.mhp_carecheck_basic_lastdays_msg, deadline)
            }
        }
    }

    /** view holder and binding for care check invitation */
    inner class CareCheckInvitationCard(
        view: View
    ) : BaseCareCheckViewHolder(view) {


        /**
         * Nothing to fill here; the invitation text is set in bind for every module.
         */
        override fun updateHardGateContent(careCheckHardGateContent: CareCheckHardGateContent) {
            //do nothing
        }

        override fun bind(module: DashboardModule, withPeekEffect: Boolean) {
            // super.bind runs first for margins, analytics and the click listener, then the
            // description is chosen by membership.
            super.bind(module, withPeekEffect)
            val description = mView.findViewById<TextView>(ViewIds.card_profile_edit_description)

            description.setText(
                if (isPremium)
                    StringIds.mhp_carecheck_premium_invitation
                else
                    StringIds.mhp_carecheck_basic_invitation
            )

        }


    }
}
