/*
 * Keeps a list of centers whose checked flags are the selection, posts how many are checked after
 * each change, and hands back the checked ones in list order.
 */
package com.drarivia.enterprisebenefits.features.buc.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drarivia.enterprisebenefits.domain.models.BucCenterObject

class InCenterViewModel : ViewModel() {

    val centers = arrayListOf<BucCenterObject>()
    private val centersLive = MutableLiveData<Int>()
    val centersLiveData = centersLive

    /** Checks or unchecks the center named [name] and tells how many are checked now. */
    fun updateSelection(name: String, isChecked: Boolean) {
        // Every center with that name changes; a name not in the list changes none, yet the count
        // is still posted.
        centers.filter { it.name == name }.forEach { it.isChecked = isChecked }
        centersLive.value = centers.count { it.isChecked }
    }

    fun filterSelectedCenters() : ArrayList<BucCenterObject> {
        val selectedCenters = arrayListOf<BucCenterObject>()
        centers.forEach {
            if (it.isChecked) {
                selectedCenters.add(it)
            }
        }
        return selectedCenters
    }
}
