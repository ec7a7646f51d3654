/*
 * Builds a "more filters" screen for a provider search. It takes a SearchParameters from saved
 * state or from the launching intent, and copies its ProviderFilter fields and sort key into check
 * boxes, radio groups and accordion lists. On apply, it writes the widget state back into that
 * same object and returns it as the activity result. The sortLabels table translates between sort
 * keys and their visible labels in both directions. Radio group changes push the chosen label into
 * the matching accordion list, and apply reads the accordion lists rather than the radio groups.
 */
package com.drarivia.search.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import com.drarivia.patternlib.AccordionList
import com.drarivia.patternlib.CareCheckBox
import com.drarivia.patternlib.CareRadioGroup
import com.drarivia.patternlib.CustomTextView
import com.drarivia.patternlib.SerializableCompat
import com.drarivia.sdk.caremodules.provider.ServiceType
import app.base.BaseActivity
import com.drarivia.sdk.models.ProviderFilter
import com.drarivia.sdk.models.SearchParameters
import com.rengwuxian.materialedittext.MaterialEditText
import java.util.Hashtable
import mi.ActionClickListener
import no.ImageLoader
import rr.AnimRes
import rr.IndexClickListener
import rr.LayoutRes
import rr.MenuRes

class MoreFiltersProvidersActivity : BaseActivity() {
    /**
     * Wraps the views found in onCreate. It is assigned before any of the m-prefixed view fields,
     * which are all copied out of it.
     */
    lateinit var binding: ActionClickListener

    /**
     * Stays null when neither the bundle nor the intent supplies SearchParameters. The widgets
     * then show their defaults, and apply writes into no filter.
     */
    private var searchParameters: SearchParameters? = null

    lateinit var mSortByRadioGroup: CareRadioGroup
    lateinit var mAgeRadioGroup: CareRadioGroup
    lateinit var mAgeAccordionList: AccordionList
    lateinit var mGenderRadioGroup: CareRadioGroup
    lateinit var mGenderAccordionList: AccordionList
    lateinit var mLanguageRadioGroup: CareRadioGroup
    lateinit var mLanguageAccordionList: AccordionList
    lateinit var mEducationLayout: LinearLayout
    lateinit var mApplyButton: CustomTextView

    // Maps sort keys to their labels and the labels back to the keys
    private val sortLabels = Hashtable<String, String>()

