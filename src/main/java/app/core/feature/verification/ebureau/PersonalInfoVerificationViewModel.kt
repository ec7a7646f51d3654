package app.core.feature.verification.ebureau

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.attribute.result.RequestQueue
import app.attribute.result.ServerRequest
import app.attribute.result.ServerStatus

/**
 * The personal information an identity check (eBureau) verifies: the seven fields the step gathers, whether Next
 * may be pressed (every field given), and the server's answer: verified, or the server's message.
 */
class PersonalInfoVerificationViewModel : ViewModel() {
    /** Whether the check is for an update of the member's general information (the account's), not a sign-up. */
    @JvmField var isGiUpdate = false
    @JvmField var firstName = ""
    @JvmField var lastName = ""
    @JvmField var mailingAddress = ""
    @JvmField var zipCode = ""
    @JvmField var dateOfBirth = ""
    @JvmField var phoneNumber = ""
    @JvmField var emailAddress = ""

    @JvmField val nextEnabled = MutableLiveData(false)
    @JvmField val successLiveData = MutableLiveData<Boolean>()
    @JvmField val errorLiveData = MutableLiveData<String>()

    /** Told when a field changes: Next follows whether every field is given. */
    @JvmField val inputChanged = InputChanged {
        nextEnabled.value = listOf(firstName, lastName, mailingAddress, zipCode, dateOfBirth, phoneNumber, emailAddress)
            .none { it.isBlank() }
    }

    /** Next sends the information to be verified. */
    @JvmField val nextClickListener = View.OnClickListener { verify() }

    class InputChanged(private val onChange: () -> Unit) {
        fun emit(changed: Boolean) {
            if (changed) onChange()
        }
    }

    private fun verify() {
        val request = ServerRequest("ebureau/personalInfo", 0)
        request.addStringParam("firstName", firstName)
        request.addStringParam("lastName", lastName)
        request.addStringParam("mailingAddress", mailingAddress)
        request.addStringParam("zipCode", zipCode)
        request.addStringParam("dateOfBirth", dateOfBirth)
        request.addStringParam("phoneNumber", phoneNumber)
        request.addStringParam("emailAddress", emailAddress)
        request.addBooleanParam("giUpdate", isGiUpdate)
        request.send(RequestQueue()) { _, status, _, message ->
            if (status == ServerStatus.OK) successLiveData.value = true else errorLiveData.value = message
        }
    }
}
