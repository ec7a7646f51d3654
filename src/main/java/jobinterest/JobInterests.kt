@file:JvmName("JobInterests")

package jobinterest

import care.model.ProviderProfile
import com.drarivia.sdk.models.JobInterest
import providerprofile.recurringJobInterest

/** The profile's recurring job interest, as recurringJobInterest gives it, or null. */
fun recurringInterest(profile: ProviderProfile): JobInterest? = profile.recurringJobInterest()

/** The profile's one-time job interest (the first "ONE_TIME" one, as the rate lookups read it), or null. */
fun oneTimeInterest(profile: ProviderProfile): JobInterest? = profile.jobInterests?.firstOrNull { it.interestType == "ONE_TIME" }
