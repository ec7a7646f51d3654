/*
 * Builds a provider-search filter screen: it takes SearchParameters from the launching intent or
 * from saved state, gives them to the view model, and fills keyword, popular-filter chips,
 * hourly-rate range, experience, gender, language and education controls from the ProviderFilter
 * held in mFilter. onCreate assigns the view model's parameters before calling bindFilterViews,
 * which reads every control's starting state back through viewModel.currentSearchParameters().
 * User input goes to listener objects that each receive this activity and an index. Only the
 * activity's own searchParameters field is written to the saved-state bundle.
 */
package com.drarivia.search.view.activity

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.drarivia.patternlib.SerializableCompat
import com.drarivia.sdk.caremodules.provider.ServiceType
import app.base.BaseActivity
import com.drarivia.sdk.models.ProviderFilter
import com.drarivia.sdk.models.SearchParameters
import id.ActivityCheckedChangeListener
import java.util.ArrayList
import java.util.Locale
import languages.LanguageUtils
import analytics.ActionClickListener as CollectionUtils
import app.ui.resources.ChoiceItem as FilterChipItem
import app.ui.resources.ViewIds as PaymentViewIds
import rangeselect.RangeListener
import runnables.ViewRunnable
import searchbinding.ProviderSearchFiltersBinding
import searchconfig.FiltersConfig
import searchfilters.AvailabilityUpdatedListener
import searchfilters.EventTapListener
import searchfilters.FiltersConfigFactory
import searchfilters.FiltersObserver
import searchfilters.GestureListener
import searchfilters.LongPressListener
import searchmodel.FilterStore
import searchmodel.ProviderSearchViewModel
import searchres.R
import analytics.ActionClickListener
import watchers.BillingZipWatcher

class ProviderSearchFiltersHooplaActivity : BaseActivity() {

    val defaultFilterTitle = "Default Filters"

    /**
     * Created fresh in each onCreate, so it is not carried across recreation.
     */
    lateinit var filterStore: FilterStore
    /**
     * Holds the parameters as read in onCreate; onSaveInstanceState writes this field, not the
     * view model's copy.
     */
    var searchParameters: SearchParameters? = null
    lateinit var binding: ProviderSearchFiltersBinding
    /**
     * Built lazily, so the view model is first created by the assignment to
     * viewModel.searchParameters in onCreate.
     */
    val viewModel: ProviderSearchViewModel by lazy(AvailabilityUpdatedListener(this))
    private val filtersConfig: FiltersConfig by lazy(FiltersConfigFactory.INSTANCE)

    lateinit var clearAllView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading the lazy configuration makes sure it is created before the screen is built.
        filtersConfig
        filtersConfig
        filterStore = FilterStore()
        binding = ProviderSearchFiltersBinding.inflate(layoutInflater)
        setContentView(binding.root)

        findViewById<TextView>(PaymentViewIds.tvScreenHeader).text =
            getString(R.string.search_filters)
        clearAllView = findViewById(PaymentViewIds.tvMenuOption)
        clearAllView.visibility = View.VISIBLE
        clearAllView.text = getString(R.string.search_clear_all)

