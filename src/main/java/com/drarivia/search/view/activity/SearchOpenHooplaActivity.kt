/*
 * Hosts a search-editing screen that reads a SearchParameters object from the launching intent, or
 * from saved state after recreation, and hands it to SearchOpenHooplaViewModel. Views stay in step
 * with that view model through LiveData observers registered in onCreate. Taps open selection
 * screens for vertical, service, children and date/time with startActivityForResult.
 * onActivityResult routes each reply by request code back into the view model and then redraws the
 * labels and summary. The search button saves the search and returns the view model's current
 * parameters with RESULT_OK; back sets result code 102 only after a selection screen reported a
 * change.
 */
package com.drarivia.search.view.activity

import analytics.AnalyticsTracker
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.lifecycle.ViewModelProvider
import com.drarivia.sdk.caremodules.provider.ServiceType
import app.base.BaseActivity
import com.drarivia.sdk.experience.IndirectBookingLauncher
import com.drarivia.sdk.models.SearchParameters
import com.drarivia.sdk.models.Vertical
import core.AppComponent
import app.resources.StringResources as ServiceStringIds
import databinding.LayoutSearchOpenHooplaBinding
import app.ui.resources.ColorIds
import di.DaggerSearchComponent
import app.db.AppComponentHolder.featureFlagComponent
import app.featureflags.FeatureFlag2 as FeatureFlag
import formatter.SearchParametersFormatter
import java.util.ArrayList
import listeners.SearchScreenListener
import listeners.ZipCodeSelectionListener
import app.care.helpers.UiHelpers as ScreenLogger
import navigation.DaycareLeadsNavigator
import org.json.JSONObject
import searchres.SearchStrings as SearchStringIds
import seeker.SeekerNavigator
import viewmodel.SaveSearchType
import viewmodel.SearchOpenHooplaViewModel
import viewmodel.SearchOpenHooplaViewModelFactory

/**
 * Represents an Activity that implements the Open Hoopla Search feature.
 */
class SearchOpenHooplaActivity : BaseActivity(), ZipCodeSelectionListener, SearchScreenListener {
    private lateinit var binding: LayoutSearchOpenHooplaBinding
    /**
     * Set when a service or modal selection screen reports a change; onBackPressed reads it to
     * decide whether to set a result before finishing.
     */
    private var hasResultChanged = false

    /**
     * Reassigned from the view model only in onCreate and after a vertical selection;
     * onSaveInstanceState writes this field, and addDateTimePressed reads its dates.
     */
    var searchParameters: SearchParameters? = null

    /**
     * Built in onCreate from the injected repository, and it must exist before viewModel is first
     * read, because the lazy block dereferences it with !!.
     */
    private var searchSource: SearchOpenHooplaViewModelFactory? = null

    /**
     * Opened when the tapped link text equals the second entry of the guide-link list built in
     * onCreate.
     */
    private val safetyOverviewUrl = "https://www.familyhelpers.example/safety#safetyOverview"
    /**
     * Opened for any other tapped link in the hire-safely text.
     */
    private val familiesUrl = "https://www.familyhelpers.example/safety#families"

    /**
     * Lazy so that the first access comes after onCreate has assigned searchSource; reading it
     * earlier throws.
     */
    private val viewModel: SearchOpenHooplaViewModel by lazy {
        ViewModelProvider(this, searchSource!!)[SearchOpenHooplaViewModel::class.java]
    }
    /**
     * Created once per activity instance and used both to inject this activity and to supply the
     * repository for the view model factory.
     */
    private val searchComponent by lazy { DaggerSearchComponent.create() }

