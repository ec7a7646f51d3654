package com.drarivia.enterprisebenefits.features.reimburse.check.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import vf.ReimburseRepository

/**
 * Holds success, error and loading streams for the reimburse check screen, each exposed read-only
 * so only this class can post to them.
 */
class ReimburseCheckViewModel(private val repository: ReimburseRepository) : ViewModel() {
    private val mutableSuccess = MutableLiveData<Any>()
    val success: LiveData<Any> = mutableSuccess

    private val mutableError = MutableLiveData<Any>()
    val error: LiveData<Any> = mutableError

    private val mutableLoading = MutableLiveData<Any>()
    val loading: LiveData<Any> = mutableLoading
}
