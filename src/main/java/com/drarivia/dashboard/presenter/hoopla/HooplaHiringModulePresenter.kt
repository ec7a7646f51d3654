/*
 * Shows the dashboard "HIRING" module as one of ten card variants and turns taps on those cards
 * into interaction events. The string in a module's mSubModuleType is read twice: getViewType maps
 * it to a view-type number, getLayoutId maps that number to a layout, and createViewHolder
 * inflates that layout into a HiringProvidersViewHolder. bind then reads the same string again and
 * calls the matching bind method, which looks up views by id in that layout. A new variant
 * therefore has to be added in four places that must agree: init, getViewType, getLayoutId and
 * bind. Click handlers pass a ModuleClickEvent plus a variant-specific event to the listener. Most
 * variants also log an analytics event each time they are bound.
 */
package com.drarivia.dashboard.presenter.hoopla

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.drarivia.dashboard.model.DashboardModule
import com.drarivia.dashboard.model.HiringContent
import com.drarivia.dashboard.model.ModuleAction
import com.drarivia.dashboard.presenter.DashboardModuleViewHolder
import com.drarivia.dashboard.presenter.ModulePresenter
import com.drarivia.dashboard.presenter.ModulePresenterRegistry
import com.drarivia.patternlib.CircularImageView
import com.drarivia.patternlib.CustomTextView
import com.drarivia.sdk.caremodules.UserSession

import no.ImageLoader

import analytics.AnalyticsTracker

import dashboard.DimenIds
import dashboard.InteractionHandler
import dashboard.LayoutIds
import dashboard.StringIds
import dashboard.ViewIds

import interaction.JobCustomizeEvent as CustomizeJobEvent
import interaction.InteractionListener
import interaction.JobClickEvent
import interaction.JobIdEvent
import interaction.ServiceEvent as JobServiceEvent
import interaction.JobTitleEvent as JobTitleClickEvent
import interaction.ModuleActionEvent
import interaction.ModuleClickEvent
import interaction.PhotoAction
import interaction.ApplicationType as PostJobClickEvent
import interaction.PostMatchMenuEvent as PostMatchMenuClickEvent
import interaction.WorkingMode as PreHireQuizletNoApplicantsEvent
import interaction.PreHireQuizletEvent as PreHireQuizletWithApplicantsEvent
import interaction.ProviderIdEvent

import app.resources.DrawableIds as PawIconResources

/**
 * Every click handler casts mInteractionListener to InteractionHandler when the tap happens. A
 * listener that does not implement it is accepted here but throws ClassCastException on the first
 * tap.
 */
