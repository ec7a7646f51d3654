package com.drarivia.seeker.scheduling.features.dayCare.map.viewmodel

import androidx.compose.runtime.ParcelableSnapshotMutableState
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drarivia.sdk.caremodules.CareSdkClient
import m0.ComposeStateKt
import m0.StateEqualityPolicy
import ut.CenterRepository
import zp.ILocationProvider

/**
 * Holds the map screen's state. The repository, location provider and SDK client are taken but not
 * yet used by any member shown here.
 */
class DayCareCenterMapViewModel(
    private val centerRepository: CenterRepository,
    private val locationProvider: ILocationProvider,
    private val careSdkClient: CareSdkClient,
) : ViewModel() {

    /**
     * Each private mutable holder is exposed only through its read-only LiveData twin, so
     * observers cannot post values. A null value means nothing has been set.
     */
    private val _centers = MutableLiveData<List<DayCareCenterModel>?>()
    val centers: LiveData<List<DayCareCenterModel>?> = _centers

    private val _selectedCenter = MutableLiveData<DayCareCenterModel?>()
    val selectedCenter: LiveData<DayCareCenterModel?> = _selectedCenter

    private val _mapState = MutableLiveData<DayCareMapState?>()
    val mapState: LiveData<DayCareMapState?> = _mapState

    private val _error = MutableLiveData<String?>()
    val error: LiveData<String?> = _error

    // Search text held as Compose state, starting empty.
    val query: ParcelableSnapshotMutableState<String> =
        ComposeStateKt.mutableStateOf("", StateEqualityPolicy.DEFAULT)
}
