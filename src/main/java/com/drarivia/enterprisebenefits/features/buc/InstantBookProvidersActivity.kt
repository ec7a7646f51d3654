/*
 * Lists instant-book providers for the booking request passed in as a BucInputObject extra.
 * onCreate clears the request's selectedProviders, sets up the adapter and list, and observes the
 * view model's loading, summary and provider LiveData. It forwards adapter clicks to
 * onProviderSelected, then hands the request and its formatted schedule to the view model and
 * calls loadProviders. A qualifying activity result replaces the request and calls
 * refreshProviders. The back arrow and the search summary both leave via onBackPressed.
 */
package com.drarivia.enterprisebenefits.features.buc

import adapters.InstantBookProvidersAdapter
import analytics.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.InstantBookProvidersBaseActivity
import benefits.R
import com.drarivia.enterprisebenefits.domain.models.BucInputObject
import com.drarivia.enterprisebenefits.features.buc.viewmodel.InstantBookProvidersViewModel
import hoopla.R as HooplaR
import o9.ThemeApplier
import utils.ViewUtils

class InstantBookProvidersActivity : InstantBookProvidersBaseActivity() {
    private val themeHelper = ThemeApplier(this, 11)
    private val viewModel by viewModels<InstantBookProvidersViewModel>()
    private lateinit var instantBookProvidersAdaptor: InstantBookProvidersAdapter
    private val searchView by lazy { findViewById<TextView>(R.id.search_view) }
    /**
     * The lazy initializer reads instantBookProvidersAdaptor. resultsList must therefore be first
     * used only after that lateinit field is assigned, or the read throws
     * UninitializedPropertyAccessException.
     */
    private val resultsList by lazy {
        findViewById<RecyclerView>(R.id.instant_book_list).apply {
            adapter = instantBookProvidersAdaptor
        }
    }
    private val progressView by lazy { findViewById<View>(R.id.progress) }
    private var bucInput: BucInputObject? = null

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        setTheme(HooplaR.style.HooplaTheme_TrustBackdrop)
        themeHelper.applyTo(this)
        AnalyticsTracker.getInstance()
            .recordEvent(
                "Screen Viewed",
                hashMapOf(
                    Pair("screen_name", "BUC IB Provider Search Results"),
                    Pair("user_flow", "Childcare BUC")
                )
            )
        // Every launch starts with an empty selectedProviders list, whatever the caller passed in.
        bucInput = intent.getParcelableExtra<BucInputObject>(BucInputObject::class.simpleName)?.apply {
            selectedProviders = arrayListOf()
        }
        findViewById<TextView>(R.id.tvHeader).text = getString(R.string.instant_book_provider_header)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            onBackPressed()
        }
        searchView.setOnClickListener {
            onBackPressed()
        }
        instantBookProvidersAdaptor = InstantBookProvidersAdapter()
        // Stable ids must be set before the adapter is attached. RecyclerView throws
        // IllegalStateException if this changes after the adapter has observers, which is why this
        // call comes before resultsList is first touched.
        instantBookProvidersAdaptor.setHasStableIds(true)
        resultsList.apply {
            layoutManager =
                LinearLayoutManager(this@InstantBookProvidersActivity)
        }
        viewModel.isLoading.observe(this) {
            progressView.isVisible = it
        }
        // The summary view is hidden whenever the text is empty.
        viewModel.searchSummary.observe(this) { selectionData ->
            searchView.apply {
                text = selectionData
                isVisible = selectionData.isNotEmpty()
            }
        }
        instantBookProvidersAdaptor.providerClicks.observe(this) {
            viewModel.onProviderSelected(it)
        }
        viewModel.providers.observe(this) { data ->
            instantBookProvidersAdaptor.setData(data)
        }
        bucInput?.let { bucInput ->
            viewModel.bucInput = bucInput
            // The schedule text is set before loadProviders, using "HH:mm" 24-hour times built
            // from the request's start and end dates and times.
            viewModel.scheduleText.value =
                ViewUtils.formatSchedule(
                    bucInput.startDate,
                    bucInput.startTime,
                    bucInput.endDate,
                    bucInput.endTime,
                    "HH:mm"
                )
            viewModel.loadProviders()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // && binds tighter than ||, so this accepts either request 1001 with RESULT_OK or request
        // 1002 with RESULT_CANCELED. Nothing changes unless data also carries a BucInputObject.
        if (requestCode == 1001 &&
            resultCode == RESULT_OK || requestCode == 1002 &&
            resultCode == RESULT_CANCELED
        ) {
            data?.getParcelableExtra<BucInputObject>(BucInputObject::class.simpleName)?.let {
                bucInput = it
                viewModel.refreshProviders(it)
            }
        }
    }

    companion object
}
