/*
 * Lets a provider pick special-needs services in four fixed categories and turns the picks into
 * profile attribute changes. setupViews seeds the working selection list from both view models.
 * Each category click opens an AttributeServicesPopover preselected from those view models, and
 * its result flows through handleSelectedValues into handleResult. handleResult filters the
 * edit-model services against the selection, writes the filtered lists back into the view models
 * and merges them with the profile's attributes. It pushes each round's map to experienceLiveData
 * while also accumulating it in mUpdatedAttributes, which the save button publishes through
 * mResultLiveData.
 */
package com.drarivia.member.view.profile

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import attributes.AttributeMap
import care.model.ProviderProfile
import com.drarivia.sdk.caremodules.provider.ServiceType
import sh.LayoutIds
import sh.StringIds
import sh.ViewIds
import viewmodel.AdditionalServicesViewModel as AdditionalServicesModel
import services.AttributeModel
import wh.ExperienceViewData
import ii.BottomSheetPopOver
import ii.LiveDataEvent
import util.ServiceNames

class SNServicesPopover() : BottomSheetPopOver() {

    private lateinit var profile: ProviderProfile
    /**
     * The edit models supply the candidate services that handleResult keeps or drops, while the
     * two view-model fields receive the filtered lists and preselect the category pickers.
     */
    private lateinit var experienceEditModel: ExperienceViewData
    private lateinit var additionalServicesEditModel: AdditionalServicesModel
    private lateinit var experienceViewModel: ExperienceViewData
    private lateinit var additionalServicesViewModel: AdditionalServicesModel

    /**
     * Receives the attribute map built by every handleResult round, not only on save.
     */
    private lateinit var experienceLiveData: LiveDataEvent<AttributeMap>

    /**
     * Accumulates every round from handleResult by merge; it is cleared in setupViews and merged
     * into a new Result on each save.
     */
    private var mUpdatedAttributes = AttributeMap()
    /**
     * Gets a new Result on each save click; saving does not dismiss the popover.
     */
    internal val mResultLiveData: LiveDataEvent<Result?> = LiveDataEvent()

    /**
     * Working list of selected service names, seeded in setupViews and edited by
     * handleSelectedValues; handleResult reads a copy of it.
     */
    private var mResults: MutableList<String> = ArrayList()

    /**
     * Rebuilds both special-needs lists from the edit models, keeping only entries found in
     * mResults, so a name picked in a category but held by neither edit model is dropped. For
     * example, if the additional-services edit model holds "Feeding" and "Laundry" and mResults
     * holds only "Feeding", the additional list becomes ["Feeding"].
     */
    private fun handleResult() {
        val newAdditionalServices = ArrayList<String>()
        val careServices = ArrayList<String>()
        // Membership checks below read this snapshot rather than mResults itself.
        val additionalServices = ArrayList<String>(mResults)
        // Keep a service when its normalized name or, failing that, its raw name is selected
        for (s in additionalServicesEditModel.getValues(ServiceType.SPECIAL_NEEDS)) {
            val name = ServiceNames.normalize(s)
            if (!TextUtils.isEmpty(name) && additionalServices.contains(name)) {
                // The normalized form is stored in place of the raw value whenever it matched.
                newAdditionalServices.add(name!!)
            } else if (additionalServices.contains(s)) {
                newAdditionalServices.add(s)
            }
        }

        val modifiedAdditionalServices: MutableMap<String, ArrayList<String>> = HashMap()
        modifiedAdditionalServices["attr-service.specialNeeds.additionalServices"] = newAdditionalServices
        // The same filtered list is stored in the view model's attributes as well as in the merged
        // profile map.
        additionalServicesViewModel.attributes["attr-service.specialNeeds.additionalServices"] = newAdditionalServices
        // Only the one changed key is merged over the profile's current additional-services
        // attributes.
        val newProfileAdditionalServices: AttributeMap = AttributeModel.mergeAttributes(
            profile.additionalServices, modifiedAdditionalServices
        )
        // When the merged map or the filtered list is empty, the key is set to an empty string
        // rather than a list.
        if (newProfileAdditionalServices.size == 0 || newAdditionalServices.size == 0) {
            newProfileAdditionalServices["attr-service.specialNeeds.additionalServices"] = ""
        }

        // Care services use the same normalize-then-raw matching against the shared selection, so
        // a name held by both edit models lands in both lists.
        for (s in experienceEditModel.getValues(ServiceType.SPECIAL_NEEDS)) {
            val name = ServiceNames.normalize(s)
            if (!TextUtils.isEmpty(name) && additionalServices.contains(name)) {
                careServices.add(name!!)
            } else if (additionalServices.contains(s)) {
                careServices.add(s)
            }
        }

        val modifiedCareServices: MutableMap<String, ArrayList<String>> = HashMap()
        modifiedCareServices["attr-service.specialNeeds.careServices"] = careServices
        experienceViewModel.attributes["attr-service.specialNeeds.careServices"] = careServices
        val newProfileCareServices: AttributeMap = AttributeModel.mergeAttributes(
            profile.experience, modifiedCareServices
        )
        // Same empty-case rule as for additional services, applied to the care-services key.
        if (newProfileCareServices.size == 0 || careServices.size == 0) {
            newProfileCareServices["attr-service.specialNeeds.careServices"] = ""
        }

        // Combines both merged maps with the profile's current experience years and travel
        // distance; the distance is stored as a string.
        val updatedAttributes = AttributeMap()
        updatedAttributes.putAll(newProfileAdditionalServices)
        updatedAttributes.putAll(newProfileCareServices)
        updatedAttributes.putValue("yearsOfExperience", profile.yearsOfExperience)
        updatedAttributes.putValue("milesWillingToTravel", profile.milesWillingToTravel.toString())

        // mUpdatedAttributes keeps merging across rounds, while experienceLiveData receives only
        // this round's map.
        mUpdatedAttributes.merge(updatedAttributes)
        experienceLiveData.value = updatedAttributes
    }

