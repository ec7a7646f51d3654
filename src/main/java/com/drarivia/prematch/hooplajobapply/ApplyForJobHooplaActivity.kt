/*
 * Shows a job application screen built from an ExtraModel, which is read from saved state or the
 * launch intent: it fills in the job title, date range and care-type icon, pre-fills or hints the
 * message, and wires the apply button to submitApplication. Submitting builds an ApplyRequest and
 * passes it to ApplyForJobViewModel, shows an inline loading indicator, and routes the observed
 * result to ApplyResultHandler. For company jobs, a live 2500-character counter and resume attach
 * and remove controls are added. Picker results for those controls go through the ResultRouter
 * singleton, which onCreate registers and onDestroy clears. Leaving by system back or through the
 * error dialog records an APPLIED tracking event.
 */
package com.drarivia.prematch.hooplajobapply

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.View
import android.widget.EditText

import androidx.activity.viewModels
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat

import applyjob.ApplyForJobViewModel
import applyjob.ApplyForJobViewModelFactory
import applyjob.LoadingIndicatorContent
import applyjob.MessageWatcher

import attachment.ResultRouter

import app.resources.CareBaseApplication as CareSDKApplication
import com.drarivia.sdk.caremodules.UserSession
import com.drarivia.sdk.caremodules.provider.ServiceType
import app.base.BaseActivity
import com.google.android.gms.internal.measurement.x4_2

import component.ComponentBuilder

import databinding.ApplyJobHooplaActivityBinding

import dependencies.PrematchDependencies

import dialog.ErrorDialogBinding

import discovery.JobAction
import discovery.JobType

import injection.DependencyProvider

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import jobmatches.JobMatchesHelper

import kotlinx.parcelize.Parcelize

import request.ApplyRequest

import toolbar.ToolbarBinding

import com.drarivia.sdk.R as SdkR
import commonui.R as CommonR
import designsystem.R as DesignR
import prematch.R as PrematchR

class ApplyForJobHooplaActivity : BaseActivity() {

    lateinit var binding: ApplyJobHooplaActivityBinding
    lateinit var viewModelFactory: ApplyForJobViewModelFactory
    lateinit var toolbarBinding: ToolbarBinding
    /**
     * Public and passed unchanged into ApplyRequest as the cover letter argument, null included.
     */
    var coverLetter: String? = null
    /**
     * The factory is read lazily on first access, so viewModel must not be touched before onCreate
     * assigns the lateinit viewModelFactory, or access throws.
     */
    private val viewModel: ApplyForJobViewModel by viewModels { viewModelFactory }

    companion object {
        /**
         * Static so that collaborators holding only the activity can report a failed submit; a
         * null message falls back to the generic problem string.
         */
        @JvmStatic
        fun showErrorDialog(
            activity: ApplyForJobHooplaActivity,
            message: String?
        ) {
            val message_ = message ?: activity.getString(PrematchR.string.we_are_having_problems)
            val dialogBinding = ErrorDialogBinding.inflate(activity.layoutInflater)
            val dialogView = dialogBinding.root
            val alertDialog = AlertDialog.Builder(activity).setView(dialogView).create()
            // The window is null-checked before clearing its background, so that only the inflated
            // layout's own shape is drawn.
            if (alertDialog.window != null) alertDialog.window!!
                .setBackgroundDrawableResource(android.R.color.transparent)
            dialogBinding.tvTitle.text = activity.getString(PrematchR.string.something_went_wrong)
            dialogBinding.tvMessage.text = message_
            dialogBinding.btnAction.text = activity.getString(CommonR.string.ok)
            // The single OK button only dismisses; the secondary text is hidden, so there is no
            // other action.
            dialogBinding.btnAction.setOnClickListener { alertDialog.dismiss() }
            dialogBinding.tvSecondary.visibility = View.GONE
            alertDialog.show()
            // Showing the error also records the APPLIED event, the same as leaving by system
            // back.
            activity.sendApplyEvent()
        }
    }

    fun submitApplication(extraModel: ExtraModel) {
        // Turning off clickability ignores further taps while this request is in flight; isEnabled
        // is left untouched.
        binding.btnApply.isClickable = false
        hideKeyboard()
        val loadingFrame = layoutInflater.inflate(
            SdkR.layout.inline_activity_indicator, binding.root, false
        )
        binding.rootContainer.addView(loadingFrame)
        val loadingIndicator: ComposeView = binding.root.findViewById(SdkR.id.loading_indicator)
        // Disposing the composition with the view tree lifecycle keeps it from outliving the
        // activity.
        loadingIndicator.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        loadingIndicator.setContent(LoadingIndicatorContent.content)

        val applyRequest = ApplyRequest(
            extraModel.jobId, extraModel.jobMatchInvitationId ?: "",
            (UserSession.getInstance() as UserSession).getMemberId(), binding.etMessage.text.toString(),
            extraModel.contextId, coverLetter, binding.etMessage.text.toString(),
            backgroundCareRequestGroup()
        )

        val result = viewModel.submitApplication(applyRequest)
        val resultHandler = ApplyResultHandler(this, loadingFrame, applyRequest, extraModel)
        // The LiveData is observed with the activity as owner, so results stop arriving once it is
        // destroyed; the handler gets the loading frame, request and model.
        result.observe(this) { resultHandler(it) }
    }

