/*
 * Shows one job to a provider: the job is loaded through ProviderJobViewModel, and its first
 * attribute page is drawn into the details fragment. onCreate sets the view-model factory before
 * the first viewModel access, puts the details fragment in place, and takes the job id and
 * optional job JSON from the launch intent or from saved state. onResume reloads the job only
 * while refreshOnResume is set. onSaveInstanceState writes the id, fragment, job JSON and profile
 * that a recreated activity reads back. An OK apply result finishes the screen with the applied
 * job IDs, and a menu button offers block/unblock and report once job details exist.
 */
package com.drarivia.prematch.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import com.drarivia.sdk.models.JobDetails
import com.drarivia.sdk.models.JobStatus as JobState
import g.a.a.w.Session
import com.drarivia.sdk.caremodules.provider.ProviderProfile
import app.care.core.service.profile.ServiceCategory
import com.drarivia.common.ui.attributes.AttributePageFragment
import com.drarivia.hoopla.ActionSheet
import com.drarivia.patternlib.ResultListener
import com.drarivia.prematch.R
import com.drarivia.prematch.injection.provider.ComponentProvider
import com.drarivia.prematch.di.job.component.JobComponent
import com.drarivia.prematch.tracking.JobTracker
import com.drarivia.prematch.viewmodel.ProviderJobViewModel
import app.core.util.DateUtil
import org.json.JSONObject
import java.util.HashSet

class ProviderViewJobActivity : BaseActivity() {
    var providerProfile: ProviderProfile? = null
    var jobDetails: JobDetails? = null
    var jobId: Long? = null
    /**
     * Set on a fresh launch, on an OK REQUEST_REFRESH result, or after a restore with no saved
     * job; cleared just before finishing after an apply. Only onResume reads it.
     */
    private var refreshOnResume = false
    /**
     * Null until the menu is first opened, when it is filled from the job's mIsBlocked;
     * showJobDetails does not reset it, so later loads in this file do not change the menu text.
     */
    private var blocked: Boolean? = null
    private var jobState: JobState? = JobState.NONE
    private val timeoutMs = 6000

    lateinit var jobViewModelFactory: ProviderJobViewModel.Factory
    /**
     * Lazy because jobViewModelFactory is a lateinit assigned in onCreate; any viewModel access
     * before that assignment throws for the uninitialized property.
     */
    private val viewModelLazy = lazy { ViewModelProvider(this, jobViewModelFactory).get(ProviderJobViewModel::class.java) }
    val viewModel: ProviderJobViewModel by viewModelLazy

    /**
     * Stores the argument even when it is null, but redraws only for a non-null job: it empties
     * the fragment's parent, header and footer, then binds pages[0], so a job with no pages
     * throws. The cast expects the container to hold an AttributePageFragment. The menu button
     * becomes visible and jobState takes the job's status.
     */
    fun showJobDetails(jobDetails: JobDetails?) {
        val jobBindable = supportFragmentManager.findFragmentById(R.id.job_details_parent) as AttributePageFragment
        this.jobDetails = jobDetails
        if (jobDetails != null) {
            val content = jobDetails.mAttributePages
            jobBindable.parent.removeAllViews()
            jobBindable.header.removeAllViews()
            jobBindable.footer.removeAllViews()
            jobBindable.setViewPage(content.pages[0])

            findViewById<ImageView>(R.id.menu_btn).visibility = View.VISIBLE

            jobState = jobDetails.mJobStatus

            JobTracker.update(false, jobDetails)
        }
    }

