package app.core.feature.verification.ebureau

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.attribute.result.RequestQueue
import app.attribute.result.ServerRequest
import app.attribute.result.ServerStatus
import app.core.feature.verification.ebureau.PersonalInfoVerificationViewModel.InputChanged

/**
 * The additional details an identity check (eBureau) asks for first: mailing address, date of birth and phone
 * number, whether Next may be pressed (all three given), and the server's answer: verified, or its message.
 */
class AdditionalDetailsVerificationViewModel : ViewModel() {
    @JvmField var mailAddress = ""
    @JvmField var dateOfBirth = ""
    @JvmField var phoneNumber = ""

    @JvmField val nextEnabled = MutableLiveData(false)
    @JvmField val verificationResult = MutableLiveData<Boolean>()
    @JvmField val verificationMessage = MutableLiveData<String>()

    /** Told when a field changes: Next follows whether every field is given. */
    @JvmField val inputChanged = InputChanged {
        nextEnabled.value = listOf(mailAddress, dateOfBirth, phoneNumber).none { it.isBlank() }
    }

    /** Next sends the details to be verified. */
    @JvmField val nextClickListener = View.OnClickListener { verify() }

    private fun verify() {
        val request = ServerRequest("ebureau/additionalDetails", 0)
        request.addStringParam("mailingAddress", mailAddress)
        request.addStringParam("dateOfBirth", dateOfBirth)
        request.addStringParam("phoneNumber", phoneNumber)
        request.send(RequestQueue()) { _, status, _, message ->
            if (status == ServerStatus.OK) verificationResult.value = true else verificationMessage.value = message
        }
    }
}
