/*
 * Lists the declined applicants of one job as a paged list, with a menu action that opens the
 * job's details. onCreate builds the binding by hand, then takes the job id, title, service id and
 * category from the intent or from saved state. It then wires the RecyclerView to an adapter and
 * to a LiveData paged list from a "declined" data source factory, and observes the view model's
 * search and hire events. onActivityResult renames the screen or closes it after request 6000, and
 * reloads the data source after request 5000. onSaveInstanceState writes the four values under the
 * keys onCreate reads.
 */
package com.drarivia.matching.ui.job

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.AppComponent
import applicantsbinding.ActivityIbAdjustAvailabilityBinding
import datasource.ApplicantsDataSourceFactory.ApplicantsDataSource
import datasource.ApplicantsDataSourceFactory
import com.drarivia.matching.R
import com.drarivia.patternlib.CustomTextView
import com.drarivia.patternlib.ApplicantItemDecoration
import app.base.BaseActivity
import pagedlist.LiveListBuilder
import callback.HooplaCallback
import navigation.JobDetailsNavigator
import observer.ObserverWrapper
import paging.PagedListConfig
import viewmodel.ApplicantsViewModel
import viewmodel.ApplicantsViewModelFactory
import java.lang.ref.WeakReference

class DeclinedApplicantsActivity : BaseActivity() {
    var jobId: Long = 0
    lateinit var binding: ActivityIbAdjustAvailabilityBinding
    lateinit var zeroApplicantsBinding: ActivityIbAdjustAvailabilityBinding
    var jobCategory: String = ""
    var serviceId: String = ""
    var pageIndex = 0
    var jobTitle: String = ""

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // For 6000 with RESULT_OK, a missing intent or an empty "JobTitle" closes the screen with
        // RESULT_OK, while a title such as "Nanny" only retitles it. Other result codes do
        // nothing.
        if (requestCode == 6000 && resultCode == RESULT_OK) {
            if (data == null) {
                setResult(RESULT_OK)
                finish()
            } else {
                jobTitle = data.getStringExtra("JobTitle") ?: ""
                if (TextUtils.isEmpty(jobTitle)) {
                    setResult(RESULT_OK)
                    finish()
                } else {
                    title = jobTitle
                }
            }
        }
        // Checked separately, not as an else, so any result code for 5000 invalidates the current
        // data source, and a null data source value is skipped.
        if (requestCode == 5000) {
            // The provider returns the view model instance already created for this activity in
            // onCreate, so this reaches the same data source the list uses.
            val activityRefreshModel = (ViewModelProvider(
                this,
                ApplicantsViewModelFactory()
            )[ApplicantsViewModel::class.java].dataSource.value as ApplicantsDataSource?)
            activityRefreshModel?.invalidate()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val inflate = layoutInflater.inflate(R.layout.activity_declined_applicants, null, false)
        val declinedApplicantsContainer =
            inflate.findViewById<RelativeLayout>(R.id.declined_applicants_container)
        val declinedApplicantsHeader =
            inflate.findViewById<CustomTextView>(R.id.declined_applicants_header)
        val declinedApplicantsList =
            inflate.findViewById<RecyclerView>(R.id.declined_applicants_list)
        // The root must be a ConstraintLayout or this cast throws, and it is passed to the binding
        // twice.
        val cl = inflate as ConstraintLayout
        val zeroApplicants = inflate.findViewById<View>(R.id.zero_applicants)
        // The first missing required view throws NullPointerException naming its resource, failing
        // before any binding is built.
        if (declinedApplicantsContainer == null) {
            throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.declined_applicants_container)}")
        }
        if (declinedApplicantsHeader == null) {
            throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.declined_applicants_header)}")
        }
        if (declinedApplicantsList == null) {
            throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.declined_applicants_list)}")
        }
        if (zeroApplicants == null) {
            throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.zero_applicants)}")
        }
        // The zero applicants view is bound with the same binding type's bind before being handed
        // to the outer binding.
        ActivityIbAdjustAvailabilityBinding(
            cl,
            declinedApplicantsContainer,
            declinedApplicantsHeader,
            declinedApplicantsList,
            cl,
            ActivityIbAdjustAvailabilityBinding.bind(zeroApplicants)
        ).also { binding = it }
        zeroApplicantsBinding = ActivityIbAdjustAvailabilityBinding.bind(binding.root)

        setContentView(binding.root)
        // A fresh start reads the intent extras, and a restore reads what onSaveInstanceState
        // saved. In both cases missing strings become "" and a missing id becomes 0.
        if (savedInstanceState == null) {
            jobId = intent.getLongExtra("JobId", 0)
            jobTitle = intent.getStringExtra("JobTitle") ?: ""
            serviceId = intent.getStringExtra("ServiceId") ?: ""
            jobCategory = intent.getStringExtra("JobCategory") ?: ""
        } else {
            jobId = savedInstanceState.getLong("JobId", 0)
            jobTitle = savedInstanceState.getString("JobTitle", "")
            serviceId = savedInstanceState.getString("ServiceId", "")
            jobCategory = savedInstanceState.getString("JobCategory", "")
        }
        title = jobTitle
        // Tied to this activity as owner, the same view model is returned across configuration
        // changes and by the later lookup in onActivityResult.
        val viewModel = ViewModelProvider(
            this,
            ApplicantsViewModelFactory()
        )[ApplicantsViewModel::class.java]
        val layoutManager = LinearLayoutManager(this)
        // pageIndex is still 0 here, and "declined" is the status string the data source factory
        // gets as well; the activity is held through a WeakReference.
        val adapter = HooplaApplicantsAdapter(
            pageIndex,
            serviceId,
            "declined",
            binding.declinedApplicantsList,
            viewModel,
            WeakReference(this)
        )
        binding.declinedApplicantsList.layoutManager = layoutManager
        binding.declinedApplicantsList.adapter = adapter
        binding.declinedApplicantsList.addItemDecoration(ApplicantItemDecoration(false))
        // The first load asks for 20 items, two pages of 10, and later loads take 10 each.
        // Placeholders are on, so unloaded positions can appear in the list.
        val pagedListConfigBuilder = PagedListConfig(0)
        pagedListConfigBuilder.pageSize = 10
        pagedListConfigBuilder.enablePlaceholders = true
        pagedListConfigBuilder.initialLoadSize = 20
        val pagedListConfig = pagedListConfigBuilder.build()
        pagedListConfig.let {
            // jobId is passed even when it is 0, since this screen doesn't finish on a missing id.
            val applicantsDataSourceFactory =
                ApplicantsDataSourceFactory(viewModel, defaultCareRequestGroup(), jobId, "declined")
            val applicantsList =
                LiveListBuilder(applicantsDataSourceFactory, it).build()
            // All three observers are tied to this activity's lifecycle, so they stop receiving
            // updates once it is destroyed; list updates go through a HooplaCallback that holds
            // the adapter.
            applicantsList.observe(
                this,
                ObserverWrapper(HooplaCallback(this, 6, adapter), 17)
            )
            // Search events go to a callback built with 0 and hire events to one built with 1.
            viewModel.searchEvent.observe(
                this,
                ObserverWrapper(DeclinedApplicantsCallback(this, 0), 17)
            )
            viewModel.hireEvent.observe(
                this,
                ObserverWrapper(DeclinedApplicantsCallback(this, 1), 17)
            )
        }
        // This runs on every create, including recreation from saved state.
        showDialogFragment()
    }

    /**
     * Returning true makes the inflated menu show.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.applications_activity_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The module's navigator is cast to JobDetailsNavigator, which throws if it is any other
        // type, and it is handed the current job id, service id and category.
        if (item.itemId == R.id.action_jobdetails) {
            val navigator = AppComponent.instance.modules().jobNavigator as JobDetailsNavigator
            navigator.openJobDetails(jobId, this, serviceId, jobCategory)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * These keys must match the ones onCreate reads on restore.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putLong("JobId", jobId)
        outState.putString("JobTitle", jobTitle)
        outState.putString("JobCategory", jobCategory)
        outState.putString("ServiceId", serviceId)
        super.onSaveInstanceState(outState)
    }
}
