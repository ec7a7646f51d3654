/*
 * Shows one job's details in a single fragment container and lets the user edit, re-open or save
 * the job from the toolbar menu. onCreate fills the view model from intent extras on a fresh
 * start, or from the saved Bundle after recreation. It then either shows an error dialog for an
 * invalid id or places the details fragment. The view model holds the shared state: the view and
 * edit copies of the job, the editing and re-open flags, and the menu. Menu visibility is
 * recomputed from that state whenever invalidateOptionsMenu runs. onSaveInstanceState and onCreate
 * must agree on the Bundle keys and on the text "null" for absent details.
 */
package com.drarivia.prematch.ui.hoopla

import analytics.ActionClickListener
import a6.MessageFormatter
import al.ScrollListener
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.MutableLiveData
import cl.HooplaSeekerJobDetailsFragment
import cl.HooplaViewModelInitializer
import cl.SafetyLinkClickListener
import cl.ViewStateCallback
import cl.WorkingMode
import com.drarivia.common.ui.HooplaNotificationDialog
import com.drarivia.patternlib.DrawableIds as Drawables
import com.drarivia.patternlib.LiveDataHolder
import com.drarivia.sdk.caremodules.UserSession
import com.drarivia.sdk.caremodules.provider.ServiceType
import app.base.BaseActivity
import com.drarivia.sdk.models.AttributePage
import com.drarivia.sdk.models.JobDetails
import com.drarivia.sdk.models.JobStatus
import kotlin.lazy
import fi.LiveDataObserver
import fk.IdRes2
import fk.LayoutRes2
import fk.MenuRes
import fk.StringRes2
import app.ui.resources.StyleRes as BucThemes
import jw.TypesUtil
import kl.HooplaJobViewState
import kl.HooplaSeekerJobViewModel
import kl.SaveJobAction
import kl.UpdateJobStatusAction
import org.json.JSONObject
import com.drarivia.common.ui.attributes.AttributePageFragment
import app.res.StringResources as CommonStrings
import w80.StringExtensions
import xf.JobFlowLauncher

class HooplaSeekerViewJobActivity : BaseActivity() {

    /**
     * Created on first access through HooplaViewModelInitializer(this), so the first read in
     * onCreate builds it and later reads reuse the same instance.
     */
    val viewModel: HooplaSeekerJobViewModel by lazy(HooplaViewModelInitializer(this))

    /**
     * Assigned in onCreate from the component's view state provider; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewState: HooplaJobViewState

    /**
     * Set only in the restore branch of onCreate; a freshly created fragment is not stored here,
     * so getScrollView can reach only a restored fragment.
     */
    var jobDetailsFragment: HooplaSeekerJobDetailsFragment? = null

    override fun getScrollView(): ScrollView? = jobDetailsFragment?.findScrollView()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(BucThemes.HooplaTheme)
        setContentView(LayoutRes2.hoopla_view_job_activity, false, false)
        ActionClickListener.logScreen("HooplaSeekerViewJobActivity")

        val toolbar = findViewById<Toolbar>(IdRes2.tool_bar)
        setSupportActionBar(toolbar)
        title = ""
        toolbar.title = ""
        toolbar.setNavigationIcon(Drawables.ic_back)
        toolbar.setNavigationOnClickListener(SafetyLinkClickListener(this, 0))
        toolbar.findViewById<TextView>(IdRes2.tool_bar_title).visibility = View.VISIBLE

        viewState = TypesUtil.getComponent().viewStateProvider.get() as HooplaJobViewState

        // Both observers are tied to this activity's lifecycle, so they deliver only while it is
        // started and are removed when it is destroyed.
        viewModel.jobDetailsData.observe(this, LiveDataObserver(ViewStateCallback(this, 0), 28))
        viewModel.resultEvent.observe(this, LiveDataObserver(ViewStateCallback(this, 1), 28))

