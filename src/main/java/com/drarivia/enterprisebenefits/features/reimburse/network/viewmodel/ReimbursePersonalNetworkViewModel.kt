/*
 * Holds the caregiver details of a personal-network reimbursement claim in two input objects, one
 * for in-home child care and one for other care types, and `careType` decides which one counts.
 * `setField` writes form text into these objects and then runs both validators. Only the validator
 * that matches `careType` writes to `valid`, so each validation pass publishes a single result.
 * `populateInput` copies `careType` and the matching input into the caller's object and sets the
 * other input to null.
 */
package com.drarivia.enterprisebenefits.features.reimburse.network.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import analytics.AnalyticsTracker
import cd.CareType
import com.drarivia.enterprisebenefits.domain.models.InCenterReimburseInput
import com.drarivia.enterprisebenefits.domain.models.InHomeReimburseInput
import com.drarivia.enterprisebenefits.domain.models.ReimburseInputObject
import g.HashUtil
import vf.ReceiptRepository
import vf.ReimburseApi

class ReimbursePersonalNetworkViewModel(private val repository: ReceiptRepository = ReceiptRepository(),
                                private val reimburseApi: ReimburseApi = ReimburseApi()): ViewModel() {
    /**
     * Both inputs live as long as the view model and are changed in place. `populateInput` hands
     * out these same instances, so later edits also show up in an object it has already filled.
     */
    private val inHomeInput: InHomeReimburseInput = InHomeReimburseInput("", "", "", "", "")
    private val inCenterInput: InCenterReimburseInput = InCenterReimburseInput()

    /**
     * Changing this after fields are filled switches which input `populateInput` attaches and
     * which validator publishes. The other input keeps its values.
     */
    var careType : CareType = CareType.IN_HOME_CHILD

    private val mutableValid = MutableLiveData<Boolean>()
    /**
     * Only the two validators write this, so it holds no value until the first validation.
     */
    val valid: LiveData<Boolean> = mutableValid

    private val mutableRelationship = MutableLiveData<String>()
    val relationship: LiveData<String> = mutableRelationship

    private val mutableError = MutableLiveData<String>()
    val error: LiveData<String> = mutableError

    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    /**
     * Mutates and returns the same object. With IN_HOME_CHILD, `inHome` is set and `inCenter` is
     * null; with any other type it is the other way round.
     */
    fun populateInput(reimburseInput: ReimburseInputObject) : ReimburseInputObject {
        reimburseInput.type = careType
        reimburseInput.inCenter = if (careType == CareType.IN_HOME_CHILD) null else inCenterInput
        reimburseInput.inHome =  if (careType == CareType.IN_HOME_CHILD) inHomeInput else null
        return reimburseInput
    }

    fun trackCtaClick() {
        val trackData = HashUtil.jsonObjectOf(
            "screen_name", "PN caregiver details",
            "user_flow", "Enterprise Personal Network"
        )
        trackData.put("cta_text", careType.label())
        AnalyticsTracker.getInstance().trackEvent("CTA Interacted", trackData)
    }

    //in home
    fun setRelationship(value: String) {
        // Matching is exact and case-sensitive, so "family" or "" becomes "OTHER" and `relation`
        // is never empty afterwards. No validation runs here, so `valid` catches up only on the
        // next `setField` or validate call.
        inHomeInput.relation = when {
            value == "Family" -> "FAMILY"
            value == "Friend" -> "FRIEND"
            else -> "OTHER"
        }
    }

    fun validateCenterInput() {
        // The zip length is checked but not its characters: "1234" fails, while "12345" and
        // "abcde" both pass.
        if (careType != CareType.IN_HOME_CHILD)
            //validate if child care center
            mutableValid.value = (!inCenterInput.rate.isNullOrEmpty() && !inCenterInput.businessName.isNullOrEmpty()
                    && !inCenterInput.businessPhone.isNullOrEmpty() && !inCenterInput.myPhone.isNullOrEmpty()
                    && !inCenterInput.zip.isNullOrEmpty() && inCenterInput.zip.length == 5)
    }

    fun validateHomeInput() {
        if (careType == CareType.IN_HOME_CHILD) {
            mutableValid.value = (!inHomeInput.rate.isNullOrEmpty() && !inHomeInput.careGiverName.isNullOrEmpty()
                    && !inHomeInput.careGiverPhone.isNullOrEmpty() && !inHomeInput.myPhone.isNullOrEmpty()
                    && !inHomeInput.relation.isNullOrEmpty())
        }
    }

    /**
     * A new claim has no caregiver stored yet: loading ends at once and the empty form is validated, so the
     * submit button stays off until the fields are filled.
     */
    fun loadCaregiverDetails(loading: Boolean) {
        // `setValue` dispatches synchronously, so active observers see the passed value and then
        // false within this single call.
        mutableLoading.value = loading
        validateHomeInput()
        validateCenterInput()
        mutableLoading.value = false
    }

    /**
     * Stores the text of a form field ([field] numbered as the screen's text listeners are: 0 first name,
     * 1 last name, 2 amount, 3 zip, 4 provider, 5 provider phone, 6 provider amount, 7 email, 8 phone) and
     * validates the form again.
     */
    fun setField(field: Int, value: String) {
        // Index 8 writes the user's phone into both inputs, so it survives a `careType` switch.
        // Index 7 and any index outside 0–8 store nothing but still trigger validation.
        when (field) {
            0 -> inHomeInput.careGiverName = value
            1 -> inHomeInput.careGiverPhone = value
            2 -> inHomeInput.rate = value
            3 -> inCenterInput.zip = value
            4 -> inCenterInput.businessName = value
            5 -> inCenterInput.businessPhone = value
            6 -> inCenterInput.rate = value
            8 -> {
                inHomeInput.myPhone = value
                inCenterInput.myPhone = value
            }
        }
        validateHomeInput()
        validateCenterInput()
    }
}
