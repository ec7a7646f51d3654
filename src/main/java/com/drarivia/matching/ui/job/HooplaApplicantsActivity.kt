/*
 * Shows the applicants for one job. It restores the job's details from the launching intent or
 * from saved state, formats the job's date range, and connects a paged applicant list, sort and
 * filter controls, and a declined-applicants count to one ApplicantsViewModel. onCreate builds
 * these in a fixed order: binding, job fields, view model, adapter, and then the data source
 * factory, which the sort and filter listeners also receive. onActivityResult may add extras to
 * resultIntent, and the back callback returns that intent to the caller with RESULT_OK. onDestroy
 * hands a cleanup task to a background executor that is used once.
 */
package com.drarivia.matching.ui.job

import analytics.ActionClickListener
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callback.HooplaCallback
import com.drarivia.patternlib.ApplicantItemDecoration
import com.drarivia.patternlib.CalendarScrollHelper
import com.drarivia.patternlib.LiveDataHolder
import com.drarivia.patternlib.SortOption
import com.drarivia.sdk.caremodules.ApplicantType
import com.drarivia.sdk.caremodules.ApplicantsQuery
import com.drarivia.sdk.caremodules.UserSession
import app.base.BaseActivity
import databinding.ApplicantsBinding
import datasource.ApplicantsDataSourceFactory
import filter.FilterClickListener
import listeners.ItemListener
import observer.ObserverWrapper
import pagedlist.LiveListBuilder
import paging.PagedListConfig
import requests.CareRequest
import resources.BillingType
import resources.ResourceLayouts
import session.SessionTracker
import sort.SortClickListener
import state.StateHolder
import tasks.CleanupTask
import viewmodel.ApplicantsViewModel
import viewmodel.ApplicantsViewModelFactory
import viewmodel.DeclinedCountObserver
import java.lang.ref.WeakReference
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.Executors