    companion object {
        /**
         * One key serves the incoming intent extra, the saved-state bundle and the result intent
         * returned by finishWithResult.
         */
        const val PARAM_SEARCH_PARAMETERS = "searchParameters"

        /**
         * Each screen launched for result gets its own code so onActivityResult can tell the
         * replies apart.
         */
        private const val SERVICE_SELECTION_REQUEST_CODE = 5333
        private const val SERVICE_SELECTION_REQUEST_MODAL_REQUEST_CODE = 4333
        private const val RECURRING_TIME_REQUEST_CODE = 101
        private const val MODAL_REQUEST_CODE = 6333
        private const val VERTICAL_SELECTION_REQUEST_CODE = 6334
        private const val CHILDCARE_ADD_STARTDATETIME_REQUEST_CODE = 6335
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection and factory setup come first because every view-model call below goes through
        // the lazy delegate that needs searchSource.
        searchComponent.inject(this)
        searchSource = SearchOpenHooplaViewModelFactory(searchComponent.searchRepository())

        binding = LayoutSearchOpenHooplaBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A fresh launch reads the intent extra; after recreation the value stored by
        // onSaveInstanceState is used. From API 33 the typed getter is called, and older versions
        // use the untyped one with a safe cast.
        searchParameters = if (savedInstanceState == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra(PARAM_SEARCH_PARAMETERS, SearchParameters::class.java)
            } else {
                intent.getSerializableExtra(PARAM_SEARCH_PARAMETERS) as? SearchParameters
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                savedInstanceState.getSerializable(PARAM_SEARCH_PARAMETERS, SearchParameters::class.java)
            } else {
                savedInstanceState.getSerializable(PARAM_SEARCH_PARAMETERS) as? SearchParameters
            }
        }

        // The view model needs the parameters before any getter below (service name, zip, child
        // count) is called.
        viewModel.updateSearchParameters(searchParameters as SearchParameters)
        ScreenLogger.trackScreen("SearchOpenHooplaActivity")

        binding.tvVertical.text =
            getString(SearchParametersFormatter.getServiceNameRes(viewModel.currentSearchParameters()))
        val zipCode = viewModel.getZipCode()
        val zipDescription = viewModel.getZipDescription()
        // The zip label shows the description when it is non-empty, otherwise the raw zip code;
        // the observer below and onZipSelected apply the same rule.
        binding.tvZip.text = if (zipDescription.isEmpty()) zipCode.toString() else zipDescription
        updateChildrenText()
        updateSummary()

        viewModel.isLater.observe(this) { updateSummary() }

        // The children row is visible only while this value is true; the value is set below from
        // whether the service id is CHILDCARE.
        viewModel.isDaysOfWeek.observe(this) { isVisible: Boolean? ->
            binding.tvChildren.visibility =
                if (isVisible!!) View.VISIBLE else View.GONE
        }

        viewModel.onZipDescriptionChanged.observe(this) { description: String? ->
            val zipCode = viewModel.getZipCode()
            binding.tvZip.text =
                if (description!!.isEmpty()) zipCode.toString() else description
        }

        // These calls come after the isLater and isDaysOfWeek observers are attached, so the
        // values they set drive updateSummary and the children row once the activity is started.
        viewModel.updateSearchParams()
        viewModel.setILater(false)
        viewModel.setIDaysOfWeek(viewModel.getServiceId() == "CHILDCARE")

        viewModel.shouldEnableSearchButton.observe(this) { isEnabled: Boolean? ->
            binding.btnSearch.isEnabled = isEnabled!!
        }

        viewModel.onSummaryChanged.observe(this) { summary: String? ->
            binding.tvDateTime.text = summary
        }

        viewModel.onEnableAddDateTimeChange.observe(this) { isVisible: Boolean? ->
            binding.rlDateTime.visibility =
                if (isVisible!!) View.VISIBLE else View.GONE
        }

        viewModel.isLoading.observe(this) { isLoading: Boolean? ->
            binding.progressBar.visibility =
                if (isLoading!!) View.VISIBLE else View.GONE
        }

        viewModel.showFavorites.observe(this) { isVisible: Boolean? ->
            binding.llFavorites.visibility =
                if (isVisible!!) View.VISIBLE else View.GONE
        }

        viewModel.showRecentlyViewed.observe(this) { isVisible: Boolean? ->
            binding.llRecentlyViewed.visibility =
                if (isVisible!!) View.VISIBLE else View.GONE
        }

