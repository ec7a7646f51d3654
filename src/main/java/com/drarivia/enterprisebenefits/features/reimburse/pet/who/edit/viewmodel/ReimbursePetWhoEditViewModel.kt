package com.drarivia.enterprisebenefits.features.reimburse.pet.who.edit.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsTracker
import com.drarivia.enterprisebenefits.data.dtos.PetDTO
import com.drarivia.enterprisebenefits.domain.models.ReimbursePetModel
import kotlinx.coroutines.launch
import re.PetListState
import vf.ReimburseRepository

/**
 * The "edit pets" screen's state: the member's pets as entered, whether they can be saved (each has a name and a
 * type, checked again whenever the entered pets change), and the pets the server keeps once they are saved.
 */
class ReimbursePetWhoEditViewModel(val repository: ReimburseRepository = ReimburseRepository()) : ViewModel() {

    val pets = mutableListOf<ReimbursePetModel>()

    val mutableDetailsEntered = MutableLiveData<PetListState>()
    val detailsEntered: LiveData<PetListState> = mutableDetailsEntered

    val mutableIsValid = MediatorLiveData<Boolean>().apply {
        addSource(mutableDetailsEntered) { entered -> value = entered.all { it.name.isNotBlank() && it.petType.isNotBlank() } }
    }
    val isValid: LiveData<Boolean> = mutableIsValid

    val mutablePetDetails = MutableLiveData<List<PetDTO>?>()
    val petDetails: LiveData<List<PetDTO>?> = mutablePetDetails

    /** Sends the pets; the server's pets follow, or none when it refuses them. */
    fun updatePetDetails() {
        viewModelScope.launch {
            mutablePetDetails.value = repository.updatePets(pets).getOrNull()
        }
    }

    /** Tracks a tap on one of the screen's links, [url], as an in-app link. */
    fun sendInAppLinkClickEvent(url: String, external: Boolean) {
        AnalyticsTracker.getInstance().track("In App Link Clicked", mapOf("url" to url, "external" to external))
    }
}
