/*
 * Screen for editing a job's title and description. start stores the job in a companion field and
 * passes its text as extras; onCreate builds the dependency component, caps the input lengths and
 * fills the inputs from saved state or from those extras. Choosing update disables both inputs and
 * the menu action. It then sends mActionContext, the job id and the current text to JobViewModel,
 * and JobUpdateObserver handles the returned result. mJob and mActionContext are static, shared by
 * every instance, and must be assigned before update is chosen.
 */
package com.drarivia.dashboard

import android.os.Bundle
import android.text.InputFilter
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ScrollView
import androidx.lifecycle.ViewModelProvider
import com.drarivia.dashboard.model.HiringContent
import com.drarivia.patternlib.CustomTextView
import app.ui.resources.StyleRes
import app.base.BaseActivity
import com.google.android.gms.internal.measurement.x4_2
import app.db.AppComponentHolder as FeatureFlagHolder
import ids.LayoutIds
import ids.MenuIds
import ids.StringIds
import ids.ViewIds
import jobs.JobComponent
import jobs.JobViewModel
import observers.JobUpdateObserver
import res.R

class DashboardUpdateJobActivity : BaseActivity() {

    companion object {
        /**
         * lateinit companion fields throw UninitializedPropertyAccessException if they are read
         * before they are assigned.
         */
        lateinit var mJob: HiringContent.Job
        lateinit var mActionContext: String

        private const val KEY_TITLE = "job_title"
        private const val KEY_DESCRIPTION = "job_description"

        /** Customises the hiring card's job at position: the job is kept in mJob and its title and description fill the form. */
        fun start(fragment: androidx.fragment.app.Fragment, job: HiringContent.Job, position: Int) {
            // Assigned before the launch so that onOptionsItemSelected can read the job id later.
            mJob = job
            fragment.startActivity(android.content.Intent(fragment.requireContext(), DashboardUpdateJobActivity::class.java)
                .putExtra(KEY_TITLE, job.mJobTitle).putExtra(KEY_DESCRIPTION, job.mJobDescription).putExtra("position", position))
        }
    }

    var titleView: CustomTextView? = null
    var titleInput: EditText? = null
    var descriptionInput: EditText? = null
    private var jobTitle: String? = null
    private var jobDescription: String? = null
    private lateinit var component: JobComponent
    /**
     * lazy delays the factory lookup until the first access, which must come after onCreate
     * assigns component.
     */
    private val viewModel: JobViewModel by lazy {
        ViewModelProvider(this, component.viewModelFactory())[JobViewModel::class.java]
    }
    override fun getScrollView(): ScrollView =
        findViewById<View>(R.id.post_job_description_scroll) as ScrollView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // initializing injection hierarchy
        val builder = x4_2()
        builder.c = FeatureFlagHolder.networkComponent
        // Must run before anything touches viewModel, because its lazy initializer reads
        // component.
        component = builder.f().e()

        setContentView(LayoutIds.customize_your_job_post)
        setTitle(R.string.edit_jobs)

        titleView = findViewById(ViewIds.title)
        titleView!!.setTextAppearance(this, StyleRes.pl_header_3)
        titleView!!.setText(StringIds.customize_job_title)
        titleInput = findViewById(ViewIds.post_job_title)
        // LengthFilter truncates typed or pasted text beyond 100 characters for the title and 850
        // for the description.
        titleInput!!.filters = arrayOf(InputFilter.LengthFilter(100))
        val description = findViewById<View>(R.id.post_job_description) as EditText
        descriptionInput = description
        description.filters = arrayOf(InputFilter.LengthFilter(850))

        // A recreated activity takes its values from saved state rather than the launch extras.
        if (savedInstanceState != null) {
            jobTitle = savedInstanceState.getString(KEY_TITLE)
            jobDescription = savedInstanceState.getString(KEY_DESCRIPTION)
        } else {
            with(intent) {
                jobTitle = getStringExtra(KEY_TITLE)
                jobDescription = getStringExtra(KEY_DESCRIPTION)
            }
        }

        jobTitle?.let {
            titleInput?.setText(it)
        }

        jobDescription?.let {
            descriptionInput?.setText(it)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(MenuIds.update_job_activity, menu)

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == ViewIds.action_update) {
            // Disable edit views and menu action.
            titleInput?.isEnabled = false
            descriptionInput?.isEnabled = false
            // This makes the menu run onPrepareOptionsMenu again, which now sees the disabled
            // title input and disables the update action, blocking a second submit while the first
            // is pending.
            invalidateOptionsMenu()

            // A job without an id is sent as 0.
            val jobLong = mJob.mJobId ?: 0L

            viewModel.updateJob(
                mActionContext,
                jobLong,
                titleInput?.text.toString(),
                descriptionInput?.text.toString()
            )
                .observe(
                    this,
                    JobUpdateObserver(
                        this
                    )
                )
        }
        // Every item counts as handled, including those that are not update.
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // != false keeps the action enabled when titleInput is null as well as when it is enabled.
        menu.findItem(ViewIds.action_update)?.isEnabled = titleInput?.isEnabled != false
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.apply {
            // These are the values read in onCreate, not any later edits.
            putString(KEY_TITLE, jobTitle)
            putString(KEY_DESCRIPTION, jobDescription)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        startObservingKeyboard(ViewIds.parent)
    }
}
