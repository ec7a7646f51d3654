/*
 * Shows one seeker job, lets the user switch to editing it, save it and change its status, and
 * sends all data work through a SeekerJobViewModel that is built lazily on first use. onCreate
 * reads the job id and edit flag from the intent or from saved state, places a
 * SeekerJobDetailsFragment in job_details_parent, and asks the view model for either the readable
 * or the editable page, which PageObserver and JobObserver receive. The fields editing,
 * viewJobDetails and editJobDetails hold the state that the menu, back handling, state saving and
 * analytics all read. Saved state keeps both detail objects as JSON text and marks the page to be
 * refilled once in onResume.
 */
package com.drarivia.prematch.ui

import analytics.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.widget.ScrollView
import attributes.PayType
import com.drarivia.common.ui.attributes.AttributePageFragment
import com.drarivia.patternlib.CustomTextView
import app.base.BaseActivity
import com.drarivia.sdk.caremodules.UserSession
import com.drarivia.sdk.models.AttributePage
import com.drarivia.sdk.models.JobDetails
import com.drarivia.sdk.models.JobStatus
import com.drarivia.sdk.models.JobType
import kotlin.lazy
import injection.Injector
import jobview.ErrorDismissListener
import jobview.JobObserver
import jobview.JobViewModelInitializer
import jobview.PageObserver
import org.json.JSONObject
import provision.InstanceProvider
import resources.R
import viewmodel.JobViewModelFactory
import viewmodel.SeekerJobViewModel
import java.util.HashMap

class SeekerViewJobActivity : BaseActivity() {

    /**
     * The getter below casts the lazy value on every read, and onCreate assigns viewModelFactory
     * just before it first reads viewModel.
     */
    val lazyViewModel = lazy(JobViewModelInitializer(this@SeekerViewJobActivity))
    val viewModel: SeekerJobViewModel
        get() = lazyViewModel.value as SeekerJobViewModel

    var jobDetailsFragment: SeekerJobDetailsFragment? = null
    var viewJobDetails: JobDetails? = null
    var editJobDetails: JobDetails? = null
    var initialJobDetails: JobDetails? = null
    /**
     * -1 marks a missing id, and onCreate then shows the invalid-id alert instead of loading
     * anything.
     */
    var jobId: Long? = null
    var optionsMenu: Menu? = null
    /**
     * Chooses which details object is shown, which menu item is visible, where the title comes
     * from and which default screen name is logged.
     */
    var editing = false
    /**
     * Set only when a fragment is restored from saved state; onResume refills that fragment's page
     * once and clears the flag.
     */
    var needsPageRefresh = false

    @JvmField
    var viewModelFactory: JobViewModelFactory? = null

    /**
     * onBackPressed returns RESULT_OK without extras when the viewed job's status differs from
     * this value.
     */
    var originalJobStatus = JobStatus.NONE

    /**
     * jobDetailsFragment is filled only from saved state in onCreate, so on a fresh launch this
     * returns null.
     */
    override fun getScrollView(): ScrollView? {
        return if (jobDetailsFragment != null) jobDetailsFragment!!.scrollView else null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.view_job_activity)

        viewModelFactory = (Injector.getInstance().jobViewModelFactoryProvider as InstanceProvider<JobViewModelFactory>).get()
        // Both observers use this activity as lifecycle owner, so they stop receiving updates once
        // it is destroyed.
        viewModel.jobUpdate.observe(this, JobObserver(this, 1))
        viewModel.exception.observe(this, JobObserver(this, 2))

