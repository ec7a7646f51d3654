/*
 * Lets the user edit a provider search: category, zip code and search radius. onCreate takes
 * SearchParameters from the saved state or, failing that, from the launching intent. It then binds
 * the views, spreads the zip code over five one-character fields, marks the current category in
 * the accordion, places the radius pins and finally starts a zip lookup on the joined fields.
 * selectCategory and navItemClick share selectedItemView, so only the chosen category's list item
 * is hidden at any time, and navItemClick writes the new service id back into searchParameters.
 * onSaveInstanceState stores that same object under the key onCreate reads, so edits survive
 * recreation.
 */
package com.drarivia.search.view.activity

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import com.drarivia.patternlib.AccordionList
import app.ui.ids.ColorRes
import com.drarivia.patternlib.CustomTextView
import com.drarivia.patternlib.NavigationItem
import com.drarivia.sdk.caremodules.provider.ServiceType
import app.base.BaseActivity
import com.drarivia.sdk.models.SearchParameters
import com.custom.rangebarlib.RangeBar
import clicks.ApplyClickListener
import listeners.BillingZipWatcher
import util.ViewUtils
import services.ServiceLabelMap
import listeners.FocusChangeListener
import inputs.KeyEventListener
import lookup.ZipCodeLookup
import rr.AnimRes as TransitionRes
import rr.Ids as ViewIds
import app.res.ViewIds as DigitFieldIds
import app.res.AdditionalPetType as ErrandsIconResources
import bindings.HeaderFiltersProvidersBinding
import callbacks.ZipCheckCallback

class HeaderFiltersProvidersActivity : BaseActivity() {
    lateinit var binding: HeaderFiltersProvidersBinding
    /**
     * Shared state: filled once in onCreate, updated by navItemClick and saved in
     * onSaveInstanceState. It stays null when neither the saved state nor the intent carries one.
     */
    var searchParameters: SearchParameters? = null

    lateinit var mVerticalAccordionList: AccordionList
    lateinit var mApplyButton: CustomTextView
    lateinit var mEdOne: EditText
    lateinit var mEdTwo: EditText
    lateinit var mEdThree: EditText
    lateinit var mEdFour: EditText
    lateinit var mEdFive: EditText

    lateinit var mRangeBarRadius: RangeBar
    lateinit var mCityStateView: CustomTextView
    lateinit var mZipcodeErrorView: CustomTextView

    /**
     * The navigation item that selectCategory last hid. The next call makes it visible again
     * before hiding the new one, so at most one item is hidden through this field.
     */
    var selectedItemView: View? = null
    var extraEditText: EditText? = null

    /**
     * One listener instance serves all five zip fields, and so do mKeyListener and mTextWatcher
     * below.
     */
    val mFocusChangeListener: View.OnFocusChangeListener =
        FocusChangeListener(this, 7)

    val mKeyListener: View.OnKeyListener =
        KeyEventListener(this, 2)

    val mTextWatcher = BillingZipWatcher(this, 24)

    /**
     * Unhides the previous choice first. For one of the seven known labels it then sets the
     * accordion's left icon, remembers that label's item and hides it, so the list never offers
     * the category already shown. Any other label only unhides the previous item and leaves
     * selectedItemView pointing at it.
     */
    fun selectCategory(category: String) {
        // show the previously hidden item again
        if (selectedItemView != null) {
            selectedItemView!!.visibility = View.VISIBLE
        }
        when (category) {
            "Child Care" -> {
                mVerticalAccordionList.setLeftViewImage(ErrandsIconResources.child_care_icon)
                selectedItemView = mVerticalAccordionList.parentLayout.findViewById(ViewIds.child)
                mVerticalAccordionList.parentLayout.findViewById<NavigationItem>(ViewIds.child).visibility = View.GONE
            }
            "Special Needs" -> {
                mVerticalAccordionList.setLeftViewImage(ErrandsIconResources.ic_special_needs)
                selectedItemView = mVerticalAccordionList.parentLayout.findViewById(ViewIds.special)
                mVerticalAccordionList.parentLayout.findViewById<NavigationItem>(ViewIds.special).visibility =
                    View.GONE
            }
            "Tutoring" -> {
                mVerticalAccordionList.setLeftViewImage(ErrandsIconResources.ic_tutoring)
                selectedItemView = mVerticalAccordionList.parentLayout.findViewById(ViewIds.tutoring)
                mVerticalAccordionList.parentLayout.findViewById<NavigationItem>(ViewIds.tutoring).visibility = View.GONE
            }
            "Pet Care" -> {
                mVerticalAccordionList.setLeftViewImage(ErrandsIconResources.ic_pet_care)
                selectedItemView = mVerticalAccordionList.parentLayout.findViewById(ViewIds.petcare)
                mVerticalAccordionList.parentLayout.findViewById<NavigationItem>(ViewIds.petcare).visibility = View.GONE
            }
            "Senior Care" -> {
                mVerticalAccordionList.setLeftViewImage(ErrandsIconResources.ic_senior_care)
                selectedItemView = mVerticalAccordionList.parentLayout.findViewById(ViewIds.senior)
                mVerticalAccordionList.parentLayout.findViewById<NavigationItem>(ViewIds.senior).visibility = View.GONE
            }
            "Housekeeping" -> {
                mVerticalAccordionList.setLeftViewImage(ErrandsIconResources.ic_housekeeping)
                selectedItemView = mVerticalAccordionList.parentLayout.findViewById(ViewIds.housekeeping)
                mVerticalAccordionList.parentLayout.findViewById<NavigationItem>(ViewIds.housekeeping).visibility =
                    View.GONE
            }
            "Errands" -> {
                mVerticalAccordionList.setLeftViewImage(ErrandsIconResources.ic_errands)
                selectedItemView = mVerticalAccordionList.parentLayout.findViewById(ViewIds.errands)
                mVerticalAccordionList.parentLayout.findViewById<NavigationItem>(ViewIds.errands).visibility = View.GONE
            }
        }
    }