    /**
     * For 2500 characters the text is grey and reads "2500/2500"; for 2501 it turns red and apply
     * is disabled, and the else branch never changes isEnabled.
     */
    fun updateCharCount(length: Int) {
        val resColor: Int
        // The message is limited to 2500 characters
        if (length > 2500) {
            resColor = ContextCompat.getColor(this, DesignR.color.brand_red_800)
            binding.tvCharLimit.setTextColor(resColor)
            binding.btnApply.isEnabled = false
        } else {
            resColor = ContextCompat.getColor(this, DesignR.color.neutral_grey_700)
            binding.tvCharLimit.setTextColor(resColor)
        }
        binding.tvCharLimit.text = "$length/2500"

    }

    fun sendApplyEvent() {
        // Reads the model from the launch intent only, not from saved state.
        val intent = intent
        val bundle = intent.extras
        val model = bundle?.let { BundleCompat.getParcelable(it, "EXTRAMODEL", ExtraModel::class.java) }
        // When the model carries no invitation id, JobMatchesHelper is asked by job id, with 0
        // used if the model is missing; an empty result tracks SD_JOBS, otherwise
        // NANNY_LEADS_JOBS.
        val jobInvitationId = if (model?.jobMatchInvitationId.isNullOrEmpty()) {
            JobMatchesHelper.getJobInvitationId(model?.jobId ?: 0L)
        } else {
            model?.jobMatchInvitationId
        }
        jobInvitationId?.length
        val jobType = if (jobInvitationId.isNullOrEmpty()) JobType.SD_JOBS else JobType.NANNY_LEADS_JOBS
        val application = application as CareSDKApplication
        application.getAppComponent().discoveryTrackerProvider.get()
            .trackDiscoveryAction(JobAction.APPLIED, jobType)
    }

