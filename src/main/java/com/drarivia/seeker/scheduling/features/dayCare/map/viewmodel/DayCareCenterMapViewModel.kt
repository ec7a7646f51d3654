package com.drarivia.seeker.scheduling.features.dayCare.map.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drarivia.sdk.caremodules.CareSdkClient
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import com.drarivia.seeker.scheduling.domain.dayCare.models.center.DayCareCenterModel
import com.drarivia.seeker.scheduling.domain.dayCare.models.center.DayCareCenterResponseModel
import app.attribute.result.RequestQueue as ApiClient
import repositories.CenterRepository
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
    /** Made with the app's request queue and location, where the map's fragment asks its plain factory for it. */
    constructor() : this(CenterRepository(ApiClient()), object : ILocationProvider {}, CareSdkClient.singleton())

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
    val query: MutableState<String> =
        mutableStateOf("", structuralEqualityPolicy())

    /** The centres the map shows, as the navigation request brings them; request is its read-only view. */
    val mutableCenters = mutableStateOf<DayCareCenterResponseModel?>(null)
    val request: State<DayCareCenterResponseModel?> = mutableCenters
}
