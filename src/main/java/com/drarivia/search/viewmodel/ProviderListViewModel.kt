package com.drarivia.search.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drarivia.sdk.caremodules.provider.ProfileSummary
import com.drarivia.search.model.RequestMode
import viewmodels.ProviderListViewModel as HooplaProviderListViewModel

/**
 * The classic caregiver list's model: the favorited or recently viewed caregivers, loaded as the Hoopla list loads
 * them; the other modes hold none.
 */
class ProviderListViewModel : ViewModel() {
    private var mode = RequestMode.NONE
    private var screen = 0

    val requestMode: RequestMode
        get() = mode

    /** The caregivers loaded, null until the first answer. */
    val providerList = MutableLiveData<ArrayList<ProfileSummary>?>()

    /** A load's answer not yet shown, kept across a configuration change. */
    var pendingState: ArrayList<ProfileSummary>? = null

    fun setScreen(screen: Int) {
        this.screen = screen
    }

    fun setRequestMode(mode: RequestMode) {
        this.mode = mode
    }

    fun load(silentRefresh: Boolean, isFilterChanged: Boolean, savedState: Bundle?) {
        val list = when (mode) {
            RequestMode.FAVORITES -> "FAVORITE"
            RequestMode.RECENTLY_VIEWED -> "RECENTLY_VIEWED"
            else -> null
        }
        HooplaProviderListViewModel.fetch(list) {
            pendingState = it
            providerList.value = it
        }
    }
}