    /**
     * Handles a tap on a category item. The tapped item's text becomes the accordion title,
     * selectCategory swaps which item is hidden, the accordion expands if it was collapsed, and
     * the label is mapped through ServiceLabelMap.labels into searchParameters.mServiceId. The
     * view must be a NavigationItem whose centerView is a CustomTextView, or the casts throw
     * ClassCastException.
     */
    fun navItemClick(view: View) {
        val navItem: NavigationItem = view as NavigationItem
        val text: String = (navItem.centerView as CustomTextView).text.toString()
        mVerticalAccordionList.setCenterView(text)
        selectCategory(text)
        if (!mVerticalAccordionList.isExpanded) {
            mVerticalAccordionList.expand()
        }
        if (searchParameters != null) {
            searchParameters!!.mServiceId = ServiceLabelMap.labels[text]
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HeaderFiltersProvidersBinding.inflate(layoutInflater)
        setContentView(binding.root)
        overridePendingTransition(TransitionRes.activity_slide_to_bottom, TransitionRes.activity_stay)
        title = "Edit search"
        setOnScreenLoadAmplitudeEvent("SkipAmplitudeScreenTracking")

        // Saved state wins. restoredParams is non-null only when the bundle holds a
        // SearchParameters under this key, and in that case it has already been copied into
        // searchParameters.
        val restoredParams = savedInstanceState?.let {
            // API 33 (TIRAMISU) and above use the typed getSerializable. Older versions use the
            // untyped call with a safe cast, which yields null on a type mismatch.
            val restored: SearchParameters? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                it.getSerializable("searchParameters", SearchParameters::class.java)
            else
                it.getSerializable("searchParameters") as? SearchParameters
            restored?.also { searchParameters = it }
        }

        // On first launch, or when the bundle has no usable parameters, fall back to the intent
        // extra stored under the same key.
        if (restoredParams == null) {
            searchParameters = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                intent.getSerializableExtra("searchParameters", SearchParameters::class.java)
            else
                intent.getSerializableExtra("searchParameters") as? SearchParameters
        }
        mVerticalAccordionList = binding.verticalList as AccordionList
        mApplyButton = binding.applyCta as CustomTextView
        mEdOne = findViewById(DigitFieldIds.one)
        mEdTwo = findViewById(DigitFieldIds.two)
        mEdThree = findViewById(DigitFieldIds.three)
        mEdFour = findViewById(DigitFieldIds.four)
        mEdFive = findViewById(DigitFieldIds.five)
        mCityStateView = binding.cityState as CustomTextView
        mZipcodeErrorView = binding.zipcodeError as CustomTextView
        mRangeBarRadius = binding.radius as RangeBar
        val serviceType = ServiceType.fromString(
            searchParameters?.mServiceId
        )
        // Eleven labels. Index 0 stands for 1 mile and each index i from 1 up stands for 5·i
        // miles, which the mDist / 5 computation below relies on.
        val mTicks = arrayOf("1 miles", "5 miles", "10 miles", "15 miles", "20 miles", "25 miles", "30 miles", "35 miles", "40 miles", "45 miles", "50 miles")
        // Splitting on the empty string puts an empty entry at each end. So "12345" becomes ["",
        // "1", "2", "3", "4", "5", ""], and indices 1 to 5 hold the five characters used below.
        val digits: List<String>? = searchParameters?.mZipCode?.split("")
        // Each watcher is attached before setText, so filling the fields from the saved zip code
        // already runs mTextWatcher.
        mEdOne!!.addTextChangedListener(mTextWatcher)
        mEdOne!!.onFocusChangeListener = mFocusChangeListener
        mEdOne!!.setOnKeyListener(mKeyListener)
        mEdOne!!.setText(digits?.get(1))
        mEdTwo!!.addTextChangedListener(mTextWatcher)
        mEdTwo!!.onFocusChangeListener = mFocusChangeListener
        mEdTwo!!.setOnKeyListener(mKeyListener)
        mEdTwo!!.setText(digits?.get(2))
        mEdThree!!.addTextChangedListener(mTextWatcher)
        mEdThree!!.onFocusChangeListener = mFocusChangeListener
        mEdThree!!.setOnKeyListener(mKeyListener)
        mEdThree!!.setText(digits?.get(3))
        mEdFour!!.addTextChangedListener(mTextWatcher)
        mEdFour!!.onFocusChangeListener = mFocusChangeListener
        mEdFour!!.setOnKeyListener(mKeyListener)
        mEdFour!!.setText(digits?.get(4))
        mEdFive!!.addTextChangedListener(mTextWatcher)
        mEdFive!!.onFocusChangeListener = mFocusChangeListener
        mEdFive!!.setOnKeyListener(mKeyListener)
        mEdFive!!.setText(digits?.get(5))
        // Focus goes to the fifth field, with the cursor after its text.
        mEdFive!!.requestFocus()
        val textLength = mEdFive!!.text.toString().length
        mEdFive!!.setSelection(textLength)
        // Odd-jobs searches show serviceType.label2 as the title, and every other type shows
        // label. The same string goes to selectCategory, so the matching item is hidden.
        if (searchParameters?.mServiceId.equals(ServiceType.toValue(ServiceType.ODD_JOBS), ignoreCase = false)) {
            mVerticalAccordionList.setCenterView(serviceType.label2)
            selectCategory(serviceType.label2)
        } else {
            mVerticalAccordionList.setCenterView(serviceType.label)
            selectCategory(serviceType.label)
        }
        mRangeBarRadius.setLabelArray(mTicks)
        mRangeBarRadius.setLabelPadding(ViewUtils.dpToPx(10f) )
        // Maps the distance to a tick index. A distance of 25 gives 25 / 5 = 5, the "25 miles"
        // label; a distance of 1 gives 0 through integer division, the "1 miles" label.
        mRangeBarRadius.tickHeight = searchParameters?.mDist?.toInt()!! / 5
        // The selected range then spans from the first tick up to that index.
        mRangeBarRadius.setRangePinsByIndices(0, mRangeBarRadius.tickHeight)
        mApplyButton.setOnClickListener(ApplyClickListener(this, 22))
        (mVerticalAccordionList.getCenterView() as CustomTextView).setTextColor(ContextCompat.getColor(this, ColorRes.pb_grey_color_bg))
        ((mVerticalAccordionList.parentLayout.findViewById<View>(ViewIds.child) as NavigationItem).centerView as CustomTextView).setTextColor(ContextCompat.getColor(this, ColorRes.pb_grey_color_bg))
        ((mVerticalAccordionList.parentLayout.findViewById<View>(ViewIds.special) as NavigationItem).centerView as CustomTextView).setTextColor(ContextCompat.getColor(this, ColorRes.pb_grey_color_bg))
        ((mVerticalAccordionList.parentLayout.findViewById<View>(ViewIds.tutoring) as NavigationItem).centerView as CustomTextView).setTextColor(ContextCompat.getColor(this, ColorRes.pb_grey_color_bg))
        ((mVerticalAccordionList.parentLayout.findViewById<View>(ViewIds.senior) as NavigationItem).centerView as CustomTextView).setTextColor(ContextCompat.getColor(this, ColorRes.pb_grey_color_bg))
        ((mVerticalAccordionList.parentLayout.findViewById<View>(ViewIds.petcare) as NavigationItem).centerView as CustomTextView).setTextColor(ContextCompat.getColor(this, ColorRes.pb_grey_color_bg))
        ((mVerticalAccordionList.parentLayout.findViewById<View>(ViewIds.housekeeping) as NavigationItem).centerView as CustomTextView).setTextColor(ContextCompat.getColor(this, ColorRes.pb_grey_color_bg))
        ((mVerticalAccordionList.parentLayout.findViewById<View>(ViewIds.errands) as NavigationItem).centerView as CustomTextView).setTextColor(ContextCompat.getColor(this, ColorRes.pb_grey_color_bg))
        // Runs last, so the zipCode getter reads fields already filled from searchParameters.
        ZipCodeLookup.lookup(
            zipCode,
            backgroundCareRequestGroup(),
            ZipCheckCallback(this, 1)
        )
    }

    /**
     * Saved under the key onCreate reads first, so a category picked with navItemClick survives
     * recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("searchParameters", searchParameters)
    }

    /**
     * Joins the five fields in order, so "1", "2", "3", "4", "5" give "12345". An empty field adds
     * nothing, so the result can be shorter than five characters.
     */
    val zipCode: String
        get() = StringBuilder()
            .append(mEdOne!!.text)
            .append(mEdTwo!!.text)
            .append(mEdThree!!.text)
            .append(mEdFour!!.text)
            .append(mEdFive!!.text)
            .toString()
}