        viewModel.onEnableDescription.observe(this) { summary: String ->
            binding.rlDateTime.contentDescription = summary
        }

        viewModel.onEnableAdvancedDescription.observe(this) { summary: String ->
            binding.tvVertical.contentDescription = summary
        }

        // The listener below compares a tapped link with index 1 of this list, so the order of
        // these two phrases decides which URL each one opens.
        val dsgGuideText: MutableList<String> = ArrayList()
        dsgGuideText.add(getString(SearchStringIds.search_five_step_safety_guide))
        dsgGuideText.add(getString(SearchStringIds.search_safety_center))
        binding.tvHireSafely.linkSpans.clear()
        binding.tvHireSafely.setLinkColor(
            ContextCompat.getColor(
                this,
                ColorIds.brand_blue_700
            )
        )
        binding.tvHireSafely.setUnderlineFlag(true)
        binding.tvHireSafely.setTextWithLinks(getString(SearchStringIds.search_hire_safely_desc), dsgGuideText)
        binding.tvHireSafely.setOnTextLinkClickListener { link ->
            val url = if (link == dsgGuideText[1]) safetyOverviewUrl else familiesUrl
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
        // A LinkMovementMethod is needed for the clickable spans in a TextView to receive taps.
        binding.tvHireSafely.movementMethod = LinkMovementMethod()
        viewModel.updateServices()

        binding.tvVertical.setOnClickListener { v: View? -> servicePressed() }
        binding.tvZip.setOnClickListener {
            onZipSelected(viewModel.getZipCode(), viewModel.getZipDescription())
        }
        binding.tvChildren.setOnClickListener { v: View? -> childrenPressed() }
        binding.btnSearch.setOnClickListener { v: View? -> finishWithResult() }
        binding.ivBack.setOnClickListener { v: View? -> onBackPressed() }
        binding.ivClearDateTime.setOnClickListener { v: View? -> clearSearchPressed() }
        binding.rlDateTime.setOnClickListener { v: View? -> startDatePressed() }
        binding.tvViewAllFavorite.setOnClickListener { v: View? -> changeServicePressed() }
        binding.tvViewAllRecentlyViewed.setOnClickListener { v: View? -> addDateTimePressed() }
    }

    /**
     * Builds the summary from the current parameters via the formatter. The clear button is shown
     * only when the summary is non-empty, so after a reset that empties it the button disappears.
     * The onSummaryChanged observer also writes to this same TextView.
     */
    private fun updateSummary() {
        val parameters = viewModel.currentSearchParameters()
        val summaryFilter: String = SearchParametersFormatter.getSummary(parameters)
        binding.ivClearDateTime.visibility =
            if (summaryFilter.isNotEmpty()) View.VISIBLE else View.GONE
        binding.tvDateTime.text = summaryFilter
    }

