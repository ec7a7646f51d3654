/*
 * Lists recommended jobs for the job id in the intent and fetches the next page when the adapter
 * reports its last item visible. On a fresh start a success popup is shown and the view model's
 * successDialogShowing flag stays set. When the popup is dismissed, the current page state is
 * re-posted if a fetch has started. Tapping a job either applies through the view model or opens
 * the apply screen. Jobs applied via results 1001 and 1002 are marked in the adapter, and
 * finishing returns every applied id to the caller.
 */
package com.drarivia.prematch.recommendation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import g.a.a.w.Session
import app.base.BaseActivity
import app.main.list.ListDecoration
import app.main.prematch.R
import app.main.prematch.injection.factory.RecommendedJobsInjector
import app.main.prematch.jobs.RecommendedJobsAdapter
import com.drarivia.prematch.recommendation.model.PagedList as PageState
import com.drarivia.prematch.recommendation.model.State as PageStatus
import app.main.prematch.viewmodel.RecommendedJobsViewModel
import app.core.util.DateUtil
import app.main.widgets.dialog.PopupDialog
import com.drarivia.prematch.common.model.ExternalJobAck
import com.drarivia.prematch.recommendation.model.RecommendedJob
import com.drarivia.prematch.ui.ApplyForJobActivity
import com.drarivia.sdk.careui.views.WebViewActivity
import javax.inject.Inject
import kotlinx.android.synthetic.main.job_recommendation_activity.*

class RecommendedJobsActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: RecommendedJobsViewModel.Factory

    // This is -1 when the extra is absent, and it scopes the injector component.
    private val jobId by lazy { intent.getLongExtra("arg_job_id", -1L) }
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(RecommendedJobsViewModel::class.java)
    }
    private val adapter by lazy {
        RecommendedJobsAdapter(this, viewModel)
                .also { it.loadMoreCallback = ::onLastItemVisible }
                .also { it.jobClickCallback = ::onJobSelected }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection has to come first because the lazy viewModel and adapter both depend on
        // viewModelFactory.
        RecommendedJobsInjector.component(jobId).inject(this)

        // This runs only on first creation, so a restored activity neither reshows the popup nor
        // sets the flag again.
        if (savedInstanceState == null) {
            viewModel.successDialogShowing = true
            obtainSuccessDialog().setOnDismissAction {
                // Re-deliver the page state that was held back while the dialog was showing.
                with(viewModel) {
                    successDialogShowing = false
                    if (fetchStarted) {
                        mutablePageState.postValue(pageState.value)
                    }
                }
            }
        }

        setContentView(R.layout.job_recommendation_activity)
        setTitle(R.string.activity_recommended_jobs)

        listView.layoutManager = LinearLayoutManager(this)
        listView.adapter = adapter
        listView.addItemDecoration(ListDecoration(false, false))

        viewModel.pageState.observe(this, ::onPageStateChanged)
        viewModel.fetchRecommendedJobs()
        viewModel.applied.observe(this, ::onApplied)
        viewModel.externalJobAck.observe(this, ::onExternalJobAcknowledged)
        viewModel.errorMessage.observe(this, ::onError)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            // This is the result of ApplyForJobActivity, started with 1001 in onJobSelected. A
            // missing intent or extra gives -1, and -1 is ignored.
            val jobId = data?.getLongExtra("JobId", -1L) ?: -1L
            if (jobId > -1) {
                adapter.markApplied(jobId)
            }
        }

        if (requestCode == 1002 && resultCode == Activity.RESULT_OK && data != null) {
            // This is the result of the WebViewActivity started with 1002. The id is read under
            // the same key that onExternalJobAcknowledged put into its bundle.
            val piggyBackBundle = data.getBundleExtra("PiggybackBundle")
            val jobId = piggyBackBundle?.getLong("piggy_job_id") ?: -1
            if (jobId > -1) {
                adapter.markApplied(jobId)
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)

        menuInflater.inflate(R.menu.recommended_jobs_activity, menu)

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_done -> {
                finish()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun finish() {
        // The ids are copied into a HashSet, which is Serializable, for the extra. RESULT_OK is
        // set even when the set is empty.
        val intent = Intent().apply {
            val appliedIds = viewModel.appliedJobIds
            val transferBag = HashSet(appliedIds)
            putExtra("appliedJobIds", transferBag)
        }

        setResult(Activity.RESULT_OK, intent)

        super.finish()

        // This runs after super.finish, so the screen slides out to the bottom with no enter
        // animation.
        overridePendingTransition(0, R.anim.activity_slide_out_bottom)
    }

    private fun onApplied(applied: Boolean) {
        // A successful in-place apply closes the screen, and finish hands back the applied ids.
        if (applied) finish()
    }

    private fun onLastItemVisible() {
        viewModel.fetchRecommendedJobs()
    }

    private fun onJobSelected(job: RecommendedJob) {
        // A COMPANY or RECRUITMENT_JOB job not routed through care is applied directly. For
        // example, a COMPANY job with useCareForRouting true still goes to ApplyForJobActivity.
        when {
            (job.jobCategory == "COMPANY" || job.jobCategory == "RECRUITMENT_JOB") && !job.useCareForRouting -> {
                val jobId = job.jobId
                val userId = Session.singleton().memberId

                viewModel.applyForJob(jobId, userId)
            }
            else -> ApplyForJobActivity.startRecommended(this, job.jobId, Session.singleton().memberId, 1001)
        }
    }

    private fun onPageStateChanged(pageState: PageState) {
        // The loading dialog is not toggled while the success popup, found by its tag, is on
        // screen.
        if (!isSuccessDialogShown) {
            if (pageState.state == PageStatus.LOADING) {
                showDialogFragment()
            } else resetDialogFragment()
        }

        // Only SUCCESS states that carry data are appended as a page. Any other state only affects
        // the loading dialog above.
        if (pageState.state == PageStatus.SUCCESS && pageState.data != null) {
            with(adapter) {
                addPage(pageState)
                if (itemCount == 0) {
                }
            }
        }
    }

    private fun onExternalJobAcknowledged(externalJobAck: ExternalJobAck) {
        val bundle = Bundle().apply {
            // The job id travels in this bundle so the 1002 result can mark the job applied.
            putLong("piggy_job_id", externalJobAck.jobId!!)
        }
        WebViewActivity.startForResult(this, externalJobAck.externalSiteURL, R.string.activityTitle_home, bundle, 1002)
    }

    private fun onError(message: String) {
        DateUtil.showAlert(
                getString(R.string.error),
                message,
                getString(R.string.ok),
                this)
    }

    // This is true while the success popup fragment is attached under DIALOG_TAG_SUCCESS.
    private val isSuccessDialogShown: Boolean get() = supportFragmentManager.findFragmentByTag(DIALOG_TAG_SUCCESS) != null

    companion object {
        private const val DIALOG_TAG_SUCCESS = "tag_success_dialog"
    }

    // The popup is shown with a popTime of 1000 and with back press support off. onCreate attaches
    // its dismiss action.
    private fun  RecommendedJobsActivity.obtainSuccessDialog() =
            PopupDialog.show(this, icon = R.drawable.ic_check, title = getString(R.string.great),
                    message = getString(R.string.app_msg_applied_successfully), popTime = 1000, pressBackSupport = false)
}