        if (savedInstanceState == null) {
            // A missing extra yields -1, which leads to the error alert below.
            this.jobId = intent.getLongExtra("jobId", -1L)
            editing = intent.getBooleanExtra("editing", false)
            needsPageRefresh = false
        } else {
            this.jobId = savedInstanceState.getLong("jobId")
            editing = savedInstanceState.getBoolean("editing", false)
            // Missing details are saved as the text "null"
            val viewDetailsJson = savedInstanceState.getString("viewJobDetails")
            // An empty string or the text "null" restores as null; any other text is parsed, and
            // malformed JSON makes the JSONObject constructor throw JSONException.
            viewJobDetails = if (!TextUtils.isEmpty(viewDetailsJson) && !viewDetailsJson.equals("null", false)) JobDetails(
                JSONObject(viewDetailsJson)
            ) else null
            val editDetailsJson = savedInstanceState.getString("editJobDetails")
            editJobDetails = if (!TextUtils.isEmpty(editDetailsJson) && !editDetailsJson.equals("null", false)) JobDetails(
                JSONObject(editDetailsJson)
            ) else null
            jobDetailsFragment = supportFragmentManager.getFragment(savedInstanceState, "SeekerJobDetailsFragment") as SeekerJobDetailsFragment?
            needsPageRefresh = jobDetailsFragment != null
        }
        // jobId holds a value after either branch above, so only -1 takes the error path.
        if (this.jobId == null || this.jobId != -1L) {
            if (jobDetailsFragment == null) {
                val fm = supportFragmentManager
                val transaction = fm.beginTransaction()
                transaction.replace(R.id.job_details_parent, SeekerJobDetailsFragment(), null)
                // commitNow adds the fragment at once, so the findFragmentById lookup in
                // enterEditMode or loadJobDetails finds it; a plain commit would not have run yet.
                transaction.commitNow()
                if (editing) {
                    enterEditMode()
                } else {
                    loadJobDetails()
                }
            } else {
                val fm = supportFragmentManager
                val transaction = fm.beginTransaction()
                transaction.replace(R.id.job_details_parent, jobDetailsFragment!!, null)
                // The restored path makes no lookup here, since the page is refilled in onResume
                // after the transaction runs.
                transaction.commit()
                if (editing) {
                    // Uses the restored details, so the title is null when none were saved.
                    title = editJobDetails?.mJobTitle
                } else {
                    title = viewJobDetails?.mJobTitle
                }
            }
        } else {
            com.bumptech.glide.c_2.showAlert(
                this,
                getString(R.string.error),
                getString(R.string.invalid_job_id)
            ).listener = ErrorDismissListener(this)
        }
    }

    /**
     * Back in edit mode reloads the readable page instead of closing; otherwise a changed status,
     * or edited details whose JSON no longer matches initialJobDetails, returns RESULT_OK to the
     * caller. For example, a title saved as "B" where the initial title was "A" returns JobTitle
     * "B".
     */
    override fun onBackPressed() {
        if (editing) {
            loadJobDetails()
        } else if (originalJobStatus != viewJobDetails?.mJobStatus) {
            setResult(RESULT_OK)
            finish()
        } else {
            val isNew = editJobDetails == null
            val oldJson = viewJobDetails?.toJSON()?.toString()
            val newJson = initialJobDetails?.toJSON()?.toString()
            if (!isNew && oldJson != newJson) {
                val intent = Intent()
                intent.putExtra("JobTitle", viewJobDetails?.mJobTitle)
                setResult(RESULT_OK, intent)
                finish()
            } else {
                super.onBackPressed()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        startObservingKeyboard(R.id.job_details_scroll_view)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        optionsMenu = menu
        menuInflater.inflate(R.menu.view_job_activity, menu)
        // Edit appears only outside edit mode, when the session allows editing and the job is
        // OPEN; save appears only while editing.
        menu?.findItem(R.id.edit_job)?.setVisible(!editing && (UserSession.getInstance() as UserSession).canEditJob() && viewJobDetails?.mJobStatus == JobStatus.OPEN)
        menu?.findItem(R.id.save_job)?.setVisible(editing)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Repeats the visibility rule so that invalidateOptionsMenu applies it again after the
        // mode changes.
        menu?.findItem(R.id.edit_job)?.setVisible(!editing && (UserSession.getInstance() as UserSession).canEditJob() && viewJobDetails?.mJobStatus == JobStatus.OPEN)
        menu?.findItem(R.id.save_job)?.setVisible(editing)
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // A null jobId is saved as -1, so a restore then shows the invalid-id alert.
        outState.putLong("jobId", jobId ?: -1L)
        outState.putBoolean("editing", editing)
        val fragment = supportFragmentManager.findFragmentById(R.id.job_details_parent) as SeekerJobDetailsFragment?
        if (fragment != null) {
            supportFragmentManager.putFragment(outState, "SeekerJobDetailsFragment", fragment)
            // Copies the fragment's selected job type into both details objects before they are
            // serialized, so the choice survives recreation.
            viewJobDetails?.mJobType = fragment.selectedFlag
            editJobDetails?.mJobType = fragment.selectedFlag
        }
        outState.putSerializable("viewJobDetails", viewJobDetails?.toSerializable().toString())
        outState.putSerializable("editJobDetails", editJobDetails?.toSerializable().toString())
        super.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        if (needsPageRefresh) {
            var attributePage: AttributePage? = null
            // Only page index 0 of the details for the current mode is pushed into the fragment.
            val fragment = supportFragmentManager.findFragmentById(R.id.job_details_parent) as AttributePageFragment
            if (editing) {
                attributePage = editJobDetails?.mAttributePages?.mAttributePages?.get(0)
                fragment.setEditPage(attributePage)
            } else {
                attributePage = viewJobDetails?.mAttributePages?.mAttributePages?.get(0)
                fragment.setViewPage(attributePage)
            }
            needsPageRefresh = false
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.edit_job) {
            enterEditMode()
            invalidateOptionsMenu()
            return true
        }
        if (id == R.id.save_job) {
            val fragment = supportFragmentManager.findFragmentById(R.id.job_details_parent) as SeekerJobDetailsFragment
            // Uses JobType.NONE when the fragment has no selection.
            editJobDetails?.mJobType = fragment.selectedFlag ?: JobType.NONE
            // isValid returns an error message, and an empty one means the details may be saved.
            val message = editJobDetails?.isValid()
            if (!TextUtils.isEmpty(message)) {
                com.bumptech.glide.c_2.showAlert(this, "Error", message)
            } else {
                viewModel.saveJob(editJobDetails).observe(this, JobObserver(this, 0))
            }
            // Runs whether validation failed or the save started, so the menu reflects the current
            // editing flag.
            invalidateOptionsMenu()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    fun loadJobDetails() {
        val fragment = supportFragmentManager.findFragmentById(R.id.job_details_parent) as AttributePageFragment
        // Passes 0 to PageObserver where enterEditMode passes 1; a null jobId is sent as -1.
        viewModel.fetchJobDetails(if (jobId != null) jobId!! else -1L).observe(this, PageObserver(this, fragment, 0))
    }

    fun enterEditMode() {
        val fragment = supportFragmentManager.findFragmentById(R.id.job_details_parent) as AttributePageFragment
        viewModel.fetchEditableJobDetails(if (jobId != null) jobId!! else -1L).observe(this, PageObserver(this, fragment, 1))
    }

    fun updateJobStatus(newStatus: Boolean, position: CustomTextView?, negative: CustomTextView?) {
        // Needs viewJobDetails to be loaded, because the !! throws if it is null.
        viewModel.updateJobStatus(viewJobDetails!!.mJobId, newStatus).observe(this, PayType(2, negative, position, this))
    }

    fun trackScreenView(page: AttributePage?) {
        val map = HashMap<String, String?>()
        // The page's mScreenName wins when it is non-empty. For example, editing with an empty
        // mScreenName logs "Edit Job".
        var screenName = if (editing) "Edit Job" else "View Job"
        if (!TextUtils.isEmpty(page?.mScreenName) && page != null) {
            screenName = page.mScreenName ?: screenName
        }
        map["screen_name"] = screenName
        AnalyticsTracker.getInstance().logEvent("Screen Viewed", map)
    }

    companion object {
        const val DEFAULT_STATE = 0

        /** Opens the seeker's job [jobId] for [requestCode], to read. */
        fun launchForResult(activity: android.app.Activity, jobId: Long, requestCode: Int) {
            // Puts only jobId in the intent, so editing defaults to false and the job opens in
            // readable mode.
            activity.startActivityForResult(Intent(activity, SeekerViewJobActivity::class.java).putExtra("jobId", jobId), requestCode)
        }
    }
}
