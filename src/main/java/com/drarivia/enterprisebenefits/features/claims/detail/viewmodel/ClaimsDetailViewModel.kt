package com.drarivia.enterprisebenefits.features.claims.detail.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drarivia.enterprisebenefits.domain.models.claim.ClaimModel
import kotlinx.coroutines.launch
import vf.ReceiptRepository

/**
 * The view model of the claim's details: [g] the claim as the server has it, [i] loading, [c] raised once the
 * claim was changed, [e] an error message to show.
 */
class ClaimsDetailViewModel(
    private val claimsRepository: ReceiptRepository = ReceiptRepository(),
) : ViewModel() {
    val g = MutableLiveData<ClaimModel?>()
    val i = MutableLiveData<Boolean>()
    val c = MutableLiveData<Boolean>()
    val e = MutableLiveData<String?>()

    private var claimId = ""

    fun loadClaimDetail(id: String) {
        claimId = id
        i.value = true
        viewModelScope.launch {
            claimsRepository.claim(id).onSuccess { g.value = it }.onFailure { e.value = it.message }
            i.value = false
        }
    }

    /** The member confirms whether the claimed care took place; the claim list behind is told it changed. */
    fun completeUpdateCoverage(done: Boolean) {
        i.value = true
        viewModelScope.launch {
            claimsRepository.confirmCare(claimId, done)
                .onSuccess { g.value = it; c.value = true }
                .onFailure { e.value = it.message }
            i.value = false
        }
    }

    // The explanation of benefits, the appeal, the coverage update and the receipt screens are not in the tree:
    // these open nothing yet.
    fun viewEob() {}

    fun fileAppeal() {}

    fun updateCoverage() {}

    fun addReceipt() {}
}
