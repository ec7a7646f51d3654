package com.drarivia.enterprisebenefits.features.reimburse.pet.who.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drarivia.enterprisebenefits.data.dtos.PetDTO
import kotlinx.coroutines.launch
import vf.ReimburseRepository

/**
 * The "which pet received care" screen's state: the member's pets as the server keeps them, whether any are entered
 * yet, loading and saving, and the server's message when the pets can't be had.
 */
class ReimbursePetWhoViewModel(val repository: ReimburseRepository = ReimburseRepository()) : ViewModel() {

    val mutableDetailsEntered = MutableLiveData<Boolean>()
    val detailsEntered: LiveData<Boolean> = mutableDetailsEntered

    val mutableSaving = MutableLiveData(false)
    val isSaving: LiveData<Boolean> = mutableSaving

    val mutableLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = mutableLoading

    val mutablePetDetails = MutableLiveData<List<PetDTO>>()
    val petDetails: LiveData<List<PetDTO>> = mutablePetDetails

    val mutableError = MutableLiveData<String?>()
    val error: LiveData<String?> = mutableError

    /** Loads the member's pets again. */
    fun refresh() {
        mutableLoading.value = true
        viewModelScope.launch {
            repository.pets()
                .onSuccess { mutablePetDetails.value = it; mutableDetailsEntered.value = it.isNotEmpty() }
                .onFailure { mutableError.value = it.message }
            mutableLoading.value = false
        }
    }
}
