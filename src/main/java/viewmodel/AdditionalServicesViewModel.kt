package viewmodel

import attributes.Attribute2
import wh.ExperienceEditMode
import wh.ExperienceViewData

/**
 * A caregiver's additional services (the profile's "additionalServices" list) as the services pop-overs read them:
 * each list attribute's labels as ExperienceViewData gives the experience's, a care type's own list being its
 * "additionalServices" attribute, as "attr-service.specialNeeds.additionalServices".
 */
class AdditionalServicesViewModel(additionalServices: List<Attribute2>, mode: ExperienceEditMode) :
    ExperienceViewData(additionalServices, mode, "additionalServices")