    fun setMessageWatcher(onMessageLengthChanged: (Int) -> Unit) {
        // 24dp converted to whole pixels, for example 48 at density 2.0, is handed to
        // MessageWatcher with the current line height.
        val pixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, resources.displayMetrics).toInt()
        val lineHeight: Int = (binding.etMessage.getLineHeight())
        binding.etMessage.addTextChangedListener(
            MessageWatcher(this, onMessageLengthChanged, lineHeight, pixels)
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ApplyJobHooplaActivityBinding.inflate(layoutInflater)
        toolbarBinding = ToolbarBinding.bind(binding.tbJobApply.root)
        setContentView(binding.root)
        hideActionBar()

        val componentBuilder = ComponentBuilder(null)
        val prematchDependencies = DependencyProvider.prematchDependencies()
        componentBuilder.dependencies = prematchDependencies
        // Leave this chain as it stands: the repository the view model is built with comes from
        // this component.
        val applyJobComponent = x4_2(prematchDependencies, 0)
        viewModelFactory = ApplyForJobViewModelFactory(
            ApplyForJobViewModel((applyJobComponent.b as PrematchDependencies).repository())
        )

        // The toolbar back button only finishes, so unlike system back it records no tracking
        // event.
        toolbarBinding.btnBack.setOnClickListener {
            finish()
        }

        // Saved state wins over intent extras; onSaveInstanceState copies the model there, so
        // recreation shows the same job.
        var bundle = savedInstanceState
        if (bundle == null) bundle = intent.extras
        val model = bundle?.let { BundleCompat.getParcelable(it, "EXTRAMODEL", ExtraModel::class.java) }
        if (model != null) {
            binding.tvJobMatchTag.visibility =
                if (JobMatchesHelper.isJobMatch(model.jobId) || !model.jobMatchInvitationId.isNullOrEmpty()) View.VISIBLE else View.GONE
            binding.tvJobTitle.text = model.jobTitle
            // With start Mar 05, end Mar 09 and duration "5 days" the text is "Mar 05 – Mar 09, 5
            // days"; a missing start leaves " – Mar 09", and a blank duration is dropped.
            val simpleDateFormat = SimpleDateFormat("MMM dd", Locale.US)
            val startDate = model.startDate?.let { simpleDateFormat.format(it) }
            val date = StringBuilder(startDate ?: "")
            model.endDate?.let { date.append(" – ${simpleDateFormat.format(it)}") }
            model.totalJobDuration.takeIf { it.isNotBlank() }?.let { date.append(", $it") }
            binding.tvJobPeriod.text = date.toString()

            // The comparison is case-sensitive, and a null jobCategory never counts as a company
            // job.
            if (model.jobCategory.equals("COMPANY", false)) {
                binding.ivCareType.setImageResource(DesignR.drawable.ic_hoopla_daycare_center_big)
            } else {
                binding.ivCareType.setImageResource(
                    when (model.serviceType) {
                        ServiceType.CHILD_CARE -> DesignR.drawable.ic_hoopla_child_care_big
                        ServiceType.PET_CARE -> DesignR.drawable.ic_hoopla_pet_care
                        ServiceType.SPECIAL_NEEDS -> DesignR.drawable.ic_hoopla_special_needs
                        ServiceType.HOUSEKEEPING -> DesignR.drawable.ic_hoopla_housekeeping
                        ServiceType.SENIOR_CARE -> DesignR.drawable.ic_hoopla_senior_care
                        ServiceType.TUTORING -> DesignR.drawable.ic_hoopla_tutoring
                        ServiceType.ODD_JOBS -> SdkR.drawable.ic_hoopla_errands
                        else -> DesignR.drawable.ic_hoopla_child_care_big
                    }
                )
            }
            // customMessage stays null unless a non-blank template was filled in, so it doubles as
            // the flag for showing the hint.
            var customMessage: EditText? = null
            val coverLetterTemplate = model.coverLetterTemplate
            if (coverLetterTemplate != null && !coverLetterTemplate.isBlank()) {
                customMessage = binding.etMessage
                customMessage.setText(coverLetterTemplate)
                customMessage.requestFocus()
                // The cursor is placed after the template so the user continues typing at its end.
                customMessage.setSelection(coverLetterTemplate.length)
            }

            if (customMessage == null)
                binding.etMessage.hint =
                    this@ApplyForJobHooplaActivity.getString(
                        PrematchR.string.apply_to_job_hint,
                        model.seekerFirstName
                    )


            when {
                model.jobCategory.equals("COMPANY", false) -> {
                    // The counter is updated once for the pre-filled text before the watcher
                    // reports later changes.
                    updateCharCount(binding.etMessage.length())
                    setMessageWatcher { updateCharCount(it) }
                }
                else -> setMessageWatcher { }
            }




            // The listener captures this model, so a submit always uses the job the screen was
            // built from.
            binding.btnApply.setOnClickListener { submitApplication(model) }
            // Apply starts disabled when there is no cover letter template or, for company jobs,
            // when it is over 2500 characters. Re-enabling is left to the message watcher.
            binding.btnApply.isEnabled = !(coverLetterTemplate == null || coverLetterTemplate.isBlank()) &&
                !(model.jobCategory.equals("COMPANY", false) && binding.etMessage.length() > 2500)


            if (model.jobCategory.equals("COMPANY", false)) {
                binding.llSmbAttachContainer.visibility = View.VISIBLE

                val manager = ResultRouter.getInstance()
                val listener = ResultListener(this@ApplyForJobHooplaActivity)
                // The singleton holds this activity and listener until onDestroy clears them.
                manager.activity = this@ApplyForJobHooplaActivity
                manager.fragment = null
                manager.listener = listener

                binding.tvAttachResume.setOnClickListener(
                    AttachResumeClickListener(this@ApplyForJobHooplaActivity, model)
                )


                binding.tvRemoveResume.setOnClickListener(
                    RemoveResumeClickListener(this@ApplyForJobHooplaActivity)
                )
            }


        }
        // Read from the same bundle as the model, with a missing key passed on as an empty string.
        viewModel.setSourceComingFrom(bundle?.getString("sourceComingFrom", "") ?: "")

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results of the attachment pickers are handed to the result router
        when (requestCode) {
            // Other request codes pass only to the base implementation.
            15000, 25000, 35000 -> {
                ResultRouter.getInstance().onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val intent = intent
        val bundle = intent.extras
        val model = bundle?.let { BundleCompat.getParcelable(it, "EXTRAMODEL", ExtraModel::class.java) }
        // Only the model is stored, and only when the intent carried one.
        model?.let { outState.putParcelable("EXTRAMODEL", it) }
        super.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        // Clearing the singleton's references stops it from holding this destroyed activity or its
        // listener.
        val manager = ResultRouter.getInstance()
        manager.activity = null
        manager.fragment = null
        manager.listener = null
        super.onDestroy()
    }


    override fun onBackPressed() {
        // The event is tracked before the default back handling finishes the activity.
        sendApplyEvent()
        super.onBackPressed()

    }


    @Parcelize
    data class ExtraModel(
        val jobTitle: String,
        val startDate: Date?,
        val endDate: Date?,
        val coverLetterTemplate: String?,
        val jobId: Long,
        val jobMatchInvitationId: String?,
        val seekerFirstName: String,
        val serviceType: ServiceType,
        val seekerCustomName: String,
        val contextId: String,
        val totalJobDuration: String,
        val jobCategory: String?
    ) : Parcelable
}
