/*
 * Holds the fields of a two-step legal-info form and validates them into observable booleans for
 * data binding. When a fragment result arrives, nextListener copies the fields for step 0 (name,
 * birth date, gender) or step 1 (address) into the shared legalInfo object. updateAccount then
 * sends the half of legalInfo that matches its category as a JSON body and returns a new LiveData
 * that receives the response. provider must be set before the listener fires, because the listener
 * dereferences it with non-null assertions.
 */
package com.drarivia.safety.carecheck.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import vf.AnalyticsRepository

import com.drarivia.safety.carecheck.model.SSNModel
import com.drarivia.safety.carecheck.view.CaptureSSNActivity
import com.drarivia.sdk.caremodules.CareAccount
import com.drarivia.sdk.caremodules.CareSdkClient

import java.util.Calendar
import java.util.TimeZone
import java.util.regex.Pattern

import na.CareRequestGroup

import org.json.JSONObject

import app.AppComponent

class CaptureLegalInfoAndSSNViewModel(val repository: AnalyticsRepository, careModules: CareSdkClient, appComponent: AppComponent): ViewModel() {

    /**
     * If this is still null when nextListener handles step 0 or 1, that handler throws.
     */
    var provider: CareAccount? = null
    val legalInfoResult = MutableLiveData<String>()
    val ssnResult = MutableLiveData<String>()
    val isFormValid = ObservableBoolean(false)
    val isAddressValid = ObservableBoolean(false)
    var hasSubmitted = false
    val isLoading = ObservableBoolean(false)
    val isRetryVisible = ObservableBoolean(false)
    val firstName = ObservableField<String>()
    val middleName = ObservableField<String>()
    val lastName = ObservableField<String>()
    val dateOfBirth = ObservableField<String>()
    val ssnHint = ObservableField<String>()
    val city= ObservableField<String>()
    val state= ObservableField<String>()
    val ssn = ObservableField<String>()
    var ssnText = ""
    var ssnConfirmText = ""
    var zipText = ""
    /**
     * validateSsn requires ssn to have exactly this length and at least 10 characters, so while
     * this stays 0 the check never passes.
     */
    var ssnLength:Int = 0
    val ssnInput = ObservableField<String>()
    val ssnConfirmation = ObservableField<String>()
    var email: String = ""
    var regionCode: String = ""

    val draftLegalInfo = MutableLiveData<String>()
    /**
     * The same instance collects both steps, so name fields copied at step 0 are still present
     * when step 1 adds the address.
     */
    val legalInfo = SSNModel.UpdateProviderLegalInfo()
    val callback = SSNModel.UpdateProviderLegalInfo()

    /**
     * A missing KEY makes the assertion throw, an empty key means step 0, and a non-numeric key
     * makes toInt throw; numbers other than 0 and 1 change nothing.
     */
    val nextListener = FragmentResultListener { _, bundle ->
        val key = bundle.getString(CaptureSSNActivity.KEY)
        val baseState = if(key!!.isEmpty()) 0 else key.toInt()

        when(baseState){
            0 -> {
                legalInfo.provId = provider!!.memberId
                legalInfo.fullName = provider?.fullName().toString()
                // An unset field becomes the text "null" through toString, whereas middleName uses
                // orEmpty and becomes an empty string.
                legalInfo.firstName = firstName.get().toString()
                legalInfo.middleName = middleName.get().orEmpty()
                legalInfo.lastName = lastName.get().toString()
                legalInfo.dateOfBirth = dateOfBirth.get().toString()
                // All spaces are removed, so "Non Binary" is stored as "NonBinary".
                legalInfo.gender = provider!!.gender.replace(" ", "")
            }
            1 -> {
                legalInfo.provId = provider!!.memberId
                legalInfo.addressLine1 = ssnHint.get().toString()
                legalInfo.addressLine2 = ssn.get().toString()
                legalInfo.city = city.get().toString()
                legalInfo.state = state.get().toString()
                legalInfo.zip = zipText
            }
        }
    }