    /**
     * The order of steps matters here. The binding must exist before the view fields are copied
     * from it, searchParameters must be loaded before the widgets are filled, and the change
     * listeners are attached only after the initial selections, so the setup cannot trigger them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view is inflated without a parent. Its root is cast to RelativeLayout further down,
        // so the layout's root must be that type.
        val view = layoutInflater.inflate(LayoutRes.more_filters_activity_providers, null, false)

        // Looks up a child view that the layout must contain
        @Suppress("UNCHECKED_CAST")
        fun <T : View> requireChild(id: Int): T =
            ImageLoader.findChildViewById(id, view) as T?
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        // These two lookups exist only to fail fast if the layout lacks these views; their results
        // are discarded.
        requireChild<LinearLayout>(IndexClickListener.age_layout)
        val ageList = requireChild<AccordionList>(IndexClickListener.age_list)
        val ageRadioGroup = requireChild<CareRadioGroup>(IndexClickListener.age_radio_group)
        val applyCta = requireChild<CustomTextView>(IndexClickListener.apply_cta)
        requireChild<LinearLayout>(IndexClickListener.apply_cta_layout)
        val carePro = requireChild<CareCheckBox>(IndexClickListener.carePro)
        val college = requireChild<CareCheckBox>(IndexClickListener.college)
        val educationLayout = requireChild<LinearLayout>(IndexClickListener.education_layout)
        val genderLayout = requireChild<LinearLayout>(IndexClickListener.gender_layout)
        val genderList = requireChild<AccordionList>(IndexClickListener.gender_list)
        val genderRadioGroup = requireChild<CareRadioGroup>(IndexClickListener.gender_radio_group)
        val graduate = requireChild<CareCheckBox>(IndexClickListener.graduate)
        val hasPhoto = requireChild<CareCheckBox>(IndexClickListener.hasPhoto)
        val hasVideo = requireChild<CareCheckBox>(IndexClickListener.hasVideo)
        val keyword = requireChild<MaterialEditText>(IndexClickListener.keyword)
        val languageLayout = requireChild<LinearLayout>(IndexClickListener.language_layout)
        val languageList = requireChild<AccordionList>(IndexClickListener.language_list)
        val languageRadioGroup = requireChild<CareRadioGroup>(IndexClickListener.language_radio_group)
        val moreFiltersRootView = requireChild<ScrollView>(IndexClickListener.moreFiltersRootView)
        val comfortableWithPets = requireChild<CareCheckBox>(IndexClickListener.searchRefineComfortableWithPets)
        val hasOwnTransportation = requireChild<CareCheckBox>(IndexClickListener.searchRefineHasOwnTransportation)
        val nonSmoker = requireChild<CareCheckBox>(IndexClickListener.searchRefineNonSmoker)
        val recentlyActive = requireChild<CareCheckBox>(IndexClickListener.searchRefineRecentlyActive)
        val sortByRadioGroup = requireChild<CareRadioGroup>(IndexClickListener.sort_by_radio_group)
        val root = view as RelativeLayout
        // The arguments are positional, so their order must follow ActionClickListener's
        // constructor parameters exactly.
        binding = ActionClickListener(
            root, ageList, ageRadioGroup, applyCta, carePro,
            college, educationLayout, genderLayout, genderList, genderRadioGroup,
            graduate, hasPhoto, hasVideo, keyword, languageLayout, languageList,
            languageRadioGroup, moreFiltersRootView, comfortableWithPets, hasOwnTransportation, nonSmoker, recentlyActive,
            sortByRadioGroup
        )
        setContentView(root)
        overridePendingTransition(AnimRes.slide_to_top, AnimRes.activity_stay)
        setTitle("More filters")
        setOnScreenLoadAmplitudeEvent("SkipAmplitudeScreenTracking")
        // One table holds both directions, which works only because no key equals any label. For
        // example, a stored "NEW" shows as "New" on load, and the label "New" maps back to "NEW"
        // on apply.
        sortLabels.put("BEST", "Best match")
        sortLabels.put("NEW", "New")
        sortLabels.put("NEARBY", "Nearby")
        sortLabels.put("Best match", "BEST")
        sortLabels.put("New", "NEW")
        sortLabels.put("Nearby", "NEARBY")

        // A non-null bundle wins, so a recreated screen reloads the object written by
        // onSaveInstanceState instead of the intent's copy. The let block yields Unit, so run
        // executes only when there is no bundle.
        savedInstanceState?.let {
            searchParameters = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) SerializableCompat.getSerializable(it) as SearchParameters? else it.getSerializable("searchParameters") as? SearchParameters
        } ?: run { searchParameters = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) SerializableCompat.getSerializableExtra(intent) as SearchParameters? else intent.getSerializableExtra("searchParameters") as? SearchParameters }

        mSortByRadioGroup = binding.sortByRadioGroup
        mAgeRadioGroup = binding.ageRadioGroup
        mAgeAccordionList = binding.ageList
        mGenderRadioGroup = binding.genderRadioGroup
        mGenderAccordionList = binding.genderList
        mLanguageRadioGroup = binding.languageRadioGroup
        mLanguageAccordionList = binding.languageList
        mEducationLayout = binding.educationLayout
        mApplyButton = binding.applyCta

        val filter = searchParameters?.mFilter as? ProviderFilter
        // The education check boxes are shown only for child care searches.
        if (ServiceType.fromId(searchParameters?.mServiceId) == ServiceType.CHILD_CARE) mEducationLayout.visibility = View.VISIBLE
        else mEducationLayout.visibility = View.GONE
        // A missing filter or a missing value leaves each box unchecked.
        binding.searchRefineHasOwnTransportation.setState(filter?.mTransp ?: false)
        binding.searchRefineNonSmoker.setState(filter?.mSmoke ?: false)
        binding.hasPhoto.setState(filter?.mPhoto ?: false)
        binding.hasVideo.setState(filter?.mVideo ?: false)
        binding.searchRefineComfortableWithPets.setState(filter?.mComfort ?: false)
        binding.searchRefineRecentlyActive.setState(filter?.mRecent ?: false)
        // Converts the stored sort key to its label before selecting it.
        mSortByRadioGroup.setUpSelection(sortLabels.get(searchParameters?.mSortBy))
        val age = filter?.mAge
        // A null or empty age is shown as the "Any" choice.
        if (age != null && age.length > 0) {
            mAgeAccordionList.setCenterView(age)
            mAgeRadioGroup.setUpSelection(age)
        } else {
            mAgeAccordionList.setCenterView("Any")
            mAgeRadioGroup.setUpSelection("Any")
        }

        val gender = filter?.mGender
        if (gender != null && gender.length > 0) {
            // The filter stores one-letter codes, so "M" becomes "Male" and "F" becomes "Female".
            // Any other non-empty code leaves both gender widgets unchanged.
            if ((gender == "M")) {
                mGenderAccordionList.setCenterView("Male")
                mGenderRadioGroup.setUpSelection("Male")
            } else if ((gender == "F")) {
                mGenderAccordionList.setCenterView("Female")
                mGenderRadioGroup.setUpSelection("Female")
            }
        } else {
            mGenderAccordionList.setCenterView("Any")
            mGenderRadioGroup.setUpSelection("Any")
        }

        val language = filter?.mLanguage
        if (language != null && language.length > 0) {
            mLanguageAccordionList.setCenterView(language)
            mLanguageRadioGroup.setUpSelection(language)
        } else {
            mLanguageAccordionList.setCenterView("Any")
            mLanguageRadioGroup.setUpSelection("Any")
        }
        binding.college.setState(filter?.mCollege ?: false)
        binding.graduate.setState(filter?.mGraduate ?: false)
        binding.keyword.setText(filter?.mKeyword)

        // Copies the chosen label into the accordion header and then clicks the list. Because
        // apply reads centerText, this is the only path by which a radio choice reaches the
        // result.
        this.mAgeRadioGroup.setCheckedButtonChangeListener { _, _, value ->
            mAgeAccordionList.setCenterView(value.toString())
            mAgeAccordionList.performClick()
        }
        mGenderRadioGroup.setCheckedButtonChangeListener { _, _, value ->
            mGenderAccordionList.setCenterView(value.toString())
            mGenderAccordionList.performClick()
        }
        mLanguageRadioGroup.setCheckedButtonChangeListener { _, _, value ->
            mLanguageAccordionList.setCenterView(value.toString())
            mLanguageAccordionList.performClick()
        }
        // Mutates the ProviderFilter inside searchParameters in place and returns that same
        // object.
        mApplyButton.setOnClickListener {
            val resultIntent = Intent()
            var filter = searchParameters?.mFilter as? ProviderFilter
            // mCarePro is reset to 0 on every apply.
            if (filter != null) filter.mCarePro = 0

            filter = searchParameters?.mFilter as? ProviderFilter

            filter?.mTransp = binding.searchRefineHasOwnTransportation.state
            filter?.mSmoke = binding.searchRefineNonSmoker.state
            filter?.mPhoto = binding.hasPhoto.state
            filter?.mVideo = binding.hasVideo.state
            filter?.mComfort = binding.searchRefineComfortableWithPets.state
            filter?.mRecent = binding.searchRefineRecentlyActive.state
            // Maps the label back to a key; for example, "Nearby" becomes "NEARBY".
            searchParameters?.mSortBy = sortLabels.get(mSortByRadioGroup.value)
            var age = mAgeAccordionList.centerText
            if (age == "Any") age = ""
            // An age of "Any" was cleared to empty just above, so an empty age clears filter.mAge.
            // The writes are skipped when the activity was started without a ProviderFilter.
            if (age?.length!! > 0 && !"Any".equals(age)) filter?.mAge = age
            else filter?.mAge = ""
            // Turns the label back into a code: "Male" becomes "M" and "Female" becomes "F". Any
            // other label that is not "Any" leaves mGender as it was, while "Any" or an empty
            // label clears it.
            var gender = mGenderAccordionList.centerText
            if (gender.length > 0 && !"Any".equals(gender)) {
                if ("Male" == gender) filter?.mGender = "M"
                else if ("Female" == gender) filter?.mGender = "F"
            } else filter?.mGender = ""
            var language = mLanguageAccordionList.centerText
            // filter is null when there is no ProviderFilter, and then these writes are skipped.
            if (language.length > 0 && !"Any".equals(language)) filter?.mLanguage = language
            else filter?.mLanguage = ""
            filter?.mCollege = binding.college.state
            filter?.mGraduate = binding.graduate.state
            // The keyword is stored as the field's plain text, which is an empty string when the
            // field is blank.
            filter?.mKeyword = binding.keyword.text.toString()
            // The result goes back under the same "searchParameters" key that the activity reads
            // on start.
            resultIntent.putExtra("searchParameters", searchParameters)
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }
    }

    /**
     * Adds this screen's menu, including the clear action handled below.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(MenuRes.more_filters_providers_activity, menu)
        return true
    }

    /**
     * Clear only resets the widgets to their defaults: sort goes to "Best match", the checkboxes
     * are unchecked, age, gender and language go to "Any", and the keyword is emptied.
     * searchParameters is untouched until apply, so leaving without applying keeps the earlier
     * values.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == IndexClickListener.action_clear) {
            val carePro = binding.carePro
            val keyword = binding.keyword
            mSortByRadioGroup.setUpSelection(sortLabels.get("BEST"))
            carePro.setState(false)
            binding.searchRefineHasOwnTransportation.setState(false)
            binding.searchRefineNonSmoker.setState(false)
            binding.hasPhoto.setState(false)
            binding.hasVideo.setState(false)
            binding.searchRefineComfortableWithPets.setState(false)
            binding.searchRefineRecentlyActive.setState(false)
            mAgeAccordionList.setCenterView("Any")
            mAgeRadioGroup.setUpSelection("Any")
            mGenderAccordionList.setCenterView("Any")
            mGenderRadioGroup.setUpSelection("Any")
            mLanguageAccordionList.setCenterView("Any")
            mLanguageRadioGroup.setUpSelection("Any")
            binding.college.setState(false)
            binding.graduate.setState(false)
            keyword.setText("")
            true
        } else super.onOptionsItemSelected(item)
    }

    /**
     * Stores the current object under "searchParameters" so that onCreate prefers it over the
     * intent after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("searchParameters", searchParameters)
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }
}
