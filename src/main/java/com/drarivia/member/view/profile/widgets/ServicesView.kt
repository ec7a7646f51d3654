/*
 * Shows the provider's current service type in a tappable text view and lets the user pick another
 * service from a bottom sheet. update fills the header and the text, then sets a click handler
 * that builds a ServicesPopover. The popover lists the choices, maps the picked item back to a
 * label and posts it on mItemClickedLiveData. The click handler observes that value to close the
 * sheet, refresh the text and publish the chosen ServiceType through resultLiveData, which callers
 * read with result(). A popover must get its profile through the one-argument constructor before
 * it is shown.
 */
package com.drarivia.member.view.profile.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import analytics.AnalyticsTracker
import com.drarivia.common.ui.HooplaSelectionMapper
import com.drarivia.common.ui.HooplaVerticalSelection
import com.drarivia.common.ui.ItemState
import com.drarivia.common.ui.SelectionItem
import com.drarivia.patternlib.LiveDataHolder
import com.drarivia.sdk.caremodules.UserSession
import care.model.ProviderProfile
import com.drarivia.sdk.caremodules.provider.ServiceType
import h9.ClickThrottle
import ii.BottomSheetPopOver
import sh.LayoutIds
import sh.StringIds
import sh.ViewIds
import app.res.AdditionalPetType as ErrandsIconResources

class ServicesView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attributeSet, defStyle) {

    enum class Mode {
        VIEW, EDIT
    }

    private val mView: View = inflate(context, LayoutIds.services_view, this)

    /**
     * Holds the last service type picked in the popover. Every pick is posted here, even when its
     * label is not one of the profile's additional profiles.
     */
    private val resultLiveData = LiveDataHolder<ServiceType>()

    fun result(): LiveDataHolder<ServiceType> = resultLiveData

    /**
     * Each call reapplies the texts and replaces the earlier click listener. In VIEW mode, a
     * profile with exactly one additional profile hides the inflated layout and returns early; in
     * EDIT mode the layout is always shown.
     */
    fun update(fragment: Fragment, profile: ProviderProfile, mode: Mode) {
        if (mode == Mode.VIEW && profile.mAdditionalProfiles.count() == 1) {
            mView.visibility = View.GONE
            return
        }
        mView.visibility = View.VISIBLE
        visibility = View.VISIBLE
        val servicesHeader = mView.findViewById<TextView>(ViewIds.servicesHeader)
        val servicesSpinner = mView.findViewById<TextView>(ViewIds.servicesSpinner)
        val spinnerDropDown = mView.findViewById<ImageView>(ViewIds.spinnerDropDown)

        servicesHeader.text = context.getString(StringIds.services_label)
        val serviceType: ServiceType = profile.serviceType
        // ODD_JOBS shows its displayName, and every other type shows its label; the same rule is
        // used again when a pick comes back from the popover.
        servicesSpinner.text =
            if (serviceType == ServiceType.ODD_JOBS) serviceType.displayName() else serviceType.label()
        // The arrow's visibility follows the throttle only at the moment update runs; it is not
        // refreshed later.
        spinnerDropDown.visibility = if (ClickThrottle.isThrottled()) View.GONE else View.VISIBLE

        servicesSpinner.setOnClickListener {
            // While throttled, taps do nothing, so no popover opens and no analytics event is
            // sent.
            if (ClickThrottle.isThrottled()) {
                return@setOnClickListener
            }
            val popover = ServicesPopover(profile)
            // The observer uses the fragment as its lifecycle owner, so it lives as long as the
            // fragment, not the popover.
            popover.mItemClickedLiveData.observe(fragment) { text ->
                popover.dismissAllowingStateLoss()
                // The text changes only for labels already in the additional profiles. For
                // example, picking an ADD_NEW item leaves the text as it was, but its type is
                // still posted below.
                if (profile.mAdditionalProfiles.contains(text)) {
                    val type: ServiceType = ServiceType.fromLabel(text)
                    servicesSpinner.text =
                        if (type == ServiceType.ODD_JOBS) type.displayName() else text
                }
                resultLiveData.value = ServiceType.fromLabel(text)
            }
            popover.show(fragment.parentFragmentManager, "ServicesPopover")
            // The event is tracked on each tap that is not throttled, right after show, whether or
            // not a choice is made later, and it reports the current type's label.
            AnalyticsTracker.getInstance().track(
                "Profile Updated",
                "Hoopla Provider Profile",
                profile.serviceType.label(),
                "dropdown",
                "other_services"
            )
        }
    }

    /**
     * The fragment framework uses the empty constructor when it recreates the sheet. Only the
     * one-argument constructor sets profile, and setupViews reads it, so showing a sheet built
     * without it throws UninitializedPropertyAccessException.
     */
    class ServicesPopover() : BottomSheetPopOver() {
        val mItemClickedLiveData = LiveDataHolder<String>()
        private lateinit var profile: ProviderProfile

        constructor(localProfile: ProviderProfile) : this() {
            this.profile = localProfile
        }

        @SuppressLint("InflateParams")
        override fun inflateContent(layoutInflater: LayoutInflater, parent: ViewGroup): View =
            layoutInflater.inflate(LayoutIds.services_popover, null)