    fun validateForm() {
        // Each name must be 2 to 25 ASCII letters or hyphens, and the middle name may be empty.
        // The date of birth must have exactly 10 characters, and sign-up must not be locked. An
        // unset name field is treated as an empty string, which does not pass the pattern.
        isFormValid.set(firstName.get().orEmpty().trim() != "" && firstName.get().orEmpty().matches(Pattern.compile("[A-Za-z-]{2,25}").toRegex()) && ((middleName.get().orEmpty().isEmpty() || middleName.get().orEmpty().matches(Pattern.compile("[A-Za-z-]{2,25}").toRegex()))) && lastName.get().orEmpty().trim() != "" && lastName.get().orEmpty().matches(Pattern.compile("[A-Za-z-]{2,25}").toRegex()) && dateOfBirth.get().toString().trim() != "" && dateOfBirth.get().toString().length == 10 && isSignUpAllowed())
    }

    fun validateSsn(){
        // For example, with ssnLength 12, an ssn of 12 characters and a city of at least 2
        // characters set isAddressValid to true, while a 9-character ssn fails.
        isAddressValid.set(city.get().toString().trim() != "" && city.get().toString().length >= 2 && ssn.get().toString().trim() != "" && ssn.get().toString().length >= 10 && ssnLength == ssn.get().toString().length)
    }

    fun isSignUpAllowed(): Boolean {
        // timeInMillis counts from the epoch whatever the zone, so the zone has no effect on the
        // difference below.
        val now = Calendar.getInstance(TimeZone.getTimeZone("EST5EDT"))
        // The key is the prefix plus the trimmed member id; an absent entry reads as 0, which
        // allows sign-up.
        val est = AppComponent.getPreferences().getLong("provider_sign_up_lock_time" + provider?.memberId?.trim(), 0)

        // Integer division truncates, so a lock set 23 h 59 min ago gives 23 and still blocks, and
        // exactly 24 h allows; a lock time in the future gives a negative number and blocks.
        return if (est > 0)
            (((now.timeInMillis - est) / 1000 / 3600) >= 24)
        else
            true
    }

    fun isSsnMatching(): Boolean{
        // Both entries must be non-empty and match exactly, including case, and the input must
        // then be exactly 11 characters long.
        return if(!ssnInput.get().isNullOrEmpty() && !ssnConfirmation.get().isNullOrEmpty() && ssnInput.get().equals(ssnConfirmation.get(), false)){
            ssnInput.get()?.length == 11
        }else{
            false
        }
    }

    fun updateAccount(categoryToUpdate: String): MutableLiveData<String> {

        val mContext = AppComponent.getRequestContext()
        // A new LiveData is created for every call, so each observer gets only the response to its
        // own call; legalInfoResult and ssnResult are not touched here.
        val legalInfoLiveData = MutableLiveData<String>()
        val mcryptoRequest = CareRequestGroup("provider/ssnCheck/updateAccount", 0)

        val provJSON = JSONObject()

        // Only the exact string "Name" sends the name fields, and any other category sends the
        // address fields.
        if (categoryToUpdate == "Name"){

            provJSON.put("firstName", legalInfo.firstName)
            provJSON.put("middleName", legalInfo.middleName)
            provJSON.put("lastName", legalInfo.lastName)
            provJSON.put("dateOfBirth", legalInfo.dateOfBirth)
            provJSON.put("gender", legalInfo.gender)
        }else{

            provJSON.put("addressLine1", legalInfo.addressLine1)
            provJSON.put("addressLine2", legalInfo.addressLine2)
            provJSON.put("city", legalInfo.city)
            provJSON.put("state", legalInfo.state)
            provJSON.put("zip", legalInfo.zip)
        }

        provJSON.put("screenName", categoryToUpdate)

        mcryptoRequest.body = provJSON.toString()

        // LiveData.setValue must run on the main thread, so this callback has to be delivered
        // there.
        mcryptoRequest.execute(mContext) { result ->
            legalInfoLiveData.value = result
        }

        return legalInfoLiveData
    }

}
