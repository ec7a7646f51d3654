package models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import care.model.ProviderProfile
import com.drarivia.sdk.caremodules.BackgroundCheckOption
import com.drarivia.sdk.caremodules.UserSession

/**
 * The Hoopla background check information step: the seeker's legal name, address, date of birth and consent.
 * The form starts with the session's name (prefillEvent); continuing with an empty field marks it (submitEvent,
 * field name to whether it is empty), with every field given goes on (continueEvent).
 */
class DayEventSlot : ViewModel() {
    var providerProfile: ProviderProfile? = null
    var bgcOption: BackgroundCheckOption? = null
    var trustedSeeker = false
    var identityExists = false
    private val prefill = MutableLiveData(UserSession.current().firstName.orEmpty() to UserSession.current().lastName.orEmpty())
    private val missing = MutableLiveData<Map<String, Boolean>>()
    private val next = MutableLiveData<Boolean>()
    val prefillEvent: LiveData<Pair<String, String>> get() = prefill
    val submitEvent: LiveData<Map<String, Boolean>> get() = missing
    val continueEvent: LiveData<Boolean> get() = next

    /** The form's fields by name; the middle name may stay empty. */
    fun submit(fields: Map<String, String>) {
        val empty = fields.mapValues { (name, value) -> name != "middle_name" && value.isBlank() }
        missing.value = empty
        if (empty.values.none { it }) next.value = true
    }
}
