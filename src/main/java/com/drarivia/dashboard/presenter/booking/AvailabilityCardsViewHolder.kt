/*
 * Binds one dashboard card whose look depends on the module's sub-type string: outdated or current
 * availability, a hidden profile, or a new or unfinished one-time booking setup. bind picks one of
 * three private binders, and each sets the icon, header, message, last-updated label, close icon
 * and call to action on the shared row view, then attaches listeners that carry this holder, the
 * module and an integer. The companion's static handlers log a card click through DashboardLogger.
 * They then either send a ModuleClickEvent built from the module type and adapterPosition to the
 * interaction listener, or open a confirmation prompt. Because the row view is reused, each binder
 * sets the visibility of every optional view it touches rather than relying on earlier state.
 */
package com.drarivia.dashboard.presenter.booking

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.d_2
import com.bumptech.glide.c_2
import com.drarivia.dashboard.model.BookingAndAvailabilityContent
import com.drarivia.dashboard.model.DashboardModule
import com.drarivia.dashboard.presenter.DashboardModuleViewHolder
import com.drarivia.patternlib.ButtonType
import com.drarivia.patternlib.MessageDialog
import dashboard.DrawableIds
import dashboard.InteractionHandler
import dashboard.StringIds
import dashboard.ViewIds
import app.resources.DrawableIds as PawIconResources
import interaction.InteractionListener
import interaction.ModuleClickEvent
import interaction.ShowAvailabilitySummaryAction
import interaction.ShowOneTimeCalendarAction
import listeners.ModuleClickListener
import listeners.SetupClickListener
import logging.DashboardLogger

