/*
 * Lists jobs recommended for a source job and tracks the ones the user applies to from here.
 * parseArgs re-reads the launch extras wherever they are needed. onCreate builds the component and
 * repository, which must exist before viewModel is first touched because the factory dereferences
 * the repository. When an application completes (detailsLauncher OK, a new intent, or back with a
 * job pending), handleExit runs. If exactly one job is listed, it opens CongratulationsActivity,
 * whose OK result returns the applied ids to the caller. Otherwise it removes the pending job from
 * the list and shows a snackbar.
 */
package com.drarivia.prematch.recommendation

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsTracker
import c8.HooplaToast as SnackbarPresenter
import app.ui.ToastConfig as SnackbarSpec
import component.ComponentBuilder
import app.base.BaseActivity
import bindings.ProviderJobHoursBinding
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as PickContract
import fi.LiveDataObserver
import fk.StringRes2
import g.RecommendedJobsComponent
import id.ResultCallback
import app.ui.resources.ColorIds
import app.ui.resources.Drawables as HooplaDrawableIds
import app.AppComponent
import j8.ActivityBinding
import dagger.internal.Preconditions
import jw.TypesUtil
import si.Dimensions as SnackbarStyle
import wk.ApplyMessageType
import app.main.prematch.jobs.RecommendedJobsAdapter
import wk.RecommendedJobsArgs
import wk.RecommendedJobsRepository
import app.main.prematch.viewmodel.RecommendedJobsViewModel
import wk.HooplaToastAnimationTimings as SnackbarCallback
import java.text.SimpleDateFormat
import java.util.Locale

class RecommendedJobsHooplaActivity : BaseActivity() {

    companion object {
        /**
         * Returns null only for a null bundle. Missing keys fall back to -1 for jobId and "" for
         * the strings, so a non-null result does not mean the extras were complete.
         */
        fun parseArgs(bundle: Bundle?): RecommendedJobsArgs? {
            return bundle?.run {
                val jobId = getLong("ARG_JOB_ID", -1L)
                val seekerName = getString("SEEKER_NAME", "")
                val serviceId = getString("SERVICE_ID", "")
                val coverTemplate = getString("COVER_TEMPLATE", "")
                val contextId = getString("CONTEXT_ID", "")
                RecommendedJobsArgs(
                    seekerName = seekerName,
                    serviceId = serviceId,
                    coverTemplate = coverTemplate,
                    contextId = contextId,
                    jobId = jobId
                )
            }
        }
    }

