/*
 * Renders a provider profile's experience, services, needs and pay-rate sections inside one
 * vertical LinearLayout, and lets the user edit them through popovers. A host calls update with a
 * fragment, the profile, the two view models and a Mode. update clears the attribute containers,
 * fills them for the profile's ServiceType with one inflated row per value, decides which sections
 * or empty-state cards show, and wires every click listener. Each click opens a popover observed
 * with the fragment as lifecycle owner. Its handler in the companion redraws the affected section
 * in place, dismisses the popover and, for most edits, posts an AttributeMap to experienceLiveData
 * or servicesLiveData for the host to observe.
 */
package com.drarivia.member.view.profile.widgets

import analytics.AnalyticsTracker
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import app.AppComponent
import attributes.AttributeMap
import com.drarivia.member.view.profile.AttributeServicesPopover as AttributesPopover
import com.drarivia.member.view.profile.ErrandsExperiencePopover
import com.drarivia.member.view.profile.ExperiencePopover
import com.drarivia.member.view.profile.HKExperiencePopover
import com.drarivia.member.view.profile.HourlyRateFragment
import com.drarivia.member.view.profile.PCExperiencePopover
import com.drarivia.member.view.profile.PetServicesPopover
import com.drarivia.member.view.profile.SCExperiencePopover
import com.drarivia.member.view.profile.SNExperiencePopover
import com.drarivia.member.view.profile.SNNeedsPopover
import com.drarivia.member.view.profile.SNServicesPopover
import com.drarivia.member.view.profile.TutoringExperiencePopover
import com.drarivia.sdk.caremodules.CareSdkClient
import care.model.PetServiceType as PetService
import care.model.ProviderProfile
import com.drarivia.sdk.caremodules.provider.ServiceType
import jobinterest.oneTimeInterest
import jobinterest.recurringInterest
import ii.LiveDataEvent
import payrate.PayRateSaver
import com.drarivia.member.R
import utils.DisplayUtils
import viewmodel.AdditionalServicesViewModel
import viewmodel.AttributeMapFactory
import wh.ExperienceEditMode
import wh.ExperienceViewData
import java.util.Locale

class ExperienceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    /**
     * Holds the root returned by inflating R.layout.experience_view in init with this view as the
     * parent, so it is this ExperienceView itself with the layout attached as children. Every
     * findViewById in the class and in the companion handlers goes through it. It is assigned
     * during construction, so update and the handlers can always use it.
     */
    private val mView: View
    /**
     * Turns an age-group name into a short age range for the caring-for rows. The match ignores
     * case because the name is lowercased with the default locale first: "Toddlers" becomes
     * "toddlers" and yields "7 mo - 3 yrs". A name that matches none of the five cases, such as
     * "Infants", is returned exactly as passed, so an unknown group still shows as text rather
     * than vanishing.
     */
    private fun getCaringForLabel(age: String): String {
        var label = age
        when (age.lowercase(Locale.getDefault())) {
            "newborns" -> label = "0 - 6 mo"
            "toddlers" -> label = "7 mo - 3 yrs"
            "early school age" -> label = "4 - 6 yrs"
            "elementary school age" -> label = "7 - 11 yrs"
            "pre teens/teenagers" -> label = "12+ yrs"
        }
        return label
    }

    /**
     * Maps each of the six listed PetService values to display text and returns an empty string
     * for any other value. setPetServicesAttributes treats that empty string as the signal to skip
     * a service without adding a row.
     */
    private fun getServiceLabel(service: PetService): String {
        var label = ""
        when (service) {
            PetService.WALKING -> label = "Pet walking"
            PetService.BOARDING -> label = "Boarding"
            PetService.SITTING -> label = "Pet sitting"
            PetService.GROOMING -> label = "Pet grooming"
            PetService.TRAINING -> label = "Pet training"
            PetService.TRANSPORTATION -> label = "Pet transportation"
            else -> {}
        }
        return label
    }

    /**
     * Receives an AttributeMap after an experience-style popover is confirmed: the child care,
     * senior care, special needs, housekeeping, tutoring, pet care and errands result handlers all
     * post here. The same object is also handed to the errands popover and to both special-needs
     * popovers. Nothing in this class reads it back; whoever hosts the view observes it.
     */
    internal val experienceLiveData = LiveDataEvent<AttributeMap>()
    /**
     * Set to true by onPayNowClick each time the pay-now button is tapped. Nothing else in this
     * class writes it, so every emission corresponds to a tap.
     */
    internal val payLiveData = LiveDataEvent<Any>()
    /**
     * Receives the AttributeMap built after a list-only popover closes: housekeeping services,
     * senior care sub-services, tutoring subjects, tutoring locations and child care additional
     * services. Experience edits go to experienceLiveData instead, so observers can tell the two
     * kinds of change apart.
     */
    internal val servicesLiveData = LiveDataEvent<AttributeMap>()
    /**
     * Takes two writers. The hourly-rate fragment callback writes whatever value it returns, and
     * on the other path of onPayRateEditClick the LiveData is handed to PayRateSaver.savePayRates.
     * Either way, both pay-rate flows report through this one event.
     */
    internal val savePayRatesLiveData = LiveDataEvent<Any>()
    /**
     * Appends one R.layout.languages_item row per string to attributesContainer. It never clears
     * the container, so callers call removeAllViews first or rows pile up. The label and the
     * container are set VISIBLE only inside the loop, so an empty list leaves their visibility
     * untouched. update relies on this: it hides the containers first and then reads their
     * visibility to learn whether any row was added.
     */
    private fun setAttributesView(attributes: List<String>, attrLabel: TextView, attributesContainer: LinearLayout) {
        var index = 0
        val iterator = attributes.iterator()
        while (iterator.hasNext()) {
            val value = iterator.next()
            // The row is inflated without a parent, so the item root's own layout_* attributes are
            // not applied. The LinearLayout.LayoutParams built below supply full width,
            // wrap-content height and the margins instead.
            val languageView = inflate(context, R.layout.languages_item, null)
            val languageTextView = languageView.findViewById<TextView>(R.id.languageLabel)
            languageTextView.text = value
            val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The outer edges of the list get 16dp and inner edges 4dp. For three values: first
            // row top 16 and bottom 4, second row 4 and 4, third row 4 and 16. A single value gets
            // 16 on both sides, because index 0 is also the last index.
            layoutParams.topMargin = if (index == 0) DisplayUtils.dpToPx(16f) else DisplayUtils.dpToPx(4f)
            layoutParams.bottomMargin = if (index == attributes.size - 1) DisplayUtils.dpToPx(16f) else DisplayUtils.dpToPx(4f)
            layoutParams.leftMargin = DisplayUtils.dpToPx(0f)
            layoutParams.rightMargin = DisplayUtils.dpToPx(0f)
            attributesContainer.addView(languageView, layoutParams)
            attrLabel.visibility = VISIBLE
            attributesContainer.visibility = VISIBLE
            index++
        }
    }

    /**
     * Uses the same row layout and margins as setAttributesView, but each value is shown through
     * getCaringForLabel and no label view is touched. The container is made visible only when the
     * list has at least one entry, and it is never hidden here.
     */
    private fun setCaringForAttributes(attributes: List<String>, attributesContainer: LinearLayout) {
        var index = 0
        val iterator = attributes.iterator()
        while (iterator.hasNext()) {
            val agegroup = iterator.next()
            val ageGroupView = inflate(context, R.layout.languages_item, null)
            val text = ageGroupView.findViewById<TextView>(R.id.languageLabel)
            text.text = getCaringForLabel(agegroup)
            val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.topMargin = if (index == 0) DisplayUtils.dpToPx(16f) else DisplayUtils.dpToPx(4f)
            layoutParams.bottomMargin = if (index == attributes.size - 1) DisplayUtils.dpToPx(16f) else DisplayUtils.dpToPx(4f)
            layoutParams.leftMargin = DisplayUtils.dpToPx(0f)
            layoutParams.rightMargin = DisplayUtils.dpToPx(0f)
            attributesContainer.addView(ageGroupView, layoutParams)
            attributesContainer.visibility = VISIBLE
            index++
        }
    }

    /**
     * Builds rows for pet services from their getServiceLabel text. A service whose label is empty
     * gets no row. The label and the container become visible only once a row has been added, so a
     * list holding only unlabelled services leaves the section exactly as it was.
     */
    private fun setPetServicesAttributes(attributes: List<PetService>, attrLabel: TextView, attributesContainer: LinearLayout) {
        var index = 0
        val iterator = attributes.iterator()
        while (iterator.hasNext()) {
            val value = iterator.next()
            val attrLabel2 = getServiceLabel(value)
            if (!TextUtils.isEmpty(attrLabel2)) {
                val languageView = inflate(context, R.layout.languages_item, null)
                val languageTextView = languageView.findViewById<TextView>(R.id.languageLabel)
                languageTextView.text = attrLabel2
                val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutParams.topMargin = if (index == 0) DisplayUtils.dpToPx(16f) else DisplayUtils.dpToPx(4f)
                layoutParams.bottomMargin = if (index == attributes.size - 1) DisplayUtils.dpToPx(16f) else DisplayUtils.dpToPx(4f)
                layoutParams.leftMargin = DisplayUtils.dpToPx(0f)
                layoutParams.rightMargin = DisplayUtils.dpToPx(0f)
                attributesContainer.addView(languageView, layoutParams)
                attrLabel.visibility = VISIBLE
                attributesContainer.visibility = VISIBLE
            }
            index++
        }
    }

    /**
     * Opens ErrandsExperiencePopover with the profile, an EDIT-mode ExperienceViewData built from
     * profile.mExperience, the current model and this view's experienceLiveData. The observer is
     * registered with the fragment as lifecycle owner before show. Each result goes to
     * onErrandsExperienceResult, which redraws the services section, rewrites experienceLabelView
     * and posts the attributes. Both the experience edit icon and the empty-services CTA lead
     * here.
     */
    private fun showErrandsExperiencePopover(fragment: Fragment, profile: ProviderProfile, experienceDataModel: ExperienceViewData, experienceLabelView: TextView) {
        val experienceEdit = ExperienceViewData(profile.mExperience, ExperienceEditMode.EDIT)
        val resultLiveData = experienceLiveData
        val experiencePopover = ErrandsExperiencePopover(profile, experienceEdit, experienceDataModel, resultLiveData)
        experiencePopover.showInFullHeight(true)
        experiencePopover.mResultLiveData.observe(fragment) { result: ErrandsExperiencePopover.Result -> onErrandsExperienceResult(this@ExperienceView, experienceLabelView, experiencePopover, profile, result) }
        experiencePopover.show(fragment.parentFragmentManager, "ExperiencePopover")
    }

    /**
     * Opens a generic AttributesPopover for housekeeping services. The choices come from an
     * EDIT-mode ExperienceViewData over profile.mExperience, and the ticked values come from
     * experienceDataModel, both for profile.mServiceType. The chosen strings go to
     * onHousekeepingServicesSelected, which redraws the services section and posts to
     * servicesLiveData.
     */
    private fun showHKServicesPopover(fragment: Fragment, profile: ProviderProfile, experienceDataModel: ExperienceViewData) {
        val title = fragment.getString(R.string.services_provided_label)
        val experienceEdit = ExperienceViewData(profile.mExperience, ExperienceEditMode.EDIT)
        val serviceType = profile.mServiceType
        val selectableValues = experienceEdit.attributesFor(serviceType)
        val selectedValues = experienceDataModel.attributesFor(serviceType)
        val servicesPopover = AttributesPopover(title, selectableValues, selectedValues)
        servicesPopover.showInFullHeight(true)
        servicesPopover.resultLiveData.observe(fragment) { selectedValues1: List<String> -> onHousekeepingServicesSelected(this@ExperienceView, servicesPopover, experienceEdit, profile, selectedValues1) }
        servicesPopover.show(fragment.parentFragmentManager, "AdditionalServicesPopover")
    }

    /**
     * Opens PetServicesPopover with a fixed list of six PetService choices in the order shown. The
     * profile's current pet services are the ticked ones; a profile without petCareInfo starts
     * with nothing ticked. animalService is passed through as given ("dog" or "all" from the
     * callers). The result goes to onPetServicesSelected, which only redraws the services section.
     */
    private fun showPCServicesPopover(fragment: Fragment, profile: ProviderProfile, animalService: String) {
        val title = fragment.getString(R.string.services_provided_label)
        val selectedValues = profile.petCareInfo?.services ?: ArrayList()
        val selectableValues = arrayListOf(
                PetService.BOARDING,
                PetService.GROOMING,
                PetService.WALKING,
                PetService.TRANSPORTATION,
                PetService.TRAINING,
                PetService.SITTING
        )
        val selectServicesPopover = PetServicesPopover(title, profile, animalService, selectableValues, selectedValues)
        selectServicesPopover.showInFullHeight(true)
        selectServicesPopover.resultLiveData.observe(fragment) { selectedValues1: List<PetService> ->onPetServicesSelected(this@ExperienceView, selectServicesPopover, selectedValues1) }
        selectServicesPopover.show(fragment.parentFragmentManager, "PetServicesPopover")
    }

    /**
     * Opens AttributesPopover for senior care sub-services. The choices come from an EDIT-mode
     * AdditionalServicesViewModel over profile.mAdditionalServices, and the ticked values come
     * from the passed model, both through seniorCareServices. Results go to
     * onSeniorCareServicesSelected.
     */
    private fun showSCServicesPopover(fragment: Fragment, profile: ProviderProfile, additionalServicesViewModel: AdditionalServicesViewModel) {
        val title = fragment.getString(R.string.services_provided_label)
        val experienceEdit = AdditionalServicesViewModel(profile.mAdditionalServices, ExperienceEditMode.EDIT)
        val selectableValues = experienceEdit.seniorCareServices()
        val selectedValues = additionalServicesViewModel.seniorCareServices()
        val subServicesPopover = AttributesPopover(title, selectableValues, selectedValues)
        subServicesPopover.showInFullHeight(true)
        subServicesPopover.resultLiveData.observe(fragment) { selectedValues1: List<String> ->onSeniorCareServicesSelected(this@ExperienceView, subServicesPopover, experienceEdit, profile, selectedValues1) }
        subServicesPopover.show(fragment.parentFragmentManager, "AdditionalServicesPopover")
    }

    /**
     * Opens SNNeedsPopover with an EDIT-mode copy of the experience data, the current model and
     * this view's experienceLiveData. The result object is handed to onSnNeedsSelected, which
     * redraws the needs section from experienceDataModel.comfortableWith() and does not read the
     * result.
     */
    private fun showSNNeedsPopover(fragment: Fragment, profile: ProviderProfile, experienceDataModel: ExperienceViewData) {
        val experienceEdit = ExperienceViewData(profile.mExperience, ExperienceEditMode.EDIT)
        val needsLiveData = experienceLiveData
        val needsPopover = SNNeedsPopover(profile, experienceEdit, experienceDataModel, needsLiveData)
        needsPopover.showInFullHeight(true)
        needsPopover.mResultLiveData.observe(fragment) { result: SNNeedsPopover.Result -> onSnNeedsSelected(experienceDataModel, this@ExperienceView, needsPopover, result) }
        needsPopover.show(fragment.parentFragmentManager, "NeedsPopover")
    }

    /**
     * Opens SNServicesPopover with EDIT-mode and current copies of both the experience data and
     * the additional services, plus experienceLiveData. Unlike the other show methods, the result
     * is handled inline and its value is not read. The section is rebuilt from the two models
     * passed in, so it shows whatever they hold when the result arrives.
     */
    private fun showSNServicesPopover(fragment: Fragment, profile: ProviderProfile, experienceDataModel: ExperienceViewData, additionalServicesViewModel: AdditionalServicesViewModel) {
        val experienceEdit = ExperienceViewData(profile.mExperience, ExperienceEditMode.EDIT)
        val servicesEdit = AdditionalServicesViewModel(profile.mAdditionalServices, ExperienceEditMode.EDIT)
        // The services-section views are looked up now and captured by the observer below, so the
        // redraw targets the same views update drew into.
        val serviceLabelContainer = mView.findViewById<RelativeLayout>(R.id.serviceLabelContainer)
        val serviceLabel = mView.findViewById<TextView>(R.id.serviceLabel)
        val serviceEditIcon = mView.findViewById<ImageView>(R.id.serviceEditIcon)
        val serviceAttributesContainer = mView.findViewById<LinearLayout>(R.id.serviceAttributesContainer)
        val noServiceAttributesCard = mView.findViewById<RelativeLayout>(R.id.noServiceAttributesCard)
        val resultLiveData = experienceLiveData
        val servicesPopover = SNServicesPopover(profile, experienceEdit, experienceDataModel, servicesEdit, additionalServicesViewModel, resultLiveData)
        servicesPopover.showInFullHeight(true)
        servicesPopover.mResultLiveData.observe(fragment) { result: SNServicesPopover.Result? ->
            val serviceType = ServiceType.SPECIAL_NEEDS
            val selectedServices: MutableList<String> = ArrayList()
            // The list is built in the same order as in update's special-needs branch:
            // specialNeedsFor first, then the additional-service attributes, so the redraw matches
            // the first draw. Example: needs ["A"] and services ["B", "C"] give rows A, B, C. If
            // both are empty, the empty-state card is shown.
            selectedServices.addAll(experienceDataModel.specialNeedsFor(serviceType))
            selectedServices.addAll(additionalServicesViewModel.attributesFor(serviceType))
            // With nothing selected, the empty-state card replaces the header, edit icon and rows.
            // Here the card is shown regardless of Mode.
            if (selectedServices.isEmpty()) {
                noServiceAttributesCard.visibility = VISIBLE
                serviceLabelContainer.visibility = GONE
                serviceLabel.visibility = GONE
                serviceEditIcon.visibility = GONE
                serviceAttributesContainer.visibility = GONE
                serviceAttributesContainer.removeAllViews()
            } else {
                noServiceAttributesCard.visibility = GONE
                serviceLabelContainer.visibility = VISIBLE
                serviceLabel.visibility = VISIBLE
                serviceEditIcon.visibility = VISIBLE
                serviceAttributesContainer.visibility = VISIBLE
                // The container is cleared before refilling because setAttributesView only
                // appends.
                serviceAttributesContainer.removeAllViews()
                setAttributesView(selectedServices, serviceLabel, serviceAttributesContainer)
            }
            // The popover is dismissed from inside the observer, after the redraw, so the sheet
            // closes only once a result has been handled.
            servicesPopover.dismiss()
        }
        servicesPopover.show(fragment.parentFragmentManager, "ExperiencePopover")
    }

    /**
     * Opens AttributesPopover for child care additional services, keyed by profile.mServiceType.
     * Only the child care branch of update wires to it. Results go to
     * onChildCareAdditionalServicesSelected, which builds its map over
     * profile.mAdditionalServices.
     */
    private fun showServicesPopover(fragment: Fragment, profile: ProviderProfile, additionalServicesViewModel: AdditionalServicesViewModel) {
        val title = fragment.getString(R.string.services_provided_label)
        val experienceEdit = AdditionalServicesViewModel(profile.mAdditionalServices, ExperienceEditMode.EDIT)
        val serviceType = profile.mServiceType
        val selectableValues = experienceEdit.attributesFor(serviceType)
        val selectedValues = additionalServicesViewModel.attributesFor(serviceType)
        val servicesPopover = AttributesPopover(title, selectableValues, selectedValues)
        servicesPopover.showInFullHeight(true)
        servicesPopover.resultLiveData.observe(fragment) { selectedValues1: List<String> -> onChildCareAdditionalServicesSelected(this@ExperienceView, servicesPopover, experienceEdit, profile, selectedValues1) }
        servicesPopover.show(fragment.parentFragmentManager, "AdditionalServicesPopover")
    }

    /**
     * Opens AttributesPopover titled with R.string.willing_work_label for tutoring locations. The
     * choices come from an EDIT-mode copy's tutoringLocations, and the ticked values from the
     * model's. Results go to onTutoringNeedsSelected, which draws into the needs section rather
     * than the services section.
     */
    private fun showTutoringNeedsPopover(fragment: Fragment, profile: ProviderProfile, experienceDataModel: ExperienceViewData) {
        val title = fragment.getString(R.string.willing_work_label)
        val experienceEdit = ExperienceViewData(profile.mExperience, ExperienceEditMode.EDIT)
        val selectableValues = experienceEdit.tutoringLocations()
        val selectedValues = experienceDataModel.tutoringLocations()
        val servicesPopover = AttributesPopover(title, selectableValues, selectedValues)
        servicesPopover.showInFullHeight(true)
        servicesPopover.resultLiveData.observe(fragment) { selectedValues1: List<String> -> onTutoringNeedsSelected(this@ExperienceView, servicesPopover, experienceEdit, profile, selectedValues1) }
        servicesPopover.show(fragment.parentFragmentManager, "AdditionalServicesPopover")
    }

    /**
     * Opens AttributesPopover for tutoring subjects. The service type is fixed to TUTORING rather
     * than read from the profile, so both lists are tutoring attributes whichever profile is
     * passed.
     */
    private fun showTutoringServicesPopover(fragment: Fragment, profile: ProviderProfile, experienceDataModel: ExperienceViewData) {
        val title = fragment.getString(R.string.subjects_you_tutor_label)
        val experienceEdit = ExperienceViewData(profile.mExperience, ExperienceEditMode.EDIT)
        val serviceType = ServiceType.TUTORING
        val selectableValues = experienceEdit.attributesFor(serviceType)
        val selectedValues = experienceDataModel.attributesFor(serviceType)
        val servicesPopover = AttributesPopover(title, selectableValues, selectedValues)
        servicesPopover.showInFullHeight(true)
        servicesPopover.resultLiveData.observe(fragment) { selectedValues1: List<String> -> onTutoringSubjectsSelected(this@ExperienceView, servicesPopover, experienceEdit, profile, selectedValues1) }
        servicesPopover.show(fragment.parentFragmentManager, "AdditionalServicesPopover")
    }

    /**
     * EDIT shows the edit icons, the pay-rate edit icon and the empty-state cards, and hides
     * pay-now. VIEW hides those and lets pay-now appear when the SDK client allows it. Mode is
     * read during update and is also captured by the housekeeping and pet care experience
     * listeners for their later redraws.
     */
    enum class Mode {
        VIEW, EDIT
    }

    /**
     * Hides only the pay-now button. update sets that button's visibility on every call, so call
     * this after update for the change to stick.
     */
    fun hidePayNowCTA() {
        val payCTA = mView.findViewById<Button>(R.id.payCTA)
        payCTA.visibility = GONE
    }

    /**
     * Hides the divider, the header text, both rate containers and pay-now.
     * payRatesHeaderContainer and its edit icon keep whatever update gave them. Like
     * hidePayNowCTA, this must run after each update, because update re-derives all of these
     * views.
     */
    fun hidePayRateDetails() {
        val divider = mView.findViewById<View>(R.id.divider)
        val payRatesHeader = mView.findViewById<TextView>(R.id.payRatesHeader)
        val recurringRatesContainer = mView.findViewById<LinearLayout>(R.id.recurringRatesContainer)
        val oneTimeRatesContainer = mView.findViewById<LinearLayout>(R.id.oneTimeRatesContainer)
        val payCTA = mView.findViewById<Button>(R.id.payCTA)
        divider.visibility = GONE
        payRatesHeader.visibility = GONE
        recurringRatesContainer.visibility = GONE
        oneTimeRatesContainer.visibility = GONE
        payCTA.visibility = GONE
    }

    /**
     * Redraws the whole view from the given profile and models and rewires every listener. Calling
     * it again replaces earlier rows and listeners rather than adding to them. It works in three
     * passes: reset every section to hidden and clear the rows, fill the sections for
     * profile.mServiceType, then build the pay-rate section from the recurring and one-time
     * interests. Listeners capture the arguments passed now, so later clicks and popover results
     * use these objects until the next update. As View code, it must run on the main thread.
     */
    fun update(fragment: Fragment, profile: ProviderProfile, experienceDataModel: ExperienceViewData, additionalServicesViewModel: AdditionalServicesViewModel, mode: Mode) {
        val exprLabel = mView.findViewById<TextView>(R.id.exprLabel)
        val exprEditIcon = mView.findViewById<ImageView>(R.id.exprEditIcon)
        val experienceAttributesContainer = mView.findViewById<LinearLayout>(R.id.experienceAttributesContainer)
        val serviceLabelContainer = mView.findViewById<RelativeLayout>(R.id.serviceLabelContainer)
        val serviceLabel = mView.findViewById<TextView>(R.id.serviceLabel)
        val serviceEditIcon = mView.findViewById<ImageView>(R.id.serviceEditIcon)
        val serviceAttributesContainer = mView.findViewById<LinearLayout>(R.id.serviceAttributesContainer)
        val payRatesHeaderContainer = mView.findViewById<RelativeLayout>(R.id.payRatesHeaderContainer)
        val payRatesHeader = mView.findViewById<TextView>(R.id.payRatesHeader)
        val payRatesEditIcon = mView.findViewById<ImageView>(R.id.payRatesEditIcon)
        val recurringRatesContainer = mView.findViewById<LinearLayout>(R.id.recurringRatesContainer)
        val oneTimeRatesContainer = mView.findViewById<LinearLayout>(R.id.oneTimeRatesContainer)
        val recurringPayRateValue = mView.findViewById<TextView>(R.id.recurringPayRateValue)
        val oneTimeJobsDescription = mView.findViewById<TextView>(R.id.oneTimeJobsDescription)
        val oneTimePayRateContainer = mView.findViewById<LinearLayout>(R.id.oneTimePayRateContainer)
        val payNowCTA = mView.findViewById<Button>(R.id.payCTA)
        val needsLabelContainer = mView.findViewById<RelativeLayout>(R.id.needsLabelContainer)
        val needsLabel = mView.findViewById<TextView>(R.id.needsLabel)
        val needsEditIcon = mView.findViewById<ImageView>(R.id.needsEditIcon)
        val needsAttributesContainer = mView.findViewById<LinearLayout>(R.id.needsAttributesContainer)
        val divider = mView.findViewById<View>(R.id.divider)
        val noServiceAttributesCard = mView.findViewById<RelativeLayout>(R.id.noServiceAttributesCard)
        // Both empty-state cards contain views with the ids addAttributesCTA, attributesHeader and
        // attributesLabel, so these lookups start from each card. A lookup on mView would return
        // the same first match for both cards.
        val servicesAddCTA = noServiceAttributesCard.findViewById<Button>(R.id.addAttributesCTA)
        val servicesHeader = noServiceAttributesCard.findViewById<TextView>(R.id.attributesHeader)
        val servicesLabel = noServiceAttributesCard.findViewById<TextView>(R.id.attributesLabel)
        val noNeedsAttributesCard = mView.findViewById<RelativeLayout>(R.id.noNeedsAttributesCard)
        val needsAddCTA = noNeedsAttributesCard.findViewById<Button>(R.id.addAttributesCTA)
        val needsHeader = noNeedsAttributesCard.findViewById<TextView>(R.id.attributesHeader)
        val needsLabel2 = noNeedsAttributesCard.findViewById<TextView>(R.id.attributesLabel)
        // onPayNowClick only sets payLiveData to true; the click itself does nothing else.
        payNowCTA.setOnClickListener { onPayNowClick(this@ExperienceView, it) }
        // Pay-now is shown only in VIEW mode and only when the SDK client's canShowPayNow returns
        // true; EDIT always hides it. The singleton is cast to CareSdkClient, and that cast throws
        // if the singleton is another type.
        payNowCTA.visibility = if (mode == Mode.EDIT || !(CareSdkClient.singleton() as CareSdkClient).canShowPayNow()) GONE else VISIBLE

        // clear data
        experienceAttributesContainer.removeAllViews()
        // setAttributesView and the other fill methods only append rows. Without clearing all
        // three containers here, a second update would show every row twice.
        serviceAttributesContainer.removeAllViews()
        needsAttributesContainer.removeAllViews()

        // reset attribute sections
        exprLabel.visibility = if (mode == Mode.EDIT) VISIBLE else GONE
        // Containers start hidden so that, after a fill call, visibility == VISIBLE means at least
        // one row was added. The section decisions below depend on this order; filling before
        // hiding would make every section look non-empty.
        experienceAttributesContainer.visibility = GONE
        exprEditIcon.visibility = if (mode == Mode.EDIT) VISIBLE else GONE
        serviceLabel.visibility = if (mode == Mode.EDIT) VISIBLE else GONE
        serviceAttributesContainer.visibility = GONE
        serviceEditIcon.visibility = if (mode == Mode.EDIT) VISIBLE else GONE
        // The needs section is hidden here for every type. Only the special needs and tutoring
        // branches fill it and show it.
        noNeedsAttributesCard.visibility = GONE
        needsLabel.visibility = GONE
        needsAttributesContainer.visibility = GONE
        needsEditIcon.visibility = GONE

        // pay rates section
        payRatesEditIcon.visibility = if (mode == Mode.EDIT) VISIBLE else GONE
        // The pay-rate edit icon is visible only in EDIT mode, but its listener is set in both
        // modes.
        payRatesEditIcon.setOnClickListener { onPayRateEditClick(fragment, profile, this@ExperienceView, it) }
        val serviceType = profile.mServiceType
        // mYearsOfExperience is a string here and goes into the labels as it stands. The
        // edit-click handlers later parse the same value with toInt.
        val experience = profile.mYearsOfExperience
        // A service type not listed falls to the empty else branch, which leaves every section in
        // its reset state. In that case exprLabel shows only in EDIT mode, with whatever text it
        // held before.
        when (serviceType) {
            ServiceType.CHILD_CARE -> {
                // Example: "1" gives "1 year" and "4" gives "4 years".
                val yearsLabel = if (experience == "1") "1 year" else "$experience years"
                // childCount is a string. "1" gives "caring for 1 child" and "3" gives "caring for
                // up to 3 children". For "0", an empty string is passed as the second format
                // argument instead of the phrase.
                val childrenLabel = if (experienceDataModel.childCount == "1") "caring for 1 child" else "caring for up to " + experienceDataModel.childCount + " children"
                val childCareLabel = R.string.childcare_experience_caring_for_label
                exprLabel.text = HtmlCompat.fromHtml(context.getString(childCareLabel, yearsLabel, if (experienceDataModel.childCount == "0") "" else childrenLabel), HtmlCompat.FROM_HTML_MODE_LEGACY)
                // exprLabel is set VISIBLE whatever the mode, overriding the reset. Every listed
                // service type does the same.
                exprLabel.visibility = VISIBLE
                experienceAttributesContainer.removeAllViews()
                // setCaringForAttributes converts each age group through getCaringForLabel and
                // shows the container only when there is at least one group.
                setCaringForAttributes(experienceDataModel.attributesFor(serviceType), experienceAttributesContainer)
                servicesHeader.setText(R.string.services_card_header)
                servicesLabel.setText(R.string.services_card_label)
                // The listener receives exprLabel and the container, so the popover result can
                // redraw them in place without another update call.
                exprEditIcon.setOnClickListener { onExperienceEditButtonClick(profile, experienceDataModel, fragment, exprLabel, this@ExperienceView, experienceAttributesContainer, it) }

                // set services data
                serviceLabel.text = context.getString(R.string.services_provided_label)
                val services = additionalServicesViewModel.attributesFor(serviceType)
                // Child care services come from additionalServicesViewModel, not from
                // experienceDataModel.
                setAttributesView(services, serviceLabel, serviceAttributesContainer)
                // VISIBLE here means setAttributesView added at least one row. If so, the empty
                // card hides and the header and rows show. If not, the header hides and the add
                // card appears in EDIT mode only. The same pattern repeats in each branch below.
                if (serviceAttributesContainer.visibility == VISIBLE) {
                    noServiceAttributesCard.visibility = GONE
                    serviceAttributesContainer.visibility = VISIBLE
                    serviceLabelContainer.visibility = VISIBLE
                    serviceLabel.visibility = VISIBLE
                    serviceEditIcon.visibility = if (mode == Mode.EDIT) VISIBLE else GONE
                } else {
                    serviceAttributesContainer.visibility = GONE
                    serviceLabelContainer.visibility = GONE
                    serviceLabel.visibility = GONE
                    serviceEditIcon.visibility = GONE
                    noServiceAttributesCard.visibility = if (mode == Mode.EDIT) VISIBLE else GONE
                }
                // The edit icon and the add CTA open the same popover. They differ only in the
                // analytics event their handlers log.
                serviceEditIcon.setOnClickListener { onAdditionalServicesEditClick(this@ExperienceView, fragment, profile, additionalServicesViewModel, it) }
                servicesAddCTA.setOnClickListener { onAdditionalServicesSetupClick(this@ExperienceView, fragment, profile, additionalServicesViewModel, it) }
            }

            // Senior care takes both lists from additionalServicesViewModel. attributesFor fills
            // the experience rows under exprLabel, and seniorCareServices fills the services
            // section.
            ServiceType.SENIOR_CARE -> {
                exprLabel.text = HtmlCompat.fromHtml(context.getString(R.string.senior_care_experience_caring_for_label, experience), HtmlCompat.FROM_HTML_MODE_LEGACY)
                setAttributesView(additionalServicesViewModel.attributesFor(serviceType), exprLabel, experienceAttributesContainer)
                exprLabel.visibility = VISIBLE
                exprEditIcon.setOnClickListener { onSeniorCareExperienceEditClick(profile, additionalServicesViewModel, fragment, exprLabel, this@ExperienceView, experienceAttributesContainer, it) }
                serviceLabel.text = context.getString(R.string.services_provided_label)
                setAttributesView(additionalServicesViewModel.seniorCareServices(), serviceLabel, serviceAttributesContainer)
                servicesHeader.setText(R.string.sc_services_card_header)
                servicesLabel.setText(R.string.services_card_label)
                if (serviceAttributesContainer.visibility == VISIBLE) {
                    noServiceAttributesCard.visibility = GONE
                    serviceAttributesContainer.visibility = VISIBLE
                    serviceLabelContainer.visibility = VISIBLE
                    serviceLabel.visibility = VISIBLE
                    serviceEditIcon.visibility = if (mode == Mode.EDIT) VISIBLE else GONE
                } else {
                    serviceAttributesContainer.visibility = GONE
                    serviceLabelContainer.visibility = GONE
                    serviceLabel.visibility = GONE
                    serviceEditIcon.visibility = GONE
                    noServiceAttributesCard.visibility = if (mode == Mode.EDIT) VISIBLE else GONE
                }
                serviceEditIcon.setOnClickListener { onSeniorCareServicesEditClick(this@ExperienceView, fragment, profile, additionalServicesViewModel, it) }
                servicesAddCTA.setOnClickListener { onSeniorCareServicesSetupClick(this@ExperienceView, fragment, profile, additionalServicesViewModel, it) }
            }

            // The experience text switches resource depending on whether any special needs are
            // recorded. The same values are then listed as rows under the label.
            ServiceType.SPECIAL_NEEDS -> {
                val specialNeeds = experienceDataModel.attributesFor(serviceType)
                exprLabel.text = HtmlCompat.fromHtml(context.getString(if (specialNeeds.isEmpty()) R.string.special_needs_experience else R.string.special_needs_experience_caring_for_label, experience), HtmlCompat.FROM_HTML_MODE_LEGACY)
                // specialNeeds is captured as it stands now. The popover result later chooses its
                // label string from its own selection.
                exprEditIcon.setOnClickListener { onSnExperienceEditClick(profile, experienceDataModel, fragment, exprLabel, this@ExperienceView, specialNeeds, experienceAttributesContainer, it) }
                setAttributesView(specialNeeds, exprLabel, experienceAttributesContainer)
                exprLabel.visibility = VISIBLE

                // setting service button actions and section data
                serviceLabel.text = context.getString(R.string.services_provided_label)
                // Special-needs services merge two sources in a fixed order: specialNeedsFor from
                // the experience data, then attributesFor from the additional services.
                // showSNServicesPopover rebuilds the list in the same order.
                val special_needs = ArrayList<String>()
                special_needs.addAll(experienceDataModel.specialNeedsFor(serviceType))
                special_needs.addAll(additionalServicesViewModel.attributesFor(serviceType))
                setAttributesView(special_needs, serviceLabel, serviceAttributesContainer)
                servicesHeader.setText(R.string.sn_services_card_header)
                servicesLabel.setText(R.string.special_services_card_label)
                if (serviceAttributesContainer.visibility == VISIBLE) {
                    noServiceAttributesCard.visibility = GONE
                    serviceAttributesContainer.visibility = VISIBLE
                    serviceLabelContainer.visibility = VISIBLE
                    serviceLabel.visibility = VISIBLE
                    serviceEditIcon.visibility = if (mode == Mode.EDIT) VISIBLE else GONE
                } else {
                    serviceAttributesContainer.visibility = GONE
                    serviceLabelContainer.visibility = GONE
                    serviceLabel.visibility = GONE
                    serviceEditIcon.visibility = GONE
                    noServiceAttributesCard.visibility = if (mode == Mode.EDIT) VISIBLE else GONE
                }
                serviceEditIcon.setOnClickListener { onSnServicesEditClick(this@ExperienceView, fragment, profile, experienceDataModel, additionalServicesViewModel, it) }
                servicesAddCTA.setOnClickListener { onSnServicesSetupClick(this@ExperienceView, fragment, profile, experienceDataModel, additionalServicesViewModel, it) }

                // setting data for need section
                needsLabel.text = context.getString(R.string.comfortable_needs_label)
                // The needs section is filled from comfortableWith(). onSnNeedsSelected reads the
                // same method when it redraws.
                setAttributesView(experienceDataModel.comfortableWith(), needsLabel, needsAttributesContainer)

                // setting actions and section data
                needsHeader.setText(R.string.special_needs_comfortable_with_header)
                needsLabel2.setText(R.string.special_needs_comfortable_with_desc)
                // Applies the same visibility rule as the services section, here to the needs
                // views and noNeedsAttributesCard.
                if (needsAttributesContainer.visibility == VISIBLE) {
                    noNeedsAttributesCard.visibility = GONE
                    needsAttributesContainer.visibility = VISIBLE
                    needsLabelContainer.visibility = VISIBLE
                    needsLabel.visibility = VISIBLE
                    needsEditIcon.visibility = if (mode == Mode.EDIT) VISIBLE else GONE
                } else {
                    needsAttributesContainer.visibility = GONE
                    needsLabelContainer.visibility = GONE
                    needsLabel.visibility = GONE
                    needsEditIcon.visibility = GONE
                    noNeedsAttributesCard.visibility = if (mode == Mode.EDIT) VISIBLE else GONE
                }
                needsEditIcon.setOnClickListener { onSnNeedsEditClick(this@ExperienceView, fragment, profile, experienceDataModel, it) }
                needsAddCTA.setOnClickListener { onSnNeedsSetupClick(this@ExperienceView, fragment, profile, experienceDataModel, it) }
            }

            // Housekeeping services come from experienceDataModel. When rows exist, the services
            // edit icon stays hidden even in EDIT mode. The experience popover also edits the
            // service list, so its listener receives all the service-section views and the mode in
            // order to redraw them.
            ServiceType.HOUSEKEEPING -> {
                exprLabel.text = HtmlCompat.fromHtml(context.getString(R.string.housekeeping_experience_caring_for_label, experience), HtmlCompat.FROM_HTML_MODE_LEGACY)
                exprLabel.visibility = VISIBLE
                exprEditIcon.setOnClickListener { onHousekeepingExperienceEditClick(profile, experienceDataModel, fragment, exprLabel, this@ExperienceView, noServiceAttributesCard, serviceAttributesContainer, serviceLabelContainer, serviceLabel, serviceEditIcon, mode, it) }
                serviceLabel.text = context.getString(R.string.services_provided_label)
                setAttributesView(experienceDataModel.attributesFor(serviceType), serviceLabel, serviceAttributesContainer)
                servicesHeader.setText(R.string.hk_services_card_header)
                servicesLabel.setText(R.string.services_card_label)
                if (serviceAttributesContainer.visibility == VISIBLE) {
                    noServiceAttributesCard.visibility = GONE
                    serviceLabelContainer.visibility = VISIBLE
                    serviceAttributesContainer.visibility = VISIBLE
                    serviceLabel.visibility = VISIBLE
                    serviceEditIcon.visibility = GONE
                } else {
                    serviceAttributesContainer.visibility = GONE
                    serviceLabelContainer.visibility = GONE
                    serviceLabel.visibility = GONE
                    serviceEditIcon.visibility = GONE
                    noServiceAttributesCard.visibility = if (mode == Mode.EDIT) VISIBLE else GONE
                }
                serviceEditIcon.setOnClickListener { onHousekeepingServicesEditClick(this@ExperienceView, fragment, profile, experienceDataModel, it) }
                servicesAddCTA.setOnClickListener { onHousekeepingServicesSetupClick(this@ExperienceView, fragment, profile, experienceDataModel, it) }
            }

            // Tutoring fills two sections: subjects go in the services section and locations in
            // the needs section. The services header reads as provided subjects in VIEW mode and
            // as the subjects you tutor in EDIT mode. Tutoring experience has no attribute rows,
            // only the years label.
            ServiceType.TUTORING -> {
                exprLabel.text = HtmlCompat.fromHtml(context.getString(R.string.tutoring_experience_caring_for_label, experience), HtmlCompat.FROM_HTML_MODE_LEGACY)
                exprLabel.visibility = VISIBLE
                exprEditIcon.setOnClickListener { onTutoringExperienceEditClick(profile, fragment, exprLabel, this@ExperienceView, it) }

                // set services data
                serviceLabel.text = if (mode == Mode.VIEW) context.getString(R.string.subjects_provided_label) else context.getString(R.string.subjects_you_tutor_label)
                servicesHeader.setText(R.string.tutoring_services_card_header)
                servicesLabel.setText(R.string.tutor_services_card_label)
                setAttributesView(experienceDataModel.attributesFor(serviceType), serviceLabel, serviceAttributesContainer)
                if (serviceAttributesContainer.visibility == VISIBLE) {
                    noServiceAttributesCard.visibility = GONE
                    serviceAttributesContainer.visibility = VISIBLE
                    serviceLabelContainer.visibility = VISIBLE
                    serviceLabel.visibility = VISIBLE
                    serviceEditIcon.visibility = if (mode == Mode.EDIT) VISIBLE else GONE
                } else {
                    serviceAttributesContainer.visibility = GONE
                    serviceLabelContainer.visibility = GONE
                    serviceLabel.visibility = GONE
                    serviceEditIcon.visibility = GONE
                    noServiceAttributesCard.visibility = if (mode == Mode.EDIT) VISIBLE else GONE
                }
                serviceEditIcon.setOnClickListener { onTutoringServicesEditClick(this@ExperienceView, fragment, profile, experienceDataModel, it) }
                servicesAddCTA.setOnClickListener { onTutoringServicesSetupClick(this@ExperienceView, fragment, profile, experienceDataModel, it) }

                // need section setup
                needsLabel.text = context.getString(R.string.willing_work_label)
                needsHeader.setText(R.string.tutoring_needs_card_header)
                needsLabel2.setText(R.string.tutoring_needs_card_label)
                // Locations go into the needs section, and onTutoringNeedsSelected writes to these
                // same views.
                setAttributesView(experienceDataModel.tutoringLocations(), needsLabel, needsAttributesContainer)
                if (needsAttributesContainer.visibility == VISIBLE) {
                    noNeedsAttributesCard.visibility = GONE
                    needsAttributesContainer.visibility = VISIBLE
                    needsLabelContainer.visibility = VISIBLE
                    needsLabel.visibility = VISIBLE
                    needsEditIcon.visibility = if (mode == Mode.EDIT) VISIBLE else GONE
                } else {
                    needsAttributesContainer.visibility = GONE
                    needsLabelContainer.visibility = GONE
                    needsLabel.visibility = GONE
                    needsEditIcon.visibility = GONE
                    noNeedsAttributesCard.visibility = if (mode == Mode.EDIT) VISIBLE else GONE
                }
                needsEditIcon.setOnClickListener { onTutoringNeedsEditClick(this@ExperienceView, fragment, profile, experienceDataModel, it) }
                needsAddCTA.setOnClickListener { onTutoringNeedsSetupClick(this@ExperienceView, fragment, profile, experienceDataModel, it) }
            }

            // Errands have no services edit icon in either state. Only the empty-state CTA gets a
            // listener, and it opens the same popover as the experience edit icon.
            ServiceType.ODD_JOBS -> {
                exprLabel.text = HtmlCompat.fromHtml(context.getString(R.string.errands_experience_caring_for_label, experience), HtmlCompat.FROM_HTML_MODE_LEGACY)
                exprLabel.visibility = VISIBLE
                exprEditIcon.setOnClickListener { onErrandsExperienceEditClick(this@ExperienceView, fragment, profile, experienceDataModel, exprLabel, it) }

                // services section
                serviceLabel.text = context.getString(R.string.services_provided_label)
                serviceEditIcon.visibility = GONE
                servicesHeader.setText(R.string.errands_services_card_header)
                servicesLabel.setText(R.string.errands_card_label)
                val errandServices = ArrayList<String>()
                // The general errands value is read straight from the attributes map, and a
                // missing key falls back to an empty list. The value must be a List for the cast
                // to succeed; its element type is not checked at the cast.
                errandServices.addAll((experienceDataModel.attributes["attr-service.careGigs.generalErrands"] ?: ArrayList<String>()) as List<String>)
                // Rows follow the order of these additions: general errands, parties, shopping,
                // moving help, then other services.
                errandServices.addAll(experienceDataModel.parties())
                errandServices.addAll(experienceDataModel.shopping())
                errandServices.addAll(experienceDataModel.movingHelp())
                errandServices.addAll(experienceDataModel.services())
                setAttributesView(errandServices, serviceLabel, serviceAttributesContainer)
                if (serviceAttributesContainer.visibility == VISIBLE) {
                    noServiceAttributesCard.visibility = GONE
                    serviceAttributesContainer.visibility = VISIBLE
                    serviceLabelContainer.visibility = VISIBLE
                    serviceLabel.visibility = VISIBLE
                    serviceEditIcon.visibility = GONE
                } else {
                    serviceAttributesContainer.visibility = GONE
                    serviceLabelContainer.visibility = GONE
                    serviceLabel.visibility = GONE
                    serviceEditIcon.visibility = GONE
                    noServiceAttributesCard.visibility = if (mode == Mode.EDIT) VISIBLE else GONE
                }
                servicesAddCTA.setOnClickListener { onErrandsExperienceSetupClick(this@ExperienceView, fragment, profile, experienceDataModel, exprLabel, it) }
            }

            ServiceType.PET_CARE -> {
                // comfortablePetGroups is a MutableList captured by three listeners below.
                // onPetCareExperienceResult clears and refills this same object, so later clicks
                // on the services icon or CTA see the new animals without another update.
                val comfortablePetGroups = experienceDataModel.attributesFor(serviceType)
                val services = profile.petCareInfo?.services ?: ArrayList()
                // If no animals are selected, R.string.petcare_experience is used; otherwise the
                // caring-for resource is used. Both receive the years string.
                exprLabel.text = HtmlCompat.fromHtml(context.getString(if (comfortablePetGroups.isEmpty()) R.string.petcare_experience else R.string.petcare_experience_caring_for_label, experience), HtmlCompat.FROM_HTML_MODE_LEGACY)
                setAttributesView(comfortablePetGroups, exprLabel, experienceAttributesContainer)
                exprLabel.visibility = VISIBLE
                exprEditIcon.setOnClickListener { onPetCareExperienceEditClick(profile, comfortablePetGroups, services, fragment, exprLabel, this@ExperienceView, experienceAttributesContainer, noServiceAttributesCard, serviceAttributesContainer, serviceLabelContainer, serviceLabel, serviceEditIcon, mode, it) }

                // set services data
                serviceLabel.text = context.getString(R.string.services_provided_label)
                // Pet services come from the profile's petCareInfo, or from an empty list when it
                // is null, and each is labelled through getServiceLabel.
                setPetServicesAttributes(services, serviceLabel, serviceAttributesContainer)
                servicesHeader.setText(R.string.pc_services_card_header)
                servicesLabel.setText(R.string.services_card_label)
                if (serviceAttributesContainer.visibility == VISIBLE) {
                    noServiceAttributesCard.visibility = GONE
                    serviceAttributesContainer.visibility = VISIBLE
                    serviceLabelContainer.visibility = VISIBLE
                    serviceLabel.visibility = VISIBLE
                    serviceEditIcon.visibility = if (mode == Mode.EDIT) VISIBLE else GONE
                } else {
                    serviceAttributesContainer.visibility = GONE
                    serviceLabelContainer.visibility = GONE
                    serviceLabel.visibility = GONE
                    serviceEditIcon.visibility = GONE
                    noServiceAttributesCard.visibility = if (mode == Mode.EDIT) VISIBLE else GONE
                }
                // Passes "dog" when the list contains exactly "Dogs" (the check is case-sensitive)
                // and "all" otherwise. The string goes unchanged into PetServicesPopover.
                serviceEditIcon.setOnClickListener { onPetCareServicesEditClick(this@ExperienceView, fragment, profile, comfortablePetGroups, it) }
                servicesAddCTA.setOnClickListener { onPetCareServicesSetupClick(this@ExperienceView, fragment, profile, comfortablePetGroups, it) }
            }

            else -> {}
        }

        // setting hourly rate
        if (recurringInterest(profile)?.preferences != null || oneTimeInterest(profile) != null) {
            // The pay section appears when the recurring interest has preferences or a one-time
            // interest exists; otherwise the else branch at the end hides it all. The header text
            // starts hidden. It is turned on by a valid recurring rate, by EDIT mode, or by an
            // added one-time row.
            payRatesHeaderContainer.visibility = VISIBLE
            payRatesHeader.visibility = GONE
            recurringRatesContainer.visibility = VISIBLE
            oneTimeRatesContainer.visibility = VISIBLE
            // The divider shows only if one of the three section labels above is visible, so an
            // empty content area gets no separator above the rates.
            divider.visibility = if (exprLabel.visibility == VISIBLE || serviceLabel.visibility == VISIBLE || needsLabel.visibility == VISIBLE) VISIBLE else GONE

            // Recurring Rate Section
            if (profile.isRecurringInterestInvalid()) {
                // When profile.isRecurringInterestInvalid reports an invalid recurring interest,
                // the recurring row is hidden, but the one-time part still runs.
                recurringRatesContainer.visibility = GONE
            } else {
                payRatesHeader.visibility = VISIBLE
                recurringRatesContainer.visibility = VISIBLE
                // Example: a recurring minRate of 18 gives "$18/hr". The divider rule is then
                // evaluated again with the same inputs.
                recurringPayRateValue.text = "$" + recurringInterest(profile)?.preferences?.minRate + "/hr"
                divider.visibility = if (exprLabel.visibility == VISIBLE || serviceLabel.visibility == VISIBLE || needsLabel.visibility == VISIBLE) VISIBLE else GONE
            }
            // After the recurring branch, EDIT mode always shows the header. The one-time rows
            // below can still turn it on when they add a rate.
            if (mode == Mode.EDIT) payRatesHeader.visibility = VISIBLE

            // OneTime Pays Section
            oneTimeJobsDescription.visibility = GONE
            // One-time rows start hidden and cleared. Each row added below turns the container,
            // the description and the header back on. If no row qualifies, the one-time part stays
            // hidden.
            oneTimeRatesContainer.visibility = GONE
            oneTimePayRateContainer.removeAllViews()
            // Child care lists a rate per number of children; every other type shows a single
            // minimum rate.
            if (serviceType == ServiceType.CHILD_CARE) {
                // Keys come from ratesByNumberOfChildren and are walked in that map's iteration
                // order. A missing interest or map yields no keys and no rows.
                val oneTimeRateKeys = oneTimeInterest(profile)?.preferences?.ratesByNumberOfChildren?.keys ?: ArrayList<Int>()
                for ((index, rateIt) in oneTimeRateKeys.withIndex()) {
                    // A missing entry counts as 0, and only rates above 0 get a row. Example: {1:
                    // 15, 2: 0, 3: 20} yields rows for 1 and 3 children.
                    val rate = oneTimeInterest(profile)?.preferences?.ratesByNumberOfChildren?.get(rateIt) ?: 0
                    if (rate > 0 && !TextUtils.isEmpty(rate.toString())) {
                        val rateView = inflate(context, R.layout.one_time_pay_rate_item, null)
                        val dropIn = rateView.findViewById<TextView>(R.id.oneTimePayRateLabel)
                        val dropInValue = rateView.findViewById<TextView>(R.id.oneTimePayRateValue)
                        // Key 1 uses R.string.child with 1. Any other key uses R.string.children
                        // with the key as its argument, for example 3.
                        val rateLabel = if (rateIt != 1) context.getString(R.string.children, rateIt) else context.getString(R.string.child, 1)
                        dropIn.text = rateLabel
                        dropInValue.text = "$" + oneTimeInterest(profile)?.preferences?.ratesByNumberOfChildren?.get(rateIt) + "/hr"
                        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        // Margins follow each key's position in the key set. Index 0 gets 16dp on
                        // top and the others 8dp; the last index gets 16dp below and the others
                        // none. If the keys iterate 1, 2, 3, the row for 1 gets top 16 and the row
                        // for 3 gets bottom 16.
                        layoutParams.topMargin = if (index == 0) DisplayUtils.dpToPx(16f) else DisplayUtils.dpToPx(8f)
                        layoutParams.bottomMargin = if (index == oneTimeRateKeys.size - 1) DisplayUtils.dpToPx(16f) else DisplayUtils.dpToPx(0f)
                        layoutParams.leftMargin = DisplayUtils.dpToPx(0f)
                        oneTimePayRateContainer.addView(rateView, layoutParams)

                        // show details
                        payRatesHeader.visibility = VISIBLE
                        oneTimeRatesContainer.visibility = VISIBLE
                        oneTimeJobsDescription.visibility = VISIBLE
                        // The child-care description resource is set on each added row, so with
                        // several rows the same text is set again.
                        oneTimeJobsDescription.setText(R.string.one_time_jobs_cc_description)
                    }
                }
            } else {
                // A missing one-time interest or minRate is treated as 0, which adds no row.
                val minRate = oneTimeInterest(profile)?.preferences?.minRate ?: 0
                if (minRate > 0 && !TextUtils.isEmpty(minRate.toString())) {
                    val rateView = inflate(context, R.layout.one_time_pay_rate_item, null)
                    val dropIn = rateView.findViewById<TextView>(R.id.oneTimePayRateLabel)
                    val dropInValue = rateView.findViewById<TextView>(R.id.oneTimePayRateValue)
                    // The row is labelled with R.string.minimum_label. Since it is the only row,
                    // it gets 16dp margins on top and bottom.
                    dropIn.text = context.getString(R.string.minimum_label)
                    dropInValue.text = "$" + oneTimeInterest(profile)?.preferences?.minRate + "/hr"
                    val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    layoutParams.topMargin = DisplayUtils.dpToPx(16f)
                    layoutParams.bottomMargin = DisplayUtils.dpToPx(16f)
                    layoutParams.leftMargin = DisplayUtils.dpToPx(0f)
                    oneTimePayRateContainer.addView(rateView, layoutParams)

                    // show details
                    payRatesHeader.visibility = VISIBLE
                    oneTimeRatesContainer.visibility = VISIBLE
                    oneTimeJobsDescription.visibility = VISIBLE
                    oneTimeJobsDescription.setText(R.string.one_time_jobs_description)
                }
            }
        } else {
            // When neither interest is present, the header container, both rate containers and the
            // divider are hidden.
            payRatesHeaderContainer.visibility = GONE
            recurringRatesContainer.visibility = GONE
            oneTimeRatesContainer.visibility = GONE
            divider.visibility = GONE
        }
    }

    /**
     * The click and result handlers live in the companion and receive the ExperienceView as an
     * argument. This lets them call its private fill and show methods and read mView. Most
     * edit-icon handlers log the element "Icon" and setup-CTA handlers log "Button", each with the
     * profile's service analyticsName and an action name. Where a popover is opened, the tracking
     * call comes after it is shown.
     */
    companion object {
        /**
         * Empty-needs CTA for special needs: opens the needs popover and logs a services_setup
         * event.
         */
        private fun onSnNeedsSetupClick(experienceView: ExperienceView, fragment: Fragment, profile: ProviderProfile, experienceDataModel: ExperienceViewData, view: View) {
            experienceView.showSNNeedsPopover(fragment, profile, experienceDataModel)
            AnalyticsTracker.getInstance().trackEvent("Profile Updated", "Hoopla Provider Profile", profile.mServiceType.analyticsName, "Button", "services_setup")
        }

        /**
         * The view argument is not used, and the emitted value is always true.
         */
        private fun onPayNowClick(experienceView: ExperienceView, view: View) {
            experienceView.payLiveData.value = true
        }

        /**
         * Child care services edit icon; it opens the same popover as the setup CTA.
         */
        private fun onAdditionalServicesEditClick(experienceView: ExperienceView, fragment: Fragment, profile: ProviderProfile, additionalServicesViewModel: AdditionalServicesViewModel, view: View) {
            experienceView.showServicesPopover(fragment, profile, additionalServicesViewModel)
            AnalyticsTracker.getInstance().trackEvent("Profile Updated", "Hoopla Provider Profile", profile.mServiceType.analyticsName, "Icon", "services_edit")
        }

        /**
         * comfortablePetGroups is the list captured in update, so an animal selection changed by
         * the experience popover is reflected in this check.
         */
        private fun onPetCareServicesEditClick(experienceView: ExperienceView, fragment: Fragment, profile: ProviderProfile, comfortablePetGroups: List<String>, view: View) {
            experienceView.showPCServicesPopover(fragment, profile, if (comfortablePetGroups.contains("Dogs")) "dog" else "all")
            AnalyticsTracker.getInstance().trackEvent("Profile Updated", "Hoopla Provider Profile", profile.mServiceType.analyticsName, "Icon", "services_edit")
        }

        /**
         * Parses mYearsOfExperience with toInt, which throws on a non-integer string.
         * HKExperiencePopover gets the years plus the selectable and the currently selected
         * housekeeping values. The service-section views and mode are passed on because the result
         * carries service values and redraws that section.
         */
        private fun onHousekeepingExperienceEditClick(profile: ProviderProfile, experienceDataModel: ExperienceViewData, fragment: Fragment, exprLabel: TextView, experienceView: ExperienceView, noServiceAttributesCard: RelativeLayout, serviceAttributesContainer: LinearLayout, serviceLabelContainer: RelativeLayout, serviceLabel: TextView, serviceEditIcon: ImageView, mode: Mode, view: View) {
            val experienceEdit = ExperienceViewData(profile.mExperience, ExperienceEditMode.EDIT)
            val yearsOfExperience = profile.mYearsOfExperience.toInt()
            val serviceType = profile.mServiceType
            val selectableValues = experienceEdit.attributesFor(serviceType)
            val selectedValues = experienceDataModel.attributesFor(serviceType)
            val experiencePopover = HKExperiencePopover(yearsOfExperience, selectableValues, selectedValues)
            experiencePopover.showInFullHeight(true)
            experiencePopover.mResultLiveData.observe(fragment) { result: HKExperiencePopover.Result -> onHousekeepingExperienceResult(exprLabel, experienceView, noServiceAttributesCard, serviceAttributesContainer, serviceLabelContainer, serviceLabel, serviceEditIcon, mode, experiencePopover, experienceEdit, profile, result) }
            experiencePopover.show(fragment.parentFragmentManager, "ExperiencePopover")
            AnalyticsTracker.getInstance().trackEvent("Profile Updated", "Hoopla Provider Profile", serviceType.analyticsName, "Icon", "experience_edit")
        }

        /**
         * The tutoring experience popover takes only the years. Its result updates the label and
         * posts years and travel distance.
         */
        private fun onTutoringExperienceEditClick(profile: ProviderProfile, fragment: Fragment, exprLabel: TextView, experienceView: ExperienceView, view: View) {
            val yearsOfExperience = profile.mYearsOfExperience.toInt()
            val experiencePopover = TutoringExperiencePopover(yearsOfExperience)
            experiencePopover.showInFullHeight(true)
            experiencePopover.mResultLiveData.observe(fragment) { result: TutoringExperiencePopover.Result -> onTutoringExperienceResult(exprLabel, experienceView, experiencePopover, profile, result)  }
            experiencePopover.show(fragment.parentFragmentManager, "ExperiencePopover")
            AnalyticsTracker.getInstance().trackEvent("Profile Updated", "Hoopla Provider Profile", profile.mServiceType.analyticsName, "Icon", "experience_edit")
        }

        /**
         * Empty-subjects CTA for tutoring; opens the subjects popover and logs a setup event.
         */
        private fun onTutoringServicesSetupClick(experienceView: ExperienceView, fragment: Fragment, profile: ProviderProfile, experienceDataModel: ExperienceViewData, view: View) {
            experienceView.showTutoringServicesPopover(fragment, profile, experienceDataModel)
            AnalyticsTracker.getInstance().trackEvent("Profile Updated", "Hoopla Provider Profile", profile.mServiceType.analyticsName, "Button", "services_setup")
        }

        /**
         * comfortablePetGroups holds the ticked animals and must be mutable, because
         * onPetCareExperienceResult rewrites it. The popover gets animal choices from an EDIT-mode
         * copy, plus the same six pet services that showPCServicesPopover offers, together with
         * the profile's current services. Years are parsed with toInt, which throws on a
         * non-integer string.
         */
        private fun onPetCareExperienceEditClick(profile: ProviderProfile, comfortablePetGroups: MutableList<String>, services: ArrayList<PetService>, fragment: Fragment, exprLabel: TextView, experienceView: ExperienceView, animalsAttributesContainer: LinearLayout, noServiceAttributesCard: RelativeLayout, serviceAttributesContainer: LinearLayout, serviceLabelContainer: RelativeLayout, serviceLabel: TextView, serviceEditIcon: ImageView, mode: Mode, view: View) {
            val experienceEdit = ExperienceViewData(profile.mExperience, ExperienceEditMode.EDIT)
            val selectableServices = arrayListOf(
                    PetService.BOARDING,
                    PetService.GROOMING,
                    PetService.WALKING,
                    PetService.TRANSPORTATION,
                    PetService.TRAINING,
                    PetService.SITTING
            )
            val yearsOfExperience = profile.mYearsOfExperience.toInt()
            val selectableAnimals = experienceEdit.attributesFor(ServiceType.PET_CARE)
            val experiencePopover = PCExperiencePopover(profile, yearsOfExperience, selectableAnimals, comfortablePetGroups, selectableServices, services)
            experiencePopover.showInFullHeight(true)
            experiencePopover.mResultLiveData.observe(fragment) { result: PCExperiencePopover.Result -> onPetCareExperienceResult(exprLabel, experienceView, animalsAttributesContainer, comfortablePetGroups, noServiceAttributesCard, serviceAttributesContainer, serviceLabelContainer, serviceLabel, serviceEditIcon, mode, experiencePopover, experienceEdit, profile, result) }
            experiencePopover.show(fragment.parentFragmentManager, "ExperiencePopover")
            AnalyticsTracker.getInstance().trackEvent("Profile Updated", "Hoopla Provider Profile", profile.mServiceType.analyticsName, "Icon", "experience_edit")
        }

        /**
         * Applies a PCExperiencePopover result in three steps. First it redraws the years label
         * and the animal rows, then it redraws the services section from result.selectedValues.
         * Finally it dismisses the popover and posts an AttributeMap carrying the animals, years
         * and travel distance to experienceLiveData.
         */
        private fun onPetCareExperienceResult(exprLabel: TextView, experienceView: ExperienceView, animalsAttributesContainer: LinearLayout, comfortablePetGroups: MutableList<String>, noServiceAttributesCard: RelativeLayout, serviceAttributesContainer: LinearLayout, serviceLabelContainer: RelativeLayout, serviceLabel: TextView, serviceEditIcon: ImageView, mode: Mode, experiencePopover: PCExperiencePopover, experienceEdit: ExperienceViewData, profile: ProviderProfile, result: PCExperiencePopover.Result) {
            exprLabel.text = HtmlCompat.fromHtml(experienceView.context.getString(if (result.selectedAnimals.isEmpty()) R.string.petcare_experience else R.string.petcare_experience_caring_for_label, result.yearsOfExperience.toString()), HtmlCompat.FROM_HTML_MODE_LEGACY)
            if (result.selectedAnimals.size > 0) {
                animalsAttributesContainer.removeAllViews()
                experienceView.setAttributesView(result.selectedAnimals, exprLabel, animalsAttributesContainer)
                // Updating the shared list keeps the services listeners' "Dogs" check in step with
                // the new selection.
                comfortablePetGroups.clear()
                comfortablePetGroups.addAll(result.selectedAnimals)
            } else {
                animalsAttributesContainer.removeAllViews()
                comfortablePetGroups.clear()
            }
            // Services follow the same rule as in update: the header and rows when there is at
            // least one service, otherwise the empty card in EDIT mode only.
            if (result.selectedValues.size > 0) {
                noServiceAttributesCard.visibility = GONE
                serviceAttributesContainer.visibility = VISIBLE
                serviceLabelContainer.visibility = VISIBLE
                serviceLabel.visibility = VISIBLE
                serviceEditIcon.visibility = if (mode == Mode.EDIT) VISIBLE else GONE
                serviceAttributesContainer.removeAllViews()
                experienceView.setPetServicesAttributes(result.selectedValues, serviceLabel, serviceAttributesContainer)
            } else {
                serviceAttributesContainer.visibility = GONE
                serviceLabelContainer.visibility = GONE
                serviceLabel.visibility = GONE
                serviceEditIcon.visibility = GONE
                noServiceAttributesCard.visibility = if (mode == Mode.EDIT) VISIBLE else GONE
                serviceAttributesContainer.removeAllViews()
            }
            experiencePopover.dismiss()

            // save data
            val attributes = HashMap<String, Any>()
            attributes["attr-service.petCare.animals"] = result.selectedAnimals
            // The new animals are combined with profile.mExperience by AttributeMapFactory into
            // the map that is posted.
            val updatedAttributes = AttributeMapFactory.toAttributeMap(profile.mExperience, attributes)
            // If the built map lacks the animals key, it is set to an empty string so the key is
            // always present in what is posted.
            if (!updatedAttributes.attributes.containsKey("attr-service.petCare.animals")) {
                updatedAttributes["attr-service.petCare.animals"] = ""
            }
            // The years come from the popover. milesWillingToTravel is copied from the profile
            // unchanged, so every experience post carries it.
            updatedAttributes["yearsOfExperience"] = result.yearsOfExperience.toString()
            updatedAttributes["milesWillingToTravel"] = profile.milesWillingToTravel.toString()
            experienceView.experienceLiveData.value = updatedAttributes
        }

        /**
         * Redraws the services section for pet services using each PetService's display text
         * rather than getServiceLabel. It shows the edit icon whatever the mode and posts to no
         * LiveData; it only updates the views and dismisses the popover.
         */
        private fun onPetServicesSelected(experienceView: ExperienceView, selectServicesPopover: PetServicesPopover, selectedServices: List<PetService>) {
            val serviceLabelContainer = experienceView.mView.findViewById<RelativeLayout>(R.id.serviceLabelContainer)
            val serviceLabel = experienceView.mView.findViewById<TextView>(R.id.serviceLabel)
            val serviceEditIcon = experienceView.mView.findViewById<ImageView>(R.id.serviceEditIcon)
            val serviceAttributesContainer = experienceView.mView.findViewById<LinearLayout>(R.id.serviceAttributesContainer)
            val noServiceAttributesCard = experienceView.mView.findViewById<RelativeLayout>(R.id.noServiceAttributesCard)
            if (selectedServices.size > 0) {
                noServiceAttributesCard.visibility = GONE
                serviceLabelContainer.visibility = VISIBLE
                serviceLabel.visibility = VISIBLE
                serviceEditIcon.visibility = VISIBLE
                serviceAttributesContainer.visibility = VISIBLE
                serviceAttributesContainer.removeAllViews()
                val services: MutableList<String> = ArrayList()
                for (selectedService in selectedServices) {
                    services.add(selectedService.display)
                }
                experienceView.setAttributesView(services, serviceLabel, serviceAttributesContainer)
            } else {
                noServiceAttributesCard.visibility = VISIBLE
                serviceLabelContainer.visibility = GONE
                serviceLabel.visibility = GONE
                serviceEditIcon.visibility = GONE
                serviceAttributesContainer.visibility = GONE
            }
            selectServicesPopover.dismiss()
        }

        /**
         * Chooses between two flows. When the SDK client reports isHourlyRateEnabled,
         * HourlyRateFragment is shown with the service key and the profile's hourlyRate, and its
         * callback value is written to savePayRatesLiveData. Otherwise the app's payRateProvider,
         * which must be a PayRateSaver for the cast to succeed, saves and reports through the same
         * LiveData. An analytics event follows either way.
         */
        private fun onPayRateEditClick(fragment: Fragment, profile: ProviderProfile, experienceView: ExperienceView, view: View) {
            val serviceType = profile.mServiceType
            if ((CareSdkClient.singleton() as CareSdkClient).isHourlyRateEnabled) {
                HourlyRateFragment.showHourlyRateFragment(fragment.parentFragmentManager, ServiceType.toKey(serviceType), profile.hourlyRate) { experienceView.savePayRatesLiveData.value = it }
            } else {
                val payRateProvider = AppComponent.instance.modules().payRateProvider
                (payRateProvider as PayRateSaver).savePayRates(fragment, profile, experienceView.savePayRatesLiveData)
            }
            AnalyticsTracker.getInstance().trackEvent("Profile Updated", "Hoopla Provider Profile", serviceType.analyticsName, "Icon", "payrate_edit")
        }

        /**
         * Opens the child care experience popover with the years parsed by toInt, the age-group
         * choices and ticked values for the profile's service type, and profile.numberOfChildren
         * as the maximum. The result is handled by onExperienceResult.
         */
        private fun onExperienceEditButtonClick(profile: ProviderProfile, experienceDataModel: ExperienceViewData, fragment: Fragment, exprLabel: TextView, experienceView: ExperienceView, attributesContainer: LinearLayout, view: View) {
            val experienceEdit = ExperienceViewData(profile.mExperience, ExperienceEditMode.EDIT)
            val experience = profile.mYearsOfExperience.toInt()
            val serviceType = profile.mServiceType
            val selectableValues = experienceEdit.attributesFor(serviceType)
            val selectedValues = experienceDataModel.attributesFor(serviceType)
            val maxChildren = profile.numberOfChildren
            val experiencePopover = ExperiencePopover(experience, maxChildren, selectableValues, selectedValues)
            experiencePopover.showInFullHeight(true)
            experiencePopover.mResultLiveData.observe(fragment) { result: ExperiencePopover.Result -> onExperienceResult(profile, exprLabel, experienceView, attributesContainer, experiencePopover, experienceEdit, result) }
            experiencePopover.show(fragment.parentFragmentManager, "ExperiencePopover")
            AnalyticsTracker.getInstance().trackEvent("Profile Updated", "Hoopla Provider Profile", serviceType.analyticsName, "Button", "experience_edit")
        }

        /**
         * Applies a child care experience result: rewrites the label, redraws the age-group rows
         * and dismisses the popover. It then posts the age groups, years, number of children and
         * travel distance to experienceLiveData.
         */
        private fun onExperienceResult(profile: ProviderProfile, exprLabel: TextView, experienceView: ExperienceView, attributesContainer: LinearLayout, experiencePopover: ExperiencePopover, experienceEdit: ExperienceViewData, result: ExperiencePopover.Result) {
            // experience label
            val yearsLabel = if (result.yearsOfExperience == 1) "1 year" else "${result.yearsOfExperience} years"
            // The counts are Ints here, unlike the strings in update, but the wording is the same.
            // 0 children gives an empty phrase, 1 gives "caring for 1 child" and 4 gives "caring
            // for up to 4 children"; 1 year gives "1 year".
            val childrenLabel = if (result.totalChildren == 0) "" else if (result.totalChildren == 1) "caring for 1 child" else "caring for up to " + result.totalChildren + " children"
            exprLabel.text = HtmlCompat.fromHtml(experienceView.context.getString(R.string.childcare_experience_caring_for_label, yearsLabel, childrenLabel), HtmlCompat.FROM_HTML_MODE_LEGACY)
            // Rows are cleared in both branches. setCaringForAttributes only ever shows the
            // container, so with no age groups the container is left visible but empty.
            if (result.selectedValues.size > 0) {
                attributesContainer.removeAllViews()
                experienceView.setCaringForAttributes(result.selectedValues, attributesContainer)
            } else {
                attributesContainer.removeAllViews()
            }
            experiencePopover.dismiss()

            // save data
            val attributes = HashMap<String, Any>()
            // The age groups are saved under the childCare ageGroups key, and totalChildren is
            // written as a string under its own key next to them.
            attributes["attr-service.childCare.ageGroups"] = result.selectedValues
            val updatedAttributes = AttributeMapFactory.toAttributeMap(profile.mExperience, attributes)
            if (!updatedAttributes.attributes.containsKey("attr-service.childCare.ageGroups")) {
                updatedAttributes["attr-service.childCare.ageGroups"] = ""
            }
            updatedAttributes["yearsOfExperience"] = result.yearsOfExperience.toString()
            updatedAttributes["attr-service.childCare.numberOfChildren"] = result.totalChildren.toString()
            updatedAttributes["milesWillingToTravel"] = profile.milesWillingToTravel.toString()
            experienceView.experienceLiveData.value = updatedAttributes
        }

        /**
         * Opens the special needs experience popover, whose result is handled inline. The label
         * resource again depends on whether any value is selected, and it uses the years from the
         * result.
         */
        private fun onSnExperienceEditClick(profile: ProviderProfile, experienceDataModel: ExperienceViewData, fragment: Fragment, exprLabel: TextView, experienceView: ExperienceView, specialNeeds: List<String>, attributesContainer: LinearLayout, view: View) {
            val experienceEdit = ExperienceViewData(profile.mExperience, ExperienceEditMode.EDIT)
            val experience = profile.mYearsOfExperience.toInt()
            val serviceType = profile.mServiceType
            val selectableValues = experienceEdit.attributesFor(serviceType)
            val selectedValues = experienceDataModel.attributesFor(serviceType)
            val experiencePopover = SNExperiencePopover(experience, selectableValues, selectedValues)
            experiencePopover.showInFullHeight(true)
            experiencePopover.mResultLiveData.observe(fragment) { result: SNExperiencePopover.Result ->
                exprLabel.text = HtmlCompat.fromHtml(experienceView.context.getString(if (result.selectedValues.isEmpty()) R.string.special_needs_experience else R.string.special_needs_experience_caring_for_label, result.yearsOfExperience.toString()), HtmlCompat.FROM_HTML_MODE_LEGACY)
                if (result.selectedValues.size > 0) {
                    attributesContainer.removeAllViews()
                    experienceView.setAttributesView(result.selectedValues, exprLabel, attributesContainer)
                } else {
                    attributesContainer.removeAllViews()
                }
                experiencePopover.dismiss()

                // save data
                val attributes = HashMap<String, Any>()
                attributes["attr-service.specialNeeds.ageGroups"] = result.selectedValues
                val updatedAttributes = AttributeMapFactory.toAttributeMap(profile.mExperience, attributes)
                // The key is blanked both when the map lacks it and when the selection is empty,
                // so clearing all values posts an empty string under the key.
                if (!updatedAttributes.attributes.containsKey("attr-service.specialNeeds.ageGroups") || result.selectedValues.isEmpty()) {
                    updatedAttributes["attr-service.specialNeeds.ageGroups"] = ""
                }
                updatedAttributes["yearsOfExperience"] = result.yearsOfExperience.toString()
                updatedAttributes["milesWillingToTravel"] = profile.milesWillingToTravel.toString()
                experienceView.experienceLiveData.value = updatedAttributes
            }
            experiencePopover.show(fragment.parentFragmentManager, "ExperiencePopover")
            AnalyticsTracker.getInstance().trackEvent("Profile Updated", "Hoopla Provider Profile", serviceType.analyticsName, "Icon", "experience_edit")
        }

        /**
         * Empty-services CTA for special needs; opens the same popover as the services edit icon.
         */
        private fun onSnServicesSetupClick(experienceView: ExperienceView, fragment: Fragment, profile: ProviderProfile, experienceDataModel: ExperienceViewData, additionalServicesViewModel: AdditionalServicesViewModel, view: View) {
            experienceView.showSNServicesPopover(fragment, profile, experienceDataModel, additionalServicesViewModel)
            AnalyticsTracker.getInstance().trackEvent("Profile Updated", "Hoopla Provider Profile", profile.mServiceType.analyticsName, "Button", "services_setup")
        }

        /**
         * Applies an HKExperiencePopover result. The selected values are housekeeping services, so
         * they are drawn into the services section rather than under the experience label. They
         * are saved under the housekeeping services key, together with years and travel distance,
         * on experienceLiveData.
         */
        private fun onHousekeepingExperienceResult(exprLabel: TextView, experienceView: ExperienceView, noServiceAttributesCard: RelativeLayout, serviceAttributesContainer: LinearLayout, serviceLabelContainer: RelativeLayout, serviceLabel: TextView, serviceEditIcon: ImageView, mode: Mode, experiencePopover: HKExperiencePopover, experienceEditModel: ExperienceViewData, profile: ProviderProfile, experience: HKExperiencePopover.Result) {
            // experience label
            exprLabel.text = HtmlCompat.fromHtml(experienceView.context.getString(R.string.housekeeping_experience_caring_for_label, experience.yearsOfExperience.toString()), HtmlCompat.FROM_HTML_MODE_LEGACY)
            // Shows rows and the header when anything is selected; otherwise shows the empty card,
            // in EDIT mode only.
            if (experience.selectedValues.size > 0) {
                noServiceAttributesCard.visibility = GONE
                serviceAttributesContainer.visibility = VISIBLE
                serviceLabelContainer.visibility = VISIBLE
                serviceLabel.visibility = VISIBLE
                serviceEditIcon.visibility = if (mode == Mode.EDIT) VISIBLE else GONE
                serviceAttributesContainer.removeAllViews()
                experienceView.setAttributesView(experience.selectedValues, serviceLabel, serviceAttributesContainer)
            } else {
                serviceAttributesContainer.visibility = GONE
                serviceLabelContainer.visibility = GONE
                serviceLabel.visibility = GONE
                serviceEditIcon.visibility = GONE
                noServiceAttributesCard.visibility = if (mode == Mode.EDIT) VISIBLE else GONE
                serviceAttributesContainer.removeAllViews()
            }
            experiencePopover.dismiss()

            // save data
            val attributes = HashMap<String, Any>()
            attributes["attr-service.housekeeping.services"] = experience.selectedValues
            val updatedAttributes = AttributeMapFactory.toAttributeMap(profile.mExperience, attributes)
            if (!updatedAttributes.attributes.containsKey("attr-service.housekeeping.services"))
                updatedAttributes["attr-service.housekeeping.services"] = ""
            updatedAttributes["yearsOfExperience"] = experience.yearsOfExperience.toString()
            updatedAttributes["milesWillingToTravel"] = profile.milesWillingToTravel.toString()
            experienceView.experienceLiveData.value = updatedAttributes
        }

        /**
         * Applies a housekeeping services selection to the services section and posts to
         * servicesLiveData. The view updates here do not depend on mode: the edit icon or the
         * empty card is shown directly.
         */
        private fun onHousekeepingServicesSelected(experienceView: ExperienceView, servicesPopover: AttributesPopover, experienceEdit: ExperienceViewData, profile: ProviderProfile, selectedValues: List<String>) {
            val serviceLabelContainer = experienceView.mView.findViewById<RelativeLayout>(R.id.serviceLabelContainer)
            val serviceLabel = experienceView.mView.findViewById<TextView>(R.id.serviceLabel)
            val serviceEditIcon = experienceView.mView.findViewById<ImageView>(R.id.serviceEditIcon)
            val serviceAttributesContainer = experienceView.mView.findViewById<LinearLayout>(R.id.serviceAttributesContainer)
            val noServiceAttributesCard = experienceView.mView.findViewById<RelativeLayout>(R.id.noServiceAttributesCard)
            if (selectedValues.size > 0) {
                noServiceAttributesCard.visibility = GONE
                serviceLabelContainer.visibility = VISIBLE
                serviceLabel.visibility = VISIBLE
                serviceEditIcon.visibility = VISIBLE
                serviceAttributesContainer.visibility = VISIBLE
                serviceAttributesContainer.removeAllViews()
                experienceView.setAttributesView(selectedValues, serviceLabel, serviceAttributesContainer)
            } else {
                noServiceAttributesCard.visibility = VISIBLE
                serviceLabelContainer.visibility = GONE
                serviceLabel.visibility = GONE
                serviceEditIcon.visibility = GONE
                serviceAttributesContainer.visibility = GONE
            }
            servicesPopover.dismiss()

            // save data
            val attributes: MutableMap<String, Any> = HashMap()
            attributes["attr-service.housekeeping.services"] = selectedValues
            val updatedAttributes = AttributeMapFactory.toAttributeMap(profile.mExperience, attributes)
            // The key is blanked if the built map is empty or nothing was selected, so an empty
            // selection always posts the key with an empty string.
            if (updatedAttributes.size() == 0 || selectedValues.isEmpty()) {
                updatedAttributes["attr-service.housekeeping.services"] = ""
            }
            experienceView.servicesLiveData.value = updatedAttributes
        }

        /**
         * Child care empty-services CTA; logs a setup event instead of an edit event.
         */
        private fun onAdditionalServicesSetupClick(experienceView: ExperienceView, fragment: Fragment, profile: ProviderProfile, additionalServicesViewModel: AdditionalServicesViewModel, view: View) {
            experienceView.showServicesPopover(fragment, profile, additionalServicesViewModel)
            AnalyticsTracker.getInstance().trackEvent("Profile Updated", "Hoopla Provider Profile", profile.mServiceType.analyticsName, "Button", "services_setup")
        }

        /**
         * Housekeeping services edit icon; it opens the same popover as the setup CTA below.
         */
        private fun onHousekeepingServicesEditClick(experienceView: ExperienceView, fragment: Fragment, profile: ProviderProfile, experienceDataModel: ExperienceViewData, view: View) {
            experienceView.showHKServicesPopover(fragment, profile, experienceDataModel)
            AnalyticsTracker.getInstance().trackEvent("Profile Updated", "Hoopla Provider Profile", profile.mServiceType.analyticsName, "Icon", "services_edit")
        }

        private fun onHousekeepingServicesSetupClick(experienceView: ExperienceView, fragment: Fragment, profile: ProviderProfile, experienceDataModel: ExperienceViewData, view: View) {
            experienceView.showHKServicesPopover(fragment, profile, experienceDataModel)
            AnalyticsTracker.getInstance().trackEvent("Profile Updated", "Hoopla Provider Profile", profile.mServiceType.analyticsName, "Button", "services_setup")
        }

        /**
         * Special needs edit icon on the needs section.
         */
        private fun onSnNeedsEditClick(experienceView: ExperienceView, fragment: Fragment, profile: ProviderProfile, experienceDataModel: ExperienceViewData, view: View) {
            experienceView.showSNNeedsPopover(fragment, profile, experienceDataModel)
            AnalyticsTracker.getInstance().trackEvent("Profile Updated", "Hoopla Provider Profile", profile.mServiceType.analyticsName, "Icon", "services_edit")
        }

        /**
         * Special needs edit icon on the services section.
         */
        private fun onSnServicesEditClick(experienceView: ExperienceView, fragment: Fragment, profile: ProviderProfile, experienceDataModel: ExperienceViewData, additionalServicesViewModel: AdditionalServicesViewModel, view: View) {
            experienceView.showSNServicesPopover(fragment, profile, experienceDataModel, additionalServicesViewModel)
            AnalyticsTracker.getInstance().trackEvent("Profile Updated", "Hoopla Provider Profile", profile.mServiceType.analyticsName, "Icon", "services_edit")
        }

        /**
         * Senior care services edit icon; it shares the popover with the setup CTA below.
         */
        private fun onSeniorCareServicesEditClick(experienceView: ExperienceView, fragment: Fragment, profile: ProviderProfile, additionalServicesViewModel: AdditionalServicesViewModel, view: View) {
            experienceView.showSCServicesPopover(fragment, profile, additionalServicesViewModel)
            AnalyticsTracker.getInstance().trackEvent("Profile Updated", "Hoopla Provider Profile", profile.mServiceType.analyticsName, "Icon", "services_edit")
        }

        private fun onSeniorCareServicesSetupClick(experienceView: ExperienceView, fragment: Fragment, profile: ProviderProfile, additionalServicesViewModel: AdditionalServicesViewModel, view: View) {
            experienceView.showSCServicesPopover(fragment, profile, additionalServicesViewModel)
            AnalyticsTracker.getInstance().trackEvent("Profile Updated", "Hoopla Provider Profile", profile.mServiceType.analyticsName, "Button", "services_setup")
        }

        /**
         * Senior care sub-services selection: performs the same redraw as the other list handlers,
         * then posts a map built over profile.mAdditionalServices to servicesLiveData.
         */
        private fun onSeniorCareServicesSelected(experienceView: ExperienceView, subServicesPopover: AttributesPopover, additionalServicesEdit: AdditionalServicesViewModel, profile: ProviderProfile, selectedValues: List<String>) {
            val serviceLabelContainer = experienceView.mView.findViewById<RelativeLayout>(R.id.serviceLabelContainer)
            val serviceLabel = experienceView.mView.findViewById<TextView>(R.id.serviceLabel)
            val serviceEditIcon = experienceView.mView.findViewById<ImageView>(R.id.serviceEditIcon)
            val serviceAttributesContainer = experienceView.mView.findViewById<LinearLayout>(R.id.serviceAttributesContainer)
            val noServiceAttributesCard = experienceView.mView.findViewById<RelativeLayout>(R.id.noServiceAttributesCard)
            if (selectedValues.size > 0) {
                noServiceAttributesCard.visibility = GONE
                serviceLabelContainer.visibility = VISIBLE
                serviceLabel.visibility = VISIBLE
                serviceEditIcon.visibility = VISIBLE
                serviceAttributesContainer.visibility = VISIBLE
                serviceAttributesContainer.removeAllViews()
                experienceView.setAttributesView(selectedValues, serviceLabel, serviceAttributesContainer)
            } else {
                noServiceAttributesCard.visibility = VISIBLE
                serviceLabelContainer.visibility = GONE
                serviceLabel.visibility = GONE
                serviceEditIcon.visibility = GONE
                serviceAttributesContainer.visibility = GONE
            }
            subServicesPopover.dismiss()

            // save data
            val attributes = HashMap<String, Any>()
            attributes["attr-service.seniorCare.subServices"] = selectedValues
            val updatedAttributes = AttributeMapFactory.toAttributeMap(profile.mAdditionalServices, attributes)
            // The empty-string fallback applies only when the built map has no entries at all.
            if (updatedAttributes.size() == 0) updatedAttributes["attr-service.seniorCare.subServices"] = ""
            experienceView.servicesLiveData.value = updatedAttributes
        }

        /**
         * Tutoring subjects edit icon.
         */
        private fun onTutoringServicesEditClick(experienceView: ExperienceView, fragment: Fragment, profile: ProviderProfile, experienceDataModel: ExperienceViewData, view: View) {
            experienceView.showTutoringServicesPopover(fragment, profile, experienceDataModel)
            AnalyticsTracker.getInstance().trackEvent("Profile Updated", "Hoopla Provider Profile", profile.mServiceType.analyticsName, "Icon", "services_edit")
        }

        /**
         * Tutoring locations edit icon on the needs section.
         */
        private fun onTutoringNeedsEditClick(experienceView: ExperienceView, fragment: Fragment, profile: ProviderProfile, experienceDataModel: ExperienceViewData, view: View) {
            experienceView.showTutoringNeedsPopover(fragment, profile, experienceDataModel)
            AnalyticsTracker.getInstance().trackEvent("Profile Updated", "Hoopla Provider Profile", profile.mServiceType.analyticsName, "Icon", "services_edit")
        }

        /**
         * Tutoring subjects selection: redraws the services section, then builds the map over
         * profile.mExperience under the subject-areas key.
         */
        private fun onTutoringSubjectsSelected(experienceView: ExperienceView, subjectsPopover: AttributesPopover, experienceEdit: ExperienceViewData, profile: ProviderProfile, selectedValues: List<String>) {
            val serviceLabelContainer = experienceView.mView.findViewById<RelativeLayout>(R.id.serviceLabelContainer)
            val serviceLabel = experienceView.mView.findViewById<TextView>(R.id.serviceLabel)
            val serviceEditIcon = experienceView.mView.findViewById<ImageView>(R.id.serviceEditIcon)
            val serviceAttributesContainer = experienceView.mView.findViewById<LinearLayout>(R.id.serviceAttributesContainer)
            val noServiceAttributesCard = experienceView.mView.findViewById<RelativeLayout>(R.id.noServiceAttributesCard)
            if (selectedValues.size > 0) {
                noServiceAttributesCard.visibility = GONE
                serviceLabelContainer.visibility = VISIBLE
                serviceLabel.visibility = VISIBLE
                serviceEditIcon.visibility = VISIBLE
                serviceAttributesContainer.visibility = VISIBLE
                serviceAttributesContainer.removeAllViews()
                experienceView.setAttributesView(selectedValues, serviceLabel, serviceAttributesContainer)
            } else {
                noServiceAttributesCard.visibility = VISIBLE
                serviceLabelContainer.visibility = GONE
                serviceLabel.visibility = GONE
                serviceEditIcon.visibility = GONE
                serviceAttributesContainer.visibility = GONE
            }
            subjectsPopover.dismiss()

            // save data
            val attributes: MutableMap<String, Any> = HashMap()
            attributes["attr-service.tutoring.subjectAreas"] = selectedValues
            val updatedAttributes = AttributeMapFactory.toAttributeMap(profile.mExperience, attributes)
            // The key is blanked when the built map is empty or when nothing was selected.
            if (updatedAttributes.size() == 0 || selectedValues.isEmpty()) {
                updatedAttributes["attr-service.tutoring.subjectAreas"] = ""
            }
            experienceView.servicesLiveData.value = updatedAttributes
        }

        /**
         * Posts only years and travel distance, in a fresh AttributeMap that is not built from the
         * profile's attributes.
         */
        private fun onTutoringExperienceResult(exprLabel: TextView, experienceView: ExperienceView, experiencePopover: TutoringExperiencePopover, profile: ProviderProfile, result: TutoringExperiencePopover.Result) {
            // experience label
            exprLabel.text = HtmlCompat.fromHtml(experienceView.context.getString(R.string.tutoring_experience_caring_for_label, result.yearsOfExperience.toString()), HtmlCompat.FROM_HTML_MODE_LEGACY)
            experiencePopover.dismiss()

            // save data
            val updatedAttributes = AttributeMap()
            updatedAttributes["yearsOfExperience"] = result.yearsOfExperience.toString()
            updatedAttributes["milesWillingToTravel"] = profile.milesWillingToTravel.toString()
            experienceView.experienceLiveData.value = updatedAttributes
        }

        /**
         * Opens the senior care experience popover. Choices come from an EDIT-mode
         * AdditionalServicesViewModel over profile.mAdditionalServices and ticked values from the
         * passed model, both for the profile's service type. Years are parsed with toInt.
         */
        private fun onSeniorCareExperienceEditClick(profile: ProviderProfile, additionalServicesViewModel: AdditionalServicesViewModel, fragment: Fragment, exprLabel: TextView, experienceView: ExperienceView, attributesContainer: LinearLayout, view: View) {
            val additionalServicesEdit = AdditionalServicesViewModel(profile.mAdditionalServices, ExperienceEditMode.EDIT)
            val experience = profile.mYearsOfExperience.toInt()
            val serviceType = profile.mServiceType
            val selectableValues = additionalServicesEdit.attributesFor(serviceType)
            val selectedValues = additionalServicesViewModel.attributesFor(serviceType)
            val experiencePopover = SCExperiencePopover(experience, selectableValues, selectedValues)
            experiencePopover.showInFullHeight(true)
            experiencePopover.mResultLiveData.observe(fragment) { result: SCExperiencePopover.Result -> onSeniorCareExperienceResult(exprLabel, experienceView, attributesContainer, experiencePopover, additionalServicesEdit, profile, result) }
            experiencePopover.show(fragment.parentFragmentManager, "ExperiencePopover")
            AnalyticsTracker.getInstance().trackEvent("Profile Updated", "Hoopla Provider Profile", serviceType.analyticsName, "Icon", "experience_edit")
        }

        /**
         * Applies a senior care experience result: redraws the label and rows and dismisses the
         * popover. It then posts an AttributeMap built over profile.mAdditionalServices, holding
         * the top-level services, years and travel distance, to experienceLiveData.
         */
        private fun onSeniorCareExperienceResult(exprLabel: TextView, experienceView: ExperienceView, attributesContainer: LinearLayout, experiencePopover: SCExperiencePopover, additionalServicesEdit: AdditionalServicesViewModel, profile: ProviderProfile, result: SCExperiencePopover.Result) {
            // experience label
            exprLabel.text = HtmlCompat.fromHtml(experienceView.context.getString(R.string.senior_care_experience_caring_for_label, result.yearsOfExperience.toString()), HtmlCompat.FROM_HTML_MODE_LEGACY)
            if (result.selectedValues.size > 0) {
                attributesContainer.removeAllViews()
                experienceView.setAttributesView(result.selectedValues, exprLabel, attributesContainer)
            } else {
                attributesContainer.removeAllViews()
            }
            experiencePopover.dismiss()

            // save data
            val attributes = HashMap<String, Any>()
            attributes["attr-service.seniorCare.topLevelServices"] = result.selectedValues
            val updatedAttributes = AttributeMapFactory.toAttributeMap(profile.mAdditionalServices, attributes)
            if (!updatedAttributes.attributes.containsKey("attr-service.seniorCare.topLevelServices")) {
                updatedAttributes["attr-service.seniorCare.topLevelServices"] = ""
            }
            updatedAttributes["yearsOfExperience"] = result.yearsOfExperience.toString()
            updatedAttributes["milesWillingToTravel"] = profile.milesWillingToTravel.toString()
            experienceView.experienceLiveData.value = updatedAttributes
        }

        /**
         * Empty-locations CTA for tutoring on the needs section.
         */
        private fun onTutoringNeedsSetupClick(experienceView: ExperienceView, fragment: Fragment, profile: ProviderProfile, experienceDataModel: ExperienceViewData, view: View) {
            experienceView.showTutoringNeedsPopover(fragment, profile, experienceDataModel)
            AnalyticsTracker.getInstance().trackEvent("Profile Updated", "Hoopla Provider Profile", profile.mServiceType.analyticsName, "Button", "services_setup")
        }

        /**
         * Despite the service* local names, these are the needs-section views, because update's
         * tutoring branch draws locations there.
         */
        private fun onTutoringNeedsSelected(experienceView: ExperienceView, tutoringLocations: AttributesPopover, experienceEdit: ExperienceViewData, profile: ProviderProfile, selectedValues: List<String>) {
            val serviceLabelContainer = experienceView.mView.findViewById<RelativeLayout>(R.id.needsLabelContainer)
            val serviceLabel = experienceView.mView.findViewById<TextView>(R.id.needsLabel)
            val serviceEditIcon = experienceView.mView.findViewById<ImageView>(R.id.needsEditIcon)
            val serviceAttributesContainer = experienceView.mView.findViewById<LinearLayout>(R.id.needsAttributesContainer)
            val noServiceAttributesCard = experienceView.mView.findViewById<RelativeLayout>(R.id.noNeedsAttributesCard)
            if (selectedValues.size > 0) {
                noServiceAttributesCard.visibility = GONE
                serviceLabelContainer.visibility = VISIBLE
                serviceLabel.visibility = VISIBLE
                serviceEditIcon.visibility = VISIBLE
                serviceAttributesContainer.visibility = VISIBLE
                serviceAttributesContainer.removeAllViews()
                experienceView.setAttributesView(selectedValues, serviceLabel, serviceAttributesContainer)
            } else {
                noServiceAttributesCard.visibility = VISIBLE
                serviceLabelContainer.visibility = GONE
                serviceLabel.visibility = GONE
                serviceEditIcon.visibility = GONE
                serviceAttributesContainer.visibility = GONE
            }
            tutoringLocations.dismiss()

            // save data
            val attributes: MutableMap<String, Any> = HashMap()
            attributes["attr-service.tutoring.location"] = selectedValues
            val updatedAttributes = AttributeMapFactory.toAttributeMap(profile.mExperience, attributes)
            // The key is blanked when the built map is empty or when nothing was selected.
            if (updatedAttributes.size() == 0 || selectedValues.isEmpty()) {
                updatedAttributes["attr-service.tutoring.location"] = ""
            }
            experienceView.servicesLiveData.value = updatedAttributes
        }

        /**
         * Child care additional services selection, saved over profile.mAdditionalServices. The
         * empty-string fallback applies only when the built map is empty.
         */
        private fun onChildCareAdditionalServicesSelected(experienceView: ExperienceView, additionalServicesPopover: AttributesPopover, additionalServicesEdit: AdditionalServicesViewModel, profile: ProviderProfile, selectedValues: List<String>) {
            val serviceLabelContainer = experienceView.mView.findViewById<RelativeLayout>(R.id.serviceLabelContainer)
            val serviceLabel = experienceView.mView.findViewById<TextView>(R.id.serviceLabel)
            val serviceEditIcon = experienceView.mView.findViewById<ImageView>(R.id.serviceEditIcon)
            val serviceAttributesContainer = experienceView.mView.findViewById<LinearLayout>(R.id.serviceAttributesContainer)
            val noServiceAttributesCard = experienceView.mView.findViewById<RelativeLayout>(R.id.noServiceAttributesCard)
            if (selectedValues.size > 0) {
                noServiceAttributesCard.visibility = GONE
                serviceLabelContainer.visibility = VISIBLE
                serviceLabel.visibility = VISIBLE
                serviceEditIcon.visibility = VISIBLE
                serviceAttributesContainer.visibility = VISIBLE
                serviceAttributesContainer.removeAllViews()
                experienceView.setAttributesView(selectedValues, serviceLabel, serviceAttributesContainer)
            } else {
                noServiceAttributesCard.visibility = VISIBLE
                serviceLabelContainer.visibility = GONE
                serviceLabel.visibility = GONE
                serviceEditIcon.visibility = GONE
                serviceAttributesContainer.visibility = GONE
            }
            additionalServicesPopover.dismiss()

            // save data
            val attributes = HashMap<String, Any>()
            attributes["attr-service.childCare.additionalServices"] = selectedValues
            val updatedAttributes = AttributeMapFactory.toAttributeMap(profile.mAdditionalServices, attributes)
            if (updatedAttributes.size() == 0) updatedAttributes["attr-service.childCare.additionalServices"] = ""
            experienceView.servicesLiveData.value = updatedAttributes
        }

        /**
         * Errands experience edit icon; the empty-services CTA below opens the same popover and
         * logs a setup event instead.
         */
        private fun onErrandsExperienceEditClick(experienceView: ExperienceView, fragment: Fragment, profile: ProviderProfile, experienceDataModel: ExperienceViewData, exprLabel: TextView, view: View) {
            experienceView.showErrandsExperiencePopover(fragment, profile, experienceDataModel, exprLabel)
            AnalyticsTracker.getInstance().trackEvent("Profile Updated", "Hoopla Provider Profile", profile.mServiceType.analyticsName, "Icon", "experience_edit")
        }

        private fun onErrandsExperienceSetupClick(experienceView: ExperienceView, fragment: Fragment, profile: ProviderProfile, experienceDataModel: ExperienceViewData, exprLabel: TextView, view: View) {
            experienceView.showErrandsExperiencePopover(fragment, profile, experienceDataModel, exprLabel)
            AnalyticsTracker.getInstance().trackEvent("Profile Updated", "Hoopla Provider Profile", profile.mServiceType.analyticsName, "Button", "services_setup")
        }

        /**
         * Applies an errands result. The popover supplies both the selected services and the
         * updatedAttributes map. The handler draws the services without an edit icon, rewrites the
         * experience label and dismisses the popover. It then adds years and travel distance to
         * the result's own map before posting that same map.
         */
        private fun onErrandsExperienceResult(experienceView: ExperienceView, experienceLabelView: TextView, experiencePopover: ErrandsExperiencePopover, profile: ProviderProfile, result: ErrandsExperiencePopover.Result) {
            val serviceLabelContainer = experienceView.mView.findViewById<RelativeLayout>(R.id.serviceLabelContainer)
            val serviceLabel = experienceView.mView.findViewById<TextView>(R.id.serviceLabel)
            val serviceEditIcon = experienceView.mView.findViewById<ImageView>(R.id.serviceEditIcon)
            val serviceAttributesContainer = experienceView.mView.findViewById<LinearLayout>(R.id.serviceAttributesContainer)
            val noServiceAttributesCard = experienceView.mView.findViewById<RelativeLayout>(R.id.noServiceAttributesCard)
            if (result.selectedValues.size > 0) {
                noServiceAttributesCard.visibility = GONE
                serviceLabelContainer.visibility = VISIBLE
                serviceLabel.visibility = VISIBLE
                serviceEditIcon.visibility = GONE
                serviceAttributesContainer.visibility = VISIBLE
                serviceAttributesContainer.removeAllViews()
                experienceView.setAttributesView(result.selectedValues, serviceLabel, serviceAttributesContainer)
            } else {
                noServiceAttributesCard.visibility = VISIBLE
                serviceLabelContainer.visibility = GONE
                serviceLabel.visibility = GONE
                serviceEditIcon.visibility = GONE
                serviceAttributesContainer.visibility = GONE
                serviceAttributesContainer.removeAllViews()
            }
            experienceLabelView.text = HtmlCompat.fromHtml(experienceView.context.getString(R.string.errands_experience_caring_for_label, result.yearsOfExperience.toString()), HtmlCompat.FROM_HTML_MODE_LEGACY)
            experiencePopover.dismiss()

            // save data
            result.updatedAttributes["yearsOfExperience"] = result.yearsOfExperience.toString()
            result.updatedAttributes["milesWillingToTravel"] = profile.milesWillingToTravel.toString()
            experienceView.experienceLiveData.value = result.updatedAttributes
        }

        /**
         * Pet care empty-services CTA; applies the same "Dogs" rule as the edit icon.
         */
        private fun onPetCareServicesSetupClick(experienceView: ExperienceView, fragment: Fragment, profile: ProviderProfile, comfortablePetGroups: List<String>, view: View) {
            experienceView.showPCServicesPopover(fragment, profile, if (comfortablePetGroups.contains("Dogs")) "dog" else "all")
            AnalyticsTracker.getInstance().trackEvent("Profile Updated", "Hoopla Provider Profile", profile.mServiceType.analyticsName, "Button", "services_setup")
        }

        /**
         * Rebuilds the needs section from experienceDataModel.comfortableWith(); the result
         * parameter is not read. The values are copied into a new list before the rows are built.
         */
        private fun onSnNeedsSelected(experienceDataModel: ExperienceViewData, experienceView: ExperienceView, needsPopover: SNNeedsPopover, result: SNNeedsPopover.Result) {
            val selectedValues: MutableList<String> = ArrayList()
            selectedValues.addAll(experienceDataModel.comfortableWith())
            val needsContainer = experienceView.mView.findViewById<RelativeLayout>(R.id.needsLabelContainer)
            val needsLabel = experienceView.mView.findViewById<TextView>(R.id.needsLabel)
            val needsEditIcon = experienceView.mView.findViewById<ImageView>(R.id.needsEditIcon)
            val needsAttributesContainer = experienceView.mView.findViewById<LinearLayout>(R.id.needsAttributesContainer)
            val noNeedsAttributesCard = experienceView.mView.findViewById<RelativeLayout>(R.id.noNeedsAttributesCard)
            if (selectedValues.isNotEmpty()) {
                noNeedsAttributesCard.visibility = GONE
                needsContainer.visibility = VISIBLE
                needsLabel.visibility = VISIBLE
                needsEditIcon.visibility = VISIBLE
                needsAttributesContainer.visibility = VISIBLE
                needsAttributesContainer.removeAllViews()
                experienceView.setAttributesView(selectedValues, needsLabel, needsAttributesContainer)
            } else {
                noNeedsAttributesCard.visibility = VISIBLE
                needsContainer.visibility = GONE
                needsLabel.visibility = GONE
                needsEditIcon.visibility = GONE
                needsAttributesContainer.visibility = GONE
                needsAttributesContainer.removeAllViews()
            }
            needsPopover.dismiss()
        }
    }

    /**
     * Orientation is set before inflating, and the layout is attached to this view, so its
     * children stack vertically directly inside ExperienceView.
     */
    init {
        orientation = VERTICAL
        mView = inflate(context, R.layout.experience_view, this)
    }
}
