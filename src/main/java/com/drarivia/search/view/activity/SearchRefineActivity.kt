/*
 * Lets the user refine a search in one of two modes, chosen from the session's member type:
 * seekers get the provider filter layout and everyone else gets the job filter layout. onCreate
 * loads a SearchParameters object from the intent or from saved state. populateFilterViews then
 * copies its filter values into navigation items and check boxes, and tags each item with an
 * options array name, a title and its value view. A tap goes to navItemClick, which reads those
 * tags to open either an option list or a text input dialog. On Done, applyFilter reads the view
 * texts back, converts labels into filter codes on that same SearchParameters object, and
 * publishes a log event and an update event through a MediatorLiveData observed by the activity.
 */
package com.drarivia.search.view.activity

import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import bindings.ViewInflater
import app.db.DateTimeFormatUtils as BundleUtils
import checks.ActivityCheckedChangeListener
import clicks.ActivityClickListener
import com.drarivia.patternlib.CareCheckBox
import app.ui.ids.ColorRes
import com.drarivia.patternlib.CustomTextView
import com.drarivia.patternlib.MenuTextButton
import com.drarivia.patternlib.MessageDialog
import com.drarivia.patternlib.NavigationItem
import com.drarivia.patternlib.SerializableCompat
import app.ui.resources.StyleRes
import com.drarivia.sdk.caremodules.UserSession
import com.drarivia.sdk.caremodules.provider.ServiceType
import app.base.BaseActivity
import com.drarivia.sdk.models.JobFilter
import com.drarivia.sdk.models.ProviderFilter
import com.drarivia.sdk.models.SearchParameters
import com.drarivia.sdk.models.areDefaultParams
import com.drarivia.search.model.ApplyFilterResult
import com.drarivia.search.model.FilterWrapper
import factories.ClickListenerFactory
import flags.FeatureFlagHolder
import forwarders.MediatorValueForwarder
import kotlin.jvm.internal.Ref
import params.ItemLayoutParams
import mappings.FilterMappings
import observers.ActivityObserver
import refinecallbacks.RefineHelperProvider
import refinecallbacks.RefineValueCallback
import refinecallbacks.SearchRefineProviders
import app.capture.FunctionObserver
import refinemodel.SearchRefineHelper
import refinemodel.SingleTapListener
import searchconfig.ChildCareSearchPrefsConfig
import searchres.SearchIds
import searchres.SearchLayouts
import searchres.SearchMenus
import searchres.SearchStrings
import app.resources.StyleResources as InputStyleRes
import app.core.util.DateUtil as CollectionUtils
import types.TypesUtil
import watchers.FilterTextWatcher

/**
 * Holds one SearchParameters object in searchParameters for the whole screen. applyFilter edits it
 * in place and reset replaces it. onSaveInstanceState stores it, so a recreated activity restores
 * the edited parameters instead of rereading the intent.
 */
class SearchRefineActivity : BaseActivity() {
    /**
     * True when the member type is "SEEKER". It selects the layout, the menu, the tracked screen
     * name and the populateFilterViews branch. applyFilter checks the session again instead of
     * reading this field.
     */
    var providerMode = false
    var searchParameters: SearchParameters? = null
    /**
     * Assigned only in the provider branch of onCreateOptionsMenu. In job mode it stays null, so
     * updateResetButton and the reset path leave it alone.
     */
    var resetButton: MenuTextButton? = null
    var refineState: SingleTapListener? = null
    /**
     * Both helpers are built on first access from their providers. refineHelper is first needed
     * when populateFilterViews formats distance and hourly rate.
     */
    val refineHelper: SearchRefineHelper by lazy(RefineHelperProvider(this))
    val config: ChildCareSearchPrefsConfig by lazy(SearchRefineProviders.configProvider)

    /**
     * The provider layout fields run from here through providerHelpView and are read only in
     * provider mode. The job fields from jobChildrenCountItem on are read only in job mode, while
     * zipItem and distanceItem are used by both branches. Each field comes from a
     * ViewInflater.bindView delegate.
     */
    val completedCollegeCheckBox: CareCheckBox by ViewInflater.bindView(this, 6)

    val experienceWithAgeItem: NavigationItem by ViewInflater.bindView(this, 9)

    val numOfChildrenItem: NavigationItem by ViewInflater.bindView(this, 1)

    val zipItem: NavigationItem by ViewInflater.bindView(this, 20)

    val keywordItem: NavigationItem by ViewInflater.bindView(this, 15)

    val distanceItem: NavigationItem by ViewInflater.bindView(this, 7)

    val experienceItem: NavigationItem by ViewInflater.bindView(this, 8)

    val genderItem: NavigationItem by ViewInflater.bindView(this, 10)

    val languagesItem: NavigationItem by ViewInflater.bindView(this, 16)

    val recentlyActiveCheckBox: CareCheckBox by ViewInflater.bindView(this, 19)

    val transportationCheckBox: CareCheckBox by ViewInflater.bindView(this, 11)

    val carProCheckBox: CareCheckBox by ViewInflater.bindView(this, 4)

    val backgroundCheckCheckBox: CareCheckBox by ViewInflater.bindView(this, 3)

    val hasPhotoCheckBox: CareCheckBox by ViewInflater.bindView(this, 12)

    val comfortablePetsCheckBox: CareCheckBox by ViewInflater.bindView(this, 5)

    val nonSmokerCheckBox: CareCheckBox by ViewInflater.bindView(this, 17)

    val providerHelpView: CustomTextView by ViewInflater.bindView(this, 0)

    val jobChildrenCountItem: NavigationItem by ViewInflater.bindView(this, 18)

    val childrenAgesItem: NavigationItem by ViewInflater.bindView(this, 2)

