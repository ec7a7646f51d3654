@file:JvmName("ProviderProfileInterests")

package providerprofile

import care.model.ProviderProfile
import com.drarivia.sdk.models.JobInterest

/** The profile's recurring job interest (the first "RECURRING" one, as the rate lookups read it), or null. */
fun ProviderProfile.recurringJobInterest(): JobInterest? = jobInterests?.firstOrNull { it.interestType == "RECURRING" }
