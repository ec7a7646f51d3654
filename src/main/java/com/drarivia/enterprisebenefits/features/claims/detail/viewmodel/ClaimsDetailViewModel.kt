package com.drarivia.enterprisebenefits.features.claims.detail.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drarivia.enterprisebenefits.domain.models.claim.ClaimModel
import kotlinx.coroutines.launch
import vf.ReceiptRepository

/**
 * The view model of the claim's details: [claim] the claim as the server has it, [isLoading] loading,
 * [claimUpdated] raised once the claim was changed, [errorMessage] an error message to show.
 */
class ClaimsDetailViewModel(
    private val claimsRepository: ReceiptRepository = ReceiptRepository(),
) : ViewModel() {
    val claim = MutableLiveData<ClaimModel?>()
    val isLoading = MutableLiveData<Boolean>()
    val claimUpdated = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String?>()

    private var claimId = ""

    fun loadClaimDetail(id: String) {
        claimId = id
        isLoading.value = true
        viewModelScope.launch {
            claimsRepository.claim(id).onSuccess { claim.value = it }.onFailure { errorMessage.value = it.message }
            isLoading.value = false
        }
    }

    /** The member confirms whether the claimed care took place; the claim list behind is told it changed. */
    fun completeUpdateCoverage(done: Boolean) {
        isLoading.value = true
        viewModelScope.launch {
            claimsRepository.confirmCare(claimId, done)
                .onSuccess { claim.value = it; claimUpdated.value = true }
                .onFailure { errorMessage.value = it.message }
            isLoading.value = false
        }
    }

    // The explanation of benefits, the appeal, the coverage update and the receipt screens are not in the tree:
    // these open nothing yet.
    fun viewEob() {}

    fun fileAppeal() {}

    fun updateCoverage() {}

    fun addReceipt() {}
}