    /**
     * The only path that sets the lateinit fields; a popover made through the no-argument
     * constructor leaves them unset, and any handler that reads them throws.
     */
    internal constructor(
        profile: ProviderProfile,
        experienceEditModel: ExperienceViewData,
        experienceViewModel: ExperienceViewData,
        additionalServicesEditModel: AdditionalServicesModel,
        additionalServicesViewModel: AdditionalServicesModel,
        experienceLiveData: LiveDataEvent<AttributeMap>
    ) : this() {
        this.profile = profile
        this.experienceEditModel = experienceEditModel
        this.experienceViewModel = experienceViewModel
        this.additionalServicesEditModel = additionalServicesEditModel
        this.additionalServicesViewModel = additionalServicesViewModel
        this.experienceLiveData = experienceLiveData
    }

    /**
     * Applies one category's picker result to mResults, touching only names in that category's
     * options. Example: options [A, B, C], mResults [A, X] and selection [B] give [X, B], since A
     * is removed, B added and C was absent. An empty selection removes every option of the
     * category.
     */
    private fun handleSelectedValues(values: List<String>, selectedValues: List<String>) {
        if (selectedValues.isEmpty()) {
            for (s in values) {
                mResults.removeAll { it == s }
            }
        } else {
            for (s in values) {
                if (selectedValues.contains(s)) {
                    if (!mResults.contains(s)) {
                        mResults.add(s)
                    }
                } else {
                    mResults.removeAll { it == s }
                }
            }
        }

        // The attributes are recomputed after every category result, not only on save.
        handleResult()
    }