class AvailabilityCardsViewHolder(
    view: View,
    private val mInteractionListener: InteractionListener,
    private val dashboardLogger: DashboardLogger
) :
    DashboardModuleViewHolder(view) {

    /**
     * Serves both "AVAILABILITY_OUTDATED" (isHealthy false) and "AVAILABILITY_SET" (isHealthy
     * true). The flag picks the icon and message and decides whether the card can be dismissed.
     * The close icon, CTA and whole card get listeners with indexes 0, 1 and 2.
     */
    private fun bindOutdatedAvailability(module: DashboardModule, isHealthy: Boolean) {

        //Set ImageView
        val imageId = if (isHealthy) DrawableIds.ic_calendar_healthy else DrawableIds.ic_calendar_unhealthy
        // For example, isHealthy=false shows ic_calendar_unhealthy with
        // rtb_time_to_update_availability, while true shows ic_calendar_healthy with
        // rtb_update_availability_changes.
        mView.findViewById<AppCompatImageView>(ViewIds.iconView).setImageResource(imageId)

        //Hide HeaderLabel
        mView.findViewById<TextView>(ViewIds.headerLabel).visibility = View.GONE

        //Set Message Text
        val messageId =
            if (isHealthy) StringIds.rtb_update_availability_changes else StringIds.rtb_time_to_update_availability
        mView.findViewById<TextView>(ViewIds.messageLabel).setText(messageId)

        //Set LastUpdatedLabel
        val moduleContent = module.content as BookingAndAvailabilityContent?
        mView.findViewById<TextView>(ViewIds.lastUpdateLabel).apply {
            // The nullable cast yields null only when content is null; content of any other type
            // throws ClassCastException here.
            if (moduleContent != null) {
                // The content's date is substituted into the rtb_last_updated_date format string.
                text = mView.context.getString(StringIds.rtb_last_updated_date, moduleContent.date)
                visibility = View.VISIBLE
            } else {
                // The label is hidden explicitly so that a recycled row does not keep a date from
                // a previously bound module.
                visibility = View.GONE
            }
        }

        //Set Close Icon
        mView.findViewById<AppCompatImageView>(ViewIds.closeIcon).apply {
            // Only unhealthy cards show a dismiss control. The listener below is attached in both
            // cases, but a GONE view receives no clicks.
            visibility = if (isHealthy) View.GONE else View.VISIBLE
            setOnClickListener(ModuleClickListener(this@AvailabilityCardsViewHolder, module, 0))
        }

        //Set Call to Action
        mView.findViewById<TextView>(ViewIds.actionCta).apply {
            setText(StringIds.rtb_update_availability_cta)
            setOnClickListener(
                ModuleClickListener(this@AvailabilityCardsViewHolder, module, 1)
            )
        }
        //Set click Listener on main View
        mView.setOnClickListener(ModuleClickListener(this@AvailabilityCardsViewHolder, module, 2))
    }

    /**
     * Shows the hidden-profile card. It has no close icon, header or date, and only the CTA (index
     * 3) and the whole card (index 4) respond to clicks.
     */
    private fun bindHiddenAvailability(module: DashboardModule) {
        mView.findViewById<AppCompatImageView>(ViewIds.iconView).setImageResource(DrawableIds.ic_profile_hidden)
        // Hiding the close icon here matters because a recycled outdated card may have left it
        // visible.
        mView.findViewById<AppCompatImageView>(ViewIds.closeIcon).visibility = View.GONE
        mView.findViewById<TextView>(ViewIds.headerLabel).visibility = View.GONE
        mView.findViewById<TextView>(ViewIds.messageLabel).setText(StringIds.rtb_profile_is_hidden)
        mView.findViewById<TextView>(ViewIds.lastUpdateLabel).visibility = View.GONE
        mView.findViewById<TextView>(ViewIds.actionCta).apply {
            setText(StringIds.rtb_unhide_cta)
            setOnClickListener(
                ModuleClickListener(this@AvailabilityCardsViewHolder, module, 3)
            )
        }
        mView.setOnClickListener(ModuleClickListener(this@AvailabilityCardsViewHolder, module, 4))
    }

    /**
     * Shows the one-time setup card. isFinishSetup only switches the header and CTA texts between
     * "new" and "finish" wording. The close icon is always shown with ModuleClickListener index 5.
     */
    private fun bindSetupAvailabilityCard(module: DashboardModule, isFinishSetup: Boolean) {
        //Set ImageView
        mView.findViewById<AppCompatImageView>(ViewIds.iconView)
            .setImageResource(PawIconResources.ic_calendar_generic_schedule)

        //Set HeaderLabel
        mView.findViewById<TextView>(ViewIds.headerLabel).apply {
            // The header must be made visible again because the other two binders set it GONE on
            // the same reusable view.
            visibility = View.VISIBLE
            setText(
                if (isFinishSetup) StringIds.rtb_bookings_finish_setup else StringIds.rtb_bookings_new
            )
        }

        //Set Message Text
        mView.findViewById<TextView>(ViewIds.messageLabel).setText(StringIds.rtb_setup_booking_message)

        //Set LastUpdatedLabel
        mView.findViewById<TextView>(ViewIds.lastUpdateLabel).visibility = View.GONE

        //Set Call to Action
        mView.findViewById<TextView>(ViewIds.actionCta).apply {
            setText(
                if (isFinishSetup) StringIds.rtb_finish_setup_cta else StringIds.rtb_setup_cta
            )
        }

        //Set Dismiss Icon
        mView.findViewById<AppCompatImageView>(ViewIds.closeIcon).apply {
            visibility = View.VISIBLE
            setOnClickListener(
                ModuleClickListener(this@AvailabilityCardsViewHolder, module, 5)
            )
        }
        // The CTA and whole-card listeners carry isFinishSetup, the flag the companion's setup
        // handlers take to choose their "Finish set up" or "Set up" log label.
        mView.findViewById<TextView>(ViewIds.actionCta).setOnClickListener(
            SetupClickListener(this@AvailabilityCardsViewHolder, isFinishSetup, module, 0)
        )
        mView.setOnClickListener(
            SetupClickListener(this@AvailabilityCardsViewHolder, isFinishSetup, module, 1)
        )
    }

    /**
     * The cast requires the constructor's InteractionListener to also be an InteractionHandler,
     * otherwise a ClassCastException is thrown. adapterPosition is read at click time, not at bind
     * time.
     */
    private fun showAvailabilitySummaryScreen(module: DashboardModule) {
        (mInteractionListener as InteractionHandler).onEvent(ModuleClickEvent(module.mModuleType, adapterPosition), ShowAvailabilitySummaryAction)
    }

    private fun showOneTimeAvailabilityCalendar(module: DashboardModule) {
        (mInteractionListener as InteractionHandler).onEvent(ModuleClickEvent(module.mModuleType, adapterPosition), ShowOneTimeCalendarAction)
    }

    /**
     * isOneTimeSetup picks the title and message pair, while the button label is always
     * rtb_mhp_card_update. The resulting prompt gets a listener built from this holder, 8 and the
     * module.
     */
    private fun showDismissAvailabilityPrompt(module: DashboardModule, isOneTimeSetup: Boolean) {
        val context = mView.context
        // The cast requires the card's context to be a FragmentActivity, otherwise a
        // ClassCastException is thrown before any prompt appears.
        c_2.showConfirmPrompt(
            context.getString(if (isOneTimeSetup) StringIds.rtb_dismiss_ot_setup_title else StringIds.rtb_dismiss_availability_card_title),
            context.getString(if (isOneTimeSetup) StringIds.rtb_dismiss_ot_setup_message else StringIds.rtb_dismiss_availability_card_message),
            context.getString(StringIds.rtb_mhp_card_update),
            context as FragmentActivity
        ).buttonListener = d_2(
            this@AvailabilityCardsViewHolder,
            8,
            module
        )
    }

    /**
     * Any sub-type not listed, including null, matches no branch, so the views keep whatever the
     * previous binding left on them.
     */
    override fun bind(module: DashboardModule, isFirstBind: Boolean) {
        val subModuleType = module.mSubModuleType
        when (subModuleType) {
            "AVAILABILITY_OUTDATED" -> bindOutdatedAvailability(module, isHealthy = false)
            "AVAILABILITY_HIDDEN" -> bindHiddenAvailability(module)
            "ONE_TIME_SETUP" -> bindSetupAvailabilityCard(module, isFinishSetup = false)
            "FINISH_ONE_TIME_SETUP" -> bindSetupAvailabilityCard(module, isFinishSetup = true)
            "AVAILABILITY_SET" -> bindOutdatedAvailability(module, isHealthy = true)
        }
    }

    // Click handlers invoked by the listener classes
    companion object {
        @JvmStatic
        fun onHiddenCardClick(
            holder: AvailabilityCardsViewHolder,
            module: DashboardModule,
            view: View
        ) {
            // This logs the same "Unhide profile" label as onUnhideProfileClick, so the two entry
            // points cannot be told apart in the logs.
            holder.dashboardLogger.logCardClick("Unhide profile", "Unhide profile", false)
            holder.showAvailabilitySummaryScreen(module)
        }

        @JvmStatic
        fun onUnhideProfileClick(
            holder: AvailabilityCardsViewHolder,
            module: DashboardModule,
            view: View
        ) {
            holder.dashboardLogger.logCardClick("Unhide profile", "Unhide profile", false)
            holder.showAvailabilitySummaryScreen(module)
        }

        /**
         * This is the only handler that passes true as logCardClick's third argument. It opens the
         * prompt with the one-time-setup wording.
         */
        @JvmStatic
        fun onSetupDismissClick(
            holder: AvailabilityCardsViewHolder,
            module: DashboardModule,
            view: View
        ) {
            holder.dashboardLogger.logCardClick("Dismiss booking set up card", "Dismiss", true)
            holder.showDismissAvailabilityPrompt(module, isOneTimeSetup = true)
        }

        /**
         * buttonType is not read, so every call closes the dialog and then requests the
         * availability summary for the module.
         */
        @JvmStatic
        fun onDismissConfirmed(
            holder: AvailabilityCardsViewHolder,
            module: DashboardModule,
            dialog: MessageDialog,
            buttonType: ButtonType
        ) {
            // The dialog is closed before the event is sent, so it is already gone when the
            // summary action runs.
            dialog.dismiss()
            (holder.mInteractionListener as InteractionHandler).onEvent(ModuleClickEvent(
                module.mModuleType, holder.adapterPosition), ShowAvailabilitySummaryAction)
        }

        /**
         * Logs the action label "Finish set up" when isFinishSetup is true and "Set up" otherwise.
         * It then sends ShowOneTimeCalendarAction, exactly as onSetupCalendarClick does.
         */
        @JvmStatic
        fun onSetupCtaClick(
            holder: AvailabilityCardsViewHolder,
            isFinishSetup: Boolean,
            module: DashboardModule,
            view: View
        ) {
            holder.dashboardLogger.logCardClick("Set up bookings", if (isFinishSetup) "Finish set up" else "Set up", false)
            holder.showOneTimeAvailabilityCalendar(module)
        }

        @JvmStatic
        fun onSetupCalendarClick(
            holder: AvailabilityCardsViewHolder,
            isFinishSetup: Boolean,
            module: DashboardModule,
            view: View
        ) {
            holder.dashboardLogger.logCardClick("Set up bookings", if (isFinishSetup) "Finish set up" else "Set up", false)
            holder.showOneTimeAvailabilityCalendar(module)
        }

        /**
         * Uses the availability-card dismiss wording (isOneTimeSetup false), unlike
         * onSetupDismissClick.
         */
        @JvmStatic
        fun onDismissOutdatedClick(
            holder: AvailabilityCardsViewHolder,
            module: DashboardModule,
            view: View
        ) {
            holder.dashboardLogger.logCardClick("Dismiss availability card", "Dismiss", false)
            holder.showDismissAvailabilityPrompt(module, isOneTimeSetup = false)
        }

        /**
         * Has the same log call and summary action as onUpdateAvailabilityCtaClick.
         */
        @JvmStatic
        fun onUpdateAvailabilityClick(
            holder: AvailabilityCardsViewHolder,
            module: DashboardModule,
            view: View
        ) {
            holder.dashboardLogger.logCardClick("Update availability", "Update availability", false)
            holder.showAvailabilitySummaryScreen(module)
        }

        @JvmStatic
        fun onUpdateAvailabilityCtaClick(
            holder: AvailabilityCardsViewHolder,
            module: DashboardModule,
            view: View
        ) {
            holder.dashboardLogger.logCardClick("Update availability", "Update availability", false)
            holder.showAvailabilitySummaryScreen(module)
        }
    }
}
