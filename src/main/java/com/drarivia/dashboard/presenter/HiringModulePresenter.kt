/*
 * Presents the dashboard's hiring module as one of ten card layouts, chosen by the module's
 * sub-module string. The registry call in init ties this presenter to the "HIRING" module and its
 * view types. getViewType turns a sub-module string into a view type, getLayoutId turns that into
 * a layout, and createViewHolder inflates it into an inner HiringProvidersViewHolder. The holder's
 * bind checks the same string again and calls a per-card binder, which fills views, wires click
 * listeners and usually logs an analytics event. Every tap goes to the shared InteractionListener
 * as a ModuleClickEvent paired with a second, card-specific event or object.
 */
package com.drarivia.dashboard.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.drarivia.dashboard.model.DashboardModule
import com.drarivia.dashboard.model.HiringContent
import com.drarivia.dashboard.model.ModuleAction
import com.drarivia.patternlib.CircularImageView
import com.drarivia.patternlib.CustomTextView
import com.drarivia.sdk.caremodules.UserSession
import com.drarivia.sdk.careui.views.CircularProfileImageView

import no.ImageLoader

import dashboard.DimenIds
import dashboard.LayoutIds
import dashboard.StringIds
import dashboard.ViewIds

import interaction.InteractionListener
import interaction.JobClickEvent
import interaction.JobIdEvent
import interaction.JobTitleEvent
import interaction.ModuleActionEvent
import interaction.ModuleClickEvent
import interaction.PhotoAction
import interaction.PostMatchMenuEvent
import interaction.PreHireQuizletEvent
import interaction.ProviderIdEvent
import interaction.ServiceEvent
import interaction.JobCustomizeEvent
import interaction.ApplicationType
import interaction.WorkingMode

import analytics.AnalyticsTracker
import w80.StringExtensions
import app.resources.DrawableIds as PawIconResources

/**
 * Holds only the listener and the constant tables. All per-card state lives in the inner view
 * holder, which reaches the listener through this outer instance.
 */
class HiringModulePresenter(private val mInteractionListener: InteractionListener) : ModulePresenter {

    /**
     * View type ids, one per hiring card. The init block registers the same values as literals, so
     * a value changed here must also be changed there, or the registered types and these constants
     * stop matching.
     */
    val VIEW_TYPE_NO_JOB = 2021
    val VIEW_TYPE_NOT_CUSTOMIZED = 2022
    val VIEW_TYPE_NO_APPLICANTS = 2023
    val VIEW_TYPE_WITH_APPLICANTS = 2024
    val VIEW_TYPE_SEEKER_PHOTO_NOT_ADDED = 2025
    val VIEW_TYPE_SEEKER_PHOTO_NOT_REVIEWED = 2026
    val VIEW_TYPE_HIRED_NOT_SELECTED = 2027
    val VIEW_TYPE_POST_MATCH_MENU = 2028
    val VIEW_TYPE_PRE_HIRE_QUIZLET_NO_APPLICANTS = 2029
    val VIEW_TYPE_PRE_HIRE_QUIZLET_WITH_APPLICANTS = 2030

    /**
     * Sub-module strings compared against DashboardModule.mSubModuleType, both in getViewType and
     * again in bind. The match is exact and case-sensitive, so any other spelling falls through to
     * the fallback branches.
     */
    val SUBMODULE_NO_JOB = "NO_JOB"
    val SUBMODULE_NOT_CUSTOMIZED = "NOT_CUSTOMIZED"
    val SUBMODULE_NO_APPLICANTS = "NO_APPLICANTS"
    val SUBMODULE_WITH_APPLICANTS = "WITH_APPLICANTS"
    val SUBMODULE_SEEKER_PHOTO_NOT_ADDED = "SEEKER_PHOTO_NOT_ADDED"
    val SUBMODULE_SEEKER_PHOTO_NOT_REVIEWED = "SEEKER_PHOTO_NOT_REVIEWED"
    val SUBMODULE_HIRED_NOT_SELECTED = "HIRED_NOT_SELECTED"
    val SUBMODULE_POST_MATCH_MENU = "POST_MATCH_MENU"
    val SUBMODULE_PRE_HIRE_QUIZLET_NO_APPLICANTS = "PRE_HIRE_QUIZLET_NO_APPLICANTS"
    val SUBMODULE_PRE_HIRE_QUIZLET_WITH_APPLICANTS = "PRE_HIRE_QUIZLET_WITH_APPLICANTS"

    /**
     * Registration runs in the constructor, so creating an instance is enough to register it.
     * Creating a second instance would call registerPresenter again.
     */
    init {
        ModulePresenterRegistry.registerPresenter(this).addModule("HIRING").addViewType(2021).addViewType(2022)
            .addViewType(2023).addViewType(2024).addViewType(2025).addViewType(2026).addViewType(2027)
            .addViewType(2028).addViewType(2029).addViewType(2030)
    }

