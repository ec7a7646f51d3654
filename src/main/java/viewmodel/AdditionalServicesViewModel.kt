package viewmodel

import attributes.Attribute2
import com.drarivia.sdk.caremodules.provider.ServiceType
import wh.ExperienceEditMode
import wh.ExperienceViewData

/**
 * A caregiver's additional services (the profile's "additionalServices" list) as the services pop-overs read them:
 * each list attribute's labels as ExperienceViewData gives the experience's, a care type's own list being its
 * "additionalServices" attribute, as "attr-service.specialNeeds.additionalServices"; senior care's are its
 * top-level services, with their sub-services beside them.
 */
class AdditionalServicesViewModel(additionalServices: List<Attribute2>, mode: ExperienceEditMode) :
    ExperienceViewData(additionalServices, mode, "additionalServices") {
    override fun attributesFor(type: ServiceType): MutableList<String> =
        if (type == ServiceType.SENIOR_CARE) labels("service.seniorCare.topLevelServices") else getValues(type)

    fun seniorCareServices(): MutableList<String> = labels("service.seniorCare.subServices")
}
