package models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import care.model.ProviderProfile
import com.drarivia.sdk.caremodules.BackgroundCheckOption

/** The Hoopla end-user certification: the caregiver and check it is signed for, and whether the seeker agreed. */
class EndUserAgreementViewModel : ViewModel() {
    var providerProfile: ProviderProfile? = null
    var bgcOption: BackgroundCheckOption? = null
    var profileSource: Int = 0
    private val agreed = MutableLiveData<Boolean>()
    val agreementState: LiveData<Boolean> get() = agreed

    fun agree() {
        agreed.value = true
    }
}
