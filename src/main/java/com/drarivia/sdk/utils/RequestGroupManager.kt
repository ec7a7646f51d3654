package com.drarivia.sdk.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import careapp.core.main.platform.FeatureKey
import network.CareRequestGroup

/** The request group each feature's calls go in: the first screen's group that asks for it. */
class RequestGroupManager private constructor() {
    private val groups = HashMap<FeatureKey, CareRequestGroup>()

    fun getRequestGroup(key: FeatureKey, default: CareRequestGroup): LiveData<CareRequestGroup> =
        MutableLiveData(groups.getOrPut(key) { default })

    companion object {
        private val instance = RequestGroupManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
