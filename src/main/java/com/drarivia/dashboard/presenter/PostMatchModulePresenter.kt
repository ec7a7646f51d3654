/*
 * Shows the post-match dashboard module as a card of tools for managing the member the user was
 * matched with. Building the presenter registers it for module "POST_MATCH" and view type 80, and
 * the adapter then asks it for that view type, its one layout and a view holder inflated from that
 * layout. The holder's bind fills the card from the module's PostMatchContent and sets click
 * listeners that turn taps into action objects. Each action goes to
 * BookingDetailViewModel.onAction, tagged with ModuleInfo(module.id, 0). The upsell dialog and the
 * remove-member sheet and confirmation are in-between steps, and only their confirm buttons send
 * UpgradeAction or RemoveMemberAction.
 */
package com.drarivia.dashboard.presenter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.drarivia.dashboard.model.PostMatchContent
import com.drarivia.patternlib.CircularImageView
import com.drarivia.patternlib.CustomTextView
import com.drarivia.patternlib.Divider
import com.drarivia.android.careview.CareApplication as CareSDKApplication
import com.drarivia.sdk.ui.dialog.UpsellDialogListener
import com.drarivia.sdk.session.Session
import com.drarivia.dashboardcore.R
import com.drarivia.dashboardcore.model.DashboardModule
import com.drarivia.dashboardcore.model.PostMatchActionType
import com.drarivia.dashboardcore.viewmodel.action.BookingDetailViewModel
import com.drarivia.dashboardcore.viewmodel.action.CreateOnTheJobAction
import com.drarivia.dashboardcore.viewmodel.action.CreateReminderAction
import com.drarivia.dashboardcore.viewmodel.action.CreateTimesheetAction
import com.drarivia.dashboardcore.viewmodel.action.MessagesAction
import com.drarivia.dashboardcore.viewmodel.action.ModuleInfo
import com.drarivia.dashboardcore.viewmodel.action.OpenTimesheetAction
import com.drarivia.dashboardcore.viewmodel.action.RemoveMemberAction
import com.drarivia.dashboardcore.viewmodel.action.ReviewOnTheJobAction
import com.drarivia.dashboardcore.viewmodel.action.ReviewReminderAction
import com.drarivia.dashboardcore.viewmodel.action.ReviewTimesheetAction
import com.drarivia.dashboardcore.viewmodel.action.UnavailableAction
import com.drarivia.dashboardcore.viewmodel.action.UpgradeAction
import com.drarivia.dashboardcore.viewmodel.action.ViewMemberProfileAction
import com.drarivia.dialogs.ActionSheet
import com.drarivia.dialogs.CareDialog
import com.drarivia.common.showConfirmDialog
import com.drarivia.common.showViewDialog
import imaging.loader.CareRequestHelper

/**
 * mInteractionListener receives every action this card and its dialogs produce, so it is the only
 * way out of the presenter.
 */
