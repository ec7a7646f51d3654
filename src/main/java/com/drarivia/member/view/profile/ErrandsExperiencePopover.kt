/*
 * Bottom sheet where a provider edits odd-jobs experience: years on a ruler slider, plus five
 * service categories that each open a child AttributeServicesPopover. The four-argument
 * constructor must be used so the lateinit fields are set before setupViews runs. setupViews seeds
 * one selection list per category from experienceViewModel. Each category's result is turned into
 * an AttributeMap via buildAttributeMap and pushed at once through experienceLiveData, and is also
 * merged into mUpdatedAttributes. Save bundles the years, the merged attributes and every
 * category's selections into a Result posted on mResultLiveData.
 */
package com.drarivia.member.view.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import analytics.AnalyticsTracker
import attributes.AttributeMap
import ii.BottomSheetPopOver
import ii.LiveDataEvent
import wh.ExperienceViewData
import wh.buildAttributeMap
import sh.LayoutIds
import sh.StringIds
import sh.ViewIds
import com.drarivia.patternlib.hoopla.slider.RulerSlider
import care.model.ProviderProfile
import com.drarivia.sdk.caremodules.provider.ServiceType

class ErrandsExperiencePopover : BottomSheetPopOver {

    /**
     * Read for the starting years of experience, for mExperience (passed to buildAttributeMap) and
     * for milesWillingToTravel (sent with every category update).
     */
    private lateinit var profile: ProviderProfile
    /**
     * Supplies the first list given to each child popover and builds the attribute maps from a
     * category's selection.
     */
    private lateinit var experienceEditModel: ExperienceViewData
    /**
     * Supplies each category's current selections; these seed the five value lists and are the
     * second list given to each child popover.
     */
    private lateinit var experienceViewModel: ExperienceViewData
    /**
     * Receives one AttributeMap per finished category selection, before and independent of Save.
     */
    private lateinit var experienceLiveData: LiveDataEvent<AttributeMap>
    /**
     * Starts from the profile in setupViews, then follows the slider; each category update and
     * Save read whatever value it holds at that moment.
     */
    private var mYearsOfExperience = 0

    /**
     * One list per category. Each is seeded in setupViews and replaced wholesale when that
     * category's child popover returns, so it always holds the latest selection for that category.
     */
    private var mErrandsValues: MutableList<String> = ArrayList()
    private var mShoppingValues: MutableList<String> = ArrayList()
    private var mServicesValues: MutableList<String> = ArrayList()
    private var mPartiesValues: MutableList<String> = ArrayList()
    private var mMovingHelpValues: MutableList<String> = ArrayList()

    /**
     * Posted only by onSaveClick; posting does not dismiss the sheet.
     */
    internal val mResultLiveData: LiveDataEvent<Result> = LiveDataEvent()

    /**
     * Gathers every category update made in this session; merged before the years and miles keys
     * are set on each per-category map.
     */
    private var mUpdatedAttributes = AttributeMap()

    /**
     * Leaves the lateinit fields unset; onCreate dismisses a sheet recreated from saved state,
     * where only this constructor has run.
     */
    constructor()

    constructor(
        profile: ProviderProfile,
        experienceEditModel: ExperienceViewData,
        experienceViewModel: ExperienceViewData,
        experienceLiveData: LiveDataEvent<AttributeMap>
    ) : this() {
        this.profile = profile
        this.experienceEditModel = experienceEditModel
        this.experienceViewModel = experienceViewModel
        this.experienceLiveData = experienceLiveData
    }

    /**
     * Inflates with a null parent, so the root's layout params are not resolved against parent.
     */
    override fun inflateContent(layoutInflater: LayoutInflater, parent: ViewGroup): View = layoutInflater.inflate(
        LayoutIds.errands_experience_popover,
        null
    )

    override fun setupViews(root: View) {
        val rulerSlider: RulerSlider = root.findViewById(ViewIds.rulerSlider)
        val closeIcon: ImageView = root.findViewById(ViewIds.exprCloseIcon)

        val generalErrandsContainer: RelativeLayout = root.findViewById(
            ViewIds.generalErrandsContainer
        )
        val shoppingContainer: RelativeLayout = root.findViewById(ViewIds.shoppingContainer)
        val servicesContainer: RelativeLayout = root.findViewById(ViewIds.servicesContainer)
        val partiesContainer: RelativeLayout = root.findViewById(ViewIds.partiesContainer)

        val movingHelpContainer: RelativeLayout = root.findViewById(
            ViewIds.movingHelpContainer
        )

        val ctaButton: Button = root.findViewById(ViewIds.exprCTA)

        closeIcon.setOnClickListener { onExitClick(root) }
        ctaButton.setOnClickListener { onSaveClick(root) }

        // The slider listener below overwrites this on every change, so Save reports the last
        // slider position, or the profile value if the slider was never touched.
        mYearsOfExperience = profile.mYearsOfExperience.toInt()

        rulerSlider.setValue(mYearsOfExperience)
        rulerSlider.setOnValueChangedListener {
            mYearsOfExperience = it
        }

        // Seeding from the view model means that saving without opening a category still reports
        // that category's existing selections.
        mErrandsValues.addAll(experienceViewModel.generalErrands())
        generalErrandsContainer.setOnClickListener { openErrandsPopover(root) }

        mShoppingValues.addAll(experienceViewModel.shopping())
        shoppingContainer.setOnClickListener { openShoppingPopover(root) }

        mServicesValues.addAll(experienceViewModel.vacationServices())
        servicesContainer.setOnClickListener { openServicesPopover(root) }

        mPartiesValues.addAll(experienceViewModel.partiesEvents())
        partiesContainer.setOnClickListener { openPartiesPopover(root) }

        mMovingHelpValues.addAll(experienceViewModel.movingHelp())
        movingHelpContainer.setOnClickListener { openMovingHelpPopover(root) }
    }