        // A fresh launch reads the intent, while a recreated activity reads the bundle that
        // onSaveInstanceState filled under the same "searchParameters" key. On Android 13
        // (TIRAMISU) and later the SerializableCompat helper is used instead of the deprecated
        // getSerializable calls.
        searchParameters = if (savedInstanceState == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                SerializableCompat.fromIntent(intent) as SearchParameters?
            } else {
                intent.getSerializableExtra("searchParameters") as? SearchParameters
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                SerializableCompat.fromBundle(savedInstanceState) as SearchParameters?
            } else {
                savedInstanceState.getSerializable("searchParameters") as? SearchParameters
            }
        }
        // The non-null cast throws if neither source held SearchParameters, so a caller must
        // always pass them.
        viewModel.searchParameters = searchParameters as SearchParameters

        ActionClickListener.logScreen("ProviderSearchFiltersHooplaActivity")
        binding.etKeyword.textInputEditText.setSingleLine(true)

        binding.etKeyword.setEndIconDrawable(R.drawable.ic_hoopla_clear)
        binding.etKeyword.textInputLayout.setEndIconOnClickListener(GestureListener(this, 0))

        // The posted runnable runs on the UI thread after onCreate returns, once the keyword field
        // is attached.
        binding.etKeyword.post(ViewRunnable(this, 26))

        // The watcher is attached before bindFilterViews sets the stored keyword.
        binding.etKeyword.addTextWatcher(BillingZipWatcher(this, 26))
        clearAllView.setOnClickListener(GestureListener(this, 1))
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(GestureListener(this, 2))
        binding.btnSeeResults.setOnClickListener(GestureListener(this, 3))

        // Must run after the view model has its parameters, because every control reads them back
        // through currentSearchParameters().
        bindFilterViews()

        binding.pillsPopularFilters.setChoiceListener(EventTapListener(this, 1))

        binding.rangeHourlyRate.observeRange(this, RangeListener(this, 5))
        binding.pillsExperience.observeSelection(this, LongPressListener(this, 0))
        // Gender and college listeners are attached only for the service types whose sections
        // bindFilterViews makes visible.
        if (ServiceType.fromId(viewModel.currentSearchParameters().mServiceId) == ServiceType.SENIOR_CARE) {
            binding.pillsGender.observeSelection(this, LongPressListener(this, 1))
        }
        if (ServiceType.fromId(viewModel.currentSearchParameters().mServiceId) == ServiceType.CHILD_CARE) {
            binding.checkBoxCompletedCollege.setOnCheckedChangeListener(ActivityCheckedChangeListener(this, 6))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("searchParameters", searchParameters)
    }

    override fun onStart() {
        super.onStart()
        CollectionUtils.trackScreen("SeekerProviderSearch/Filter")
    }

    /**
     * Seeds each control from the current ProviderFilter. mFilter is cast to ProviderFilter
     * throughout, so other filter types fail here.
     */
    fun bindFilterViews() {

        // Each chip pairs a key with a label and that flag's current value from the filter.
        arrayListOf(
            FilterChipItem("non_smoker", getString(R.string.search_non_smoker), (viewModel.currentSearchParameters().mFilter as ProviderFilter).mSmoke),
            FilterChipItem("has_own_transportation", getString(R.string.txt_has_own_transportation), (viewModel.currentSearchParameters().mFilter as ProviderFilter).mTransp),
            FilterChipItem("has_photo", getString(R.string.txt_has_photo), (viewModel.currentSearchParameters().mFilter as ProviderFilter).mPhoto),
            FilterChipItem("comfortable_with_pets", getString(R.string.txt_comfortable_with_pets), (viewModel.currentSearchParameters().mFilter as ProviderFilter).mComfort),
            FilterChipItem("recently_active", getString(R.string.txt_recently_active), (viewModel.currentSearchParameters().mFilter as ProviderFilter).mRecent)
        ).let {
            binding.pillsPopularFilters.setItems(it)
        }

        //hourly rate
        val priceRange = (viewModel.currentSearchParameters().mFilter as ProviderFilter).mHourly
        val rangeMin: Int
        val rangeMax: Int
        // A stored range such as "15-30" is split on the dash into 15 and 30. An empty value or
        // "any" in any case, compared in the default locale, falls back to 10 to 50.
        if (priceRange.isNotEmpty() && priceRange.lowercase(Locale.getDefault()) != "any") {
            rangeMin = priceRange.split("-")[0].toInt()
            rangeMax = priceRange.split("-")[1].toInt()
        } else {
            rangeMin = 10
            rangeMax = 50
        }
        binding.rangeHourlyRate.setRangeValues(rangeMin, rangeMax)

        //experience
        var experience = getResources().getStringArray(R.array.hoopla_array_experience).toList()
        // Maps the stored value to a position in hoopla_array_experience: empty or "1-2" gives
        // item 0, "3-4" item 1, "5-9" item 2, and any other value item 3. The array must therefore
        // hold at least four entries.
        binding.pillsExperience.setOptions(
            if ((viewModel.currentSearchParameters().mFilter as ProviderFilter).mExp.isEmpty() || (viewModel.currentSearchParameters().mFilter as ProviderFilter).mExp == "1-2") experience[0] else if ((viewModel.currentSearchParameters().mFilter as ProviderFilter).mExp == "3-4") experience[1] else if ((viewModel.currentSearchParameters().mFilter as ProviderFilter).mExp == "5-9") experience[2] else experience[3], experience
        )
        //gender
        if (ServiceType.fromId(viewModel.currentSearchParameters().mServiceId) == ServiceType.SENIOR_CARE) {
            binding.tvGender.visibility = View.VISIBLE
            binding.pillsGender.visibility = View.VISIBLE
            binding.dividerGender.visibility = View.VISIBLE
            var gender = getResources().getStringArray(R.array.hoopla_array_gender).toList()
            // Empty selects gender item 0 and "F" item 1. Any other non-empty value, for example
            // "M", selects item 2.
            binding.pillsGender.setOptions(
                if ((viewModel.currentSearchParameters().mFilter as ProviderFilter).mGender.isEmpty()) gender[0] else if ((viewModel.currentSearchParameters().mFilter as ProviderFilter).mGender == "F") gender[1] else gender[2], gender
            )
        } else {
            binding.tvGender.visibility = View.GONE
            binding.pillsGender.visibility = View.GONE
            binding.dividerGender.visibility = View.GONE
        }

        //languages
        val languageFilters = ArrayList<FilterChipItem>()
        val providerFilter = viewModel.currentSearchParameters().mFilter as ProviderFilter
        val hooplaLanguages = providerFilter.mLanguagesHoopla
        // The list in mLanguagesHoopla takes precedence. The single mLanguage value is used only
        // when that list is empty, and neither one adds a chip when both are empty.
        if (hooplaLanguages.isEmpty()) {
            if (providerFilter.mLanguage.isNotEmpty()) {
                // The label is found by reverse lookup of the stored value in
                // LanguageUtils.languages. Each chip built from the saved filter is passed true.
                languageFilters.add(
                    FilterChipItem(
                        providerFilter.mLanguage,
                        LanguageUtils.getKeyByValue(providerFilter.mLanguage, LanguageUtils.languages),
                        true
                    )
                )
            }
        } else {
            for (language in hooplaLanguages) {
                languageFilters.add(
                    FilterChipItem(language, LanguageUtils.getKeyByValue(language, LanguageUtils.languages), true)
                )
            }
        }
        // The view model merges the saved language chips with its default language items into the
        // list shown.
        binding.pillsLanguages.setItems(
            viewModel.buildLanguageItems(
                languageFilters,
                viewModel.defaultLanguageItems()
            )
        )
        binding.pillsLanguages.setChoiceListener(EventTapListener(this, 0))
        binding.llAddLanguages.setOnClickListener(GestureListener(this, 4))
        // The college checkbox is shown and seeded only for CHILD_CARE, matching the listener
        // attached in onCreate.
        if (ServiceType.fromId(viewModel.currentSearchParameters().mServiceId) == ServiceType.CHILD_CARE) {
            binding.rlEducation.visibility = View.VISIBLE
            binding.tvEducation.visibility = View.VISIBLE
            binding.dividerEducation.visibility = View.VISIBLE
            binding.checkBoxCompletedCollege.isChecked = (viewModel.currentSearchParameters().mFilter as ProviderFilter).mCollege
        } else {
            binding.rlEducation.visibility = View.GONE
            binding.tvEducation.visibility = View.GONE
            binding.dividerEducation.visibility = View.GONE
        }

        // The observer is registered after every control has its starting value, with this
        // activity as the lifecycle owner.
        viewModel.searchParametersLiveData.observe(this, FiltersObserver(this, 0))
        // Sets the stored keyword last, after all other controls and their listeners are bound.
        binding.etKeyword.setText(viewModel.currentSearchParameters().mKeyword)
    }

    companion object {
        const val INITIAL_VALUE = 0
    }

}