class PostMatchModulePresenter(private val mInteractionListener: BookingDetailViewModel) :
    ModulePresenter {

    /**
     * Declared above the init block on purpose: Kotlin runs property initializers and init blocks
     * in source order, so the registry sees 80 here and would see 0 if the order were swapped.
     */
    val VIEW_TYPE_POST_MATCH = 80

    /**
     * Registration happens for every instance built, chaining the module key and view type onto
     * the registered presenter.
     */
    init {
        ModulePresenterRegistry.registerPresenter(this)
            .addModule("POST_MATCH")
            .addViewType(VIEW_TYPE_POST_MATCH)
    }

    /**
     * The module is not inspected, so every module routed here gets the same view type.
     */
    override fun getViewType(dashboardModule: DashboardModule): Int {
        return VIEW_TYPE_POST_MATCH
    }

    /**
     * One layout serves every view type this presenter reports.
     */
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.post_match_menu_with_options
    }

    override fun createViewHolder(parent: ViewGroup, @LayoutRes layoutId: Int): DashboardModuleViewHolder {
        // attachToRoot is false so the RecyclerView attaches the view itself, while the parent
        // still supplies the RecyclerView.LayoutParams that bind later casts.
        return PostMatchToolsCardViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))
    }

    inner class PostMatchToolsCardViewHolder(view: View) : DashboardModuleViewHolder(view) {

        override fun bind(module: DashboardModule, userAction: Boolean) {

            if(userAction) {
                // Only when userAction is true is the card stretched to full width with eight_dp
                // side margins. This cast relies on the holder living inside a RecyclerView.
                val params = mView.layoutParams as RecyclerView.LayoutParams
                params.width = RecyclerView.LayoutParams.MATCH_PARENT
                params.leftMargin = mView.resources.getDimensionPixelSize(R.dimen.eight_dp)
                params.rightMargin = mView.resources.getDimensionPixelSize(R.dimen.eight_dp)

                // Assigning the params back, instead of only mutating them, makes the view request
                // a new layout.
                mView.layoutParams = params
            }


            // Nullable cast: when content is null only the layout params and divider are updated,
            // and no text, image or listener is set.
            val postMatchContent = module.content as PostMatchContent?
            val divider = mView.findViewById<Divider>(R.id.divider)
            val face = mView.findViewById<CircularImageView>(R.id.face)
            val manageMember = mView.findViewById<CustomTextView>(R.id.manage_member)
            val icon1Layout = mView.findViewById<LinearLayout>(R.id.icon_1_layout)
            val icon2Layout = mView.findViewById<LinearLayout>(R.id.icon_2_layout)
            val icon3Layout = mView.findViewById<LinearLayout>(R.id.icon_3_layout)
            val icon4Layout = mView.findViewById<LinearLayout>(R.id.icon_4_layout)
            val removeCaregiver = mView.findViewById<ImageView>(R.id.remove_caregiver)

            // Positions 0 and 1 hide the divider so the top of the list has no separator; other
            // positions show it.
            if (adapterPosition <= 1) {
                divider.visibility = View.GONE
            } else {
                divider.visibility = View.VISIBLE
            }

            if (postMatchContent != null) {
                // The image loader takes the face view's context, while string formatting below
                // uses the root view's context.
                val context = face.context
                CareRequestHelper.loadImage(context, postMatchContent.otherMember.profileImageUrl, face)
                // The manage_caregiver format string receives the other member's name as its
                // argument.
                manageMember.text = mView.context.getString(R.string.manage_caregiver, postMatchContent.otherMember.name)


                // Tapping the avatar opens the other member's profile by id, with no upgrade or
                // actionability check.
                face.setOnClickListener { mInteractionListener.onAction(ModuleInfo(module.id, 0), ViewMemberProfileAction(postMatchContent.otherMember.id)) }

                // Each tool either asks for an upgrade, reports it as unavailable, or opens the action for its current state
                icon1Layout.setOnClickListener {
                    // The checks run in order, so upgrade comes first. For example,
                    // requiresUpgrade true with isActionable false shows the upsell, not
                    // UnavailableAction. A timeSheetAction matching none of CREATE, REVIEW or
                    // TIMESHEET makes the tap do nothing.
                    if (postMatchContent.requiresUpgrade) {
                        showUpsellPrompt(it.context, postMatchContent, module.id)
                    } else if (!postMatchContent.isActionable) {
                        mInteractionListener.onAction(ModuleInfo(module.id, 0), UnavailableAction)
                    } else if (postMatchContent.timeSheetAction === PostMatchActionType.CREATE) {
                        // Without a createId the tap is dropped silently. Otherwise the id is
                        // widened to Long for CreateTimesheetAction along with the member's id and
                        // name.
                        val activityId = postMatchContent.createId ?: return@setOnClickListener
                        mInteractionListener.onAction(ModuleInfo(module.id, 0),
                            CreateTimesheetAction(
                                activityId.toLong(),
                                postMatchContent.otherMember.id,
                                postMatchContent.otherMember.name
                            ))
                    } else if (postMatchContent.timeSheetAction === PostMatchActionType.REVIEW) {
                        mInteractionListener.onAction(ModuleInfo(module.id, 0),
                            ReviewTimesheetAction(postMatchContent.otherMember.id))
                    } else if (postMatchContent.timeSheetAction === PostMatchActionType.TIMESHEET) {
                        // Opening an existing timesheet needs its id, and a null timesheetId drops
                        // the tap.
                        val timesheetId = postMatchContent.timesheetId ?: return@setOnClickListener
                        mInteractionListener.onAction(ModuleInfo(module.id, 0),
                            OpenTimesheetAction(timesheetId.toLong(), postMatchContent.otherMember.id))
                    }
                }
                // Reminders use the same upgrade and availability checks but only know CREATE and
                // REVIEW, both keyed by the member id.
                icon2Layout.setOnClickListener {
                    if (postMatchContent.requiresUpgrade) {
                        showUpsellPrompt(it.context, postMatchContent, module.id)
                    } else if (!postMatchContent.isActionable) {
                        mInteractionListener.onAction(ModuleInfo(module.id, 0), UnavailableAction)
                    } else if (postMatchContent.remindersAction === PostMatchActionType.CREATE) {
                        mInteractionListener.onAction(ModuleInfo(module.id, 0),
                            CreateReminderAction(postMatchContent.otherMember.id))
                    } else if (postMatchContent.remindersAction === PostMatchActionType.REVIEW) {
                        mInteractionListener.onAction(ModuleInfo(module.id, 0),
                            ReviewReminderAction(postMatchContent.otherMember.id))
                    }
                }
                // On-the-job has two states, and only REVIEW needs an extra id.
                icon3Layout.setOnClickListener {
                    if (postMatchContent.requiresUpgrade) {
                        showUpsellPrompt(it.context, postMatchContent, module.id)
                    } else if (!postMatchContent.isActionable) {
                        mInteractionListener.onAction(ModuleInfo(module.id, 0), UnavailableAction)
                    } else if (postMatchContent.onTheJobAction === PostMatchActionType.CREATE) {
                        mInteractionListener.onAction(ModuleInfo(module.id, 0),
                            CreateOnTheJobAction(postMatchContent.otherMember.id))
                    } else if (postMatchContent.onTheJobAction === PostMatchActionType.REVIEW) {
                        // A null reviewId ends the tap without sending anything.
                        val reviewId = postMatchContent.reviewId ?: return@setOnClickListener
                        mInteractionListener.onAction(ModuleInfo(module.id, 0),
                            ReviewOnTheJobAction(reviewId.toLong(), postMatchContent.otherMember.id))
                    }
                }
                // Messages skip the upgrade and availability checks entirely.
                icon4Layout.setOnClickListener { mInteractionListener.onAction(ModuleInfo(module.id, 0), MessagesAction) }
                // Removing a member takes three steps: a one-item action sheet, a confirmation
                // dialog, then the action on confirm.
                removeCaregiver.setOnClickListener {view ->
                    val context = view.context

                    val sheet = ActionSheet(context)
                    // The sheet's single label depends on the signed-in user's role, and either
                    // string is formatted with the other member's name.
                    if (Session.singleton().isCaregiver) {
                        sheet.setItems(arrayOf(context.getString(R.string.post_match_menu_remove_caregiver, postMatchContent.otherMember.name)))
                    } else {
                        sheet.setItems(arrayOf(context.getString(R.string.post_match_menu_remove_seeker, postMatchContent.otherMember.name)))
                    }
                    // One icon is supplied, matching the single item.
                    sheet.setIcons(intArrayOf(R.drawable.ic_minus_button_disabled))

                    sheet.setItemClickListener(object : ActionSheet.OnItemClickListener {
                        // position is not read because the sheet has only one item.
                        override fun onItemClick(position: Int) {
                            // The sheet is dismissed before the confirmation dialog is shown, so
                            // the two are not on screen together.
                            sheet.dismiss()
                            val title = context.getString(R.string.post_match_menu_remove_member_dialog_title, postMatchContent.otherMember.name)
                            val message = context.getString(R.string.post_match_menu_remove_member_dialog_message, postMatchContent.otherMember.name)
                            val cta = R.string.post_match_menu_remove_member_dialog_remove_cta
                            val cancelCta = R.string.cancel

                            // The dialog takes its theme from the application singleton.
                            val customDialog = showConfirmDialog(title, message, cta, cancelCta, CareSDKApplication.singleton().theme)
                            customDialog.setPositiveButtonListener(object : CareDialog.OnButtonClickListener{
                                override fun onClick(careDialog: CareDialog, button: CareDialog.Button) {
                                    val member = postMatchContent.otherMember
                                    // Only the positive button sends RemoveMemberAction, carrying
                                    // both the id and the name of the member to remove.
                                    mInteractionListener.onAction(ModuleInfo(module.id, 0), RemoveMemberAction(member.id, member.name))
                                }
                            })

                            customDialog.setNegativeButtonListener(object : CareDialog.OnButtonClickListener{
                                override fun onClick(careDialog: CareDialog, button: CareDialog.Button) {

                                }
                            })

                        }
                    })
                    // The sheet is shown only after its items, icon and listener are in place.
                    sheet.show()
                }
            }
        }
    }

    /**
     * Callers pass module.id as moduleType, and it goes back out in ModuleInfo when the upgrade is
     * accepted.
     */
    private fun showUpsellPrompt(context: Context, content: PostMatchContent, moduleType: String) {
        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(R.layout.upgrade_to_premium_upsell_dialog, null)
        val face1ImageView = view.findViewById<CircularImageView>(R.id.face_1)
        val face2ImageView = view.findViewById<CircularImageView>(R.id.face_2)
        val account = Session.singleton()
        // face_1 shows the signed-in account's avatar and face_2 the matched member's photo.
        CareRequestHelper.loadImage(context, account.avatarUrl(), face1ImageView)
        CareRequestHelper.loadImage(context, content.otherMember.profileImageUrl, face2ImageView)

        val ctaRes = R.string.upgrade_text
        val linkRes = R.string.no_thanks
        // Title and message are null because the inflated view is the whole dialog body.
        showViewDialog(null, null, view, ctaRes, linkRes, CareSDKApplication.singleton().theme,
            object : UpsellDialogListener {

                override fun onLinkClicked() {

                }

                // Only the CTA sends UpgradeAction, and the link button sends nothing.
                override fun onCTAClicked() {
                    mInteractionListener.onAction(ModuleInfo(moduleType, 0), UpgradeAction)
                }
            })
    }
}
