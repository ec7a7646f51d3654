/*
 * Keeps one care-center input, which callers fill directly, and publishes through `valid` whether
 * it is complete.
 */
package com.drarivia.enterprisebenefits.features.reimburse.pet.network.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drarivia.enterprisebenefits.domain.models.InCenterReimburseInput

class ReimbursePetNetworkViewModel: ViewModel() {
    val inCenterInput: InCenterReimburseInput = InCenterReimburseInput()

    private val mutableValid = MutableLiveData<Boolean>()
    val valid: LiveData<Boolean> = mutableValid

    /**
     * Editing `inCenterInput` does not run this, so `valid` changes only when it is called. A zip
     * of "1234" fails and "12345" passes.
     */
    fun validateInput() {
        mutableValid.value = (!inCenterInput.businessName.isNullOrEmpty() && !inCenterInput.businessPhone.isNullOrEmpty()
                && !inCenterInput.social.isNullOrEmpty() && !inCenterInput.myPhone.isNullOrEmpty() && !inCenterInput.rate.isNullOrEmpty()
                && !inCenterInput.zip.isNullOrEmpty() && inCenterInput.zip.length == 5)
    }
}