    override fun inflateContent(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        return layoutInflater.inflate(LayoutIds.sn_services_popover, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A restored instance was recreated through the no-argument constructor, so its lateinit
        // fields are unset.
        if (savedInstanceState != null) {
            // Dismiss when restored from a saved state
            dismissAllowingStateLoss()
        }
        super.onCreate(savedInstanceState)
    }

    override fun setupViews(view: View) {
        val closeButton: ImageView = view.findViewById(ViewIds.exprCloseIcon)
        val livingContainer = view.findViewById<RelativeLayout>(ViewIds.livingContainer)
        val behaviouralContainer = view.findViewById<RelativeLayout>(ViewIds.behaviouralContainer)
        val communicationContainer = view.findViewById<RelativeLayout>(ViewIds.communicationContainer)
        val medicalContainer = view.findViewById<RelativeLayout>(ViewIds.medicalContainer)
        val saveButton: Button = view.findViewById(ViewIds.exprCTA)

        // Each setup starts with no accumulated changes.
        mUpdatedAttributes.attributes.clear()

        closeButton.setOnClickListener { onCloseClick(it) }

        saveButton.setOnClickListener { onSaveClick(it) }

        // Entries present in both view models appear twice here; handleSelectedValues removes every
        // occurrence.
        mResults.addAll(experienceViewModel.getValues(ServiceType.SPECIAL_NEEDS))
        mResults.addAll(additionalServicesViewModel.getValues(ServiceType.SPECIAL_NEEDS))

        livingContainer.setOnClickListener { onLivingClick(it) }
        behaviouralContainer.setOnClickListener { onBehaviouralClick(it) }
        communicationContainer.setOnClickListener { onCommunicationClick(it) }
        medicalContainer.setOnClickListener { onMedicalClick(it) }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onSaveClick(view: View) {
        // Each save builds a fresh Result and merges the accumulated changes into it.
        val result = Result()
        result.updatedAttributes.merge(mUpdatedAttributes)

        mResultLiveData.value = result
    }

    private fun onLivingClick(view: View) {
        // These strings go to the picker and later to handleSelectedValues, which compares them
        // with mResults by exact string equality.
        val options = arrayListOf(
            "Ambulation",
            "Bathing/grooming/hygiene",
            "Bed baths",
            "Bladder management assistance",
            "Bowel management assistance",
            "Dressing assistance",
            "Feeding",
            "House cleaning",
            "Errands/shopping",
            "Laundry",
            "Meal prep",
            "Long distance transportation",
            "Repositioning",
            "Transferring/body lifting"
        )

        val selectedItems: MutableList<String> = ArrayList()
        // Preselection reads both view models, which handleResult updates after each round.
        selectedItems.addAll(experienceViewModel.getValues(ServiceType.SPECIAL_NEEDS))
        selectedItems.addAll(additionalServicesViewModel.getValues(ServiceType.SPECIAL_NEEDS))

        val attributeServicesPopover = AttributeServicesPopover(
            context?.getString(StringIds.living_label),
            options, selectedItems
        )
        attributeServicesPopover.showInFullHeight(true)
        // The fragment is the observer's lifecycle owner, and the lambda captures this category's
        // options so only they are reconciled.
        attributeServicesPopover.resultLiveData.observe(this) { onLivingResult(options, it) }
        attributeServicesPopover.show(childFragmentManager, "SNServicesPopover")
    }

    private fun onLivingResult(values: List<String>, selectedValues: List<String>) {
        handleSelectedValues(values, selectedValues)
    }

    private fun onBehaviouralClick(view: View) {
        // Same flow as the living category, with the behavioural options.
        val options = arrayListOf(
            "Behavior - Applied Behavioral Analysis",
            "Behavior - Positive Behavioral Support",
            "Brushing protocol",
            "Stimming attendance"
        )

        val selectedItems: MutableList<String> = ArrayList()
        selectedItems.addAll(experienceViewModel.getValues(ServiceType.SPECIAL_NEEDS))
        selectedItems.addAll(additionalServicesViewModel.getValues(ServiceType.SPECIAL_NEEDS))

        val attributeServicesPopover = AttributeServicesPopover(
            context?.getString(StringIds.behavioural_label),
            options, selectedItems
        )
        attributeServicesPopover.showInFullHeight(true)
        attributeServicesPopover.resultLiveData.observe(this) { onBehaviouralResult(options, it) }
        attributeServicesPopover.show(childFragmentManager, "SNServicesPopover")
    }

    private fun onBehaviouralResult(values: List<String>, selectedValues: List<String>) {
        handleSelectedValues(values, selectedValues)
    }

    private fun onCommunicationClick(view: View) {
        // Same flow as the living category, with the communication options.
        val options = arrayListOf(
            "Assistive technology/AAC",
            "Sign language"
        )

        val selectedItems: MutableList<String> = ArrayList()
        selectedItems.addAll(experienceViewModel.getValues(ServiceType.SPECIAL_NEEDS))
        selectedItems.addAll(additionalServicesViewModel.getValues(ServiceType.SPECIAL_NEEDS))

        val attributeServicesPopover = AttributeServicesPopover(
            context?.getString(StringIds.communication_label),
            options, selectedItems
        )
        attributeServicesPopover.showInFullHeight(true)
        attributeServicesPopover.resultLiveData.observe(this) { onCommunicationResult(options, it) }
        attributeServicesPopover.show(childFragmentManager, "SNServicesPopover")
    }

    private fun onCommunicationResult(values: List<String>, selectedValues: List<String>) {
        handleSelectedValues(values, selectedValues)
    }

    private fun onMedicalClick(view: View) {
        // Same flow as the living category, with the medical options.
        val options = arrayListOf(
            "Medical transportation",
            "Blood sugar testing",
            "EPI PEN injections",
            "G tubes",
            "Insulin injections",
            "Respiratory care",
            "Seizure attendance"
        )

        val selectedItems: MutableList<String> = ArrayList()
        selectedItems.addAll(experienceViewModel.getValues(ServiceType.SPECIAL_NEEDS))
        selectedItems.addAll(additionalServicesViewModel.getValues(ServiceType.SPECIAL_NEEDS))

        val attributeServicesPopover = AttributeServicesPopover(
            context?.getString(StringIds.medical_label),
            options, selectedItems
        )
        attributeServicesPopover.showInFullHeight(true)
        attributeServicesPopover.resultLiveData.observe(this) { onMedicalResult(options, it) }
        attributeServicesPopover.show(childFragmentManager, "SNServicesPopover")
    }

    private fun onMedicalResult(values: List<String>, selectedValues: List<String>) {
        handleSelectedValues(values, selectedValues)
    }

    /**
     * Carries the accumulated attributes to mResultLiveData observers on save.
     */
    inner class Result {
        var updatedAttributes: AttributeMap = AttributeMap()
    }

}