        // A null Bundle means a fresh launch, so the flags come from the intent. A missing "jobId"
        // extra becomes -1, which leads to the error dialog below.
        if (savedInstanceState == null) {
            viewModel.jobId = intent.getLongExtra("jobId", -1)
            viewModel.isEditing = intent.getBooleanExtra("editing", false)
            viewModel.isReOpen = intent.getBooleanExtra("reOpen", false)
            viewModel.isRestored = false
        } else {
            // onSaveInstanceState always writes "jobId", so the 0 that getLong returns for a
            // missing key is not expected here.
            viewModel.jobId = savedInstanceState.getLong("jobId")
            viewModel.isEditing = savedInstanceState.getBoolean("editing", false)
            viewModel.isReOpen = savedInstanceState.getBoolean("reOpen", false)
            val viewJson = savedInstanceState.getString("viewJobDetails")
            // onSaveInstanceState stores the result of toString() on a possibly null value, so
            // absent details come back as the text "null" rather than a null string. The
            // comparison is case sensitive; for example, "null" yields null details instead of a
            // failed JSONObject parse.
            viewModel.jobDetails = if (viewJson.isNullOrEmpty() || viewJson.equals("null", false)) {
                null
            } else {
                JobDetails(JSONObject(viewJson))
            }
            val editJson = savedInstanceState.getString("editJobDetails")
            viewModel.editJobDetails = if (editJson.isNullOrEmpty() || editJson.equals("null", false)) {
                null
            } else {
                JobDetails(JSONObject(editJson))
            }
            // The fragment is recovered from the saved state so its edit state survives; it stays
            // null if nothing was stored under this key.
            jobDetailsFragment = supportFragmentManager.getFragment(
                savedInstanceState,
                "HooplaSeekerJobDetailsFragment"
            ) as? HooplaSeekerJobDetailsFragment
            // The flag tells onResume to reload the fragment's first attribute page once; it stays
            // false when no fragment was stored.
            viewModel.isRestored = jobDetailsFragment != null
        }
        val jobId: Long? = viewModel.jobId
        // Only the exact value -1 counts as invalid. In that case no details fragment is added, so
        // the container stays empty.
        if (jobId != null && jobId == -1L) {
            val errorBoxDialog = HooplaNotificationDialog()
            errorBoxDialog.setTitleText(getString(StringRes2.error))
            errorBoxDialog.setMessageText(getString(StringRes2.invalid_job_id))
            errorBoxDialog.setPositiveButton(getString(CommonStrings.ok), SafetyLinkClickListener(this, 1))
            errorBoxDialog.config.positiveButtonColor = BucThemes.hoopla_primary_cta_fill
            errorBoxDialog.show(supportFragmentManager,"Error")
        } else {
            // The local copy lets the compiler smart-cast the mutable field to non-null in the
            // else branch.
            val jobDetailsFragment = jobDetailsFragment
            if (jobDetailsFragment == null) {
                val transaction = supportFragmentManager.beginTransaction()
                // Replacing rather than adding keeps at most one details fragment in
                // job_details_parent.
                transaction.replace(
                    IdRes2.job_details_parent,
                    HooplaSeekerJobDetailsFragment(0),
                    null
                )
                transaction.commit()
            } else {
                val transaction = supportFragmentManager.beginTransaction()
                transaction.replace(IdRes2.job_details_parent, jobDetailsFragment, null)
                transaction.commit()
                // The title follows whichever copy the fragment shows: the edit copy while
                // editing, otherwise the view copy. It is null if that copy is absent.
                title =
                    if (viewModel.isEditing) viewModel.editJobDetails?.mJobTitle else viewModel.jobDetails?.mJobTitle
            }
        }
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val toolbar = findViewById<Toolbar>(IdRes2.tool_bar)
        // The menu is kept on the view model so that code outside these callbacks can reach it.
        viewModel.optionsMenu = menu
        toolbar.inflateMenu(MenuRes.view_job_activity)
        val editMenuItem = menu?.findItem(IdRes2.edit_job)
        if (editMenuItem != null) {
            // Edit is shown only when not editing, the session permits job edits, and the status
            // is OPEN. Null job details give a null status, which hides the item.
            editMenuItem.setVisible(
                !viewModel.isEditing && (UserSession.getInstance() as UserSession).canEditJob() && viewModel.jobDetails?.mJobStatus == JobStatus.OPEN
            )
        }
        val reOpenMenuItem = menu?.findItem(IdRes2.reopen_job)
        if (reOpenMenuItem != null) {
            // Re-open uses the same rule as edit, but requires the status to be CLOSED; edit and
            // re-open are therefore never visible together.
            reOpenMenuItem.setVisible(
                !viewModel.isEditing && (UserSession.getInstance() as UserSession).canEditJob() && viewModel.jobDetails?.mJobStatus == JobStatus.CLOSED
            )
        }
        val saveMenuItem = menu?.findItem(IdRes2.save_job)
        if (saveMenuItem != null) {
            saveMenuItem.setVisible(viewModel.isEditing)
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Repeats the rules from onCreateOptionsMenu so that each invalidateOptionsMenu call refreshes
     * the items after the editing flag or the status changes.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        val editMenuItem = menu?.findItem(IdRes2.edit_job)
        if (editMenuItem != null) {
            editMenuItem.setVisible(
                !viewModel.isEditing && (UserSession.getInstance() as UserSession).canEditJob() && viewModel.jobDetails?.mJobStatus == JobStatus.OPEN
            )
        }
        val reOpenMenuItem = menu?.findItem(IdRes2.reopen_job)
        if (reOpenMenuItem != null) {
            reOpenMenuItem.setVisible(
                !viewModel.isEditing && (UserSession.getInstance() as UserSession).canEditJob() && viewModel.jobDetails?.mJobStatus == JobStatus.CLOSED
            )
        }
        val saveMenuItem = menu?.findItem(IdRes2.save_job)
        if (saveMenuItem != null) {
            saveMenuItem.setVisible(viewModel.isEditing)
        }
        return super.onPrepareOptionsMenu(menu)
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Actions work on the fragment currently in the container rather than the field, and the
        // cast requires that a details fragment is present.
        val fragment =
            supportFragmentManager.findFragmentById(IdRes2.job_details_parent) as HooplaSeekerJobDetailsFragment
        if (item.getItemId() == IdRes2.edit_job) {
            // After startEditing the menu is invalidated so that edit and re-open hide and save
            // appears.
            fragment.startEditing()
            invalidateOptionsMenu()
            return true
        } else if (item.getItemId() == IdRes2.reopen_job) {
            // A null jobId is passed on as 0.
            JobFlowLauncher.launch(fragment, fragment.jobViewModel().jobId ?: 0L, true, true, 2000)
            return true
        } else if (item.getItemId() == IdRes2.save_job) {
            // The fragment's current job type is copied into the edit copy first, so validation
            // and save both see the user's latest choice.
            fragment.jobViewModel().editJobDetails?.mJobType = fragment.jobType
            // isValid returns a message describing the problem; null or empty means the details
            // are valid.
            val error = fragment.jobViewModel().editJobDetails?.isValid()
            // On a validation message the dialog is shown on the fragment's child fragment manager
            // and nothing is sent.
            if (!error.isNullOrEmpty()) {
                val errorBoxDialog = HooplaNotificationDialog()
                errorBoxDialog.setTitleText(fragment.getString(StringRes2.error))
                errorBoxDialog.setMessageText(error)
                errorBoxDialog.setPositiveButton(fragment.getString(CommonStrings.ok),
                    ScrollListener(errorBoxDialog, 8)
                )
                errorBoxDialog.config.positiveButtonColor = BucThemes.hoopla_primary_cta_fill
                errorBoxDialog.show(fragment.childFragmentManager,"Error")
            } else {
                // The re-open path sends a status update with the service label and the edit
                // copy's JSON. If the edit copy is null, nothing is sent.
                if(fragment.jobViewModel().isReOpen) {
                    fragment.jobViewModel().editJobDetails?.let {
                        val jobViewModel = fragment.jobViewModel()
                        val serviceName = ServiceType.toLabel(it.mServiceId)
                        val jobJson = it.toJSON()
                        val result = LiveDataHolder<Any?>()
                        com.bumptech.glide.f_2.q(
                            jobViewModel,
                            jobViewModel.dispatcher,
                            UpdateJobStatusAction(jobViewModel, serviceName, jobJson, result, null)
                        )
                        result.observe(
                            fragment,
                            LiveDataObserver(WorkingMode(fragment, 0), 27))
                    }
                } else {
                    // The plain save path sends the edit copy as it is, null included, and the
                    // fragment observes the result.
                    val jobViewModel = fragment.jobViewModel()
                    val editDetails = fragment.jobViewModel().editJobDetails
                    val result = MutableLiveData<Any>()
                    com.bumptech.glide.f_2.q(
                        jobViewModel,
                        jobViewModel.dispatcher,
                        SaveJobAction(jobViewModel, editDetails, result, null)
                    )
                    result.observe(fragment,
                        LiveDataObserver(WorkingMode(fragment,1), 27))
                }
            }
            // The menu is refreshed after every save attempt, including one that failed
            // validation.
            invalidateOptionsMenu()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // After recreation the restored fragment needs its first attribute page shown again
        if (viewModel.isRestored) {
            val viewJobDetailsFragment =
                supportFragmentManager.findFragmentById(IdRes2.job_details_parent) as AttributePageFragment
            if (viewModel.isEditing) {
                // Passes the first attribute page of the matching copy. An empty or missing page
                // list passes null.
                viewJobDetailsFragment.setEditPage(
                    (viewModel.editJobDetails?.mAttributePages?.mAttributePages?.let { it.firstOrNull() } as AttributePage?)
                )
            } else {
                viewJobDetailsFragment.setViewPage(
                    (viewModel.jobDetails?.mAttributePages?.mAttributePages?.let { it.firstOrNull() } as AttributePage?)
                )
            }
            viewModel.isRestored = false
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // A null jobId is stored as -1, so restoring after that shows the invalid id dialog.
        outState.putLong("jobId", viewModel.jobId ?: -1)
        outState.putBoolean("editing", viewModel.isEditing)
        outState.putBoolean("reOpen", viewModel.isReOpen)
        val fragment = supportFragmentManager.findFragmentById(IdRes2.job_details_parent) as? HooplaSeekerJobDetailsFragment
        if (fragment != null) {
            supportFragmentManager.putFragment(outState,
                "HooplaSeekerJobDetailsFragment",
                fragment
            )
            // The job type is copied from the fragment into both copies before they are
            // serialized, so the current choice survives recreation.
            viewModel.jobDetails?.mJobType = fragment.jobType
            viewModel.editJobDetails?.mJobType = fragment.jobType
        }
        // Stored as strings through putSerializable; onCreate reads them back with getString.
        // Absent details are stored as the text "null".
        outState.putSerializable("viewJobDetails", viewModel.jobDetails?.toSerializable().toString())
        outState.putSerializable("editJobDetails", viewModel.editJobDetails?.toSerializable().toString())
        super.onSaveInstanceState(outState)
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(IdRes2.job_details_parent) as? HooplaSeekerJobDetailsFragment
        // While editing, back is handed to the fragment and the activity stays open here.
        if (viewModel.isEditing) {
            fragment?.onEditBackPressed()
        } else if (viewModel.initialJobStatus != viewModel.jobDetails?.mJobStatus) {
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            val isNew: Boolean = viewModel.editJobDetails == null
            val oldJson: String? = viewModel.jobDetails?.toJSON()?.toString()
            val newJson: String? = viewModel.initialJobDetails?.toJSON()?.toString()
            // With no edit copy, or with JSON equal to the initial details, default back handling
            // runs and no result is set here. Otherwise the new title is returned, for example
            // after a saved title change.
            if (isNew || oldJson == newJson) {
                super.onBackPressed()
            } else {
                val data = Intent()
                data.putExtra("JobTitle", viewModel.jobDetails?.mJobTitle)
                setResult(Activity.RESULT_OK, data)
                finish()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Starts keyboard observation for job_details_scroll_view each time the activity becomes
        // visible.
        startObservingKeyboard(IdRes2.job_details_scroll_view)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
