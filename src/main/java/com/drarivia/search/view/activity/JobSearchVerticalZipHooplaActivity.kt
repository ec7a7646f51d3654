/*
 * Shows a picker of care verticals and a zip field, then starts a job search for the chosen
 * vertical. onCreate takes a SearchParameters from the launching intent or from saved state and
 * hands it to the view model. It then builds one row per vertical, and tapping a row writes that
 * vertical's id into the view model's parameters. updateZipInput, from JobZipUpdate, rewrites the
 * zip code and description and redraws the field, and See Jobs passes the current service id to
 * searchJobs.
 */
package com.drarivia.search.view.activity

import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import analytics.AnalyticsTracker

import app.ui.resources.Drawables as HooplaDrawableIds
import app.ui.resources.ViewIds as PaymentViewIds

import com.drarivia.sdk.caremodules.provider.ServiceType
import app.base.BaseActivity
import com.drarivia.sdk.models.SearchParameters
import com.drarivia.sdk.models.Vertical
import com.drarivia.search.R
import com.drarivia.search.databinding.ActivityJobSearchVerticalZipBinding
import com.drarivia.search.databinding.LayoutJobSearchVerticalBinding

import config.SearchConfig

import listeners.JobZipUpdate

import app.resources.StringResources as VerticalStrings

import viewmodels.JobSearchVerticalZipViewModel
import viewmodels.ZipLookupHelper

class JobSearchVerticalZipHooplaActivity : BaseActivity(), JobZipUpdate {

    /**
     * Assigned in onCreate, and every later view access goes through it, so updateZipInput assumes
     * onCreate has already run.
     */
    private lateinit var binding: ActivityJobSearchVerticalZipBinding
    /**
     * Null until onCreate reads it from the intent or the bundle; onSaveInstanceState writes this
     * field back out.
     */
    private var searchParameters: SearchParameters? = null

    private val configLazy: Lazy<SearchConfig> = lazy { SearchConfig.getInstance() }
    private var zipLookupHelper: ZipLookupHelper? = null

