package com.drarivia.enterprisebenefits.features.reimburse.review.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drarivia.enterprisebenefits.data.dtos.requests.ConfirmRequestDTO
import com.drarivia.enterprisebenefits.domain.models.ReceiptReimburseInput
import com.drarivia.enterprisebenefits.domain.models.ReimburseInputObject
import kotlinx.coroutines.launch
import vf.ReceiptRepository

/**
 * The claim summary: the claim under review with its receipts, and its submission once the member confirms it
 * (loading while it is sent, then submitted or the server's message).
 */
class ReimburseReviewViewModel(private val repository: ReceiptRepository = ReceiptRepository()) : ViewModel() {
    private val mutableClaimSubmitted = MutableLiveData<Boolean>()
    val claimSubmitted: LiveData<Boolean> = mutableClaimSubmitted

    private val mutableLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = mutableLoading

    private val mutableReviewDetails = MutableLiveData<ReimburseInputObject>()
    val reviewDetails: LiveData<ReimburseInputObject> = mutableReviewDetails

    private val mutableErrorMessage = MutableLiveData<String?>()
    val errorMessage: LiveData<String?> = mutableErrorMessage

    private val mutableReceipts = MutableLiveData<List<ReceiptReimburseInput>>()
    val receipts: LiveData<List<ReceiptReimburseInput>> = mutableReceipts

    /** A new claim to review: its details and receipts are shown; nothing is sent until it is confirmed. */
    fun createClaim(claim: ReimburseInputObject) {
        review(claim)
    }

    /** A claim the server already holds (it has an id), reviewed again after an edit. */
    fun updateClaim(claim: ReimburseInputObject) {
        review(claim)
    }

    private fun review(claim: ReimburseInputObject) {
        mutableReviewDetails.value = claim
        mutableReceipts.value = claim.receipts
    }

    /** Sends the claim under review; a claim the server refuses (one without an amount) gives its message. */
    fun confirmClaim() {
        val claim = reviewDetails.value ?: return
        mutableLoading.value = true
        viewModelScope.launch {
            repository.submit(confirmRequest(claim))
                .onSuccess { mutableClaimSubmitted.value = true }
                .onFailure { mutableErrorMessage.value = it.message }
            mutableLoading.value = false
        }
    }

    /**
     * The claim in the server's confirm form: the in-home caregiver's first and last name (the form keeps the last name
     * in careGiverPhone; such a caregiver has no phone of theirs on the claim), or else the center's details; its hours are the
     * ones picked on the date screen (timeSlot) where it set them.
     */
    private fun confirmRequest(claim: ReimburseInputObject): ConfirmRequestDTO {
        val home = claim.inHome
        val center = claim.inCenter
        return ConfirmRequestDTO(
            reasonForCare = claim.reason,
            endTime = claim.timeSlot?.end?.toString() ?: claim.endTime,
            providerName = home?.let { "${it.careGiverName} ${it.careGiverPhone}".trim() } ?: center?.businessName.orEmpty(),
            phoneNumber = center?.businessPhone.orEmpty(),
            startTime = claim.timeSlot?.start?.toString() ?: claim.startTime,
            childIds = claim.childs.map { it.id },
            endDate = claim.endDate,
            receiptIds = claim.receipts.mapNotNull { it.id.toIntOrNull() },
            rate = home?.rate ?: center?.rate.orEmpty(),
            type = claim.type.name,
            startDate = claim.startDate,
            claimSource = claim.claimSource.name,
            relationship = home?.relation.orEmpty(),
            primaryPhoneNumber = home?.myPhone ?: center?.myPhone.orEmpty(),
            paymentType = claim.paymentType.name,
            zip = center?.zip.orEmpty(),
        )
    }
}