        override fun onCreate(savedInstanceState: Bundle?) {
            // A restored popover has no profile, so it is closed right away
            if (savedInstanceState != null) {
                dismissAllowingStateLoss()
            }
            super.onCreate(savedInstanceState)
        }

        override fun setupViews(view: View) {
            val description = view.findViewById<TextView>(ViewIds.description)
            val verticalSelection = view.findViewById<HooplaVerticalSelection>(
                ViewIds.vertical_selection
            )

            val serviceTypes: MutableList<ServiceType> = mutableListOf()
            val items: MutableList<SelectionItem> = mutableListOf()
            // Enrolled users see only the profile's existing additional profiles, minus the
            // current type, all as NORMAL. For example, labels for PET_CARE and TUTORING with
            // PET_CARE as the current type give a single TUTORING item.
            if (UserSession.getInstance().isEnrolled) {
                profile.mAdditionalProfiles.forEach { service ->
                    val type = ServiceType.fromLabel(service)
                    items.add(SelectionItem(type, ItemState.NORMAL))
                }
                items.removeIf { item -> item.serviceType == profile.serviceType }
            } else {
                // Other users get the fixed seven types minus the current one. Each is NORMAL if
                // its label is already an additional profile and ADD_NEW otherwise. With PET_CARE
                // current and only CHILD_CARE's label present, this gives six items: CHILD_CARE as
                // NORMAL and five as ADD_NEW.
                serviceTypes.addAll(
                    mutableListOf(
                        ServiceType.CHILD_CARE,
                        ServiceType.PET_CARE,
                        ServiceType.SENIOR_CARE,
                        ServiceType.SPECIAL_NEEDS,
                        ServiceType.ODD_JOBS,
                        ServiceType.TUTORING,
                        ServiceType.HOUSEKEEPING
                    )
                )
                serviceTypes.remove(ServiceType.fromLabel(profile.serviceType.label()))
                serviceTypes.forEach { service ->
                    val type = ServiceType.fromLabel(service.label())
                    val state =
                        if (profile.mAdditionalProfiles.contains(service.label())) ItemState.NORMAL else ItemState.ADD_NEW
                    items.add(SelectionItem(type, state))
                }
            }
            val where = items.toList()
            description.text = when {
                UserSession.getInstance().isEnrolled -> description.context.getString(
                    StringIds.other_services_description, profile.displayName
                )
                else -> description.context.getString(StringIds.other_services_sitter_description)
            }
            val serviceTypeLiveData = MutableLiveData<ServiceType>()
            // The selection widget writes picked types into serviceTypeLiveData, which is the only
            // link between the widget and this sheet.
            verticalSelection.addItems(where, serviceTypeLiveData, null, false)
            // Each pick passes through the SERVICE_TYPE mapper, and its label is forwarded with
            // the sheet itself as lifecycle owner, so forwarding stops once the sheet is
            // destroyed.
            serviceTypeLiveData.map(HooplaSelectionMapper.SERVICE_TYPE)
                .observe(this) { serviceType -> mItemClickedLiveData.value = serviceType.label() }
        }
    }

    companion object {
        /**
         * Maps a service label to a display name plus the ids of its normal and selected icons.
         * ODD_JOBS is named "Errands", and any type outside the seven listed falls back to the
         * special needs triple.
         */
        private fun getServiceImageId(service: String): Triple<String, Int, Int> {
            return when (ServiceType.fromLabel(service)) {
                ServiceType.HOUSEKEEPING -> Triple(
                    "House keeping",
                    ErrandsIconResources.ic_housekeeping_service,
                    ErrandsIconResources.ic_housekeeping_selected_service
                )
                ServiceType.PET_CARE -> Triple(
                    "Pet care",
                    ErrandsIconResources.ic_pet_care_service,
                    ErrandsIconResources.ic_pet_care_selected_service
                )
                ServiceType.SENIOR_CARE -> Triple(
                    "Senior care",
                    ErrandsIconResources.ic_senior_care_service,
                    ErrandsIconResources.ic_senior_care_selected_service
                )
                ServiceType.SPECIAL_NEEDS -> Triple(
                    "Special needs",
                    ErrandsIconResources.ic_special_needs_service,
                    ErrandsIconResources.ic_special_needs_selected_service
                )
                ServiceType.TUTORING -> Triple(
                    "Tutoring",
                    ErrandsIconResources.ic_tutoring_service,
                    ErrandsIconResources.ic_tutoring_selected_service
                )
                ServiceType.ODD_JOBS -> Triple(
                    "Errands",
                    ErrandsIconResources.ic_errands_service,
                    ErrandsIconResources.ic_errands_selected_service
                )
                ServiceType.CHILD_CARE -> Triple(
                    "Child care",
                    ErrandsIconResources.ic_child_care_service,
                    ErrandsIconResources.ic_child_care_selected_service
                )
                else -> {
                    Triple(
                        "Special needs",
                        ErrandsIconResources.ic_special_needs_service,
                        ErrandsIconResources.ic_special_needs_selected_service
                    )
                }
            }
        }
    }
}
