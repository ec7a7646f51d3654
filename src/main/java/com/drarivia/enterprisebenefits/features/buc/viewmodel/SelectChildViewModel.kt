package com.drarivia.enterprisebenefits.features.buc.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import vf.ReimburseRepository

class SelectChildViewModel : ViewModel {

    val repository: ReimburseRepository

    constructor(repository: ReimburseRepository) {
        this.repository = repository
    }

    private val children = ArrayList<Any>()
    private val childrenLive = MutableLiveData<Any>()
    val childrenLiveData = childrenLive

    private val loadingLive = MutableLiveData<Boolean>()
    val loadingLiveData = loadingLive

    private val selectedLive = MutableLiveData<Boolean>()
    val selectedLiveData = selectedLive

    private val errorLive = MutableLiveData<Boolean>()
    val errorLiveData = errorLive

    private val submitLive = MutableLiveData<Any>()
    val submitLiveData = submitLive

    /**
     * The flags reset at once, before the fetch starts. The fetch runs in viewModelScope, so it is
     * cancelled when the ViewModel is cleared.
     */
    fun loadChildren() {
        selectedLive.value = false
        errorLive.value = false
        viewModelScope.launch { fetchChildren(this@SelectChildViewModel) }
    }
}
