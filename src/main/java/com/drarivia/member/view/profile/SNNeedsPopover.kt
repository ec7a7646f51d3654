/*
 * Presents a bottom sheet where special-needs diagnoses are picked across four categories, each
 * opened as a child AttributeServicesPopover with a fixed option list. Each child's result goes to
 * handleSelectedValues, which merges that category's picks into mResults and then calls
 * handleResult. handleResult builds the profile attributes, publishes them on experienceLiveData
 * and folds them into mUpdatedAttributes. The CTA button then emits that accumulated map through
 * mResultLiveData. The four-argument constructor must be used, since setupViews and handleResult
 * read the lateinit fields it sets.
 */
package com.drarivia.member.view.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import attributes.AttributeMap
import care.model.ProviderProfile
import ii.BottomSheetPopOver
import ii.LiveDataEvent
import sh.LayoutIds
import sh.StringIds
import sh.ViewIds
import wh.ExperienceModel
import wh.ExperienceViewData
import java.util.HashMap

class SNNeedsPopover : BottomSheetPopOver {

    /**
     * These four fields are set only by the four-argument constructor; when built with the
     * no-argument one, reading them throws UninitializedPropertyAccessException.
     */
    private lateinit var profile: ProviderProfile
    private lateinit var experienceEditModel: ExperienceViewData
    private lateinit var experienceViewModel: ExperienceViewData
    private lateinit var experienceLiveData: LiveDataEvent<AttributeMap>

    internal val mResultLiveData = LiveDataEvent<Result>()
    /**
     * Collects the attributes from every handleResult call; putAll overwrites existing keys, so
     * the latest category result wins.
     */
    private var mUpdatedAttributes = AttributeMap()
    /**
     * Running list of picks across all categories, seeded from experienceViewModel in setupViews
     * and edited in place by handleSelectedValues.
     */
    private var mResults = mutableListOf<String>()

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

    override fun inflateContent(layoutInflater: LayoutInflater, parent: ViewGroup): View = layoutInflater.inflate(LayoutIds.sn_needs_popover, null)

    override fun onCreate(savedInstanceState: Bundle?) {
        // A recreated fragment comes back through the no-argument constructor with the lateinit
        // fields unset, so a restored sheet is dismissed instead of being shown.
        if (savedInstanceState != null) dismissAllowingStateLoss()
        super.onCreate(savedInstanceState)
    }

    private fun handleResult() {

        // Copies mResults so that later edits to mResults do not alter the list stored in the
        // attribute maps.
        val selected = mutableListOf<String>()
        selected.addAll(mResults)
        val attributes = HashMap<String, Any>()

        attributes[ATTR_SERVICE_SPECIAL_NEEDS_DIAGNOSES] = selected

        experienceViewModel.attributes[ATTR_SERVICE_SPECIAL_NEEDS_DIAGNOSES] = selected
        // The attributes come from ExperienceModel.buildAttributes over profile.mExperience, with
        // the diagnoses entry from the map above.
        val profileAttributes = experienceEditModel.let {
            ExperienceModel.buildAttributes(profile.mExperience, attributes)
        }
        // An empty selection is stored as an empty string rather than an empty list; for example,
        // clearing every option yields "".
        if (selected.size == 0) {
            profileAttributes[ATTR_SERVICE_SPECIAL_NEEDS_DIAGNOSES] = ""
        }
        // Years of experience and miles willing to travel are copied from the profile on every
        // call, and miles is stringified.
        profileAttributes.putString("yearsOfExperience", profile.yearsOfExperience)
        profileAttributes.putString("milesWillingToTravel", profile.milesWillingToTravel.toString())
        mUpdatedAttributes.putAll(profileAttributes)
        experienceLiveData.value = profileAttributes
    }