    /**
     * Reached through ZipCodeSelectionListener and from the zip label tap. The description is
     * passed to updateZip before the zip code. The label is then rebuilt from what the view model
     * stored, not from the arguments.
     */
    override fun onZipSelected(zipcode: String, description: String) {
        viewModel.updateZip(description, zipcode)
        val zipCode = viewModel.getZipCode()
        val zipDescription = viewModel.getZipDescription()
        val zipText =
            (if (zipDescription.isEmpty()) zipCode.toString() else zipDescription)
        binding.tvZip.text = zipText
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // Selection screens report a change with RESULT_OK or 300; the services are reloaded then
            SERVICE_SELECTION_REQUEST_MODAL_REQUEST_CODE, SERVICE_SELECTION_REQUEST_CODE, MODAL_REQUEST_CODE -> {
                // hasResultChanged stays true from then on, so a later back press still reports
                // the change.
                if (resultCode == RESULT_OK || resultCode == 300) {
                    hasResultChanged = true
                    viewModel.updateServices()
                }
            }
            RECURRING_TIME_REQUEST_CODE -> {
                // The extras are passed on even when they are null, because data may be absent;
                // the summary is redrawn afterwards.
                if (resultCode == RESULT_OK) {
                    val bundle = data?.extras

                    viewModel.recurringTimeSelection(bundle)
                    updateSummary()
                }
            }
            VERTICAL_SELECTION_REQUEST_CODE -> {
                if (resultCode == RESULT_OK && data != null) {
                    // The extra key is the fully qualified name of Vertical; the empty-string
                    // fallback applies only if qualifiedName is null.
                    val verticalId = Vertical::class.qualifiedName
                    val intent = IntentCompat.getParcelableExtra(data, verticalId ?: "", Vertical::class.java)

                    if (intent != null) {
                        // Daycare leads start their own flow instead of changing the search
                        if (intent.id == "DAY_CARE_LEADS") {
                            AnalyticsTracker.getInstance()
                                .trackEvent(
                                    "CTA Interacted",
                                    JSONObject().apply {
                                        put("screenName", "SEARCH_VERTICAL_CHANGE")
                                        put("ctaIntent", "Start Daycare Leads Flow")
                                        put("ctaText", "Daycare")
                                    }
                                )
                            (AppComponent.get().daycareLeadsNavigator as DaycareLeadsNavigator).startDaycareLeads(this)
                        } else {
                            // Refreshing the field here keeps the new vertical in what
                            // onSaveInstanceState stores; the label and summary are then redrawn
                            // from the view model.
                            viewModel.setVertical(intent.id)

                            searchParameters = viewModel.currentSearchParameters()

                            val serviceName = SearchParametersFormatter.getServiceNameRes(viewModel.currentSearchParameters())

                            binding.tvVertical.text = getString(serviceName)

                            updateSummary()
                            // CHILDCARE_ONETIME with the flag enabled launches indirect booking,
                            // whose reply lands in the CHILDCARE_ADD_STARTDATETIME branch. For pet
                            // care, the pet-care flow opens only when the flag variant is exactly
                            // "test".
                            if (intent.id == "CHILDCARE_ONETIME"
                                && featureFlagComponent.featureFlagClient()
                                    .isEnabled(FeatureFlag.RTB_INDIRECT_BOOKING_ENABLED)
                            ) {
                                IndirectBookingLauncher.launch(
                                    AppComponent.get().seekerNavigator, this, CHILDCARE_ADD_STARTDATETIME_REQUEST_CODE
                                )
                            }
                            else if (intent.id == ServiceType.toServiceId(ServiceType.PET_CARE)) {
                                if (featureFlagComponent.featureFlagClient()
                                        .getVariant(FeatureFlag.SKR_ENABLE_IB_PET_CARE_FROM_SEARCH) == "test"
                                ) {
                                    (AppComponent.get().seekerNavigator as SeekerNavigator).petCare(this)
                                }
                            }
                        }

                    }
                }
            }
            CHILDCARE_ADD_STARTDATETIME_REQUEST_CODE -> {
                if (resultCode == RESULT_OK) {
                    // Date and time extras are merged only when present, but the screen finishes
                    // with the current parameters either way.
                    data?.extras?.let { extras ->
                        viewModel.addDateTimeSelection(extras)
                    }
                    this.finishWithResult()

                }
            }

        }
    }

    /**
     * With no reported change no result is set, so the caller receives the activity's default
     * canceled result. finish() is called directly rather than through super.onBackPressed.
     */
    override fun onBackPressed() {
        if (hasResultChanged) {
            setResult(102)
        }
        finish()
    }

    /**
     * Child count 0 gives the "any" text with the plural label, 1 gives "1" with the singular
     * label, and 3 gives "3" with the plural label.
     */
    private fun updateChildrenText() {
        val childCount: Int = viewModel.getChildCount()
        val childrenString =
            if (childCount != 0 && childCount <= 1) ServiceStringIds.search_child else ServiceStringIds.search_children
        binding.tvChildren.text =
            (if (childCount == 0) getString(SearchStringIds.txt_any) else childCount.toString()) + " " + getString(
                childrenString
            )
    }

    /**
     * The literal key "searchParameters" equals PARAM_SEARCH_PARAMETERS; the chosen vertical comes
     * back under VERTICAL_SELECTION_REQUEST_CODE.
     */
    private fun servicePressed() {
        startActivityForResult(
            Intent(
                this,
                AppComponent.get().searchVerticalSelectionActivityClass
            ).putExtra(
                "searchParameters", viewModel.currentSearchParameters()
            ), VERTICAL_SELECTION_REQUEST_CODE
        )
    }

    /**
     * docRequired is true only when the view model's service name equals the localized
     * recurring-childcare string. The reply, OK or 300, sets hasResultChanged and reloads the
     * services.
     */
    private fun changeServicePressed() {
        val isChildcare = (viewModel.getServiceId() == "CHILDCARE")
        val isDocumentRequired =
            (getString(SearchStringIds.child_care_recurring_service) == viewModel.getServiceName())
        val sp = AppComponent.Companion
        val searchIntent = Intent(
            this,
            (sp.get().searchServiceSelectionActivityClass)
        ).putExtra(
            "searchParameters", viewModel.currentSearchParameters()
        ).putExtra(
            "childcare.changeFromVertical", isChildcare
        ).putExtra(
            "docRequired", isDocumentRequired
        )
        startActivityForResult(
            searchIntent, SERVICE_SELECTION_REQUEST_CODE
        )
    }

    /**
     * Nothing is launched while the view model has no service id.
     */
    private fun childrenPressed() {
        val intent = Intent(
            this, AppComponent.get().searchServiceModalActivityClass
        )
        intent.putExtra(
            "searchParameters",
            viewModel.currentSearchParameters()
        )
        viewModel.getServiceId()?.let {
            startActivityForResult(intent, SERVICE_SELECTION_REQUEST_MODAL_REQUEST_CODE)
        }
    }

    /**
     * The filter and both dates come from the view model, not from the searchParameters field. The
     * reply is handled by the RECURRING_TIME_REQUEST_CODE branch.
     */
    fun startDatePressed() {
        searchParameters.let {
            startActivityForResult(
                getDateTimeSelectionIntent {
                    putExtra("param_filter", viewModel.currentSearchParameters().mFilter)
                    putExtra("param_start_date_time", viewModel.getStartDate())
                    putExtra("param_end_date_time", viewModel.getEndDate())
                }.build(this), RECURRING_TIME_REQUEST_CODE
            )
        }
    }

    /**
     * Unlike startDatePressed, this reads dates from the field as strings and adds the book-now
     * flag. Nothing is launched while the field is null.
     */
    private fun addDateTimePressed() {
        searchParameters?.let {
            startActivityForResult(
                getDateTimeSelectionIntent {
                    putExtra("param_start_date_time", it.startDate.toString())
                    putExtra("param_end_date_time", it.endDate.toString())
                    putExtra("param_book_now", it.bookNow)
                }.build(this), RECURRING_TIME_REQUEST_CODE
            )
        }

    }

    /**
     * After the reset, updateSummary rebuilds the text and hides the clear button if the summary
     * is now empty.
     */
    private fun clearSearchPressed() {
        viewModel.resetSearchParams()
        updateSummary()
    }

    /**
     * Stores the field under the same key that onCreate reads back on recreation.
     */
    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(
            PARAM_SEARCH_PARAMETERS,
            searchParameters
        )
    }

    /**
     * The search is saved before the result is set. The returned intent carries the view model's
     * parameters under PARAM_SEARCH_PARAMETERS with RESULT_OK.
     */
    private fun finishWithResult() {
        viewModel.saveSearch(SaveSearchType.SEARCH)

        val intent = Intent()
        intent.putExtra(PARAM_SEARCH_PARAMETERS, viewModel.currentSearchParameters())
        setResult(RESULT_OK, intent)
        finish()
    }
}
