/*
 * Holds the add-pet form state. The activity writes petName and petType, then calls
 * updateSaveButtonState, which publishes whether saving is allowed through saveEnabled.
 */
package com.drarivia.enterprisebenefits.features.reimburse.pet.who.add.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import vf.ReimburseRepository

class ReimbursePetWhoAddViewModel(private val repository: ReimburseRepository = ReimburseRepository()) : ViewModel() {

    private val pageState = MutableLiveData<PageState<Any?>>()
    val pageStateLiveData = pageState
    private val errorState = MutableLiveData<PageState<Any?>>()
    val errorStateLiveData = errorState
    private val saveEnabledState = MutableLiveData<Boolean>()
    val saveEnabled = saveEnabledState

    var petName: String = ""
    var petType: String = ""

    // Saving needs both a pet name and a pet type
    fun updateSaveButtonState() {
        // For example, "Rex" with "DOG" gives true, while "Rex" with "" gives false.
        saveEnabledState.value = petName.isNotEmpty() && petType.isNotEmpty()
    }
}