    /**
     * Dismisses without posting a Result; category updates already sent through experienceLiveData
     * stay sent.
     */
    private fun onExitClick(root: View) {
        dismiss()
        AnalyticsTracker.getInstance().trackEvent(
            "Profile Updated",
            "Experience",
            ServiceType.ODD_JOBS.analyticsName,
            "Icon",
            "Exit"
        )
    }

    /**
     * Values are concatenated in a fixed order: errands, shopping, services, parties, moving help.
     * For example, errands ["a"], shopping ["b"] and the others empty give selectedValues ["a",
     * "b"].
     */
    private fun onSaveClick(root: View) {
        val result = Result()
        result.yearsOfExperience = mYearsOfExperience
        result.updatedAttributes.merge(mUpdatedAttributes)
        result.selectedValues.addAll(mErrandsValues)
        result.selectedValues.addAll(mShoppingValues)
        result.selectedValues.addAll(mServicesValues)
        result.selectedValues.addAll(mPartiesValues)
        result.selectedValues.addAll(mMovingHelpValues)
        mResultLiveData.setValue(result)
        AnalyticsTracker.getInstance().trackEvent(
            "Profile Updated",
            "Experience",
            ServiceType.ODD_JOBS.analyticsName,
            "Button",
            "Save"
        )
    }

    private fun openMovingHelpPopover(root: View) {
        val movingHelpPopover = AttributeServicesPopover(
            context?.getString(StringIds.moving_help),
            experienceEditModel.movingHelp(),
            experienceViewModel.movingHelp()
        )
        // All five openers share the tag "ErrandsPopover", and each one observes with this sheet
        // as lifecycle owner, so the observer stops along with this sheet.
        movingHelpPopover.showInFullHeight(true)
        movingHelpPopover.resultLiveData.observe(this) { onMovingHelpSelected(it) }
        movingHelpPopover.show(childFragmentManager, "ErrandsPopover")
    }

    /**
     * Turns the moving-help selection into an attribute update, records it locally and emits it
     * right away; the four other on…Selected handlers follow the same steps for their own key and
     * list.
     */
    private fun onMovingHelpSelected(it: List<String>) {
        val attributeMap = HashMap<String, List<String>>()
        attributeMap["attr-service.careGigs.movingHelp"] = it
        val updatedAttributes: AttributeMap = experienceEditModel.buildAttributeMap(profile.mExperience, attributeMap)

        // If the builder produced no entries or the user cleared every option, the key is still
        // sent with an empty string. Deselecting everything (it = []) therefore sends movingHelp =
        // "" rather than an empty map.
        if (updatedAttributes.count() == 0 || it.size == 0) {
            updatedAttributes.addAttribute("attr-service.careGigs.movingHelp", "")
        }
        mMovingHelpValues.clear()
        mMovingHelpValues.addAll(it)
        mUpdatedAttributes.merge(updatedAttributes)
        // Added after the merge so each emitted update carries the current slider value, e.g. "5"
        // when the slider reads 5, plus the profile's travel distance.
        updatedAttributes.setAttribute("yearsOfExperience", mYearsOfExperience.toString())
        updatedAttributes.setAttribute("milesWillingToTravel", profile.milesWillingToTravel.toString())

        experienceLiveData.setValue(updatedAttributes)
    }

    private fun openErrandsPopover(root: View) {
        val errandsPopover = AttributeServicesPopover(
            context?.getString(StringIds.general_errands),
            experienceEditModel.generalErrands(),
            experienceViewModel.generalErrands()
        )
        errandsPopover.showInFullHeight(true)
        errandsPopover.resultLiveData.observe(this) { onErrandsSelected(it) }
        errandsPopover.show(childFragmentManager, "ErrandsPopover")
    }

    /**
     * Same steps as onMovingHelpSelected, for the generalErrands key and mErrandsValues.
     */
    private fun onErrandsSelected(it: List<String>) {
        val attributeMap = HashMap<String, List<String>>()
        attributeMap["attr-service.careGigs.generalErrands"] = it
        val updatedAttributes: AttributeMap = experienceEditModel.buildAttributeMap(profile.mExperience, attributeMap)

        if (updatedAttributes.count() == 0 || it.size == 0) {
            updatedAttributes.addAttribute("attr-service.careGigs.generalErrands", "")
        }
        mErrandsValues.clear()
        mErrandsValues.addAll(it)
        mUpdatedAttributes.merge(updatedAttributes)
        updatedAttributes.setAttribute("yearsOfExperience", mYearsOfExperience.toString())
        updatedAttributes.setAttribute("milesWillingToTravel", profile.milesWillingToTravel.toString())

        experienceLiveData.setValue(updatedAttributes)
    }

