/*
 * Shows a refine-search screen: it restores a SearchParameters from the launching intent or from
 * saved state, hands it to the view model, and fills the checkboxes, pills, hourly-rate ruler,
 * children slider and job-offer toggles from its JobFilter. Clicks and value changes go to small
 * listener objects, each built with this activity and an integer index. The field searchParameters
 * and viewModel.parameters hold the same object after onCreate. viewModel.parameters must be set
 * before populateFilters runs, because every read there goes through it and casts mFilter to
 * JobFilter.
 */
package com.drarivia.search.view.activity

import actions.PostedAction
import analytics.CollectionUtils
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import bindings.ApplicantsBinding
import com.drarivia.patternlib.SerializableCompat
import com.drarivia.sdk.caremodules.provider.ServiceType
import app.base.BaseActivity
import com.drarivia.sdk.models.JobFilter
import com.drarivia.sdk.models.SearchParameters
import com.drarivia.search.R
import filters.ActionClickListener
import filters.CheckedChangeListener
import filters.ChoiceListener
import helpers.SearchHelper
import jobsearch.SearchTracker
import jobsearch.SearchViewModel
import observers.UpdatesObserver
import ruler.RulerValueListener
import slider.SliderChangeListener
import app.ui.resources.ColorIds as ColorRes
import app.ui.resources.ViewIds as PaymentViewIds
import watchers.BillingZipWatcher

class JobSearchFiltersHooplaActivity : BaseActivity() {

    lateinit var binding: ApplicantsBinding

    private val helper: SearchHelper by lazy { SearchHelper() }
    /**
     * ViewModelProvider(this) scopes the view model to this activity, but onCreate overwrites its
     * parameters on every creation anyway.
     */
    val viewModel: SearchViewModel by lazy { ViewModelProvider(this)[SearchViewModel::class.java] }

    private lateinit var tracker: SearchTracker
    private val defaultTitle: String = "General Filter"
    lateinit var tvClearAll: TextView
    /**
     * Stays null until onCreate restores it; onSaveInstanceState writes this field, not
     * viewModel.parameters.
     */
    var searchParameters: SearchParameters? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Creates the lazily held search helper.
        checkNotNull(helper)
        tracker = SearchTracker()

        binding = ApplicantsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        findViewById<TextView>(PaymentViewIds.tvScreenHeader).text = getString(R.string.search_filters)
        tvClearAll = findViewById(PaymentViewIds.tvMenuOption)
        tvClearAll.visibility = View.VISIBLE
        tvClearAll.text = getString(R.string.search_clear_all)

