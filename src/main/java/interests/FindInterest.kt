package interests

import care.model.ProviderProfile
import com.drarivia.sdk.models.JobInterest

/** The caregiver's one-time job interest (its rates by number of children), as the booking is for one time; null without one. */
fun findInterest(profile: ProviderProfile?): JobInterest? =
    profile?.jobInterests?.firstOrNull { it.interestType == "ONE_TIME" }

/** The same, as the number-of-children picker asks it of its profile. */
fun ProviderProfile?.findJobInterest(): JobInterest? = findInterest(this)