    private fun openShoppingPopover(root: View) {
        val shoppingPopover = AttributeServicesPopover(
            context?.getString(StringIds.shopping),
            experienceEditModel.shopping(),
            experienceViewModel.shopping()
        )
        shoppingPopover.showInFullHeight(true)
        shoppingPopover.resultLiveData.observe(this) { onShoppingSelected(it) }
        shoppingPopover.show(childFragmentManager, "ErrandsPopover")
    }

    /**
     * Same steps as onMovingHelpSelected, for the shopping key and mShoppingValues.
     */
    private fun onShoppingSelected(it: List<String>) {
        val attributeMap = HashMap<String, List<String>>()
        attributeMap["attr-service.careGigs.shopping"] = it
        val updatedAttributes: AttributeMap = experienceEditModel.buildAttributeMap(profile.mExperience, attributeMap)
        if (updatedAttributes.count() == 0 || it.size == 0) {
            updatedAttributes.addAttribute("attr-service.careGigs.shopping", "")
        }
        mShoppingValues.clear()
        mShoppingValues.addAll(it)
        mUpdatedAttributes.merge(updatedAttributes)
        updatedAttributes.setAttribute("yearsOfExperience", mYearsOfExperience.toString())
        updatedAttributes.setAttribute("milesWillingToTravel", profile.milesWillingToTravel.toString())

        experienceLiveData.setValue(updatedAttributes)
    }

    private fun openServicesPopover(root: View) {
        val servicesPopover = AttributeServicesPopover(
            context?.getString(StringIds.vacation_services),
            experienceEditModel.vacationServices(),
            experienceViewModel.vacationServices()
        )
        servicesPopover.showInFullHeight(true)
        servicesPopover.resultLiveData.observe(this) { onServicesSelected(it) }
        servicesPopover.show(childFragmentManager, "ErrandsPopover")
    }

    /**
     * Same steps as onMovingHelpSelected, for the vacationServices key and mServicesValues.
     */
    private fun onServicesSelected(it: List<String>) {
        val attributeMap = HashMap<String, List<String>>()
        attributeMap["attr-service.careGigs.vacationServices"] = it
        val updatedAttributes: AttributeMap = experienceEditModel.buildAttributeMap(profile.mExperience, attributeMap)
        if (updatedAttributes.count() == 0 || it.size == 0) {
            updatedAttributes.addAttribute("attr-service.careGigs.vacationServices", "")
        }
        mServicesValues.clear()
        mServicesValues.addAll(it)
        mUpdatedAttributes.merge(updatedAttributes)
        updatedAttributes.setAttribute("yearsOfExperience", mYearsOfExperience.toString())
        updatedAttributes.setAttribute("milesWillingToTravel", profile.milesWillingToTravel.toString())

        experienceLiveData.setValue(updatedAttributes)
    }

    private fun openPartiesPopover(root: View) {
        val partiesPopover = AttributeServicesPopover(
            context?.getString(StringIds.parties_events),
            experienceEditModel.partiesEvents(),
            experienceViewModel.partiesEvents()
        )
        partiesPopover.showInFullHeight(true)
        partiesPopover.resultLiveData.observe(this) { onPartiesSelected(it) }
        partiesPopover.show(childFragmentManager, "ErrandsPopover")
    }

    /**
     * Same steps as onMovingHelpSelected, for the partiesEvents key and mPartiesValues.
     */
    private fun onPartiesSelected(it: List<String>) {
        val attributeMap = HashMap<String, List<String>>()
        attributeMap["attr-service.careGigs.partiesEvents"] = it
        val updatedAttributes: AttributeMap = experienceEditModel.buildAttributeMap(profile.mExperience, attributeMap)
        if (updatedAttributes.count() == 0 || it.size == 0) {
            updatedAttributes.addAttribute("attr-service.careGigs.partiesEvents", "")
        }
        mPartiesValues.clear()
        mPartiesValues.addAll(it)
        mUpdatedAttributes.merge(updatedAttributes)
        updatedAttributes.setAttribute("yearsOfExperience", mYearsOfExperience.toString())
        updatedAttributes.setAttribute("milesWillingToTravel", profile.milesWillingToTravel.toString())

        experienceLiveData.setValue(updatedAttributes)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A restored instance was built by the no-argument constructor, so reading profile in
        // setupViews would throw UninitializedPropertyAccessException; dismissing before
        // super.onCreate avoids that.
        if (savedInstanceState != null) { // Dismiss when recreated from a saved state
            dismissAllowingStateLoss()
        }
        super.onCreate(savedInstanceState)
    }

    /**
     * Snapshot built on each Save; as an inner class it keeps a reference to this sheet.
     */
    inner class Result {

        var yearsOfExperience: Int = 0
        var updatedAttributes = AttributeMap()
        var selectedValues: MutableList<String> = ArrayList()
    }
}