class HooplaHiringModulePresenter (
    private val mInteractionListener: InteractionListener
) : ModulePresenter {

    /**
     * View-type numbers returned by getViewType, registered in init, and turned into layouts by
     * getLayoutId. Each sub-module string below has exactly one number.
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
     * Compared with module.mSubModuleType using Kotlin structural equality, both in getViewType
     * and in the view holder's bind. A value that matches none of these strings gets view type -1
     * and a hidden card.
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
     * Runs during construction, so creating the presenter also registers it. The chain ties this
     * presenter to module "HIRING" and to all ten view types declared above.
     */
    init {
        ModulePresenterRegistry
            .registerPresenter(this)
            .addModule("HIRING")
            .addViewType(VIEW_TYPE_NO_JOB)
            .addViewType(VIEW_TYPE_NOT_CUSTOMIZED)
            .addViewType(VIEW_TYPE_NO_APPLICANTS)
            .addViewType(VIEW_TYPE_WITH_APPLICANTS)
            .addViewType(VIEW_TYPE_SEEKER_PHOTO_NOT_ADDED)
            .addViewType(VIEW_TYPE_SEEKER_PHOTO_NOT_REVIEWED)
            .addViewType(VIEW_TYPE_HIRED_NOT_SELECTED)
            .addViewType(VIEW_TYPE_POST_MATCH_MENU)
            .addViewType(VIEW_TYPE_PRE_HIRE_QUIZLET_NO_APPLICANTS)
            .addViewType(VIEW_TYPE_PRE_HIRE_QUIZLET_WITH_APPLICANTS)
    }

    /**
     * One holder class serves every variant; the layoutId from getLayoutId decides which widgets
     * exist. Inflating with attachToRoot false gives the view layout params from parent without
     * adding it, because RecyclerView attaches item views itself.
     */
    override fun createViewHolder(parent: ViewGroup, @LayoutRes layoutId: Int): DashboardModuleViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return HiringProvidersViewHolder(view)
    }

    /**
     * Both seeker-photo variants share one layout, and their bind methods set text and the edit
     * button differently. Both quizlet variants share card_pre_hire. Any other value, including -1
     * from getViewType, falls back to empty_layout.
     */
    override fun getLayoutId(viewType: Int): Int {
        return when {
            viewType == VIEW_TYPE_NO_JOB -> LayoutIds.hoopla_card_post_a_job
            viewType == VIEW_TYPE_NOT_CUSTOMIZED -> LayoutIds.hoopla_hiring_customize_job
            viewType == VIEW_TYPE_NO_APPLICANTS -> LayoutIds.hoopla_card_hiring_no_applicant
            viewType == VIEW_TYPE_WITH_APPLICANTS -> LayoutIds.hoopla_card_hiring_with_applicants
            viewType == VIEW_TYPE_SEEKER_PHOTO_NOT_ADDED -> LayoutIds.hoopla_card_seeker_add_a_photo
            viewType == VIEW_TYPE_SEEKER_PHOTO_NOT_REVIEWED -> LayoutIds.hoopla_card_seeker_add_a_photo
            viewType == VIEW_TYPE_HIRED_NOT_SELECTED -> LayoutIds.hoopla_card_hiried_not_selected
            viewType == VIEW_TYPE_POST_MATCH_MENU -> LayoutIds.hoopla_post_match_menu
            viewType == VIEW_TYPE_PRE_HIRE_QUIZLET_WITH_APPLICANTS || viewType == VIEW_TYPE_PRE_HIRE_QUIZLET_NO_APPLICANTS -> LayoutIds.card_pre_hire
            else -> LayoutIds.empty_layout
        }
    }

    /**
     * Example: "NO_APPLICANTS" gives 2023, which getLayoutId turns into
     * hoopla_card_hiring_no_applicant. A null or unknown string gives -1.
     */
    override fun getViewType(dashboardModule: DashboardModule): Int {
        val type = dashboardModule.mSubModuleType

        val viewType: Int

        if (type == SUBMODULE_NO_JOB) {
            viewType = VIEW_TYPE_NO_JOB
        } else if (type == SUBMODULE_NOT_CUSTOMIZED) {
            viewType = VIEW_TYPE_NOT_CUSTOMIZED
        } else if (type == SUBMODULE_NO_APPLICANTS) {
            viewType = VIEW_TYPE_NO_APPLICANTS
        } else if (type == SUBMODULE_WITH_APPLICANTS) {
            viewType = VIEW_TYPE_WITH_APPLICANTS
        } else if (type == SUBMODULE_SEEKER_PHOTO_NOT_ADDED) {
            viewType = VIEW_TYPE_SEEKER_PHOTO_NOT_ADDED
        } else if (type == SUBMODULE_SEEKER_PHOTO_NOT_REVIEWED) {
            viewType = VIEW_TYPE_SEEKER_PHOTO_NOT_REVIEWED
        } else if (type == SUBMODULE_HIRED_NOT_SELECTED) {
            viewType = VIEW_TYPE_HIRED_NOT_SELECTED
        } else if (type == SUBMODULE_POST_MATCH_MENU) {
            viewType = VIEW_TYPE_POST_MATCH_MENU
        } else if (type == SUBMODULE_PRE_HIRE_QUIZLET_NO_APPLICANTS) {
            viewType = VIEW_TYPE_PRE_HIRE_QUIZLET_NO_APPLICANTS
        }else if (type == SUBMODULE_PRE_HIRE_QUIZLET_WITH_APPLICANTS) {
            viewType = VIEW_TYPE_PRE_HIRE_QUIZLET_WITH_APPLICANTS
        }else {
            viewType = -1
        }

        return viewType
    }
    /**
     * Declared inner so the bind methods can reach mInteractionListener and the SUBMODULE
     * constants of the enclosing presenter.
     */
    inner class HiringProvidersViewHolder(view: View) : DashboardModuleViewHolder(view) {

        /**
         * The cast to RecyclerView.LayoutParams only works when the parent given to
         * createViewHolder was a RecyclerView. When fullWidth is true, the card spans the parent
         * with eight_dp margins on each side.
         */
        override fun bind(module: DashboardModule, fullWidth: Boolean) {
            if (fullWidth) {
                val params = mView.layoutParams as RecyclerView.LayoutParams
                params.width = RecyclerView.LayoutParams.MATCH_PARENT
                params.leftMargin = mView.resources.getDimensionPixelSize(DimenIds.eight_dp)
                params.rightMargin = mView.resources.getDimensionPixelSize(DimenIds.eight_dp)
                mView.layoutParams = params
            }

            // A safe cast, so content of any other type becomes null. Every bind method that takes
            // it uses ?. with defaults such as 0, 0L or "".
            val hiringContent = module.content as? HiringContent
            val subModuleType = module.mSubModuleType

            // Branches on the same strings as getViewType, so each binder finds the ids of the
            // layout that was inflated for its type. An unmatched type hides the card.
            if (subModuleType == SUBMODULE_NO_JOB) {
                bindNoJob(mView, module)
            } else if (subModuleType == SUBMODULE_NOT_CUSTOMIZED) {
                bindNotCustomized(hiringContent, mView, module)
            } else if (subModuleType == SUBMODULE_NO_APPLICANTS) {
                bindNoApplicants(hiringContent, mView, module)
            } else if (subModuleType == SUBMODULE_WITH_APPLICANTS) {
                bindWithApplicants(hiringContent, mView, module)
            } else if (subModuleType == SUBMODULE_SEEKER_PHOTO_NOT_ADDED) {
                bindSeekerPhotoNotAdded(hiringContent, mView, module)
            } else if (subModuleType == SUBMODULE_SEEKER_PHOTO_NOT_REVIEWED) {
                bindSeekerPhotoNotReviewed(mView, module)
            } else if (subModuleType == SUBMODULE_HIRED_NOT_SELECTED) {
                bindHiredNotSelected(mView, hiringContent, module)
            } else if (subModuleType == SUBMODULE_POST_MATCH_MENU) {
                bindPostMatchMenu(mView, module)
            } else if (subModuleType == SUBMODULE_PRE_HIRE_QUIZLET_WITH_APPLICANTS) {
                bindPreHireQuizletWithApplicants(mView, module)
            } else if (subModuleType == SUBMODULE_PRE_HIRE_QUIZLET_NO_APPLICANTS) {
                bindPreHireQuizletNoApplicants(mView, module)
            } else {
                mView.visibility = View.GONE
            }
        }

        /**
         * The get-started tap reports the holder's current layoutPosition. Dismiss always reports
         * position 0 and may be absent from the layout, so it is reached with ?.
         */
        private fun bindPreHireQuizletNoApplicants(view: View, module: DashboardModule) {
            val getStartedBtn = view.findViewById<Button>(ViewIds.getStarted_action_newseekermhp)
            val dismissBtn = view.findViewById<TextView>(ViewIds.dismiss_action_newseekermhp)

            // The alias is passed as an object value, with no constructor call.
            getStartedBtn.setOnClickListener(View.OnClickListener {
                (mInteractionListener as InteractionHandler).handle(
                    ModuleClickEvent(module.mModuleType, layoutPosition),
                    PreHireQuizletNoApplicantsEvent
                )
            })

            dismissBtn?.setOnClickListener(View.OnClickListener {
                (mInteractionListener as InteractionHandler).handle(
                    ModuleClickEvent(module.mModuleType, 0),
                    ModuleActionEvent(module, ModuleAction.DISMISS)
                )
            })

            // Holders are reused across types, and the fallback branch in bind sets GONE. Each
            // binder therefore sets VISIBLE explicitly.
            mView.visibility = View.VISIBLE

        }

        /**
         * Same as the no-applicants quizlet binder apart from the second event argument. Neither
         * quizlet binder logs analytics.
         */
        private fun bindPreHireQuizletWithApplicants(view: View, module: DashboardModule) {
            val getStartedBtn = view.findViewById<Button>(ViewIds.getStarted_action_newseekermhp)
            val dismissBtn = view.findViewById<TextView>(ViewIds.dismiss_action_newseekermhp)

            getStartedBtn.setOnClickListener(View.OnClickListener {
                (mInteractionListener as InteractionHandler).handle(
                    ModuleClickEvent(module.mModuleType, layoutPosition),
                    PreHireQuizletWithApplicantsEvent
                )
            })

            dismissBtn?.setOnClickListener(View.OnClickListener {
                (mInteractionListener as InteractionHandler).handle(
                    ModuleClickEvent(module.mModuleType, 0),
                    ModuleActionEvent(module, ModuleAction.DISMISS)
                )
            })
            mView.visibility = View.VISIBLE
        }

        /**
         * One button that sends PostMatchMenuClickEvent with the card's position.
         */
        private fun bindPostMatchMenu(view: View, module: DashboardModule) {
            val postMatchMenuButton =
                view.findViewById<Button>(ViewIds.gonow_action_newseekermhp)

            postMatchMenuButton.setOnClickListener(View.OnClickListener {
                (mInteractionListener as InteractionHandler).handle(
                    ModuleClickEvent(module.mModuleType, layoutPosition),
                    PostMatchMenuClickEvent
                )
            })
            mView.visibility = View.VISIBLE
            // Logged every time this holder is bound, not once per tap.
            AnalyticsTracker.getInstance().trackEvent(
                "PostMatchMenu_Job",
                "Manage Your Caregivers"
            )
        }

        /**
         * Lists at most three applicants as inflated rows and offers two actions: choose a
         * caregiver (by job id) and dismiss.
         */
        private fun bindHiredNotSelected(view: View, content: HiringContent?, module: DashboardModule) {

            val careContainer = view.findViewById<LinearLayout>(ViewIds.ll_caregiver_child)
            val chooseButton = view.findViewById<Button>(ViewIds.chooseCareGiveraction)
            val action = view.findViewById<TextView>(ViewIds.ctv_have_not_hired)
            val job = content?.mJob
            val applicants = content?.mApplicantsList
            val count = content?.mTotalApplicants ?: 0



            // Without clearing, a reused holder would keep the rows from its earlier bind and add
            // more on top.
            careContainer.removeAllViews()
            // The weight sum is min(count, 3), taken from mTotalApplicants rather than the list
            // size. For example, count 5 gives 3, count 2 gives 2, and missing content gives 0.
            if (count <= 3) {
                careContainer.weightSum = count.toFloat()
            } else {
                careContainer.weightSum = 3f
            }
            // Rows are added at index 0, 1 and 2. The break after index 2 caps the rows at three,
            // so a list of five adds three rows and stops.
            var position = 0
            applicants?.run {
                for (applicant in this) {
                    // Inflated with no parent, so the item's root layout attributes are not
                    // applied, and addView uses the container's default params.
                    val customView = LayoutInflater.from(itemView.context).inflate(LayoutIds.new_care_profile_item, null, false)
                    val profileImage = customView.findViewById<CircularImageView>(ViewIds.user_profile_image)
                    // A bitmap drawn from the applicant's name is set first, then loadImage
                    // targets the same view with the applicant's URL.
                    profileImage.setDefaultProfileBitmap(applicant.mName)
                    ImageLoader.loadImage(
                        itemView.getContext(), applicant.mImageUrl,
                        customView.findViewById<ImageView>(ViewIds.user_profile_image)
                    )
                    val nameTextView = customView.findViewById<CustomTextView>(ViewIds.user_name)
                    nameTextView.text = applicant.mName
                    val locationTextView = customView.findViewById<CustomTextView>(ViewIds.user_city_state)
                    locationTextView.text = applicant.mLocation
                    careContainer.addView(customView, position)
                    if (position == 2) {
                        break
                    }
                    position++
                }
            }
            // Sends the job id, or 0L when content or its job is missing.
            chooseButton.setOnClickListener(View.OnClickListener {
                (mInteractionListener as InteractionHandler).handle(
                    ModuleClickEvent(module.mModuleType, layoutPosition),
                    JobIdEvent(job?.mJobId ?: 0L)
                )
            })

            // The "have not hired" text dismisses the module, reporting the card's position.
            action.setOnClickListener(View.OnClickListener {
                (mInteractionListener as InteractionHandler).handle(
                    ModuleClickEvent(module.mModuleType, layoutPosition),
                    ModuleActionEvent(module, ModuleAction.DISMISS)
                )
            })


            mView.visibility = View.VISIBLE
            AnalyticsTracker.getInstance().trackEvent("ConfirmHire_Job", "Confirm Hire")
        }


        /**
         * Shares its layout with the photo-not-added variant. This binder shows the edit button
         * and swaps in the confirmation texts that the other binder sets differently.
         */
        private fun bindSeekerPhotoNotReviewed(view: View, module: DashboardModule) {

            val actionEditBtn = view.findViewById<Button>(ViewIds.ctv_edit)


            // The edit tap sends the same PhotoAction as the photo tap in the not-added variant.
            actionEditBtn.setOnClickListener(View.OnClickListener {
                (mInteractionListener as InteractionHandler).handle(
                    ModuleClickEvent(module.mModuleType, layoutPosition),
                    PhotoAction
                )
            })

            actionEditBtn?.visibility = View.VISIBLE

            // The heading is set here and in bindSeekerPhotoNotAdded, because a reused holder may
            // still show the other variant's text.
            val ctvAddPhoto = mView.findViewById<TextView>(ViewIds.add_a_photo)
            ctvAddPhoto?.text = mView.context.getString(StringIds.you_look_great)

            val ctvMessage = mView.findViewById<TextView>(ViewIds.tv_applicants_love)
            ctvMessage?.text = mView.context.getString(StringIds.applicants_love_face_with_name)

            mView.visibility = View.VISIBLE
            AnalyticsTracker.getInstance().trackEvent("ProfilePicConfirm_Job", "Profile pic Added!")
        }

        /**
         * Prompts the seeker to add a profile photo and, when a job id exists, offers a link to
         * the job.
         */
        private fun bindSeekerPhotoNotAdded(content: HiringContent?, view: View, module: DashboardModule) {

            val job = content?.mJob
            val jobId = job?.mJobId ?: 0L
            val addPhoto = view.findViewById<CircularImageView>(ViewIds.img_add_a_photo)
            val temp = view.findViewById<TextView>(ViewIds.tv_view_job)

            val imageName = (UserSession.getInstance() as UserSession).imgUrl
            val path= (UserSession.getInstance() as UserSession).imgUrl


            // The add-photo icon is used when the session image URL is null or empty, or contains
            // "null" anywhere. Otherwise this method sets no image.
            if (imageName.isNullOrEmpty() || path.contains("null")){ addPhoto.setImageResource(PawIconResources.add_profile_photo) }
            addPhoto.setOnClickListener(View.OnClickListener {
                (mInteractionListener as InteractionHandler).handle(
                    ModuleClickEvent(module.mModuleType, layoutPosition),
                    PhotoAction
                )
            })
            // A positive job id shows the view-job link. A missing job defaults to 0L and hides
            // it, though the listener below is still attached.
            if (jobId > 0) {
                temp.visibility = View.VISIBLE
            } else {
                temp.visibility = View.GONE
            }
            temp.setOnClickListener(View.OnClickListener {
                (mInteractionListener as InteractionHandler).handle(
                    ModuleClickEvent(module.mModuleType, layoutPosition),
                    JobClickEvent(jobId, "")
                )
            })

            // Hides the edit button that bindSeekerPhotoNotReviewed shows in this shared layout.
            val actionEditBtn = view.findViewById<Button>(ViewIds.ctv_edit)
            actionEditBtn?.visibility = View.GONE

            val ctvAddPhoto = mView.findViewById<TextView>(ViewIds.add_a_photo)
            ctvAddPhoto?.text = mView.context.getString(StringIds.add_a_photo)

            mView.visibility = View.VISIBLE
            AnalyticsTracker.getInstance().trackEvent("AddProfilePic_Job", "Add Profile Pic")
        }

        /**
         * Shows up to three applicant photos, a "+N" badge for the rest, a total-count line, and
         * links to the applicant list and the job.
         */
        private fun bindWithApplicants(content: HiringContent?, view: View, module: DashboardModule) {

            val applicants = content?.mApplicantsList
            val job = content?.mJob
            val count = content?.mTotalApplicants ?: 0
            val jobId = job?.mJobId ?: 0L

            val topThreeApplicantsButton = view.findViewById<Button>(ViewIds.ctv_view_applicants)
            val viewJob = view.findViewById<TextView>(ViewIds.viewJob_withApplicantsLayout)
            val applicantsView = view.findViewById<TextView>(ViewIds.ctv_applicantsCount)
            val outOfApplicantCount = view.findViewById<TextView>(ViewIds.card_job_detail_desc_applicant)


            // Image List
            val imageList = arrayOf<CircularImageView>(
                itemView.findViewById(ViewIds.profile_image1),
                itemView.findViewById(ViewIds.profile_image2),
                itemView.findViewById(ViewIds.profile_image3)
            )

            // Bind up to three applicant images
            if (applicants != null) {
                // A slot is shown only when i is below both count and the list size. For example,
                // count 2 with three list items shows slots 0 and 1 and hides slot 2.
                for (i in 0..2) {
                    val applicantProfileImage = imageList[i]
                    if (i < count && i < applicants.size) {
                        applicantProfileImage.visibility = View.VISIBLE
                        applicantProfileImage.setDefaultProfileBitmap(applicants[i].mName)
                        ImageLoader.loadImage(itemView.context, applicants[i].mImageUrl, applicantProfileImage)
                        // The lambda captures i, so each photo sends its own applicant's provider
                        // id, or 0L when that id is null.
                        applicantProfileImage.setOnClickListener(View.OnClickListener {
                            (mInteractionListener as InteractionHandler).handle(
                                ModuleClickEvent(module.mModuleType, layoutPosition),
                                ProviderIdEvent(applicants[i].mProviderId ?: 0L)
                            )
                        })
                    } else {
                        applicantProfileImage.visibility = View.GONE
                    }
                }
            }

            // The total is passed as a string format argument to you_have_applicants.
            outOfApplicantCount.text = mView.context.getString(StringIds.you_have_applicants, count.toString())
            // Counts above three show the badge with the number not pictured, so count 7 shows
            // "+4". Any running animation on the badge is cleared first.
            if (count > 3) {
                applicantsView.clearAnimation()
                view.findViewById<RelativeLayout>(ViewIds.rl_applicantsCount).visibility = View.VISIBLE
                applicantsView.text = "+" + (count - 3).toString()
            } else {
                view.findViewById<RelativeLayout>(ViewIds.rl_applicantsCount).visibility = View.GONE
            }

            // Sends both the job id and the title, defaulting to 0L and "" when the job is
            // missing.
            topThreeApplicantsButton.setOnClickListener(View.OnClickListener {
                (mInteractionListener as InteractionHandler).handle(
                    ModuleClickEvent(module.mModuleType, layoutPosition),
                    JobTitleClickEvent(job?.mJobId ?: 0L, job?.mJobTitle ?: "")
                )
            })
            // Same rule as in the other variants: the view-job link appears only for a positive
            // job id.
            if (jobId > 0) {
                viewJob.visibility = View.VISIBLE
            } else {
                viewJob.visibility = View.GONE
            }
            viewJob.setOnClickListener(View.OnClickListener {
                (mInteractionListener as InteractionHandler).handle(
                    ModuleClickEvent(module.mModuleType, layoutPosition),
                    JobClickEvent(jobId, "")
                )
            })

            mView.visibility = View.VISIBLE

            AnalyticsTracker.getInstance().trackEvent("AppsAvailable_Job", "Applications Available for Job")

        }

        /**
         * Offers a search for nearby care and a view-job link for a job that has no applicants
         * yet.
         */
        private fun bindNoApplicants(content: HiringContent?, view: View, module: DashboardModule) {
            val job = content?.mJob
            val jobId = job?.mJobId ?: 0L
            val searchnearCareButton = view.findViewById<Button>(ViewIds.search_action)
            val viewJob = view.findViewById<TextView>(ViewIds.viewjob_noapplicants)

            // The search button is optional in the layout. Its event carries the job id and
            // content.serviceId, with "" when absent.
            searchnearCareButton?.let {
                searchnearCareButton.setOnClickListener(View.OnClickListener {
                    (mInteractionListener as InteractionHandler).handle(
                        ModuleClickEvent(module.mModuleType, layoutPosition),
                        JobServiceEvent(jobId, content?.serviceId ?: "")
                    )
                })
            }
            if (jobId > 0) {
                viewJob.visibility = View.VISIBLE
            } else {
                viewJob.visibility = View.GONE
            }

            viewJob?.let {
                viewJob.setOnClickListener(View.OnClickListener {
                    (mInteractionListener as InteractionHandler).handle(
                        ModuleClickEvent(module.mModuleType, layoutPosition),
                        JobClickEvent(jobId, "")
                    )
                })
            }
            mView.visibility = View.VISIBLE
            AnalyticsTracker.getInstance().trackEvent("NoAppYet_Job", "No Applications Yet")
        }


        /**
         * Offers to customize the job and, when a job id exists, to view it.
         */
        private fun bindNotCustomized(content: HiringContent?, view: View, module: DashboardModule) {
            val job = content?.mJob
            val jobId = job?.mJobId ?: 0L
            val viewJob = view.findViewById<TextView>(ViewIds.viewjob_customize)
            val customizeJobAction = view.findViewById<Button>(ViewIds.update_action)

            customizeJobAction.apply {
                setOnClickListener(View.OnClickListener {
                    // The customize event needs the full job object, so a tap does nothing when
                    // content has no job.
                    if (job != null) {
                        (mInteractionListener as InteractionHandler).handle(
                            ModuleClickEvent(module.mModuleType, layoutPosition),
                            CustomizeJobEvent(job, module.mActionContext, ModuleAction.COMPLETE)
                        )
                    }
                })
            }

            if (jobId > 0) {
                viewJob.visibility = View.VISIBLE
            } else {
                viewJob.visibility = View.GONE
            }

            viewJob.setOnClickListener(View.OnClickListener {
                (mInteractionListener as InteractionHandler).handle(
                    ModuleClickEvent(module.mModuleType, layoutPosition),
                    JobClickEvent(jobId, "")
                )
            })
            mView.visibility = View.VISIBLE
            AnalyticsTracker.getInstance().trackEvent("JobCustomize_Job", "Job Customization")
        }

        /**
         * Needs no content: a single button sends PostJobClickEvent with the card's position.
         */
        private fun bindNoJob(view: View, module: DashboardModule) {
            // Create a new job Action
            val postAJobAction = view.findViewById<Button>(ViewIds.postajob_action)

            postAJobAction.apply {
                setOnClickListener(View.OnClickListener {
                    (mInteractionListener as InteractionHandler).handle(
                        ModuleClickEvent(module.mModuleType, layoutPosition),
                        PostJobClickEvent
                    )
                })
            }
            mView.visibility = View.VISIBLE
            AnalyticsTracker.getInstance().trackEvent("PostAJob_Job", "Post a Job")
        }


    }
}
