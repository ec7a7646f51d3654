/*
 * Holds the posting flow's current step and the value for each step, with one MutableStateFlow per
 * answer. It also holds an event stream of NEXT and PREVIOUS, and uiStateFlow, which moves
 * screenState one enum position per event and emits the new step. The activity seeds screenState,
 * collects uiStateFlow and emits events from every screen. The two validate methods reduce a
 * repository ApiResult to a Boolean.
 */
package com.drarivia.postajob

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.drarivia.reviewcenter.data.result.ApiResult.Failure
import com.drarivia.reviewcenter.data.result.ApiResult.Success
import caregiver.CaregiverNotes
import jobdetails.WhenDoYouNeedCare
import jobpost.AlertData
import jobpost.NavigationEvent
import jobpost.PostAJobScreen
import jobpost.PostAJobUiState
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import qualifications.CaregiverQualifications
import repository.JobRepository
import repository.SearchRepository
import requests.SafeToPostRequest
import requests.SafeToSearchRequest
import strings.StringProvider

class PostAJobViewModel(
    private val jobRepository: JobRepository,
    private val searchRepository: SearchRepository,
    private val stringProvider: StringProvider
) : ViewModel() {
    /** Made by the activity's plain factory: the checks answer from the session, the texts are the app's. */
    constructor() : this(
        repository.SessionJobRepository(),
        repository.SessionJobRepository(),
        StringProvider { app.resources.CareBaseApplication.application.getString(it) }
    )

    val zipCodeState = MutableStateFlow<String?>(null)
    val solmeNixState = MutableStateFlow<String?>(null)
    val childDetailsState = MutableStateFlow<String?>(null)
    val whenState = MutableStateFlow<WhenDoYouNeedCare?>(null)
    val typeOfCareState = MutableStateFlow<String?>(null)
    val idealCaregiverState = MutableStateFlow(
        CaregiverQualifications(false, false, false, false, false, false, false, false)
    )
    val anythingElseState = MutableStateFlow(CaregiverNotes(emptyList(), ""))
    val searchTextState = MutableStateFlow("")
    val selectedCareState = MutableStateFlow<String?>(null)
    /**
     * The flows are nested in threes because combine's typed overloads take at most five flows. It
     * emits a Triple of Triples once every source has a value, which StateFlows always have.
     */
    private val combinedState = combine(
        combine(whenState, childDetailsState, solmeNixState, ::Triple),
        combine(zipCodeState, typeOfCareState, idealCaregiverState, ::Triple),
        combine(anythingElseState, searchTextState, selectedCareState, ::Triple)
    ) { first, second, third -> Triple(first, second, third) }
    /**
     * No replay, so a new collector never applies an old navigation event again; the one-slot
     * buffer with DROP_OLDEST keeps tryEmit from failing, so an event is never rejected, only an
     * older one overwritten.
     */
    val events = MutableSharedFlow<NavigationEvent>(replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val alertState = mutableStateOf<AlertData?>(null)
    /**
     * ZIPCODE is only the default; the activity overwrites it with its own starting step.
     */
    val screenState = MutableStateFlow(PostAJobScreen.ZIPCODE)

    /**
     * Each event reads the current ordinal and writes the neighbouring step back into screenState.
     * For example, NEXT at ordinal 2 gives 3, NEXT on the last constant stays there, and any
     * non-NEXT event at ordinal 0 stays at 0. The flow is cold and events has no replay, so an
     * event emitted while nothing collects uiStateFlow is dropped.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val uiStateFlow = events.mapLatest {
        val steps = PostAJobScreen.values()
        val at = screenState.value.ordinal
        screenState.value = steps[if (it == NavigationEvent.NEXT) minOf(at + 1, steps.size - 1) else maxOf(at - 1, 0)]
        PostAJobUiState(screenState.value)
    }

    /**
     * type is a string resource id resolved through stringProvider, and the alert's description is
     * always null.
     */
    fun createAlert(type: Int, drawable: Int): AlertData {
        return AlertData(stringProvider.getString(type), null, drawable)
    }

    /**
     * Any Failure gives false and any Success gives true, whatever it carries. An exception thrown
     * by the repository is not caught here.
     */
    suspend fun validateZipCode(safeToPost: SafeToPostRequest): Boolean {
        return when (searchRepository.validate(safeToPost)) {
            is Failure -> false
            is Success<*> -> true
        }
    }

    suspend fun validateCaregiverSearch(safeToSearch: SafeToSearchRequest): Boolean {
        return when (jobRepository.validate(safeToSearch)) {
            is Failure -> false
            is Success<*> -> true
        }
    }

    /**
     * PREVIOUS goes through the same events stream as NEXT, so it only takes effect while
     * uiStateFlow is being collected.
     */
    fun goToPrevious() {
        events.tryEmit(NavigationEvent.PREVIOUS)
    }

}