    /**
     * Either apply request code with RESULT_OK ends this screen. The result holds appliedJobId and
     * appliedJobIds, which is the set returned by the child when one exists and otherwise a new
     * set holding only this jobId. Any other result continues below.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == ProviderJobDetailsFragment.REQUEST_APPLY_JOB || requestCode == ProviderJobDetailsFragment.REQUEST_APPLY_JOB_ALT) {
            if (resultCode == Activity.RESULT_OK) {
                // use the applied job IDs from the result, or a new set holding this job
                val appliedJobIds = (data?.getSerializableExtra("appliedJobIds") as HashSet<Long>?) ?: HashSet<Long>().apply {
                    add(jobId!!)
                }

                val intent = Intent()
                intent.putExtra("appliedJobId", jobId)
                intent.putExtra("appliedJobIds", appliedJobIds)

                setResult(Activity.RESULT_OK, intent)
                // Cleared so that an onResume running while the activity finishes does not start a
                // reload.
                refreshOnResume = false
                finish()
                return super.onActivityResult(requestCode, resultCode, data)
            }
        }
        if (requestCode == ProviderJobDetailsFragment.REQUEST_REFRESH && resultCode == Activity.RESULT_OK) {
            // flag for refresh if incoming request code is for refresh job
            refreshOnResume = true
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.view_job_activity, false, false)

        // The factory has to be assigned here, before the observe calls below, because those calls
        // are the first access to viewModel.
        val component = ComponentProvider.component() as JobComponent
        jobViewModelFactory = component.viewModelFactoryProvider.get()

        viewModel.stateData.observe(this, JobStateObserver(this))
        viewModel.jobData.observe(this, JobDataObserver(this))

        val jobDetailsFragment = supportFragmentManager.findFragmentById(R.id.job_details_parent)

        // After a recreation the container already holds a fragment, which is committed again with
        // replace. On a first creation a new ProviderJobDetailsFragment is added.
        if (jobDetailsFragment == null) {
            supportFragmentManager.beginTransaction().run {
                replace(R.id.job_details_parent, ProviderJobDetailsFragment())
                commit()
            }
        } else {
            supportFragmentManager.beginTransaction().run {
                replace(R.id.job_details_parent, jobDetailsFragment)
                commit()
            }
        }

        // On a fresh launch a missing jobId extra becomes -1, and refreshOnResume forces a load in
        // onResume. The launch helpers below put only jobId, so viewJobDetails is set by other
        // callers, and malformed JSON in it throws JSONException.
        if (savedInstanceState == null) {
            jobId = intent.getLongExtra("jobId", -1)
            refreshOnResume = true

            if (intent.getStringExtra("viewJobDetails") != null) {
                jobDetails = JobDetails(JSONObject(intent.getStringExtra("viewJobDetails")))
            }
        } else {
            // Reads what onSaveInstanceState wrote. getLong returns 0 when the key is missing,
            // which is the case when jobId was null at save time. The restored job and profile are
            // pushed into the view-model.
            jobId = savedInstanceState.getLong("jobId")
            val jobDetailsDataString = savedInstanceState.getString("viewJobDetails")
            jobDetails = jobDetailsDataString?.let { JobDetails(JSONObject(it)) }

            viewModel.detailsData.value = jobDetails
            providerProfile = savedInstanceState.getSerializable("providerProfile") as ProviderProfile?

            viewModel.profileData.value = providerProfile

            // show the job details only after the fragment was created
            val propertiesCard = findViewById<FrameLayout>(R.id.job_details_parent)
            // Posting defers the redraw until the queued fragment transaction has run and the
            // fragment's views exist.
            propertiesCard.post {
                showJobDetails(jobDetails)
            }

            // a job not loaded before the state was saved is loaded again
            refreshOnResume = jobDetails == null
        }

        // if jobId is -1, it means that the job ID was invalid
        if (jobId != null && jobId == -1L) {
            DateUtil.showAlert(getString(R.string.error), getString(R.string.invalid_job_id), this).dismissListener = ResultListener {
                finish()
            }
            return
        }

        // Set the listener for the menu button
        findViewById<ImageView>(R.id.menu_btn).let { menuBtn ->
            menuBtn.setOnClickListener {
                // Taps do nothing until a job is present. For example, when the job has mIsBlocked
                // true, the first entry reads as unblock, with report second.
                if (jobDetails != null) {
                    val actionSheet = ActionSheet(this).apply {
                        // text for block / unblock action
                        if (blocked == null) {
                            blocked = jobDetails?.mIsBlocked
                        }

                        titles = arrayOf(
                                getString(if (blocked!!) R.string.unblock else R.string.block),
                                getString(R.string.report)
                        )

                        icons = intArrayOf(
                                R.drawable.ic_block,
                                R.drawable.ic_report
                        )

                        listener = JobActionListener(this@ProviderViewJobActivity, this)
                    }

                    actionSheet.show()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume with the flag set starts a new load, and each one adds another
        // JobLoadObserver for this activity.
        if (refreshOnResume) {
            viewModel.loadJob(defaultCareRequestGroup(), Session.singleton().userId, ServiceCategory.UNKNOWN, false).observe(this, JobLoadObserver(this))
        }
    }

    /**
     * The job is stored as a JSON string through putSerializable, and onCreate reads it back with
     * getString. jobId is written only when it is non-null.
     */
    override fun onSaveInstanceState(state: Bundle) {
        jobId?.let {
            state.putLong("jobId", it)
        }

        val fragment = supportFragmentManager.findFragmentById(R.id.job_details_parent) as ProviderJobDetailsFragment?
        if (fragment != null) {
            supportFragmentManager.putFragment(state, "ProviderJobDetailsFragment", fragment)
        }

        state.putSerializable("viewJobDetails", jobDetails?.toSerializable()?.toString())
        state.putSerializable("providerProfile", providerProfile)

        super.onSaveInstanceState(state)
    }

    companion object {
        /**
         * Both helpers put only the jobId extra; launchForResult delivers the result to the
         * calling fragment under the given requestCode.
         */
        fun launch(activity: Activity, jobId: Long) {
            val launchIntent = Intent(activity, ProviderViewJobActivity::class.java).apply {
                putExtra("jobId", jobId)
            }

            activity.startActivity(launchIntent)
        }

        fun launchForResult(fragment: Fragment, jobId: Long, requestCode: Int) {
            val launchIntent = Intent(fragment.activity, ProviderViewJobActivity::class.java).apply {
                putExtra("jobId", jobId)
            }

            fragment.startActivityForResult(launchIntent, requestCode)
        }
    }
}
