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
}
