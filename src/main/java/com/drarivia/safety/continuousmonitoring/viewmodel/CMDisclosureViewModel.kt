/*
 * Holds the state of a disclosure screen: on creation it loads the disclosure text through the
 * resource provider, and it merges text, error and submitting flags into one UI state that the
 * screen observes. Continuing records consent through the consent store, using the intent's region
 * and the two agency flags. On success it finishes the activity with RESULT_OK; on a refusal it
 * puts the message into the error flow, which feeds back into the UI state. Retry clears the error
 * and loads again.
 */
package com.drarivia.safety.continuousmonitoring.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drarivia.sdk.caremodules.CareSdkClient
import consent.ConsentStore
import content.DisclosureTexts
import di.AppComponent
import dispatch.DispatcherProvider
import android.app.Activity
import gg.DisclosureUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import platform.AndroidResourceProvider
import sources.ResourceProvider
import analytics.AnalyticsTracker

class CMDisclosureViewModel(
    private val authRepository: AppComponent,
    private val sessionStore: CareSdkClient,
    private val analytics: AnalyticsTracker,
    private val consentStore: ConsentStore,
    resourceProvider: AndroidResourceProvider
) : ViewModel() {
    private val dispatcher = DispatcherProvider
    private val resourceProvider: ResourceProvider = resourceProvider
    private val disclosureAcceptedState = MutableStateFlow(false)
    val disclosureAccepted = disclosureAcceptedState.asStateFlow()
    private val consentCheckedState = MutableStateFlow(false)
    val consentChecked = consentCheckedState.asStateFlow()
    private val submittingState = MutableStateFlow(false)
    val submitting = submittingState.asStateFlow()
    /**
     * Starts at the initial texts; uiState treats equality with DisclosureTexts.initial() as still
     * loading, so this start value is what makes the first frame show loading.
     */
    private val disclosureTextState = MutableStateFlow(
        DisclosureTexts.initial()
    )
    val disclosureText = disclosureTextState.asStateFlow()
    private val errorState = MutableStateFlow<String?>(null)
    private val eventState = MutableStateFlow<AndroidResourceProvider?>(null)
    
    /**
     * load runs here, before the properties below are initialised, so it may only touch the
     * resource provider and the state flows declared above.
     */
    init {
        load()
    }

    /** Whether the disclosure is signed for a new agency, and whether it is the federal agency's (the screen sets both). */
    val isDisclosureSuccessForNewAgency = MutableStateFlow(false)
    val federalAgency = MutableStateFlow(false)

    /** What the screen shows: loading until the text or an error is there. */
    val uiState: StateFlow<DisclosureUiState> = combine(disclosureTextState, errorState, submittingState) { text, error, sending ->
        DisclosureUiState(text == DisclosureTexts.initial() && error == null, text, error ?: "", sending)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, DisclosureUiState())

    /** The caregiver consents: the server is told, and the screen closes with RESULT_OK; a refusal shows its message. */
    fun onContinue(activity: Activity, uiState: DisclosureUiState) {
        // The guard reads the state passed in by the screen, not submittingState, so a second tap
        // is dropped only if the caller passes the latest state.
        if (uiState.submitting) return
        submittingState.value = true
        // A missing Region extra is sent as an empty string, and both agency flags are read now,
        // so the screen must set them before calling. The callback clears submitting in both
        // outcomes.
        consentStore.recordConsent(activity.intent?.getStringExtra("Region") ?: "", federalAgency.value, isDisclosureSuccessForNewAgency.value) { taken, message ->
            submittingState.value = false
            if (taken) {
                disclosureAcceptedState.value = true
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            } else {
                errorState.value = message ?: "Something went wrong. Please try again."
            }
        }
    }

    /** The error is put away and the text loaded again. */
    fun retry() {
        // Clearing the error first makes uiState show loading again while the text is still the
        // initial one.
        errorState.value = null
        load()
    }

    fun dismissError() {
        errorState.value = null
    }

    private fun load() {
        viewModelScope.launch {
            try {
                // A null result and a thrown exception both end in errorState; success does not
                // clear an old error, which is why retry clears it before calling.
                val disclosureText = this@CMDisclosureViewModel.resourceProvider.loadDisclosureText()
                if (disclosureText != null) {
                    disclosureTextState.value = disclosureText
                } else {
                    errorState.value = "Failed to load disclosure text. Please try again."
                }
            } catch (e: Exception) {
                errorState.value = e.message ?: "Something went wrong. Please try again."
            }
        }
    }
}