    /**
     * The layout id is expected to come from getLayoutId. Every hiring layout is wrapped in the
     * same holder class, which chooses its binder at bind time. Passing attachToRoot as false
     * leaves attaching the view to RecyclerView.
     */
    override fun createViewHolder(
        parent: ViewGroup,
        @LayoutRes layoutId: Int
    ): DashboardModuleViewHolder {
        return HiringProvidersViewHolder(
            LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        )
    }

    /**
     * Both seeker photo states share one layout, so their binders set the edit button and the
     * heading text explicitly for each state.
     */
    override fun getLayoutId(viewType: Int): Int {
        return when (viewType) {
            VIEW_TYPE_NO_JOB -> LayoutIds.card_post_a_job
            VIEW_TYPE_NOT_CUSTOMIZED -> LayoutIds.card_hiring_customize_job
            VIEW_TYPE_NO_APPLICANTS -> LayoutIds.card_hiring_no_applicants
            VIEW_TYPE_WITH_APPLICANTS -> LayoutIds.card_hiring_with_applicants
            VIEW_TYPE_SEEKER_PHOTO_NOT_ADDED -> LayoutIds.card_seeker_add_a_photo
            VIEW_TYPE_SEEKER_PHOTO_NOT_REVIEWED -> LayoutIds.card_seeker_add_a_photo
            VIEW_TYPE_HIRED_NOT_SELECTED -> LayoutIds.card_hired_not_selected
            VIEW_TYPE_POST_MATCH_MENU -> LayoutIds.post_match_menu
            // Both pre-hire quizlet types share card_pre_hire. Their binders differ only in which
            // event the get-started button sends.
            VIEW_TYPE_PRE_HIRE_QUIZLET_WITH_APPLICANTS, VIEW_TYPE_PRE_HIRE_QUIZLET_NO_APPLICANTS -> LayoutIds.card_pre_hire
            else -> LayoutIds.empty_layout
        }
    }

    override fun getViewType(dashboardModule: DashboardModule): Int {
        // An unknown or null sub-module string yields -1, which the else branch of getLayoutId
        // turns into empty_layout. For example, "NO_JOB" gives 2021 and then card_post_a_job,
        // while any unlisted string gives -1 and then empty_layout.
        val viewType = when (dashboardModule.mSubModuleType) {
            SUBMODULE_NO_JOB -> VIEW_TYPE_NO_JOB
            SUBMODULE_NOT_CUSTOMIZED -> VIEW_TYPE_NOT_CUSTOMIZED
            SUBMODULE_NO_APPLICANTS -> VIEW_TYPE_NO_APPLICANTS
            SUBMODULE_WITH_APPLICANTS -> VIEW_TYPE_WITH_APPLICANTS
            SUBMODULE_SEEKER_PHOTO_NOT_ADDED -> VIEW_TYPE_SEEKER_PHOTO_NOT_ADDED
            SUBMODULE_SEEKER_PHOTO_NOT_REVIEWED -> VIEW_TYPE_SEEKER_PHOTO_NOT_REVIEWED
            SUBMODULE_HIRED_NOT_SELECTED -> VIEW_TYPE_HIRED_NOT_SELECTED
            SUBMODULE_POST_MATCH_MENU -> VIEW_TYPE_POST_MATCH_MENU
            SUBMODULE_PRE_HIRE_QUIZLET_NO_APPLICANTS -> VIEW_TYPE_PRE_HIRE_QUIZLET_NO_APPLICANTS
            SUBMODULE_PRE_HIRE_QUIZLET_WITH_APPLICANTS -> VIEW_TYPE_PRE_HIRE_QUIZLET_WITH_APPLICANTS
            else -> -1
        }
        return viewType
    }

