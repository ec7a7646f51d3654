package com.drarivia.member.view.profile.widgets

import care.model.ProviderProfile
import com.drarivia.sdk.caremodules.provider.ServiceType

/** The profile's services (its additionalProfiles, kept as service ids) under their labels, as the services card lists them. */
val ProviderProfile.mAdditionalProfiles: List<String>
    get() = additionalProfiles.map { ServiceType.fromServiceId(it as String?).label() }