class HooplaApplicantsActivity : BaseActivity() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Stays 0 when the intent has no "job_id" extra. The declined-count request adds its jobId
     * parameter only when this value is positive.
     */
    private var jobId: Long = 0
    private lateinit var mType: ApplicantType
    /**
     * Nothing shown here changes this value, so the adapter always receives 0.
     */
    private var pageIndex: Int = 0
    private var boostable: Boolean = false
    /**
     * Set from mType in onCreate, before the adapter is built.
     */
    private lateinit var currentType: ApplicantType
    private lateinit var binding: ApplicantsBinding
    private var jobServiceId: String = ""
    private var jobTitle: String = ""
    private var jobDate: String = ""
    private var jobDateEnd: String = ""
    private var jobCategory: String = ""
    /**
     * Collects the "JobChanged", "JobTitle" and "JobID" extras in onActivityResult. The back
     * callback and one onActivityResult path return it to the caller.
     */
    private val resultIntent = Intent()
    /**
     * Enabled from construction, so every back press finishes with RESULT_OK, even when
     * resultIntent has no extras.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            setResult(RESULT_OK, resultIntent)
            finish()
        }
    }

    /**
     * Writes the keys that onCreate reads back when savedInstanceState is non-null, so a recreated
     * activity shows the same job and sort type.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable("type", mType)
        outState.putLong("job_id", jobId)
        outState.putString("job_title", jobTitle)
        outState.putString("job_date", jobDate)
        outState.putString("job_date_end", jobDateEnd)
        outState.putString("job_category", jobCategory)
        outState.putString("job_service_id", jobServiceId)
        outState.putBoolean("job_boostable", boostable)
        super.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ApplicantsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Registered before any other setup, so back is intercepted for the whole life of the
        // screen.
        onBackPressedDispatcher.addCallback(onBackPressedCallback)
        ActionClickListener.trackScreen("HooplaApplicantsActivity")
        // On a fresh launch, missing string extras become "" and a missing job id becomes 0.
        if (savedInstanceState == null) {
            jobId = intent.getLongExtra("job_id", 0)
            jobTitle = intent.getStringExtra("job_title") ?: ""
            jobDate = intent.getStringExtra("job_date") ?: ""
            jobDateEnd = intent.getStringExtra("job_date_end") ?: ""
            jobServiceId = intent.getStringExtra("job_service_id") ?: ""
            jobCategory = intent.getStringExtra("job_category") ?: ""
            boostable = intent.getBooleanExtra("job_boostable", false)
            intent.getBooleanExtra("job_boosted", false)
            // Set the type filter, Initially open the last created filter
            mType = ApplicantType.NEWEST
        } else {
            jobId = savedInstanceState.getLong("job_id", 0)
            jobTitle = savedInstanceState.getString("job_title", "")
            jobDate = savedInstanceState.getString("job_date", "")
            jobDateEnd = savedInstanceState.getString("job_date_end", "")
            jobServiceId = savedInstanceState.getString("job_service_id", "")
            jobCategory = savedInstanceState.getString("job_category", "")
            // On API 33 and later the typed getSerializable is used. Older versions use a safe
            // cast, which gives null when the stored value is not an ApplicantType.
            val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                savedInstanceState.getSerializable("type", ApplicantType::class.java)
            } else {
                savedInstanceState.getSerializable("type") as? ApplicantType
            }
            if (type != null) mType = type
            boostable = savedInstanceState.getBoolean("job_boostable", false)
            savedInstanceState.getBoolean("job_boosted", false)
        }
        val userSession = UserSession.getInstance() as UserSession
        // A session-wide boost setting overrides the flag that came from the intent or from saved
        // state.
        if (userSession.isBoostDisabled())
            boostable = false
        title = jobTitle

        // For example, "Wed Jun 08 06:45:00 GMT 2016" is parsed and then formatted in the device's
        // default time zone; on a device set to UTC it shows "Wed, Jun 08, 06 AM".
        if (!TextUtils.isEmpty(jobDate)) {
            // Wed Jun 08 06:45:00 GMT 2016
            val formatIn = SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US)
            formatIn.timeZone = TimeZone.getTimeZone("UTC")
            val formatOut = SimpleDateFormat("EEE, MMM dd, hh aa", Locale.US)

            // @fmt:off
            formatIn.parse(jobDate, ParsePosition(0))?.also { dt ->
                var timeFrame = formatOut.format(dt)

                // The end time is added after an en dash only when it is non-empty and parses. If
                // the start does not parse, the label's text is left unchanged and the label stays
                // visible.
                if (jobDateEnd.isNotEmpty()) {
                    formatIn.parse(jobDateEnd, ParsePosition(0))?.also { dt2 ->
                        timeFrame += "\u2013" + formatOut.format(dt2)
                    }
                }
                binding.jobDtTime.text = timeFrame
            }
            // @fmt:on
        } else {
            // The date label is hidden only when no start date was given.
            binding.jobDtTime.visibility = View.GONE
        }
        binding.jobLabel.text = jobTitle

        val viewModelFactory = ApplicantsViewModelFactory()
        val viewModel = ViewModelProvider(this, viewModelFactory).get(ApplicantsViewModel::class.java)

        // Setup the list
        val manager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // @fmt:off
        currentType = mType
        // The adapter is given the type value at creation. Its boostable flag is copied in
        // afterwards, so the session override above has already been applied.
        val adapter = HooplaApplicantsAdapter(
            pageIndex,
            jobServiceId,
            mType.mValue,
            binding.applicantsList,
            viewModel,
            WeakReference(this),
        ).apply { this@apply.boostable = this@HooplaApplicantsActivity.boostable }

        binding.applicantsList.layoutManager = manager
        binding.applicantsList.adapter = adapter
        binding.applicantsList.addItemDecoration(ApplicantItemDecoration(false))
        adapter.listener = ItemListener(this, 21)

        // Pages load 10 items each, the first load fetches 20, and unloaded rows appear as
        // placeholders.
        val pagedListConfig = PagedListConfig(0).apply {
            pageSize = 10
            enablePlaceholders = true
            initialLoadSize = 20
        }.build()

        // The factory is tied to this job and the starting type. The same instance is passed to
        // the sort and filter listeners below.
        val factory = ApplicantsDataSourceFactory(
            viewModel, defaultCareRequestGroup(), jobId, mType.mValue
        )
        val liveDataList: LiveData<*> =
            LiveListBuilder(factory, pagedListConfig)
                .build()
        liveDataList.observe(this, ObserverWrapper(HooplaCallback(this, 6, adapter), 18))
        viewModel.countData.observe(this, ObserverWrapper(ApplicantsCallback(this, 1), 18))
        viewModel.emptyState.observe(this, ObserverWrapper(ApplicantsCallback(this, 2), 18))
        // Both casts are unchecked, so a store or live data of another type throws
        // ClassCastException here.
        val stateData = (viewModel.repository.store as StateHolder).liveData as LiveDataHolder<*>
        stateData.observe(
            this,
            ObserverWrapper(HooplaCallback(this, 7, viewModel), 18)
        )
        binding.declinedApplicants.setOnClickListener(ApplicantsClickListener(this, 0))
        binding.detailsLabel.setOnClickListener(ApplicantsClickListener(this, 1))

        // Assigned before the request is built, so countObserver below picks up this new observer.
        viewModel.mDeclinedApplicantsCountObserver =
            DeclinedCountObserver(jobId, viewModel, backgroundCareRequestGroup())

        // Request the number of declined applicants for this job
        val query = ApplicantsQuery.create(jobId)
        val countObserver = viewModel.mDeclinedApplicantsCountObserver
        // Both start and max are sent as 0.
        val request = CareRequest(query.url, 1)
        request.putInt(0, "start")
        request.putInt(0, "max")
        // jobId and the applicant type are added only for a positive id; otherwise the request
        // goes out with start and max alone.
        if (jobId > 0) {
            request.putLong(jobId, "jobId")
            request.putString("applicantType", query.applicantTypes[3])
        }
        // The response goes to the query together with the captured observer, which updates the
        // view model's declined count.
        request.execute { response -> query.onDeclinedCountResponse(response, countObserver) }

        viewModel.sortData.observe(this, ObserverWrapper(ApplicantsCallback(this, 0), 18))

        // Setup the "Sort by" option
        val sortHelper = CalendarScrollHelper().apply {
            // Sort options appear in this order: newest, favorites, most reviews.
            mItem = ResourceLayouts.applicant_sort_item
            mItems = ArrayList<SortOption>()
                .apply {
                    add(SortOption().apply { mOptionName = BillingType.newest })
                    add(SortOption().apply { mOptionName = BillingType.favorites })
                    add(SortOption().apply { mOptionName = BillingType.most_reviews })
                }
        }

        // The label shows the display text of the type that is active at creation.
        binding.applicantsSortLabel.text = mType.mDisplay
        binding.applicantsSortLabel.setOnClickListener(
            SortClickListener(
                sortHelper,
                this,
                factory,
                adapter,
                viewModel, 9
            ))

        (binding.applicantFilter.root as LinearLayout).setOnClickListener(
            FilterClickListener(this, factory, adapter, viewModel, 13)
        )
        showDialogFragment();
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // With no data, the screen finishes with a bare RESULT_OK. An empty title finishes with
        // JobChanged set. Otherwise the title is updated and the screen stays open, and the extras
        // reach the caller on the next back press.
        if (requestCode == 6000 && resultCode == RESULT_OK) {
            if (data == null) {
                super.setResult(RESULT_OK) // notify
                finish()
            } else {
                jobTitle = data.getStringExtra("JobTitle") ?: ""
                if (TextUtils.isEmpty(jobTitle)) {
                    resultIntent.putExtra("JobChanged", true)
                    setResult(RESULT_OK, resultIntent)
                    finish()
                } else {
                    title = jobTitle
                    resultIntent.putExtra("JobChanged", true)
                    resultIntent.putExtra("JobTitle", jobTitle)
                    resultIntent.putExtra("JobID", jobId)
                }
            }
        }
        // This branch runs for any result code. The SessionTracker is cleared only while the
        // adapter's weak reference to the activity is still set.
        if (requestCode == 5000) {
            val adapter = binding.applicantsList.adapter as HooplaApplicantsAdapter
            if ((adapter.activityRef.get() as BaseActivity?) != null) {
                PagedListConfig(0).apply {
                    pageSize = 10
                    enablePlaceholders = true
                    initialLoadSize = 20
                }.build()
                SessionTracker.getInstance().clear()
            }
        }
    }

    /**
     * shutdown lets the submitted cleanup task finish but accepts no further tasks, so the thread
     * ends after CleanupTask completes.
     */
    public override fun onDestroy() {
        val executor = Executors.newSingleThreadExecutor()
        executor.execute(CleanupTask(0))
        executor.shutdown()
        super.onDestroy()
    }

}
