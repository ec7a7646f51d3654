/*
 * Shows a dashboard card for one matched member, with an avatar, a "manage" line and five tappable
 * controls, and turns each tap into an action sent to the InteractionListener given to the
 * constructor. Building the presenter registers it for the "POST_MATCH" module and its view type.
 * createViewHolder inflates a PostMatchToolsCardViewHolder, and its bind wires every listener from
 * the module's PostMatchContent. Three tool icons check requiresUpgrade first and show an upsell
 * dialog instead of acting. Every report uses ModuleInteraction(moduleType, 0).
 */
package com.drarivia.dashboard.presenter.hoopla

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import app.main.sdk.SdkApplication
import app.main.sdk.session.SessionProvider
import app.main.sdk.ui.dialog.CtaDialogListener
import app.main.dashboard.R
import app.main.dashboard.interaction.action.Action
import app.main.dashboard.interaction.action.CreatePrimaryAction
import app.main.dashboard.interaction.action.CreateSecondaryAction
import app.main.dashboard.interaction.action.CreateWithMemberAction
import app.main.dashboard.interaction.action.InteractionListener
import app.main.dashboard.interaction.action.ModuleInteraction
import app.main.dashboard.interaction.action.NoneAction
import app.main.dashboard.interaction.action.ProfileAction
import app.main.dashboard.interaction.action.RemoveMemberAction
import app.main.dashboard.interaction.action.RemindersAction
import app.main.dashboard.interaction.action.ReviewPrimaryAction
import app.main.dashboard.interaction.action.ReviewSecondaryAction
import app.main.dashboard.interaction.action.ReviewTimesheetAction
import app.main.dashboard.interaction.action.SkipAction
import app.main.dashboard.interaction.action.TimesheetAction
import app.main.dashboard.module.ActionType
import app.main.dashboard.module.DashboardModule
import app.main.util.FormatUtils
import app.main.widget.ActionSheet
import app.main.widget.PromptDialog

import com.drarivia.dashboard.model.PostMatchContent
import com.drarivia.dashboard.presenter.DashboardModuleViewHolder
import com.drarivia.dashboard.presenter.ModulePresenter
import com.drarivia.dashboard.presenter.ModulePresenterRegistry
import com.drarivia.patternlib.CircularImageView
import com.drarivia.patternlib.Divider
import com.drarivia.patternlib.hoopla.Avatar

/**
 * Keeps no per-module state; all card data arrives through bind, and every holder it creates
 * shares the one listener through the inner class.
 */
