package com.drarivia.enterprisebenefits.features.buc.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import vf.BucTypeRepository

/**
 * The public LiveData vals point at the same mutable objects as the private fields.
 */
class WhatTypeOfBucViewModel(private val repository: BucTypeRepository) : ViewModel() {

    private val typeLive = MutableLiveData<Any>()
    val typeLiveData = typeLive

    private val nextLive = MutableLiveData<Any>()
    val nextLiveData = nextLive

    private val eventLive = MutableLiveData<Any>()

    constructor() : this(BucTypeRepository())

    enum class State { LOADING, SUCCESS, ERROR }

    /** How loading the member's plan went; the kinds of care are offered once it loaded. */
    val typesState = MutableLiveData<State>()

    /** The days of backup care the plan has left. */
    val daysState = MutableLiveData<Int>()

    fun loadData() {
        typesState.value = State.LOADING
        repository.loadDaysRemaining { days ->
            if (days != null) daysState.value = days
            typesState.value = if (days != null) State.SUCCESS else State.ERROR
        }
    }
}
