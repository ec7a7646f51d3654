package com.drarivia.enterprisebenefits.features.benefits.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drarivia.enterprisebenefits.domain.models.BenefitsModulesModel

/** The benefits hub's state: loading, failed or loaded, and the employer's benefits once loaded. */
class EnterpriseBenefitsViewModel : ViewModel() {

    val loadingState = MutableLiveData<Boolean>()
    val errorState = MutableLiveData<Boolean>()
    val dataState = MutableLiveData<Boolean>()

    val loadingStateView: LiveData<Boolean> = loadingState
    val errorStateView: LiveData<Boolean> = errorState
    val dataStateView: LiveData<Boolean> = dataState

    /** The employer's benefits, as last loaded. */
    var benefits = BenefitsModulesModel()
}