class HooplaPostMatchModulePresenter(
    private val mInteractionListener: InteractionListener
) : ModulePresenter {

    /**
     * This is an instance property, not a constant; it is read both by init for registration and
     * by getViewType, so the two always agree.
     */
    val VIEW_TYPE_POST_MATCH = 80

    /**
     * Kotlin runs initialisers in declaration order, so the view type above is already set here;
     * moved below this block, it would still be 0 when registered.
     */
    init {
        ModulePresenterRegistry
            .registerPresenter(this)
            .addModule("POST_MATCH")
            .addViewType(VIEW_TYPE_POST_MATCH)
    }

    /**
     * Used by the three tool icons when the content needs an upgrade. It shows the signed-in
     * user's photo beside the other member's photo, and only the CTA reports anything.
     */
    private fun showUpsellPrompt(context: Context, content: PostMatchContent, moduleType: String) {
        // The null root leaves the inflated view unattached, because the dialog takes ownership of
        // it.
        val views = LayoutInflater.from(context).inflate(R.layout.upgrade_to_premium_upsell_dialog, null)
        val image1 = views.findViewById<CircularImageView>(R.id.face_1)
        val image2 = views.findViewById<CircularImageView>(R.id.face_2)
        val user = SessionProvider.singleton()
        FormatUtils.loadImage(context, user.photoUrl, image1)
        FormatUtils.loadImage(context, content.otherMember.photoUrl, image2)

        // The dialog is shown on SdkApplication's current activity, not on the context passed in,
        // which is used only for inflating and loading images.
        FormatUtils.showCustomDialog(null, null,
            views, R.string.upgrade_text, R.string.no_thanks,
            SdkApplication.singleton.currentActivity,
            object : CtaDialogListener {
                override fun onCTAClicked() {
                    // Sends NoneAction, so it is the listener that decides what an upgrade tap
                    // leads to.
                    mInteractionListener.onInteraction(
                        ModuleInteraction(moduleType, 0), NoneAction
                    )
                }

                override fun onLinkClicked() {
                }
            }
        )
    }

    /**
     * attachToRoot is false because RecyclerView adds the item view to the parent itself.
     */
    override fun createViewHolder(
        parent: ViewGroup, @LayoutRes layoutId: Int
    ): DashboardModuleViewHolder {
        return PostMatchToolsCardViewHolder(
            LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        )
    }

    /**
     * Ignores its argument and returns the same layout for every call.
     */
    override fun getLayoutId(layoutId: Int): Int = R.layout.hoopla_post_match_menu_with_options

    /**
     * Returns the same view type for every module, whatever its content.
     */
    override fun getViewType(dashboardModule: DashboardModule): Int = VIEW_TYPE_POST_MATCH

    inner class PostMatchToolsCardViewHolder(view: View) :
        DashboardModuleViewHolder(view) {

        /**
         * Sets layout margins if asked, then the divider, then the content views and listeners.
         * With applyMargins false, layout params are left as an earlier bind set them.
         */
        override fun bind(module: DashboardModule, applyMargins: Boolean) {
            if (applyMargins) {
                // Assumes the item view sits in a RecyclerView; any other parent's params would
                // make this cast throw.
                val layoutParams = mView.layoutParams as RecyclerView.LayoutParams
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.leftMargin = mView.resources.getDimensionPixelSize(R.dimen.eight_dp)
                layoutParams.rightMargin = mView.resources.getDimensionPixelSize(R.dimen.eight_dp)
                mView.layoutParams = layoutParams
            }

            // If content is null, the avatar, the text and all listeners are skipped. Nothing is
            // cleared, so a recycled holder keeps what its last bind set.
            val content = module.content as PostMatchContent?
            val divider = mView.findViewById<Divider>(R.id.divider)
            val profileView = mView.findViewById<Avatar>(R.id.face)
            val manageText = mView.findViewById<TextView>(R.id.manage_member)
            val timeSheetIcon = mView.findViewById<LinearLayout>(R.id.icon_1_layout)
            val remindersIcon = mView.findViewById<LinearLayout>(R.id.icon_2_layout)
            val onTheJobIcon = mView.findViewById<LinearLayout>(R.id.icon_3_layout)
            val messagesIcon = mView.findViewById<LinearLayout>(R.id.icon_4_layout)
            val removeCaregiver = mView.findViewById<ImageView>(R.id.remove_caregiver)

            // Positions 0 and 1 never show the divider; every other position shows it, so a
            // recycled holder that was hidden at position 0 or 1 shows it again when rebound lower
            // in the list.
            if (adapterPosition <= 1) {
                divider.visibility = View.GONE
            } else {
                divider.visibility = View.VISIBLE
            }

            content?.let {
                FormatUtils.loadImage(profileView.context, it.otherMember.photoUrl, profileView)
                manageText.text =
                    mView.context.getString(R.string.manage_caregiver, it.otherMember.name)
            }

            content?.let { postMatchContent ->
                profileView.setOnClickListener {
                    mInteractionListener.onInteraction(
                        ModuleInteraction(module.moduleType, 0),
                        ProfileAction(postMatchContent.otherMember.memberId)
                    )
                }

                // Checks run in order: upgrade, then inactive, then the action type. For example,
                // if the type is CREATE but jobId is null, the TIMESHEET and REVIEW checks fail
                // too, so the tap reports nothing.
                timeSheetIcon.setOnClickListener {
                    // Inside with, bare names are read from the content, while `it` is still the
                    // clicked view, whose context the upsell prompt uses.
                    with (postMatchContent) {
                        if (requiresUpgrade) {
                            showUpsellPrompt(it.context, this, module.moduleType)
                            return@setOnClickListener
                        }

                        // SkipAction is sent whenever the content is inactive, whatever the action
                        // type. Only the final else returns silently.
                        val action: Action =
                            if (!isActive) {
                                SkipAction
                            } else if (timeSheetActionType == ActionType.CREATE && jobId != null) {
                                CreateWithMemberAction(jobId, otherMember.memberId, otherMember.name)
                            } else if (timeSheetActionType == ActionType.TIMESHEET && timesheetId != null) {
                                TimesheetAction(timesheetId, otherMember.memberId)
                            } else if (timeSheetActionType == ActionType.REVIEW) {
                                ReviewPrimaryAction(otherMember.memberId)
                            } else {
                                return@setOnClickListener
                            }
                        mInteractionListener.onInteraction(ModuleInteraction(module.moduleType, 0), action)
                    }
                }

                // CREATE and REVIEW map to the secondary create and review actions. Any other type
                // does nothing; no id is required.
                remindersIcon.setOnClickListener {
                    with (postMatchContent) {
                        if (requiresUpgrade) {
                            showUpsellPrompt(it.context, this, module.moduleType)
                            return@setOnClickListener
                        }

                        val action: Action =
                            if (!isActive) {
                                SkipAction
                            } else if (remindersActionType == ActionType.CREATE) {
                                CreateSecondaryAction(otherMember.memberId)
                            } else if (remindersActionType == ActionType.REVIEW) {
                                ReviewSecondaryAction(otherMember.memberId)
                            } else {
                                return@setOnClickListener
                            }
                        mInteractionListener.onInteraction(ModuleInteraction(module.moduleType, 0), action)
                    }
                }


                // REVIEW needs a non-null reviewId. For example, REVIEW with reviewId null falls
                // to the else branch and sends nothing.
                onTheJobIcon.setOnClickListener {
                    with (postMatchContent) {
                        if (requiresUpgrade) {
                            showUpsellPrompt(it.context, this, module.moduleType)
                            return@setOnClickListener
                        }

                        val action: Action =
                            if (!isActive) {
                                SkipAction
                            } else if (onTheJobActionType == ActionType.CREATE) {
                                CreatePrimaryAction(otherMember.memberId)
                            } else if (onTheJobActionType == ActionType.REVIEW && reviewId != null) {
                                ReviewTimesheetAction(reviewId, otherMember.memberId)
                            } else {
                                return@setOnClickListener
                            }
                        mInteractionListener.onInteraction(ModuleInteraction(module.moduleType, 0), action)
                    }
                }

                // Unlike the three tool icons, this one skips the upgrade and active checks and
                // always sends RemindersAction.
                messagesIcon.setOnClickListener {
                    mInteractionListener.onInteraction(ModuleInteraction(module.moduleType, 0), RemindersAction)
                }

                // Removal takes two steps: a one-item action sheet, then a confirmation dialog.
                // Only the confirm button reports RemoveMemberAction.
                removeCaregiver.setOnClickListener {
                    val context = it.context
                    val actionSheet = ActionSheet(context)
                    val user = SessionProvider.singleton()
                    // The single label depends on whether the signed-in user is a seeker, and
                    // names the other member either way.
                    actionSheet.items = arrayOf(
                        if (user.isSeeker)
                            context.getString(R.string.post_match_menu_remove_caregiver, postMatchContent.otherMember.name)
                        else
                            context.getString(R.string.post_match_menu_remove_seeker, postMatchContent.otherMember.name)
                    )
                    // Holds one icon for the one item.
                    actionSheet.icons = intArrayOf(R.drawable.ic_minus_button_disabled)
                    actionSheet.itemClickListener = object : ActionSheet.OnItemClickListener {
                        // The position is ignored because the sheet has only one item. The sheet
                        // is dismissed before the confirmation dialog is shown on the current
                        // activity.
                        override fun onItemClick(position: Int) {
                            actionSheet.dismiss()
                            val removeDialog = FormatUtils.showAlertDialog(
                                context.getString(R.string.post_match_menu_remove_member_dialog_title, postMatchContent.otherMember.name),
                                context.getString(R.string.post_match_menu_remove_member_dialog_message, postMatchContent.otherMember.name),
                                R.string.post_match_menu_remove_member_dialog_remove_cta,
                                R.string.cancel,
                                SdkApplication.singleton.currentActivity
                            )
                            // Sends both the member id and the name, so the listener does not have
                            // to look the name up.
                            removeDialog.positiveClickListener = object : PromptDialog.OnButtonClickListener {
                                override fun onClick(dialog: PromptDialog, which: PromptDialog.ButtonType) {
                                    mInteractionListener.onInteraction(
                                        ModuleInteraction(module.moduleType, 0),
                                        RemoveMemberAction(postMatchContent.otherMember.memberId, postMatchContent.otherMember.name)
                                    )
                                }
                            }
                            // Cancel reports nothing, so the member is kept.
                            removeDialog.negativeClickListener = object : PromptDialog.OnButtonClickListener {
                                override fun onClick(dialog: PromptDialog, which: PromptDialog.ButtonType) {
                                }
                            }
                        }
                    }
                    // Shown only after the items, icons and listener are set, so the first tap
                    // already has the listener in place.
                    actionSheet.showSheet()
                }
            }
        }
    }
}