    /**
     * Assigned in onCreate only when extras are present; the viewModels factory uses `!!`, so
     * touching viewModel before that throws.
     */
    private var recommendationRepository: RecommendedJobsRepository? = null
    internal lateinit var binding: ActivityBinding
    private var trackingHelper: ProviderJobHoursBinding? = null
    private var restored = false
    private var pendingRefresh = false
    private val dateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.US)
    private var lastAppliedName: String = ""
    /**
     * Collects ids applied to during this screen; as a set it ignores repeats, and it is returned
     * whole as a Serializable extra.
     */
    private val appliedJobIds = HashSet<Long>()

    internal val viewModel: RecommendedJobsViewModel by viewModels(
        factoryProducer = {
            recommendationRepository!!
        }
    )

    /**
     * -1 means no application is pending; handleExit resets it to -1 after processing one.
     */
    internal var pendingJobId: Long = -1L
    internal var pendingSeekerName: String = ""
    internal var pendingJobName: String = ""

    /**
     * An OK result ends this screen with the applied ids; any other result finishes without
     * setting a result here.
     */
    private val congratsLauncher =
        registerForActivityResult(PickContract()) { activityResult ->
            if (activityResult.resultCode == RESULT_OK) {
                returnAppliedResult()
            } else {
                finish()
            }
        }

    /**
     * Only an OK result triggers handleExit; a cancelled result leaves the list as it was.
     */
    internal val detailsLauncher =
        registerForActivityResult(PickContract()) { inactiveResult ->
            if (inactiveResult.resultCode == RESULT_OK) {
                handleExit()
            }
        }

    private val backPressCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val jobCount = ((binding.ivCloseCongrats as RecyclerView).adapter as? RecommendedJobsAdapter)?.jobs?.size
                // With 3 jobs and nothing pending it finishes. If a job is pending or exactly 1
                // job remains, handleExit runs instead. A missing adapter gives a null count,
                // which is not 1, so it also finishes.
                if (pendingJobId == -1L && jobCount != 1) {
                    finish()
                } else {
                    handleExit()
                }
            }
        }

    private fun handleExit() {
        val adapter = (binding.ivCloseCongrats as RecyclerView).adapter as? RecommendedJobsAdapter
        // The single-job case shows the congratulations screen and returns early, so the pending
        // fields are not cleared on this path.
        if (adapter != null && adapter.jobs.size == 1) {
            val messageType = ApplyMessageType.RecommendedJobs
            val launchIntent = Intent(this, CongratulationsActivity::class.java)
            launchIntent.putExtra("MESSAGE_TYPE", messageType)
            congratsLauncher.launch(launchIntent)
            return
        }

        // The removal path needs launch extras; the snackbar is shown even when pendingSeekerName
        // is still empty.
        val args = parseArgs(intent?.extras)
        if (args != null) {
            showAppliedSnackbar(pendingSeekerName)
            if (pendingJobId != -1L) {
                val jobId = pendingJobId
                appliedJobIds.add(jobId)
                val jobAdapter = (binding.ivCloseCongrats as RecyclerView).adapter as? RecommendedJobsAdapter
                if (jobAdapter != null) {
                    val currentList = jobAdapter.jobs
                    // Matches by jobId rather than position, so a job that is already gone (index
                    // -1) leaves the list untouched. notifyItemRemoved then updates just that row.
                    val index = currentList.indexOfFirst { it.jobId == jobId }
                    if (index != -1) {
                        currentList.removeAt(index)
                        jobAdapter.notifyItemRemoved(index)
                    }
                }
            }
            // Clearing the pending state means a later back press with 2 or more jobs finishes
            // instead of repeating the removal.
            lastAppliedName = pendingJobName
            pendingJobId = -1L
            pendingSeekerName = ""
            pendingJobName = ""
        }
    }

    private fun returnAppliedResult() {
        val resultIntent = Intent()
        val args = parseArgs(intent.extras)
        // The returned id is the source job from the extras, not pendingJobId; with no extras, 0
        // is added to the set.
        val appliedId = args?.jobId ?: 0L
        appliedJobIds.add(appliedId)
        resultIntent.putExtra("appliedJobId", args?.jobId)
        resultIntent.putExtra("appliedJobIds", appliedJobIds)
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    /**
     * Builds the "application sent to" text for name, resolves the brand green colours and a top
     * offset, and passes them to SnackbarPresenter.make.
     */
    private fun showAppliedSnackbar(name: String) {
        val icon = HooplaDrawableIds.ic_party
        val message = getString(StringRes2.application_sent_to, name)
        val transparent = ContextCompat.getColor(this, android.R.color.transparent)
        val darkGreen = ContextCompat.getColor(this, ColorIds.brand_green_900)
        val green = ContextCompat.getColor(this, ColorIds.brand_green_700)
        val lightGreen = ContextCompat.getColor(this, ColorIds.brand_green_100)
        val offset = SnackbarStyle.topOffset(this)
        SnackbarPresenter.make(
            this,
            SnackbarSpec(icon, message, "", transparent, green, darkGreen, lightGreen, offset, 48),
            SnackbarCallback(0)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        restored = savedInstanceState != null
        if (savedInstanceState == null) {
            pendingJobId = -1L
        }
        hideActionBar()

        // Dagger's checkBuilderRequirement throws if jobId or appComponent is null, before the
        // component is created.
        parseArgs(intent.extras)?.let { args ->
            // Assemble the dependency graph for the selected job
            val builder = ComponentBuilder(null)
            builder.jobId = args.jobId
            builder.appComponent = TypesUtil.appComponent()
            Preconditions.checkBuilderRequirement(builder.jobId as Long, Long::class.javaObjectType)
            Preconditions.checkBuilderRequirement(builder.appComponent as AppComponent, AppComponent::class.java)
            val component = RecommendedJobsComponent(builder.appComponent as AppComponent, builder.jobId as Long, 0)
            recommendationRepository =
                RecommendedJobsRepository(
                    RecommendedJobsViewModel((component.appComponent as AppComponent).jobsDataSource())
                )
        }

        // Without extras the screen finishes at once. Otherwise this first access to viewModel
        // comes after the repository was set above, and the result is observed with this
        // activity's lifecycle.
        when (parseArgs(intent.extras)) {
            null -> finish()
            else -> {
                val args = parseArgs(intent.extras)
                viewModel.loadJobs(args!!.jobId, args.serviceId).observe(
                    this,
                    LiveDataObserver(ResultCallback(this, 23, args), 22)
                )
                val attr = mutableMapOf<String, String>()
                attr["screen_name"] = "More Jobs Like This"
                attr["job_id"] = args.jobId.toString()
                AnalyticsTracker.getInstance().track("Screen Viewed", attr)
            }
        }

        onBackPressedDispatcher.addCallback(this, backPressCallback)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // handleExit reads the lateinit binding, which would throw if it is uninitialized, so the
        // call is skipped and pendingRefresh records that. Because setIntent is not called,
        // parseArgs in handleExit still reads the original launch intent.
        pendingRefresh = !::binding.isInitialized
        if (!pendingRefresh) {
            handleExit()
        }
    }
}