    override fun setupViews(view: View) {

        val closeIcon = view.findViewById<ImageView>(ViewIds.exprCloseIcon)
        val communicationContainer = view.findViewById<RelativeLayout>(ViewIds.communicationContainer)
        val disordersContainer = view.findViewById<RelativeLayout>(ViewIds.disordersContainer)
        val medicalContainer = view.findViewById<RelativeLayout>(ViewIds.medicalContainer)
        val healthContainer = view.findViewById<RelativeLayout>(ViewIds.healthContainer)
        val ctaButton = view.findViewById<Button>(ViewIds.exprCTA)

        closeIcon.setOnClickListener {
            dismiss()
        }

        // Emits a new Result holding a copy of everything accumulated so far; this listener does
        // not dismiss the sheet.
        ctaButton.setOnClickListener {
            val result = Result()
            result.updatedAttributes.putAll(mUpdatedAttributes)
            mResultLiveData.value = result
        }

        // Seeds mResults so that picks in categories the user never opens still stay in the saved
        // list.
        mResults.addAll(experienceViewModel.selectedValues())

        communicationContainer.setOnClickListener {
            val attributes =
                arrayListOf("Central auditory processing disorder", "Blindness/visual impairment", "Deafness", "Speech delay")
            // The prefill holds every selected value across all categories, not only this
            // category's options.
            val prefillValues = experienceViewModel.selectedValues()
            val servicesPopover = AttributeServicesPopover(context?.getString(StringIds.communication_challenges_label), attributes, prefillValues)
            servicesPopover.showInFullHeight(true)
            // Observed with this sheet as lifecycle owner, so delivery stops when the sheet is
            // destroyed; each tap creates a new child popover and a new observer.
            servicesPopover.resultLiveData.observe(
                this@SNNeedsPopover,
                Observer {
                    handleSelectedValues(
                        attributes,
                        it
                    )
                }
            )
            servicesPopover.show(childFragmentManager, "SNNeedsPopover")
        }

        disordersContainer.setOnClickListener {
            val attributes = arrayListOf(
                "Aspergers",
                "Autism",
                "Autism spectrum disorder",
                "Cognitive disabilities",
                "Down syndrome",
                "Fetal alcohol syndrome",
                "Developmental delays",
                "Fragile X",
                "Pervasive developmental disorder",
                "Sensory integration disorder",
                "Polymicrogyria",
                "Hydrocephaly",
                "Prader willi",
                "Rett syndrome",
                "Cerebral palsy"
            )
            val prefillValues = experienceViewModel.selectedValues()
            val servicesPopover = AttributeServicesPopover(context?.getString(StringIds.disorders_label), attributes, prefillValues)
            servicesPopover.showInFullHeight(true)
            servicesPopover.resultLiveData.observe(
                this@SNNeedsPopover,
                Observer { handleSelectedValues(attributes, it) }
            )
            servicesPopover.show(childFragmentManager, "SNNeedsPopover")
        }

        medicalContainer.setOnClickListener {
            val attributes = arrayListOf(
                "Asthma",
                "Cancer",
                "Celiac",
                "Cystic fibrosis",
                "Diabetes",
                "Dwarfism",
                "Dyslexia",
                "Epilepsy",
                "Food allergies",
                "Heart defects",
                "Mobility challenges",
                "Multiple sclerosis",
                "Muscular dystorphy",
                "Obesity",
                "Seizure disorder",
                "Spinal cord injury",
                "Thyroid condition",
                "Tourette syndrome"
            )
            val prefillValues = experienceViewModel.selectedValues()
            val servicesPopover = AttributeServicesPopover(context?.getString(StringIds.medical_conditions_label), attributes, prefillValues)
            servicesPopover.showInFullHeight(true)
            servicesPopover.resultLiveData.observe(
                this@SNNeedsPopover,
                Observer { handleSelectedValues(attributes, it) }
            )
            servicesPopover.show(childFragmentManager, "SNNeedsPopover")
        }

        healthContainer.setOnClickListener {
            val attributes = arrayListOf("ADD", "ADHD", "Mental illness")
            val prefillValues = experienceViewModel.selectedValues()
            val servicesPopover = AttributeServicesPopover(context?.getString(StringIds.mental_health_label), attributes, prefillValues)
            servicesPopover.showInFullHeight(true)
            servicesPopover.resultLiveData.observe(
                this@SNNeedsPopover,
                Observer { handleSelectedValues(attributes, it) }
            )
            servicesPopover.show(childFragmentManager, "SNNeedsPopover")
        }
    }

    // Syncs the picks of one category (list) into mResults, then republishes the attributes.
    private fun handleSelectedValues(list: List<String>, selectedValues: List<String>) {

        // An empty result clears every option of this category from mResults.
        if (selectedValues.isEmpty()) {
            list.forEach {
                mResults.remove(it)
            }
        } else {
            // Only options of this category are touched. Example: mResults [Autism, Asthma],
            // medical list, selected [Diabetes] removes Asthma and adds Diabetes, giving [Autism,
            // Diabetes].
            list.forEach {
                if (!selectedValues.contains(it)) {
                    mResults.remove(it)
                } else {
                    // The contains check keeps a value from being added twice.
                    if (!mResults.contains(it)) mResults.add(it)
                }
            }
        }

        // Republishes the attributes after every category result, even when nothing changed.
        handleResult()
    }

    /**
     * Payload of mResultLiveData; its map is filled by putAll from mUpdatedAttributes when the CTA
     * is tapped.
     */
    inner class Result {

        var updatedAttributes: AttributeMap = AttributeMap()
    }

    companion object {

        /**
         * Key for the diagnoses list in the request map, in the view model's attributes and in the
         * published profile attributes.
         */
        private const val ATTR_SERVICE_SPECIAL_NEEDS_DIAGNOSES = "attr-service.specialNeeds.sub.diagnoses"
    }
}
