package com.drarivia.enterprisebenefits.features.claims.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drarivia.enterprisebenefits.domain.models.claim.ClaimModel
import vf.ReceiptRepository

/**
 * ClaimsListViewModel is the view model to drive the claims list view.
 */
class ClaimsListViewModel(
    private val claimsRepository: ReceiptRepository = ReceiptRepository(),
) : ViewModel() {

    /**
     * The collection of claims that can be displayed.
     */
    private val mutableClaims = MutableLiveData<MutableList<ClaimModel>?>()
    /**
     * The list is exposed read-only to observers, and null means no claims have been set.
     */
    val claims: LiveData<MutableList<ClaimModel>?> = mutableClaims

    /**
     * Error message to display to the user
     */
    private val mutableError = MutableLiveData<String?>()
    /**
     * A null value means there is no error to show.
     */
    val error: LiveData<String?> = mutableError

    val mutableLoading = MutableLiveData<Boolean>()

    /** Loads the member's claims: the list, or the server's message; loading ends either way. */
    suspend fun load() {
        claimsRepository.claims()
            .onSuccess { mutableClaims.value = it }
            .onFailure { mutableError.value = it.message }
        mutableLoading.value = false
    }
}