    val jobTypeItem: NavigationItem by ViewInflater.bindView(this, 14)

    val jobCategoryItem: NavigationItem by ViewInflater.bindView(this, 13)

    /**
     * Enables reset only when areDefaultParams reports that the current parameters differ from the
     * defaults. While searchParameters or resetButton is null, this changes nothing.
     */
    fun updateResetButton() {
        searchParameters?.let { params ->
            resetButton?.setEnabled(!params.areDefaultParams())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val searchConfig = config
        refineState = SingleTapListener()

        // SEEKER selects provider mode. Any other member type, including a null one, selects job
        // mode.
        providerMode = (UserSession.getInstance() as UserSession).memberType == "SEEKER"

        setOnScreenLoadAmplitudeEvent("SkipAmplitudeScreenTracking")

        // The layout must be set before populateFilterViews runs, because the bound view fields
        // and every findViewById call resolve against it.
        if (providerMode) {
            setContentView(SearchLayouts.search_refine_activity_providers)
        } else {
            setContentView(SearchLayouts.search_refine_activity_jobs)
        }
        setTitle(SearchStrings.activityTitle_searchRefine)

        // A fresh start reads the parameters from the launching intent; a restore reads them from
        // the bundle written by onSaveInstanceState. Both use the key "searchParameters". On API
        // 33 and above the SerializableCompat helpers are used. Older releases use getSerializable
        // with a safe cast, so a missing or mistyped value leaves searchParameters null, and the
        // later null-checked steps then skip it.
        searchParameters = if (savedInstanceState == null) {
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) SerializableCompat.searchParametersFromIntent(intent) else intent.getSerializableExtra("searchParameters") as? SearchParameters) as SearchParameters?
        } else {
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) SerializableCompat.searchParametersFromBundle(savedInstanceState) else savedInstanceState.getSerializable("searchParameters") as? SearchParameters) as SearchParameters?
        }

        populateFilterViews()
        // The options menu is built after onCreate, so resetButton is still null here on a fresh
        // start and this call changes nothing. onCreateOptionsMenu repeats it once the button
        // exists.
        updateResetButton()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Returning true at the end makes the inflated menu visible.
        super.onCreateOptionsMenu(menu)

        if (providerMode) {
            // In provider mode the reset item's action view is replaced by a text button. Its text
            // drawable is therefore styled here by hand: menu text colour, no action bar divider,
            // and a typeface loaded from the bundled "Lato.ttf" asset.
            resetButton = MenuTextButton(this, 0)
            menuInflater.inflate(SearchMenus.menu_provider_search_refine, menu)
            menu.findItem(SearchIds.action_reset)?.actionView = resetButton
            resetButton?.attachToMenu(menu, SearchIds.action_reset)
            resetButton?.textDrawable?.let {
                it.textPaint.color = resources.getColor(ColorRes.pl_menu_item_text_color)
            }
            resetButton?.setShowActionBarDivider(false)
            resetButton?.textDrawable?.updateBounds()
            // Switching the typeface changes the text width. The drawable is therefore measured
            // again and invalidated, so it redraws at the new size.
            val typeface = Typeface.createFromAsset(resources.assets, "Lato.ttf")
            resetButton?.textDrawable?.let {
                it.textPaint.typeface = typeface
                it.measureText()
                it.invalidateSelf()
            }
            // Syncs the newly created button with the parameters already loaded in onCreate.
            updateResetButton()
        } else {
            menuInflater.inflate(SearchMenus.search_refine_activity, menu)
        }

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Done hands the current view values to applyFilter. Reset rebuilds the parameters as
        // provider defaults, marks them as reset and redraws every filter view from them. Any
        // other item falls through to the base activity.
        return if (item.itemId == SearchIds.action_done) {
            applyFilter()
            true
        } else if (item.itemId == SearchIds.action_reset) {
            // getDefaultProviderSearchParams receives the current parameters to build the defaults
            // from. mAreFiltersReset then stays true until the next item tap, where navItemClick
            // clears it.
            searchParameters = SearchParameters.getDefaultProviderSearchParams(searchParameters)
            searchParameters?.mAreFiltersReset = true
            populateFilterViews()
            // Disabled directly rather than through updateResetButton, because the parameters were
            // just replaced by defaults.
            resetButton?.setEnabled(false)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written under the same key that onCreate reads on restore. Any values applyFilter
        // already copied into searchParameters survive recreation.
        outState.putSerializable("searchParameters", searchParameters)
    }

    override fun onStart() {
        super.onStart()

        // Each mode reports its own screen name every time the activity starts.
        if (providerMode) CollectionUtils.trackScreen("SeekerProviderSearch/Filter") else
            CollectionUtils.trackScreen("ProviderJobSearchResults/Refine")
    }

    /**
     * Works in three stages. First it reads every visible value back from the views into a
     * FilterWrapper. Next it copies the converted values onto searchParameters and its filter,
     * while collecting the raw labels in a map. Finally it publishes a log event and an update
     * event. Because labels are read as view text, the strings shown by populateFilterViews and
     * the dialog callbacks are the input format here.
     */
    fun applyFilter() {
        // Each findViewById must find its view in the current layout, and each center view must be
        // a CustomTextView, or the call fails. Check boxes contribute their state, and the
        // navigation items contribute their displayed label.
        val filterWrapper: FilterWrapper = if ((UserSession.getInstance() as UserSession).memberType == "SEEKER") {
            FilterWrapper.ProviderFilter().apply {
                this.keyword = (findViewById<NavigationItem>(SearchIds.searchRefineKeyword).centerView as CustomTextView).text.toString()
                this.distance = (findViewById<NavigationItem>(SearchIds.searchRefineDistance).centerView as CustomTextView).text.toString()
                this.zipCode = (findViewById<NavigationItem>(SearchIds.searchRefineZip).centerView as CustomTextView).text.toString()
                this.hourlyRate = (findViewById<NavigationItem>(SearchIds.searchRefineHourlyRate).centerView as CustomTextView).text.toString()
                this.numOfChildren = (findViewById<NavigationItem>(SearchIds.searchProviderRefineNumberOfChildren).centerView as CustomTextView).text.toString()
                this.experienceWithAgeGroup = (findViewById<NavigationItem>(SearchIds.searchRefineExperienceWithAge).centerView as CustomTextView).text.toString()
                this.experience = (findViewById<NavigationItem>(SearchIds.searchRefineExperience).centerView as CustomTextView).text.toString()
                this.gender = (findViewById<NavigationItem>(SearchIds.searchRefineGender).centerView as CustomTextView).text.toString()
                this.languageSpoke = (findViewById<NavigationItem>(SearchIds.searchRefineLanguages).centerView as CustomTextView).text.toString()
                this.recentlyActive = findViewById<CareCheckBox>(SearchIds.searchRefineRecentlyActive).state
                this.hasOwnTransportation = findViewById<CareCheckBox>(SearchIds.searchRefineHasOwnTransportation).state
                this.carePro = findViewById<CareCheckBox>(SearchIds.searchRefineCarePro).state
                this.backgroundCheckOnFile = findViewById<CareCheckBox>(SearchIds.searchRefineBGCOnFile).state
                this.hasPhoto = findViewById<CareCheckBox>(SearchIds.searchRefineHasPhoto).state
                this.comfortableWithPets = findViewById<CareCheckBox>(SearchIds.searchRefineComfortableWithPets).state
                this.nonSmoker = findViewById<CareCheckBox>(SearchIds.searchRefineNonSmoker).state
                this.completedCollege = findViewById<CareCheckBox>(SearchIds.searchRefineCompletedCollege).state
            }

        } else {
            FilterWrapper.JobFilter().apply {
                this.keyword = (findViewById<NavigationItem>(SearchIds.searchRefineKeyword).centerView as CustomTextView).text.toString()
                this.distance = (findViewById<NavigationItem>(SearchIds.searchRefineDistance).centerView as CustomTextView).text.toString()
                this.serviceVertical = (findViewById<NavigationItem>(SearchIds.searchRefineVertical).centerView as CustomTextView).text.toString()
                this.zipCode = (findViewById<NavigationItem>(SearchIds.searchRefineZip).centerView as CustomTextView).text.toString()
                this.jobType = (findViewById<NavigationItem>(SearchIds.searchRefineJobType).centerView as CustomTextView).text.toString()
                this.hourlyRate = (findViewById<NavigationItem>(SearchIds.searchRefineHourlyRate).centerView as CustomTextView).text.toString()
                this.numberOfChildren = (findViewById<NavigationItem>(SearchIds.searchRefineNumberOfChildren).centerView as CustomTextView).text.toString()
                this.ageOfChildren = (findViewById<NavigationItem>(SearchIds.searchRefineAgeOfChildren).centerView as CustomTextView).text.toString()
                this.jobCategory = (findViewById<NavigationItem>(SearchIds.searchRefineJobCatergory).centerView as CustomTextView).text.toString()
                this.recentlyActive = findViewById<CareCheckBox>(SearchIds.searchRefineRecentlyActive).state
                this.hasOwnTransportation = findViewById<CareCheckBox>(SearchIds.searchRefineHasOwnTransportation).state
                this.hasPhoto = findViewById<CareCheckBox>(SearchIds.searchRefineHasPhoto).state
                // hidePassedJob stores the inverse of the check box. It is inverted again when
                // copied into mHidePassedJobs, so that field ends up equal to the box state: a
                // checked box gives hidePassedJob false and mHidePassedJobs true.
                this.hidePassedJob = !findViewById<CareCheckBox>(SearchIds.hidePassedJobs).state
            }
        }

        // params is the same object as searchParameters. Every assignment below therefore edits
        // the activity's parameters in place, and the update event hands that same object on.
        val helper = refineHelper
        val params = searchParameters
        // data receives the tracking calls and both result events. map gathers the user-facing
        // labels that go into the log event.
        val data = MediatorLiveData<ApplyFilterResult>()
        val map = HashMap<String, String>()
        // Casts the wrapper back to the type built above by repeating the same member type check.
        val wrapper: FilterWrapper = if ((UserSession.getInstance() as UserSession).memberType == "SEEKER") {
            filterWrapper as FilterWrapper.ProviderFilter
        } else {
            filterWrapper as FilterWrapper.JobFilter
        }
        params?.mStart = ""
        params?.mMax = ""
        // Every "Any" in the keyword text is removed, so the Any placeholder becomes an empty
        // keyword. With null params nothing is copied and no keyword entry is added to map.
        val keyword = wrapper.keyword
        if (keyword != null && params != null) {
            params.mKeyword = keyword.replace("Any", "", false)
        }
        if (params != null) {
            map["keyword"] = params.mKeyword
        }
        val distance = wrapper.distance
        if (distance != null) {
            // " miles" has to be removed before " mile": "25 miles" becomes "25", while the
            // reverse order would leave "25s". In the same way "1 mile" becomes "1", and "Any"
            // becomes empty.
            var dist = distance.replace("Any", "", false).replace(" miles", "", false).replace(" mile", "", false)
            // an empty distance falls back to the default radius
            if (dist == "") {
                dist = "10"
            }
            params?.mDist = dist
        }
        if (params != null) {
            // A null mDist is logged as an empty string.
            map["distance"] = params.mDist ?: ""
        }

        if ((UserSession.getInstance() as UserSession).memberType == "SEEKER") {
            // filter is null when mFilter is not a ProviderFilter. The null-checked assignments
            // then change nothing, while map entries built from filter fields become the text
            // "null".
            val filter = params?.mFilter as? ProviderFilter
            // The zip code is copied as shown, including an empty one.
            params?.mZipCode = wrapper.zipCode
            val zipCode = wrapper.zipCode
            if (zipCode != null) {
                map["zipcode"] = zipCode
            }
            val providerWrapper = wrapper as FilterWrapper.ProviderFilter
            val hourlyRate = providerWrapper.hourlyRate
            if (hourlyRate != null && filter != null) {
                // Hourly labels lose "Any" and every "$": "$15" becomes "15", and "Any" becomes
                // empty.
                filter.mHourly = hourlyRate.replace("Any", "", false).replace("$", "", false)
            }
            helper.trackRefinedFilter(data, "Hourly Rate", wrapper.hourlyRate)
            val experience = providerWrapper.experience
            if (experience != null) {
                filter?.mExp = experience.replace("Any", "", false)
                map["experience"] = experience
            }
            helper.trackRefinedFilter(data, "Experience", providerWrapper.experience)
            val gender = providerWrapper.gender
            if (gender != null) {
                // Gender and language labels are stripped of "Any" and then looked up in
                // FilterMappings. A label with no entry becomes the text "null" through toString.
                filter?.mGender = FilterMappings.genders[gender.replace("Any", "", false)].toString()
                map["gender"] = gender
            }
            helper.trackRefinedFilter(data, "Gender", providerWrapper.gender)
            val languageSpoke = providerWrapper.languageSpoke
            if (languageSpoke != null) {
                filter?.mLanguage = FilterMappings.languages[languageSpoke.replace("Any", "", false)].toString()
                map["languages_spoke"] = languageSpoke
            }
            helper.trackRefinedFilter(data, "Languages Spoke", providerWrapper.languageSpoke)
            filter?.mRecent = wrapper.recentlyActive
            map["recently_active"] = "${filter?.mRecent}"
            helper.trackRefinedFilter(data, "Recently Active", "${filter?.mRecent}")
            filter?.mTransp = wrapper.hasOwnTransportation
            map["has_own_transportation"] = "${filter?.mTransp}"
            helper.trackRefinedFilter(data, "Has Own Transportation", "${filter?.mTransp}")
            // CarePro and background check are stored as the codes 1 and 0 rather than as
            // booleans. populateFilterViews sets the matching box only for exactly those two
            // codes.
            if (providerWrapper.carePro) {
                filter?.mCarePro = 1
            } else {
                filter?.mCarePro = 0
            }
            // Logs "false" only when a filter exists and its code is 0; every other case logs
            // "true". The background check entry follows the same rule.
            map["care_pro"] = "${!(filter != null && filter.mCarePro == 0)}"
            helper.trackRefinedFilter(data, "CarePro", "${!(filter != null && filter.mCarePro == 0)}")
            if (providerWrapper.backgroundCheckOnFile) {
                filter?.mBgcOnFile = 1
            } else {
                filter?.mBgcOnFile = 0
            }
            map["background_check_on_file"] = "${!(filter != null && filter.mBgcOnFile == 0)}"
            helper.trackRefinedFilter(data, "Background Check On File", "${!(filter != null && filter.mBgcOnFile == 0)}")
            filter?.mPhoto = wrapper.hasPhoto
            map["has_photo"] = "${filter?.mPhoto}"
            helper.trackRefinedFilter(data, "Has Photo", "${filter?.mPhoto}")
            filter?.mComfort = providerWrapper.comfortableWithPets
            map["comfortable_with_pets"] = "${filter?.mComfort}"
            helper.trackRefinedFilter(data, "Comfortable with Pets", "${filter?.mComfort}")
            filter?.mSmoke = providerWrapper.nonSmoker
            map["non_smoker"] = "${filter?.mSmoke}"
            helper.trackRefinedFilter(data, "Non-Smoker", "${filter?.mSmoke}")
            filter?.mCollege = providerWrapper.completedCollege
            map["Completed_College"] = "${filter?.mCollege}"
            helper.trackRefinedFilter(data, "Completed College", "${filter?.mCollege}")
            val numOfChildren = providerWrapper.numOfChildren
            if (numOfChildren != null) {
                // The number of children and age group labels are looked up directly in
                // FilterMappings, without stripping "Any" first. The raw label goes into map.
                filter?.mNumOfChildren = FilterMappings.providerChildrenCounts[numOfChildren].toString()
                map["number_of_children"] = numOfChildren
            }
            val experienceWithAgeGroup = providerWrapper.experienceWithAgeGroup
            if (experienceWithAgeGroup != null) {
                filter?.mExperienceWithAgeGroups = FilterMappings.childAgeGroups[experienceWithAgeGroup].toString()
                map["experience_with_age_groups"] = experienceWithAgeGroup
            }
        } else {
            val filter = params?.mFilter as? JobFilter
            // The vertical label is mapped to a service id. A label with no entry in
            // serviceVerticals leaves mServiceId null.
            params?.mServiceId = FilterMappings.serviceVerticals[(wrapper as FilterWrapper.JobFilter).serviceVertical] as String?
            val serviceVertical = wrapper.serviceVertical
            if (serviceVertical != null) {
                map["vertical"] = serviceVertical
            }
            params?.mZipCode = wrapper.zipCode
            val zipCode = wrapper.zipCode
            if (zipCode != null) {
                map["zipcode"] = zipCode
            }
            if (filter != null) {
                // Job type labels become codes: "One Time" becomes "O", "Regularly Scheduled"
                // becomes "R", "Occasional" becomes "OC", and any other label, including "Any",
                // becomes empty. populateFilterViews maps these codes back to the same labels.
                filter.mJobType = when ((wrapper as FilterWrapper.JobFilter).jobType) {
                    "One Time" -> "O"
                    "Regularly Scheduled" -> "R"
                    "Occasional" -> "OC"
                    else -> ""
                }
            }
            val jobWrapper = wrapper as FilterWrapper.JobFilter
            val jobType = jobWrapper.jobType
            if (jobType != null) {
                map["job_type"] = jobType
            }
            val hourlyRate = wrapper.hourlyRate
            if (hourlyRate != null) {
                // Same conversion as in provider mode, so "$20" is stored as "20". Here the raw
                // label is also logged under "hourly".
                filter?.mHourly = hourlyRate.replace("Any", "", false).replace("$", "", false)
                map["hourly"] = hourlyRate
            }
            val numberOfChildren = jobWrapper.numberOfChildren
            if (numberOfChildren != null) {
                filter?.mNumOfChildren = FilterMappings.jobChildrenCounts[numberOfChildren].toString()
                map["number_of_children"] = numberOfChildren
            }
            val ageOfChildren = jobWrapper.ageOfChildren
            if (ageOfChildren != null) {
                filter?.mChildrenAges = FilterMappings.childAgeGroups[ageOfChildren].toString()
                map["age_of_children"] = ageOfChildren
            }
            // "Any" maps to empty, "Family" to "Individual", and every other label to "Company".
            // populateFilterViews shows "Company" as "Business", so picking "Business" round-trips
            // through "Company".
            filter?.mJobCategory = if (jobWrapper.jobCategory == "Any") ""
                else if (jobWrapper.jobCategory == "Family") "Individual" else "Company"
            filter?.mJobCategory?.let {
                map["job_category"] = it
            }
            filter?.mRecent = wrapper.recentlyActive
            map["recently_active"] = "${filter?.mRecent}"
            filter?.mTransp = wrapper.hasOwnTransportation
            map["has_own_transportation"] = "${filter?.mTransp}"
            filter?.mPhoto = wrapper.hasPhoto
            map["has_photo"] = "${filter?.mPhoto}"
            filter?.mHidePassedJobs = !jobWrapper.hidePassedJob
        }

        // Each event is set on its own MutableLiveData, which is added as a source of data through
        // a forwarder. Both values are set while data has no observer yet. LiveData keeps each
        // source's latest value, so the observe call at the end activates data and the sources
        // then deliver them.
        val logEvent = MutableLiveData<ApplyFilterResult>()
        val logForwarder = MediatorValueForwarder(data, 16)
        data.addSource(logEvent, FunctionObserver(logForwarder, 0))
        logEvent.value = ApplyFilterResult.LogSearchParamsRefinedEvent(map)
        // The search id is refreshed after the log event is built and before the parameters are
        // handed to the caller in the update event.
        params?.refreshSearchId()
        val updateEvent = MutableLiveData<ApplyFilterResult>()
        val updateForwarder = MediatorValueForwarder(data, 17)
        data.addSource(updateEvent, FunctionObserver(updateForwarder, 0))
        updateEvent.value = ApplyFilterResult.UpdateSearchParamsToTheCaller(params)
        // Observed with the activity as lifecycle owner, so delivery follows the activity's
        // lifecycle and ends when it is destroyed.
        data.observe(this, ActivityObserver(this, 21))
    }

    fun bindCheckBoxListener(checkBox: CareCheckBox) {
        // Called for every provider check box in populateFilterViews. Job mode never calls it, so
        // the job check boxes get no listener here.
        checkBox.setOnCheckedChangeListener(ActivityCheckedChangeListener(this, 18))
    }

    /**
     * Relies on the tags that populateFilterViews stores on each item. Tag id + 1 names an options
     * array, or is null for free text. Tag id + 2 is the dialog title, and tag id + 3 is the
     * CustomTextView that receives the value. The title tag must be a String and the value tag a
     * CustomTextView, or the casts fail. For example, distanceItem's "dist" tag opens an option
     * list titled "Distance".
     */
    fun navItemClick(view: View) {
        val arrayId: String? = view.getTag(view.id + 1) as? String

        if (arrayId != null) {
            // The array name is resolved to a resource id at run time. Each option is trimmed of
            // leading and trailing spaces and control characters before it is shown.
            val stringArray = resources.getStringArray(TypesUtil.getArrayResId(arrayId))
            val options = ArrayList<String>(stringArray.size)
            val customTextView = view.getTag(view.id + 3) as CustomTextView
            for (optionStr in stringArray) {
                options.add(optionStr.trim { it <= ' ' })
            }

            // The option dialog takes the title tag and the trimmed options. Its callback is bound
            // to the same value view and to this activity.
            BundleUtils.showOptionsDialog(view.getTag(view.id + 2) as String, options, this, RefineValueCallback(customTextView, this, 2))
        } else {
            val customTextView = view.getTag(view.id + 3) as CustomTextView
            val title: String = view.getTag(view.id + 2) as String
            // The zip code field is recognised by its title, ignoring case. It gets the zip input
            // style inside a MessageDialog, with the current text as the starting value. Every
            // other free text field, such as Keyword, opens the shared input dialog with the free
            // form style.
            val isZipCodeField = title.equals("Zip Code", ignoreCase = true)
            val styleRes = if (isZipCodeField) InputStyleRes.ZipCode else InputStyleRes.FreeFormStyle
            if (isZipCodeField) {
                val currentText = customTextView.text.toString()
                val valueChanged = RefineValueCallback(customTextView, this, 0)
                val dialog = MessageDialog(this, 0)
                dialog.setRetainInstance(true)
                dialog.titleText = title
                if (!TextUtils.isEmpty("")) {
                    dialog.messageText = ""
                }
                dialog.setCancelable(true)
                dialog.inputContent = FeatureFlagHolder.buildInputContent(dialog, currentText, 2, styleRes, this, valueChanged)
                dialog.hasInputField = true
                dialog.showDialog()
            } else {
                FeatureFlagHolder.showInputDialog(
                    title,
                    customTextView.text.toString(),
                    styleRes,
                    this,
                    RefineValueCallback(customTextView, this, 1))
            }
        }

        // Each tap refreshes the reset button from the current parameters and clears the mark set
        // by the reset action.
        updateResetButton()
        searchParameters?.mAreFiltersReset = false
    }

    /**
     * Copies searchParameters into the views for the current mode and tags each navigation item
     * for navItemClick. It runs from onCreate and again after reset. selectedItemsText is one
     * scratch holder reused item by item. In job mode it is passed to the FilterTextWatcher on the
     * vertical item while it still holds the job category code.
     */
    fun populateFilterViews() {
        val selectedItemsText = Ref.ObjectRef<String>()
        if (providerMode) {
            val providerFilter: ProviderFilter? = searchParameters?.mFilter as? ProviderFilter
            // A stored age of "41" is rewritten as "41+" on the filter object itself, so the
            // change also stays in searchParameters.
            if (providerFilter != null && providerFilter.mAge == "41") providerFilter.mAge = "41+"

            val selectedVertical = ServiceType.fromString(searchParameters?.mServiceId)

            // babysitting and nanny verticals are shown as child care
            val adjustedVertical = if ((selectedVertical == ServiceType.NANNIES) || (selectedVertical == ServiceType.ONE_TIME_BABYSITTERS)
                || (selectedVertical == ServiceType.RECURRING_BABYSITTERS)
            ) ServiceType.CHILD_CARE else selectedVertical

            // Child care, after the folding above, shows the completed college box and the two
            // child-related items; every other vertical hides them.
            if (adjustedVertical == ServiceType.CHILD_CARE) {
                completedCollegeCheckBox.visibility = View.VISIBLE
                experienceWithAgeItem.visibility = View.VISIBLE
                numOfChildrenItem.visibility = View.VISIBLE
            } else {
                completedCollegeCheckBox.visibility = View.GONE
                experienceWithAgeItem.visibility = View.GONE
                numOfChildrenItem.visibility = View.GONE
            }

            zipItem.let {
                // The cast to ItemLayoutParams? accepts null but fails for any other params type.
                // Stretch is turned off on the label side of every tagged item in this method.
                val params = it.leftView.layoutParams as ItemLayoutParams?
                params?.stretch = false
                // A null array tag marks the zip code as free text for navItemClick.
                it.setTag(it.id + 1, null)
                it.setTag(it.id + 2, "Zip Code")
                it.setTag(it.id + 3, it.centerView)

                (it.centerView as CustomTextView).text = searchParameters?.mZipCode
            }

            keywordItem.let {
                val params = it.leftView.layoutParams as ItemLayoutParams?
                params?.stretch = false
                it.setTag(it.id + 1, null)
                it.setTag(it.id + 2, "Keyword")
                it.setTag(it.id + 3, it.centerView)

                (it.centerView as CustomTextView).text = searchParameters?.mKeyword
            }

            distanceItem.let {
                val params = it.leftView.layoutParams as ItemLayoutParams?
                params?.stretch = false
                it.setTag(it.id + 1, "dist")
                it.setTag(it.id + 2, "Distance")
                it.setTag(it.id + 3, it.centerView)
                // Distance text is set only when parameters exist; otherwise the view keeps the
                // text from its layout.
                searchParameters?.let { searchParams ->
                    (it.centerView as CustomTextView).text =
                        refineHelper.formatDistance(searchParams.mDist ?: "")
                }
            }

            findViewById<NavigationItem>(SearchIds.searchRefineHourlyRate).let {
                val params = it.leftView.layoutParams as ItemLayoutParams?
                params?.stretch = false
                it.setTag(it.id + 1, "hourly")
                it.setTag(it.id + 2, "Hourly rate")
                it.setTag(it.id + 3, it.centerView)
                // The hourly rate comes from the filter, defaults to empty and is formatted by the
                // helper. The same holder then carries the experience value.
                selectedItemsText.element = providerFilter?.mHourly ?: ""
                (it.centerView as CustomTextView).text = refineHelper.formatHourlyRate(selectedItemsText.element)
            }

            experienceItem.let {
                val params = it.leftView.layoutParams as ItemLayoutParams?
                params?.stretch = false
                it.setTag(it.id + 1, "exp")
                it.setTag(it.id + 2, "Experience")
                it.setTag(it.id + 3, it.centerView)
                // An empty experience is shown as the localized Any text.
                selectedItemsText.element = providerFilter?.mExp ?: ""
                (it.centerView as CustomTextView).text =
                    if (selectedItemsText.element.isEmpty()) getString(SearchStrings.txt_any) else selectedItemsText.element
            }

            genderItem.let {
                val params = it.leftView.layoutParams as ItemLayoutParams?
                params?.stretch = false
                it.setTag(it.id + 1, "gender")
                it.setTag(it.id + 2, "Gender")
                it.setTag(it.id + 3, it.centerView)
                selectedItemsText.element = providerFilter?.mGender ?: ""
                // The gender code is turned back into its label with getKeyByValue, the reverse of
                // the lookup in applyFilter. An empty result is shown as Any.
                selectedItemsText.element = FilterMappings.getKeyByValue(selectedItemsText.element, FilterMappings.genders)
                (it.centerView as CustomTextView).text =
                    (if (selectedItemsText.element.isEmpty()) getString(SearchStrings.txt_any) else selectedItemsText.element).toString()
            }

            languagesItem.let {
                val params = it.leftView.layoutParams as ItemLayoutParams?
                params?.stretch = false
                it.setTag(it.id + 1, "language")
                it.setTag(it.id + 2, "Languages Spoken")
                it.setTag(it.id + 3, it.centerView)
                selectedItemsText.element = providerFilter?.mLanguage ?: ""
                // Languages follow the same reverse lookup as gender, with the same Any fallback.
                selectedItemsText.element = FilterMappings.getKeyByValue(selectedItemsText.element, FilterMappings.languages)
                (it.centerView as CustomTextView).text =
                    (if (selectedItemsText.element.isEmpty()) getString(SearchStrings.txt_any) else selectedItemsText.element)
            }

            // The check boxes are set and given listeners only when a ProviderFilter exists.
            // Without one, they keep their layout state and get no listener.
            providerFilter?.let {
                recentlyActiveCheckBox.let { v ->
                    v.setState(it.mRecent)
                    bindCheckBoxListener(v)
                }
                transportationCheckBox.let { v ->
                    v.setState(it.mTransp)
                    bindCheckBoxListener(v)
                }

                // Only the codes 0 and 1 change the box; any other value leaves it as it was,
                // though the listener is still bound below.
                when (it.mCarePro) {
                    0 -> carProCheckBox.setState(false)
                    1 -> carProCheckBox.setState(true)
                }
                carProCheckBox.let { v ->
                    bindCheckBoxListener(v)
                }

                when (it.mBgcOnFile) {
                    0 -> backgroundCheckCheckBox.setState(false)
                    1 -> backgroundCheckCheckBox.setState(true)
                }
                backgroundCheckCheckBox.let { v ->
                    bindCheckBoxListener(v)
                }

                hasPhotoCheckBox.let { v ->
                    v.setState(it.mPhoto)
                    bindCheckBoxListener(v)
                }
                comfortablePetsCheckBox.let { v ->
                    v.setState(it.mComfort)
                    bindCheckBoxListener(v)
                }
                nonSmokerCheckBox.let { v ->
                    v.setState(it.mSmoke)
                    bindCheckBoxListener(v)
                }
                completedCollegeCheckBox.let { v ->
                    v.setState(it.mCollege)
                    bindCheckBoxListener(v)
                }
            }

            numOfChildrenItem.let {
                it.setStyledText(StyleRes.NavigationItemText_Center_Right,
                    FilterMappings.getKeyByValue(selectedItemsText.element, FilterMappings.providerChildrenCounts))
            }

            experienceWithAgeItem.let {
                it.setStyledText(StyleRes.NavigationItemText_Center_Right,
                    FilterMappings.getKeyByValue(selectedItemsText.element, FilterMappings.childAgeGroups))
            }
            // These two items are tagged and filled from filter codes mapped back through
            // FilterMappings. Unlike the other items, the displayed text is whatever getKeyByValue
            // returns, with no Any fallback.
            numOfChildrenItem.let {
                val params = it.leftView.layoutParams as ItemLayoutParams?
                params?.stretch = false
                it.setTag(it.id + 1, "num_of_children_provider_filter")
                it.setTag(it.id + 2, "Number of Children")
                it.setTag(it.id + 3, it.centerView)
                selectedItemsText.element = providerFilter?.mNumOfChildren ?: ""
                selectedItemsText.element = FilterMappings.getKeyByValue(selectedItemsText.element, FilterMappings.providerChildrenCounts)
                (it.centerView as CustomTextView).text = selectedItemsText.element
            }

            experienceWithAgeItem.let {
                val params = it.leftView.layoutParams as ItemLayoutParams?
                params?.stretch = false
                it.setTag(it.id + 1, "ages_of_child")
                it.setTag(it.id + 2, "Experience with age groups")
                it.setTag(it.id + 3, it.centerView)
                selectedItemsText.element = providerFilter?.mExperienceWithAgeGroups ?: ""
                selectedItemsText.element = FilterMappings.getKeyByValue(selectedItemsText.element, FilterMappings.childAgeGroups)
                (it.centerView as CustomTextView).text = selectedItemsText.element
            }

            // The help text gets a click listener built from this activity.
            providerHelpView.setOnClickListener(ActivityClickListener(this, 25))

        } else {
            // Job mode does no vertical folding: only CHILD_CARE itself shows the children count
            // and ages items. Both are first styled with their mapped labels here, and their text
            // is set again further down.
            val jobFilter: JobFilter? = searchParameters?.mFilter as? JobFilter

            val selectedVertical = ServiceType.fromString(searchParameters?.mServiceId)

            if (selectedVertical == ServiceType.CHILD_CARE) {
                jobChildrenCountItem.visibility = View.VISIBLE
                childrenAgesItem.visibility = View.VISIBLE

                selectedItemsText.element = jobFilter?.mNumOfChildren ?: ""
                jobChildrenCountItem.setStyledText(StyleRes.NavigationItemText_Center_Right,
                    FilterMappings.getKeyByValue(selectedItemsText.element, FilterMappings.jobChildrenCounts))

                selectedItemsText.element = jobFilter?.mChildrenAges ?: ""
                childrenAgesItem.setStyledText(StyleRes.NavigationItemText_Center_Right,
                    FilterMappings.getKeyByValue(selectedItemsText.element, FilterMappings.childAgeGroups))
            } else {

                jobChildrenCountItem.visibility = View.GONE
                childrenAgesItem.visibility = View.GONE
            }

            (findViewById<NavigationItem>(SearchIds.searchRefineVertical)).let {
                val params = it.leftView.layoutParams as ItemLayoutParams?
                params?.stretch = false
                it.setTag(it.id + 1, "verticals")
                it.setTag(it.id + 2, "Type of Care")
                it.setTag(it.id + 3, it.centerView)
                // Odd jobs and special needs are shown by short name; every other vertical is
                // shown by display name.
                if (selectedVertical != ServiceType.ODD_JOBS && selectedVertical != ServiceType.SPECIAL_NEEDS) {
                    (it.centerView as CustomTextView).text = selectedVertical.displayName()
                } else {
                    (it.centerView as CustomTextView).text = selectedVertical.shortName()
                }
            }

            zipItem.let {
                val params = it.leftView.layoutParams as ItemLayoutParams?
                params?.stretch = false
                // Same zip code tagging as in provider mode, so navItemClick opens the zip input
                // dialog here too.
                it.setTag(it.id + 1, null)
                it.setTag(it.id + 2, "Zip Code")
                it.setTag(it.id + 3, it.centerView)

                (it.centerView as CustomTextView).text = searchParameters?.mZipCode
            }

            (findViewById<NavigationItem>(SearchIds.searchRefineKeyword)).let {
                val params = it.leftView.layoutParams as ItemLayoutParams?
                params?.stretch = false
                it.setTag(it.id + 1, null)
                it.setTag(it.id + 2, "Keyword")
                it.setTag(it.id + 3, it.centerView)

                (it.centerView as CustomTextView).text = searchParameters?.mKeyword
            }

            distanceItem.let {
                val params = it.leftView.layoutParams as ItemLayoutParams?
                params?.stretch = false
                it.setTag(it.id + 1, "dist")
                it.setTag(it.id + 2, "Distance")
                it.setTag(it.id + 3, it.centerView)
                searchParameters?.let { searchParams ->
                    (it.centerView as CustomTextView).text =
                        refineHelper.formatDistance(searchParams.mDist ?: "")
                }
            }

            jobTypeItem.let {
                val params = it.leftView.layoutParams as ItemLayoutParams?
                params?.stretch = false
                it.setTag(it.id + 1, "job_types")
                it.setTag(it.id + 2, "Job Type")
                it.setTag(it.id + 3, it.centerView)
                // The reverse of the job type mapping in applyFilter. An empty, unknown or null
                // code shows "Any".
                val selectedItem = when (jobFilter?.mJobType) {
                    "OC" -> "Occasional"
                    "R" -> "Regularly Scheduled"
                    "O" -> "One Time"
                    else -> "Any"
                }

                (it.centerView as CustomTextView).text = selectedItem
            }

            (findViewById<NavigationItem>(SearchIds.searchRefineHourlyRate)).let {
                val params = it.leftView.layoutParams as ItemLayoutParams?
                params?.stretch = false
                it.setTag(it.id + 1, "hourly")
                it.setTag(it.id + 2, "Hourly rate")
                it.setTag(it.id + 3, it.centerView)
                selectedItemsText.element = jobFilter?.mHourly ?: ""
                (it.centerView as CustomTextView).text = refineHelper.formatHourlyRate(selectedItemsText.element)
            }

            jobChildrenCountItem.let {
                val params = it.leftView.layoutParams as ItemLayoutParams?
                params?.stretch = false
                it.setTag(it.id + 1, "num_of_child")
                it.setTag(it.id + 2, "Number of Children")
                it.setTag(it.id + 3, it.centerView)

                selectedItemsText.element = jobFilter?.mNumOfChildren ?: ""
                // The count code is mapped back to its label through jobChildrenCounts, matching
                // the lookup applyFilter uses in job mode.
                selectedItemsText.element = FilterMappings.getKeyByValue(selectedItemsText.element, FilterMappings.jobChildrenCounts)

                (it.centerView as CustomTextView).text = selectedItemsText.element
            }

            childrenAgesItem.let {
                val params = it.leftView.layoutParams as ItemLayoutParams?
                params?.stretch = false
                it.setTag(it.id + 1, "ages_of_child")
                it.setTag(it.id + 2, "Ages of Children")
                it.setTag(it.id + 3, it.centerView)

                selectedItemsText.element = jobFilter?.mChildrenAges ?: ""
                selectedItemsText.element = FilterMappings.getKeyByValue(selectedItemsText.element, FilterMappings.childAgeGroups)

                (it.centerView as CustomTextView).text = selectedItemsText.element
            }

            jobCategoryItem.let {
                val params = it.leftView.layoutParams as ItemLayoutParams?
                params?.stretch = false
                it.setTag(it.id + 1, "job_categories")
                it.setTag(it.id + 2, "Job Category")
                it.setTag(it.id + 3, it.centerView)
                selectedItemsText.element = jobFilter?.mJobCategory ?: ""
                // An empty code shows "Any", "Company" shows "Business", and any other code, such
                // as "Individual", shows "Family". Each of these labels maps back to the same code
                // in applyFilter.
                val jobCategoryFormatted = if (selectedItemsText.element.isEmpty()) "Any"
                    else if (selectedItemsText.element == "Company") "Business" else "Family"

                (it.centerView as CustomTextView).text = jobCategoryFormatted
            }

            // The job check boxes are only set here and never given listeners. Without a JobFilter
            // they keep their layout state.
            if (jobFilter != null) {
                (findViewById<CareCheckBox>(SearchIds.searchRefineHasOwnTransportation)).setState(jobFilter.mTransp)
                (findViewById<CareCheckBox>(SearchIds.searchRefineRecentlyActive)).setState(jobFilter.mRecent)
                (findViewById<CareCheckBox>(SearchIds.searchRefineHasPhoto)).setState(jobFilter.mPhoto)
            }
            ((findViewById<NavigationItem>(SearchIds.searchRefineVertical)).centerView as CustomTextView)
                .addTextChangedListener(FilterTextWatcher(5, this, selectedItemsText, jobFilter))
        }
    }

    companion object {
        @JvmField
        val factory = ClickListenerFactory(4, 0)
    }
}