    /**
     * Binds one hiring card. It is an inner class so its handlers can reach mInteractionListener
     * and the sub-module constants of the presenter instance.
     */
    inner class HiringProvidersViewHolder(view: View) :
        DashboardModuleViewHolder(view) {
        /**
         * Shared by bindNoJob and bindNoApplicants. Each of them reassigns it from its own layout
         * before use, so it refers only to the Lottie view of the card bound last.
         */
        var animationView: LottieAnimationView? = null
        override fun bind(module: DashboardModule, fullWidth: Boolean) {
            // When fullWidth is set, the card stretches to the parent's width with
            // DimenIds.eight_dp margins on both sides. When it is not set, the current layout
            // params are left as they are.
            if (fullWidth) {
                val params = mView.layoutParams as RecyclerView.LayoutParams
                params.width = RecyclerView.LayoutParams.MATCH_PARENT
                params.leftMargin = mView.getResources().getDimensionPixelSize(DimenIds.eight_dp)
                params.rightMargin = mView.getResources().getDimensionPixelSize(DimenIds.eight_dp)
                mView.layoutParams = params
            }
            val view = mView
            val hiringContent =
                module.content as? HiringContent
            // hiringContent is null when module.content is not a HiringContent. Binders that take
            // it then fall back to job id 0 and zero applicants.
            var subModuleType = module.mSubModuleType
            if (subModuleType == SUBMODULE_NO_JOB) {
                bindNoJob(view, module)
            } else if (subModuleType == SUBMODULE_NOT_CUSTOMIZED) {
                bindNotCustomized(hiringContent, view, module)
            } else if (subModuleType == SUBMODULE_NO_APPLICANTS) {
                bindNoApplicants(hiringContent, view, module)
            } else if (subModuleType == SUBMODULE_WITH_APPLICANTS) {
                bindWithApplicants(hiringContent, view, module)
            } else if (subModuleType == SUBMODULE_SEEKER_PHOTO_NOT_ADDED) {
                bindSeekerPhotoNotAdded(hiringContent, view, module)
            } else if (subModuleType == SUBMODULE_SEEKER_PHOTO_NOT_REVIEWED) {
                bindSeekerPhotoNotReviewed(view, module)
            } else if (subModuleType == SUBMODULE_HIRED_NOT_SELECTED) {
                bindHiredNotSelected(view, hiringContent, module)
            } else if (subModuleType == SUBMODULE_POST_MATCH_MENU) {
                bindPostMatchMenu(view, module)
            } else if (subModuleType == SUBMODULE_PRE_HIRE_QUIZLET_WITH_APPLICANTS) {
                bindPreHireQuizletWithApplicants(view, module)
            } else if (subModuleType == SUBMODULE_PRE_HIRE_QUIZLET_NO_APPLICANTS) {
                bindPreHireQuizletNoApplicants(view, module)
            } else {
                // Unmatched sub-modules, including a null one, leave the card hidden. Every branch
                // above sets mView to VISIBLE itself.
                view.visibility = View.GONE
            }
        }

        /**
         * Post-a-job card: starts the empty-state animation and, on a tap, sends a
         * ModuleClickEvent together with ApplicationType.
         */
        private fun bindNoJob(view: View, dashboardModule: DashboardModule) {
            val mPostAJobBtn =
                view.findViewById<CustomTextView>(ViewIds.postajob_action)
            animationView =
                view.findViewById(ViewIds.paj_animation_view) as LottieAnimationView
            // The holder itself is passed so the handler reads layoutPosition when the tap
            // happens, not when the card is bound. The same applies to every listener below.
            mPostAJobBtn.setOnClickListener { handleNoJobPostAJobClick(dashboardModule, this) }
            // The asset is loaded and started again on every bind.
            animationView!!.setAnimation("empty_state_animation.json")
            animationView!!.playAnimation()
            animationView!!.resumeAnimation()
            mView.visibility = View.VISIBLE
            // The event is logged on each bind rather than on a tap, so rebinding the card logs it
            // again. The other binders log the same way.
            AnalyticsTracker.getInstance().track("PostAJob_Job", "Post a Job")
        }

        /**
         * Customize-job card. The update button needs the full Job object, while the view-job
         * button needs only its id.
         */
        private fun bindNotCustomized(
            hiringContent: HiringContent?,
            view: View,
            dashboardModule: DashboardModule
        ) {
            val job = hiringContent?.mJob
            // 0 stands for no job. It is used when the content or its job is missing, and any id
            // that is not positive hides the view-job button below.
            val mJobId: Long = job?.mJobId ?: 0
            val mCompleteCustomisationBtn =
                view.findViewById<CustomTextView>(ViewIds.update_action)
            val mViewJobBtn =
                view.findViewById<CustomTextView>(ViewIds.viewjob_customize)
            // Tapping update does nothing when the job is null. Otherwise it sends a
            // JobCustomizeEvent with the module's action context and ModuleAction.COMPLETE.
            mCompleteCustomisationBtn.setOnClickListener {
                handleNotCustomizedUpdateClick(job, this, dashboardModule)
            }
            if (mJobId > 0) {
                mViewJobBtn.visibility = View.VISIBLE
            } else {
                mViewJobBtn.visibility = View.GONE
            }
            // The listener is set even when the button is gone. A GONE view receives no taps, so
            // JobClickEvent is only sent with a positive id.
            mViewJobBtn.setOnClickListener {
                handleNotCustomizedViewJobClick(this, dashboardModule, mJobId)
            }
            mView.visibility = View.VISIBLE

            AnalyticsTracker.getInstance().track("JobCustomize_Job", "Job Customization")
        }

        /**
         * Add-a-photo card for a seeker. It shares its layout with bindSeekerPhotoNotReviewed, so
         * it hides the edit button and sets the add-a-photo heading, both of which the other state
         * changes.
         */
        private fun bindSeekerPhotoNotAdded(
            hiringContent: HiringContent?,
            view: View,
            dashboardModule: DashboardModule
        ) {
            val mJob = hiringContent?.mJob
            val mJobId: Long = mJob?.mJobId ?: 0
            val mProfileBtn =
                view.findViewById<CircularProfileImageView>(ViewIds.img_add_a_photo)
            val mViewJobBtn =
                view.findViewById<CustomTextView>(ViewIds.tv_view_job)
            // The placeholder is set when the session image URL is null, is empty, or passes
            // StringExtensions.containsString with "null". Otherwise this method sets no image on
            // the profile view.
            if (UserSession.getInstance().imgUrl.isNullOrEmpty() || StringExtensions.containsString(
                    UserSession.getInstance().imgUrl,
                    "null"
                )
            ) {
                mProfileBtn.setEmptyImage(PawIconResources.add_profile_photo)
            }
            // Tapping the photo sends PhotoAction, the same object that the not-reviewed edit
            // button sends.
            mProfileBtn.setOnClickListener {
                handleSeekerPhotoNotAddedAddClick(this, dashboardModule)
            }
            if (mJobId > 0) {
                mViewJobBtn.visibility = View.VISIBLE
            } else {
                mViewJobBtn.visibility = View.GONE
            }
            mViewJobBtn.setOnClickListener {
                handleSeekerPhotoNotAddedViewJobClick(this, dashboardModule, mJobId)
            }
            // Both views are looked up and checked before use, so a layout without ctv_edit or
            // add_a_photo still binds these parts.
            if (view.findViewById<CustomTextView>(ViewIds.ctv_edit) != null) {
                view.findViewById<CustomTextView>(ViewIds.ctv_edit).visibility = View.GONE
            }
            if (mView.findViewById<CustomTextView>(ViewIds.add_a_photo) != null) {
                val tvAddAPhoto = mView.findViewById<CustomTextView>(ViewIds.add_a_photo)
                tvAddAPhoto?.text = mView.context.getString(StringIds.add_a_photo)
            }
            mView.visibility = View.VISIBLE
            AnalyticsTracker.getInstance().track("AddProfilePic_Job", "Add Profile Pic")
        }

        /**
         * Photo-added card: shows the edit button and replaces the heading and the applicants line
         * with their confirmation strings. It reads no HiringContent and no job id.
         */
        private fun bindSeekerPhotoNotReviewed(
            view: View,
            dashboardModule: DashboardModule
        ) {
            val mEditBtn =
                view.findViewById<CustomTextView>(ViewIds.ctv_edit)
            mEditBtn.setOnClickListener {
                handleSeekerPhotoNotReviewedClick(this, dashboardModule)
            }
            if (view.findViewById<CustomTextView>(ViewIds.ctv_edit) != null) {
                view.findViewById<CustomTextView>(ViewIds.ctv_edit).visibility = View.VISIBLE
            }
            if (mView.findViewById<CustomTextView>(ViewIds.add_a_photo) != null) {
                val tvAddAPhoto = mView.findViewById<CustomTextView>(ViewIds.add_a_photo)
                tvAddAPhoto.text = mView.context.getString(StringIds.you_look_great)
            }
            val txtApplicantsLove = mView.findViewById<CustomTextView>(ViewIds.tv_applicants_love)
            if (txtApplicantsLove != null) {
                txtApplicantsLove.text =
                    mView.context.getString(StringIds.applicants_love_face_with_name)
            }
            mView.visibility = View.VISIBLE
            AnalyticsTracker.getInstance().track("ProfilePicConfirm_Job", "Profile pic Added!")
        }

        /**
         * No-applicants card: plays its own animation, wires a search button that sends a
         * ServiceEvent, and shows a view-job button only for a positive job id.
         */
        private fun bindNoApplicants(
            hiringContent: HiringContent?,
            view: View,
            dashboardModule: DashboardModule
        ) {
            val job = hiringContent?.mJob
            val mJobId: Long = job?.mJobId ?: 0
            val searchActionButton = view.findViewById<CustomTextView>(ViewIds.search_action)
            val mViewJobBtn = view.findViewById<CustomTextView>(ViewIds.viewjob_noapplicants)
            animationView =
                view.findViewById<LottieAnimationView>(ViewIds.noapplicants_animation_view)
            // If the layout has no search button, no listener is set and the rest of the bind
            // continues.
            searchActionButton?.setOnClickListener {
                handleNoApplicantsSearchClick(dashboardModule, hiringContent, mJobId, this)
            }

            if (mJobId > 0) {
                mViewJobBtn.visibility = View.VISIBLE
            } else {
                mViewJobBtn.visibility = View.GONE
            }
            mViewJobBtn?.setOnClickListener {
                handleNoApplicantsViewJobClick(this, dashboardModule, mJobId)
            }
            // The animationView field was reassigned just above, so these calls act on this card's
            // noapplicants animation view.
            animationView!!.setAnimation("letter_in_a_bottle.json")
            animationView!!.playAnimation()
            animationView!!.resumeAnimation()
            mView.visibility = View.VISIBLE
            AnalyticsTracker.getInstance().track("NoAppYet_Job", "No Applications Yet")
        }

        /**
         * With-applicants card: fills up to three avatars, a "+N" badge for the rest, a count
         * sentence and two job links. The code keeps mTotalApplicants separate from the list size
         * and uses each in different places.
         */
        private fun bindWithApplicants(
            hiringContent: HiringContent?,
            view: View,
            dashboardModule: DashboardModule
        ) {
            val mJob = hiringContent?.mJob
            val mApplicantsInfoList =
                hiringContent?.mApplicantsList
            // Defaults to 0 when the content is missing. That hides the badge and puts 0 in the
            // count sentence.
            val mApplicantsCount = hiringContent?.mTotalApplicants ?: 0
            val mJobId: Long = mJob?.mJobId ?: 0
            val ctvViewJob =
                view.findViewById<CustomTextView>(ViewIds.ctv_view_applicants)
            val mRLViewJobLayout =
                view.findViewById<CustomTextView>(ViewIds.viewJob_withApplicantsLayout)
            val ctvApplicantsCount =
                view.findViewById<CustomTextView>(ViewIds.ctv_applicantsCount)
            val tvApplicantsWaitingForReviewJob =
                view.findViewById<CustomTextView>(ViewIds.card_job_detail_desc_applicant)
            // Three avatar views, indexed 0 to 2 by the loop below.
            val mProfileImageView = arrayOf<CircularImageView>(
                itemView.findViewById(ViewIds.profile_image1),
                itemView.findViewById(ViewIds.profile_image2),
                itemView.findViewById(ViewIds.profile_image3)
            )
            // When the list is null the loop is skipped, so the avatars keep whatever visibility
            // the layout or an earlier bind left them with.
            if (mApplicantsInfoList != null) {
                var mListIndex = 0
                // Exactly three avatar slots exist, so the loop runs over indexes 0 to 2 only. A
                // slot is shown when its index is below both the reported total and the list
                // size, so a total larger than the list shows only the listed applicants.
                while (mListIndex < 3) {
                    val mProfileImage = mProfileImageView[mListIndex]
                    // Example: with a total of 5 and 2 listed, slots 0 and 1 show and slot 2 is
                    // hidden. With a total of 1 and 3 listed, only slot 0 shows.
                    if (mListIndex < mApplicantsCount && mListIndex < mApplicantsInfoList.size) {
                        mProfileImage.visibility = View.VISIBLE
                        // The name-based default bitmap is set before ImageLoader is asked to load
                        // the URL into the same view.
                        mProfileImage.setDefaultProfileBitmap(mApplicantsInfoList[mListIndex].mName)
                        ImageLoader.loadImage(
                            itemView.context,
                            mApplicantsInfoList[mListIndex].mImageUrl,
                            mProfileImage
                        )
                        // Copies the loop counter. The lambda captures the variable, not its
                        // value, so capturing mListIndex directly would give every listener its
                        // final value of 3, which is past the last slot.
                        val seekerIndex = mListIndex
                        mProfileImage.setOnClickListener {
                            handleApplicantProfileClick(
                                this,
                                dashboardModule,
                                mApplicantsInfoList,
                                seekerIndex
                            )
                        }
                    } else {
                        mProfileImage.visibility = View.GONE
                    }
                    mListIndex++
                }
            }
            // The sentence uses the reported total, not the list size, so a total of 7 reads 7
            // even when fewer applicants are listed.
            tvApplicantsWaitingForReviewJob.text =
                mView.context.getString(StringIds.you_have_applicants, mApplicantsCount.toString())
            val mRLApplicantsCountLayout =
                view.findViewById<RelativeLayout>(ViewIds.rl_applicantsCount)
            // Applicants beyond the three shown profiles are summarized as "+N"
            if (mApplicantsCount > 3) {
                ctvApplicantsCount.clearAnimation()
                mRLApplicantsCountLayout.visibility = View.VISIBLE
                // Example: a total of 5 shows "+2", because three are counted as shown even if
                // fewer avatars were made visible.
                ctvApplicantsCount.text = "+" + (mApplicantsCount - 3).toString()
            } else {
                mRLApplicantsCountLayout.visibility = View.GONE
            }
            // This link sends JobTitleEvent with the job's id and title, falling back to 0 and an
            // empty title when the job is missing.
            ctvViewJob.setOnClickListener {
                handleWithApplicantsViewJobClick(mJob, this, dashboardModule)
            }

            // The view-job layout is shown only for a positive id. Its tap sends JobClickEvent
            // with that id and an empty string.
            if (mJobId > 0) {
                mRLViewJobLayout.visibility = View.VISIBLE
            } else {
                mRLViewJobLayout.visibility = View.GONE
            }
            mRLViewJobLayout.setOnClickListener {
                handleWithApplicantsLayoutClick(this, dashboardModule, mJobId)
            }
            mView.visibility = View.VISIBLE
            AnalyticsTracker.getInstance().track("AppsAvailable_Job", "Applications Available for Job")
        }

        /**
         * Confirm-hire card: rebuilds a row of applicant profiles on each bind and wires the
         * confirm and not-hired buttons.
         */
        private fun bindHiredNotSelected(
            view: View,
            hiringContent: HiringContent?,
            dashboardModule: DashboardModule
        ) {
            val linearLayout = view.findViewById<LinearLayout>(ViewIds.ll_caregiver_child)
            val ctvConfirm =
                view.findViewById<CustomTextView>(ViewIds.chooseCareGiveraction)
            val mNotConfirmAction =
                view.findViewById<CustomTextView>(ViewIds.ctv_have_not_hired)
            val job = hiringContent?.mJob
            val applicantsList =
                hiringContent?.mApplicantsList
            val totalApplicants = hiringContent?.mTotalApplicants ?: 0
            // Removing the old children first stops a rebound holder from stacking profiles left
            // over from its earlier module.
            linearLayout.removeAllViews()
            // The weight sum is the total capped at 3: a total of 2 gives 2f, 7 gives 3f and 0
            // gives 0f. It comes from mTotalApplicants, not from how many profiles are added.
            linearLayout.weightSum = if (totalApplicants <= 3) totalApplicants.toFloat() else 3f
            if (applicantsList != null) {
                // At most the first three applicants are shown
                for ((index, applicant) in applicantsList.withIndex()) {
                    // Each profile is inflated without a parent, so it gets the LinearLayout's
                    // default layout params when it is added.
                    val profileView = LayoutInflater.from(itemView.context)
                        .inflate(LayoutIds.new_care_profile_item, null, false)
                    profileView.findViewById<CircularImageView>(ViewIds.user_profile_image)
                        .setDefaultProfileBitmap(applicant.mName)
                    ImageLoader.loadImage(
                        itemView.context,
                        applicant.mImageUrl,
                        profileView.findViewById(ViewIds.user_profile_image) as ImageView
                    )
                    profileView.findViewById<CustomTextView>(ViewIds.user_name).text = applicant.mName
                    profileView.findViewById<CustomTextView>(ViewIds.user_city_state).text =
                        applicant.mLocation
                    // Inserting at index keeps the profiles in list order, since the layout was
                    // emptied above.
                    linearLayout.addView(profileView, index)
                    if (index == 2) {
                        break
                    }
                }
            }
            // Confirm sends JobIdEvent with the job id, or 0 when there is no job. Not-hired sends
            // ModuleActionEvent with DISMISS.
            ctvConfirm.setOnClickListener {
                handleHiredNotSelectedConfirmClick(job, this, dashboardModule)
            }
            mNotConfirmAction.setOnClickListener {
                handleHiredNotSelectedDismissClick(this, dashboardModule)
            }
            mView.visibility = View.VISIBLE
            AnalyticsTracker.getInstance().track("ConfirmHire_Job", "Confirm Hire")
        }

        /**
         * Post-match card with one button, which sends PostMatchMenuEvent.
         */
        private fun bindPostMatchMenu(view: View, dashboardModule: DashboardModule) {
            val mManageYourCaregiverBtn =
                view.findViewById<CustomTextView>(ViewIds.gonow_action_newseekermhp)
            mManageYourCaregiverBtn.setOnClickListener { handlePostMatchMenuClick(this, dashboardModule) }
            mView.visibility = View.VISIBLE
            AnalyticsTracker.getInstance().track("PostMatchMenu_Job", "Manage Your Caregivers")
        }

        /**
         * Pre-hire card shown when applicants exist. Get started sends PreHireQuizletEvent, and
         * dismiss, when the layout has that button, sends DISMISS. Unlike the binders above, both
         * pre-hire binders log no analytics event.
         */
        private fun bindPreHireQuizletWithApplicants(view: View, dashboardModule: DashboardModule) {
            val mGetStartedBtn =
                view.findViewById<CustomTextView>(ViewIds.getStarted_action_newseekermhp)
            val mDismissBtn =
                view.findViewById<CustomTextView>(ViewIds.dismiss_action_newseekermhp)
            mGetStartedBtn.setOnClickListener {
                handlePreHireQuizletWithApplicantsGetStartedClick(this, dashboardModule)
            }
            mDismissBtn?.setOnClickListener {
                handlePreHireQuizletWithApplicantsDismissClick(
                    this,
                    dashboardModule
                )
            }
            mView.visibility = View.VISIBLE
        }

        /**
         * Same layout and buttons as the with-applicants variant, but get started sends
         * WorkingMode instead of PreHireQuizletEvent.
         */
        private fun bindPreHireQuizletNoApplicants(view: View, dashboardModule: DashboardModule) {
            val mGetStartedButton =
                view.findViewById<CustomTextView>(ViewIds.getStarted_action_newseekermhp)
            val mDismissBtn =
                view.findViewById<CustomTextView>(ViewIds.dismiss_action_newseekermhp)
            mGetStartedButton.setOnClickListener { handlePreHireQuizletNoApplicantsGetStartedClick(this, dashboardModule) }
            mDismissBtn?.setOnClickListener {
                handlePreHireQuizletNoApplicantsDismissClick(
                    this,
                    dashboardModule
                )
            }
            mView.visibility = View.VISIBLE
        }

        /**
         * Each handler below pairs a ModuleClickEvent, built from the module type and a position,
         * with a second argument that tells the listener what was tapped. Here that argument is
         * ApplicationType.
         */
        private fun handleNoJobPostAJobClick(
            dashboardModule: DashboardModule,
            holder: HiringProvidersViewHolder
        ) {
            mInteractionListener.handle(
                ModuleClickEvent(
                    dashboardModule.mModuleType,
                    holder.layoutPosition
                ), ApplicationType
            )
        }

        private fun handleNotCustomizedUpdateClick(
            job: HiringContent.Job?,
            holder: HiringProvidersViewHolder,
            dashboardModule: DashboardModule
        ) {
            if (job != null) {
                mInteractionListener.handle(
                    ModuleClickEvent(
                        dashboardModule.mModuleType,
                        holder.layoutPosition
                    ), JobCustomizeEvent(job, dashboardModule.mActionContext, ModuleAction.COMPLETE)
                )
            }
        }

        /**
         * Sends the job id captured at bind time with an empty string. Because the button is gone
         * for ids that are not positive, the id here is positive.
         */
        private fun handleNotCustomizedViewJobClick(
            holder: HiringProvidersViewHolder,
            dashboardModule: DashboardModule,
            mJobId: Long
        ) {
            mInteractionListener.handle(
                ModuleClickEvent(
                    dashboardModule.mModuleType,
                    holder.layoutPosition
                ), JobClickEvent(mJobId, "")
            )
        }

        /**
         * The list is non-null here because this listener is attached only inside the non-null
         * branch of bindWithApplicants. listPosition is below the list size because only slots
         * that passed the size check get a listener. A null provider id is sent as 0.
         */
        private fun handleApplicantProfileClick(
            presenter: HiringProvidersViewHolder,
            dashboardModule: DashboardModule,
            mApplicantsInfoList: List<HiringContent.Applicant>?,
            listPosition: Int
        ) {
            mInteractionListener.handle(
                ModuleClickEvent(
                    dashboardModule.mModuleType,
                    presenter.layoutPosition
                ), ProviderIdEvent(mApplicantsInfoList!![listPosition].mProviderId ?: 0)
            )
        }

        private fun handleWithApplicantsLayoutClick(
            holder: HiringProvidersViewHolder,
            dashboardModule: DashboardModule,
            mJobId: Long
        ) {
            mInteractionListener.handle(
                ModuleClickEvent(
                    dashboardModule.mModuleType,
                    holder.layoutPosition
                ), JobClickEvent(mJobId, "")
            )
        }

        /**
         * Sends the job's title along with its id. The other view-job handlers send an empty
         * string instead.
         */
        private fun handleWithApplicantsViewJobClick(
            job: HiringContent.Job?,
            holder: HiringProvidersViewHolder,
            dashboardModule: DashboardModule
        ) {
            mInteractionListener.handle(
                ModuleClickEvent(
                    dashboardModule.mModuleType,
                    holder.getLayoutPosition()
                ),
                JobTitleEvent(job?.mJobId ?: 0, job?.mJobTitle ?: "")
            )
        }

        private fun handleHiredNotSelectedDismissClick(
            presenter: HiringProvidersViewHolder,
            dashboardModule: DashboardModule
        ) {
            mInteractionListener.handle(
                ModuleClickEvent(
                    dashboardModule.mModuleType,
                    presenter.layoutPosition
                ), ModuleActionEvent(dashboardModule, ModuleAction.DISMISS)
            )
        }

        private fun handleHiredNotSelectedConfirmClick(
            job: HiringContent.Job?,
            presenter: HiringProvidersViewHolder,
            dashboardModule: DashboardModule
        ) {
            mInteractionListener.handle(
                ModuleClickEvent(
                    dashboardModule.mModuleType,
                    presenter.layoutPosition
                ), JobIdEvent(job?.mJobId ?: 0)
            )
        }

        /**
         * Both pre-hire dismiss handlers pass position 0 rather than the holder's layoutPosition,
         * and neither reads its holder parameter.
         */
        private fun handlePreHireQuizletWithApplicantsDismissClick(
            holder: HiringProvidersViewHolder,
            dashboardModule: DashboardModule
        ) {
            mInteractionListener.handle(
                ModuleClickEvent(dashboardModule.mModuleType, 0),
                ModuleActionEvent(dashboardModule, ModuleAction.DISMISS)
            )
        }

        private fun handlePreHireQuizletWithApplicantsGetStartedClick(
            presenter: HiringProvidersViewHolder,
            dashboardModule: DashboardModule
        ) {
            mInteractionListener.handle(
                ModuleClickEvent(
                    dashboardModule.mModuleType,
                    presenter.layoutPosition
                ), PreHireQuizletEvent
            )
        }

        private fun handlePreHireQuizletNoApplicantsGetStartedClick(
            holder: HiringProvidersViewHolder,
            dashboardModule: DashboardModule
        ) {
            mInteractionListener.handle(
                ModuleClickEvent(
                    dashboardModule.mModuleType,
                    holder.layoutPosition
                ), WorkingMode
            )
        }

        private fun handlePreHireQuizletNoApplicantsDismissClick(
            holder: HiringProvidersViewHolder,
            dashboardModule: DashboardModule
        ) {
            mInteractionListener.handle(
                ModuleClickEvent(dashboardModule.mModuleType, 0),
                ModuleActionEvent(dashboardModule, ModuleAction.DISMISS)
            )
        }

        private fun handlePostMatchMenuClick(
            presenter: HiringProvidersViewHolder,
            dashboardModule: DashboardModule
        ) {
            mInteractionListener.handle(
                ModuleClickEvent(
                    dashboardModule.mModuleType,
                    presenter.layoutPosition
                ), PostMatchMenuEvent
            )
        }

        /**
         * PhotoAction is also what handleSeekerPhotoNotAddedAddClick sends, so this argument alone
         * does not tell the add tap from the edit tap.
         */
        private fun handleSeekerPhotoNotReviewedClick(
            presenter: HiringProvidersViewHolder,
            dashboardModule: DashboardModule
        ) {
            mInteractionListener.handle(
                ModuleClickEvent(
                    dashboardModule.mModuleType,
                    presenter.layoutPosition
                ), PhotoAction
            )
        }

        /**
         * Same event shape as the other view-job handlers: the job id captured at bind time with
         * an empty string.
         */
        private fun handleSeekerPhotoNotAddedViewJobClick(
            presenter: HiringProvidersViewHolder,
            dashboardModule: DashboardModule,
            mJobId: Long
        ) {
            mInteractionListener.handle(
                ModuleClickEvent(
                    dashboardModule.mModuleType,
                    presenter.layoutPosition
                ), JobClickEvent(mJobId, "")
            )
        }

        private fun handleSeekerPhotoNotAddedAddClick(
            presenter: HiringProvidersViewHolder,
            dashboardModule: DashboardModule
        ) {
            mInteractionListener.handle(
                ModuleClickEvent(
                    dashboardModule.mModuleType,
                    presenter.layoutPosition
                ), PhotoAction
            )
        }

        private fun handleNoApplicantsViewJobClick(
            holder: HiringProvidersViewHolder,
            dashboardModule: DashboardModule,
            mJobId: Long
        ) {
            mInteractionListener.handle(
                ModuleClickEvent(dashboardModule.mModuleType, holder.layoutPosition),
                JobClickEvent(mJobId, "")
            )
        }

        /**
         * The service id falls back to an empty string when the content or its serviceId is null.
         * The job id is the one captured at bind time, 0 when there is no job.
         */
        private fun handleNoApplicantsSearchClick(
            dashboardModule: DashboardModule,
            hiringContent: HiringContent?,
            mJobId: Long,
            holder: HiringProvidersViewHolder
        ) {
            mInteractionListener.handle(
                ModuleClickEvent(
                    dashboardModule.mModuleType,
                    holder.layoutPosition
                ),
                ServiceEvent(mJobId, hiringContent?.serviceId ?: "")
            )
        }
    }
}