    /**
     * ViewModelProvider ties the instance to this activity, so the same view model comes back
     * after a configuration change.
     */
    private val viewModelLazy: Lazy<JobSearchVerticalZipViewModel> = lazy {
        ViewModelProvider(this)[JobSearchVerticalZipViewModel::class.java]
    }
    private val viewModel: JobSearchVerticalZipViewModel
        get() = viewModelLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Forces the search configuration to be created
        configLazy.value.javaClass
        configLazy.value.javaClass
        zipLookupHelper = ZipLookupHelper()
        binding = ActivityJobSearchVerticalZipBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A fresh launch reads the intent extra, and a recreation reads the bundle written by
        // onSaveInstanceState; both use the key "searchParameters".
        searchParameters =
            if (savedInstanceState == null) {
                // From API 33 the typed getter is used; older releases use the untyped getter with
                // as?, so a value of another type becomes null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getSerializableExtra("searchParameters", SearchParameters::class.java)
                } else {
                    intent.getSerializableExtra("searchParameters") as? SearchParameters
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    savedInstanceState.getSerializable("searchParameters", SearchParameters::class.java)
                } else {
                    savedInstanceState.getSerializable("searchParameters") as? SearchParameters
                }
            }
        // A missing or mistyped extra leaves null here, and the non-null cast then throws, so the
        // launcher must always pass SearchParameters.
        viewModel.searchParameters = searchParameters as SearchParameters
        AnalyticsTracker.getInstance().trackEvent("Search Opened", "Search Open")

        findViewById<TextView>(PaymentViewIds.tvScreenHeader).text = getString(R.string.search_kind_of_jobs_title)
        findViewById<TextView>(PaymentViewIds.tvMenuOption).visibility = View.GONE

        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            onBackPressed()
        }

        val vertical = viewModel
        val serviceType = vertical.searchParameters.mServiceId

        val verticals: MutableList<Vertical>
        // With no service id the list stays empty and no rows are drawn. See Jobs then does
        // nothing, because mServiceId stays null.
        if (serviceType != null) {
            // Each entry's last argument is whether its id equals the current service id; a pet
            // care id, for example, marks only the fourth entry selected.
            verticals = mutableListOf(
                Vertical(
                    VerticalStrings.vertical_child_care_hoopla,
                    ServiceType.getServiceId(ServiceType.CHILD_CARE),
                    HooplaDrawableIds.ic_vertical_child_care,
                    serviceType == ServiceType.getServiceId(ServiceType.CHILD_CARE)
                ),
                Vertical(
                    VerticalStrings.vertical_senior_care_hoopla,
                    ServiceType.getServiceId(ServiceType.SENIOR_CARE),
                    HooplaDrawableIds.ic_vertical_senior_care,
                    serviceType == ServiceType.getServiceId(ServiceType.SENIOR_CARE)
                ),
                Vertical(
                    VerticalStrings.vertical_house_keeping_hoopla,
                    ServiceType.getServiceId(ServiceType.HOUSEKEEPING),
                    HooplaDrawableIds.ic_vertical_housekeeping,
                    serviceType == ServiceType.getServiceId(ServiceType.HOUSEKEEPING)
                ),
                Vertical(
                    VerticalStrings.vertical_pet_care_hoopla,
                    ServiceType.getServiceId(ServiceType.PET_CARE),
                    HooplaDrawableIds.ic_vertical_pet_care,
                    serviceType == ServiceType.getServiceId(ServiceType.PET_CARE)
                ),
                Vertical(
                    VerticalStrings.vertical_special_needs_hoopla,
                    ServiceType.getServiceId(ServiceType.SPECIAL_NEEDS),
                    HooplaDrawableIds.ic_vertical_special_needs,
                    serviceType == ServiceType.getServiceId(ServiceType.SPECIAL_NEEDS)
                ),
                Vertical(
                    VerticalStrings.vertical_tutoring_hoopla,
                    ServiceType.getServiceId(ServiceType.TUTORING),
                    HooplaDrawableIds.ic_vertical_tutoring,
                    serviceType == ServiceType.getServiceId(ServiceType.TUTORING)
                ),
                Vertical(
                    VerticalStrings.vertical_errands_hoopla,
                    ServiceType.getServiceId(ServiceType.ODD_JOBS),
                    HooplaDrawableIds.ic_vertical_errands,
                    serviceType == ServiceType.getServiceId(ServiceType.ODD_JOBS)
                )
            )
        } else {

            verticals = mutableListOf()
        }


        binding.llVerticals.removeAllViews()

        // Holds the root of the selected row so it can be scrolled into view after the loop; with
        // no match it stays null and no scroll happens.
        var selectedVertical: View? = null
        // Collects every row's button so that a tap can clear the selected state on all of them.
        val verticalButtons = mutableListOf<View>()
        for (verticalItem: Vertical in verticals) {

            val itemBinding = LayoutJobSearchVerticalBinding.inflate(layoutInflater)
            val view: View = itemBinding.root

            val btnVertical = itemBinding.btnVertical
            val tvVertical = itemBinding.tvVertical
            tvVertical.text = getString(verticalItem.name)
            btnVertical.setImageResource(verticalItem.resourceId)
            btnVertical.contentDescription = getString(verticalItem.name)
            btnVertical.isSelected = verticalItem.isSelected
            if (verticalItem.isSelected) {
                selectedVertical = view
            }

            verticalButtons.add(btnVertical)
            // Tapping flips the isSelected flags in the list, the buttons' selected state and
            // searchParameters.mServiceId.
            btnVertical.setOnClickListener {
                for (vertical2: Vertical in verticals) {
                    vertical2.isSelected = false
                }
                // Each handler captures its own verticalItem and btnVertical. Because all flags
                // and buttons are cleared first, exactly one entry stays selected.
                verticalItem.isSelected = true
                verticalButtons.forEach { it.isSelected = false }
                btnVertical.isSelected = true
                viewModel.searchParameters.mServiceId = verticalItem.id
            }

            binding.llVerticals.addView(view)
        }

        val selectedView = selectedVertical
        if (selectedView != null) {
            // Posted so it runs after layout, since before layout the row's left is still zero;
            // that left offset inside llVerticals becomes the scroll x.
            binding.llVerticals.post { binding.svVerticals.smoothScrollTo(selectedView.left, 0) }
        }

        binding.textInputZip.setBackgroundColor(ContextCompat.getColor(this, android.R.color.white))

        // On ACTION_UP the field's click handling runs. Returning false leaves the touch to the
        // view's own handling, such as focus and cursor placement.
        binding.textInputZip.textInputEditText.setOnTouchListener { touchedView, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                touchedView.performClick()
            }
            false
        }
        // A non-empty description wins; the raw zip code is shown only when the description is
        // empty.
        val zipDescription = viewModel.searchParameters.zipDescription
        binding.textInputZip.setText(
            if (zipDescription.isEmpty()) viewModel.searchParameters.mZipCode.toString() else zipDescription
        )

        binding.btnSeeJobs.setOnClickListener {
            // A tap is ignored until a service id is set.
            val serviceId = viewModel.searchParameters.mServiceId
            if (serviceId != null) {
                viewModel.searchJobs(serviceId)
            }
        }
    }

    /**
     * Stores both values before redrawing, using the same description-first rule as onCreate.
     */
    override fun updateZipInput(zipcode: String, description: String) {
        viewModel.searchParameters.zipDescription = description
        viewModel.searchParameters.mZipCode = zipcode
        val zipDescription = viewModel.searchParameters.zipDescription
        binding.textInputZip.setText(
            if (zipDescription.isEmpty()) viewModel.searchParameters.mZipCode.toString() else zipDescription
        )
    }

    /**
     * Written under the same key that onCreate reads on recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("searchParameters", searchParameters)
    }

    companion object
}