        // A null savedInstanceState means a fresh launch, so the parameters come from the intent;
        // on recreation they come from the bundle written in onSaveInstanceState. Both branches
        // use the key "searchParameters".
        searchParameters = if (savedInstanceState == null) {
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                SerializableCompat.fromIntent(intent)
            } else {
                // Below Tiramisu the as? cast turns a missing or wrongly typed extra into null
                // instead of throwing.
                @Suppress("DEPRECATION")
                intent.getSerializableExtra("searchParameters") as? SearchParameters
            }) as SearchParameters?
        } else {
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                SerializableCompat.fromBundle(savedInstanceState)
            } else {
                @Suppress("DEPRECATION")
                savedInstanceState.getSerializable("searchParameters") as? SearchParameters
            }) as SearchParameters?
        }

        // A SearchParameters must have been found: a null here makes the cast throw and onCreate
        // fails.
        viewModel.parameters = searchParameters as SearchParameters

        binding.tvhasPhoto.setOnClickListener(ActionClickListener(this, 0))

        binding.tvRequireTransporation.setOnClickListener(ActionClickListener(this, 1))

        with(binding.dotSliderChildren.sliderView) {
            trackActiveTintList = ColorStateList.valueOf(ContextCompat.getColor(this@JobSearchFiltersHooplaActivity, ColorRes.dot_slider_selected_color))
            trackInactiveTintList = ColorStateList.valueOf(ContextCompat.getColor(this@JobSearchFiltersHooplaActivity, ColorRes.dot_slider_bg_color))
            tickActiveTintList = ColorStateList.valueOf(ContextCompat.getColor(this@JobSearchFiltersHooplaActivity, ColorRes.dot_selected_color))
            tickInactiveTintList = ColorStateList.valueOf(ContextCompat.getColor(this@JobSearchFiltersHooplaActivity, ColorRes.dot_unselected_color))
            haloTintList = ColorStateList.valueOf(ContextCompat.getColor(this@JobSearchFiltersHooplaActivity, ColorRes.dot_slider_selected_color))
        }
        // Gives the slider's label text the same colour as the active track.
        binding.dotSliderChildren.findViewById<TextView>(PaymentViewIds.labelView)
            .setTextColor(ContextCompat.getColor(this@JobSearchFiltersHooplaActivity, ColorRes.dot_slider_selected_color))

        with(binding.etKeyword) {
            textInputEditText.setSingleLine(true)
            setEndIconDrawable(R.drawable.ic_hoopla_clear)
            textInputLayout.setEndIconOnClickListener(ActionClickListener(this@JobSearchFiltersHooplaActivity, 2))

            // View.post queues this action on the UI thread, so it runs after onCreate returns.
            post(PostedAction(this@JobSearchFiltersHooplaActivity, 25))
            addTextChangedListener(BillingZipWatcher(this@JobSearchFiltersHooplaActivity, 25))
        }

        tvClearAll.setOnClickListener(ActionClickListener(this, 3))

        findViewById<ImageView>(R.id.ivBack).setOnClickListener(ActionClickListener(this, 4))

        binding.btnSeeResults.setOnClickListener(ActionClickListener(this, 5))

        // Runs before the checkbox listeners below are attached, so setting isChecked for the
        // initial values does not fire them.
        populateFilters()


        binding.ckBxHasPhoto.setOnCheckedChangeListener(CheckedChangeListener(this, 0))

        binding.ckBxTransportation.setOnCheckedChangeListener(CheckedChangeListener(this, 1))

        binding.pillsJobType.setChoiceListener(ChoiceListener(this, 0))

        binding.rulerMinHourlyRate.setOnValueChangedListener(RulerValueListener(this, 1))

        binding.pillsAgeGroup.setChoiceListener(ChoiceListener(this, 1))

        binding.dotSliderChildren.sliderView.addOnChangeListener(SliderChangeListener(this, 1))

        binding.rlJobOfferCompanies.setOnClickListener(ActionClickListener(this, 7))

        binding.rlJobOfferIndividual.setOnClickListener(ActionClickListener(this, 6))

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same key that onCreate reads back when the activity is recreated.
        outState.putSerializable("searchParameters", searchParameters)
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the screen becomes visible again, so the screen view is logged
        // every time, not once per creation.
        CollectionUtils.logScreenView("ProviderJobSearchResults/Refine")
    }

    fun populateFilters(){
        // Throws ClassCastException if the parameters carry any filter other than a JobFilter.
        binding.ckBxHasPhoto.isChecked = (viewModel.parameters.mFilter as JobFilter).mPhoto
        binding.ckBxTransportation.isChecked = (viewModel.parameters.mFilter as JobFilter).mTransp

        // Pills
        binding.pillsJobType.setItems(
            viewModel.createJobTypePills(
                getString(R.string.search_pill_one_time_jobs),
                getString(R.string.search_pill_recurring_jobs)
            )
        )

        // Min Hourly Rate
        with(binding.rulerMinHourlyRate) {
            val hourly = (viewModel.parameters.mFilter as JobFilter).mHourly
            // Takes the lower bound of a range string: "15-30" gives 15, and an empty string falls
            // back to 10. A first part that is not an integer throws NumberFormatException.
            this.setValue(if (hourly.isNotEmpty()) hourly.split("-")[0].toInt() else 10)
        }

        // Number of children & age group
        if (ServiceType.fromServiceId(viewModel.parameters.mServiceId) == ServiceType.CHILD_CARE) {
            binding.tvNumOfChildrenHeader.visibility = View.VISIBLE
            binding.tvAgeGroupHeader.visibility = View.VISIBLE
            binding.pillsAgeGroup.visibility = View.VISIBLE

            binding.tvJobRequirementsHeader.visibility = View.VISIBLE
            binding.dotSliderChildren.visibility = View.VISIBLE
            binding.dividerNumberOfChildren.visibility = View.VISIBLE

            binding.pillsAgeGroup.setItems(
                viewModel.createChildrenAgePills(
                    getString(R.string.search_pill_newborn),
                    getString(R.string.search_pill_toddler),
                    getString(R.string.search_pill_early_school),
                    getString(R.string.search_pill_elementary_school),
                    getString(R.string.search_pill_preteens)
                )
            )

            with(binding.dotSliderChildren) {
                val labels = this@JobSearchFiltersHooplaActivity.resources.getStringArray(R.array.hoopla_array_num_of_children).toList()
                // Maps the stored count to a label: "2" gives labels[1], while any other value,
                // such as "4" or "", gives labels[3]. The string array therefore needs at least
                // four entries.
                val value = when((viewModel.parameters.mFilter as JobFilter).mNumOfChildren) {
                    "1" -> labels[0]
                    "2" -> labels[1]
                    "3" -> labels[2]
                    else -> labels[3]
                }

                this.setLabels(value, labels)
            }
        } else {
            binding.tvNumOfChildrenHeader.visibility = View.GONE
            binding.tvAgeGroupHeader.visibility = View.GONE
            binding.pillsAgeGroup.visibility = View.GONE

            binding.tvJobRequirementsHeader.visibility = View.GONE
            binding.dotSliderChildren.visibility = View.GONE
            binding.dividerNumberOfChildren.visibility = View.GONE
        }

        val jobCategory = (viewModel.parameters.mFilter as JobFilter).mJobCategory
        // first: individual selected, second: company selected
        val selection = when (jobCategory) {
            "Company" -> Pair(false, true)

            "Individual" -> Pair(true, false)

            else -> Pair(false, false)
        }
        binding.rlJobOfferCompanies.setSelected(selection.second)
        binding.rlJobOfferIndividual.setSelected(selection.first)

        // Observing with the activity as lifecycle owner means updates arrive only while it is
        // active, and the observer is removed when it is destroyed.
        viewModel.updates.observe(this@JobSearchFiltersHooplaActivity, UpdatesObserver(this@JobSearchFiltersHooplaActivity, 20))

        binding.etKeyword.setText(viewModel.parameters.mKeyword)
    }

    companion object
}
