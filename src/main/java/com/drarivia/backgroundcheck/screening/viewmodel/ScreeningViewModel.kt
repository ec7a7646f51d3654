package com.drarivia.backgroundcheck.screening.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.attribute.result.RequestQueue
import app.attribute.result.ServerRequest
import app.attribute.result.ServerStatus
import com.drarivia.sdk.caremodules.CareAccount
import network.CareRequestGroup
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The caregiver's screening form in three steps (legal name, gender and birth date; address; SSN): the account
 * the form starts from (provider/account), each step as the server checks it (provider/screening/step) and the
 * SSN trace request (provider/ssnCheck/updateAccount). Answers come on the main thread.
 */
class ScreeningViewModel : ViewModel() {
    /** What the member has entered; sent with each step. */
    class Form {
        var firstName: String? = null
        var middleName: String? = null
        var lastName: String? = null
        var birthDate: String? = null
        var gender: String? = null
        var address: String? = null
        var addressLine2: String? = null
        var city: String? = null
        var state: String? = null
        var zip: String? = null
    }

    class AccountResult(val status: ServerStatus, val account: CareAccount?, val error: String?)

    class StepResult(val status: ServerStatus, val error: String?)

    /** The SSN as typed, kept apart from the form so it is sent with the trace request only. */
    class SsnValue {
        var value: String? = null
            private set

        fun update(ssn: String?) {
            value = ssn?.filter { it.isDigit() }
        }
    }

    private val queue = RequestQueue()
    var account: CareAccount? = null
    var form: Form? = Form()
    var submitting = false
    val ssnValue = SsnValue()

    fun loadAccount(group: CareRequestGroup): LiveData<AccountResult?> {
        val result = MutableLiveData<AccountResult?>()
        ServerRequest("provider/account", 1).send(queue) { json, status, _, message ->
            val data = json?.optJSONObject("data")
            result.value = AccountResult(status, data?.let { CareAccount.fromJson(it) }, message)
        }
        return result
    }

    /** Fills the form from the loaded account. */
    fun updateFields() {
        val account = account ?: return
        val form = form ?: Form().also { form = it }
        form.firstName = account.firstName
        form.middleName = account.middleName
        form.lastName = account.lastName
        form.gender = account.gender
        form.birthDate = account.birthDate?.let { SimpleDateFormat("MM/dd/yyyy", Locale.US).format(it) }
        form.address = account.address
        form.addressLine2 = account.addressLine2
        form.city = account.city
        form.state = account.state
        form.zip = account.zip
    }

    /** Nothing is being sent any more. */
    fun refreshState() {
        submitting = false
    }

    fun submitStep(step: String): LiveData<StepResult> = send(ServerRequest("provider/screening/step", 0), formJson().put("step", step))

    fun submitSsn(group: CareRequestGroup): LiveData<StepResult> =
        send(ServerRequest("provider/ssnCheck/updateAccount", 0), formJson().put("ssn", ssnValue.value ?: ""))

    private fun formJson(): JSONObject {
        val form = form ?: Form()
        return JSONObject().put("firstName", form.firstName ?: "").put("middleName", form.middleName ?: "")
            .put("lastName", form.lastName ?: "").put("birthDate", form.birthDate ?: "").put("gender", form.gender ?: "")
            .put("addressLine1", form.address ?: "").put("addressLine2", form.addressLine2 ?: "")
            .put("city", form.city ?: "").put("state", form.state ?: "").put("zip", form.zip ?: "")
    }

    private fun send(request: ServerRequest, body: JSONObject): LiveData<StepResult> {
        val result = MutableLiveData<StepResult>()
        request.requestBody = body.toString()
        request.send(queue) { _, status, _, message ->
            submitting = false
            result.value = StepResult(status, message)
        }
        return result
    }
}
