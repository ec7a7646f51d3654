package payrate

import androidx.fragment.app.Fragment
import care.model.ProviderProfile
import ii.LiveDataEvent

/** Saves a caregiver's pay rates from their profile and posts the profile that holds them to result. */
interface PayRateSaver {
    fun savePayRates(fragment: Fragment, profile: ProviderProfile, result: LiveDataEvent<Any>)
}
