/*
 * Holds the childcare enrollment flow's state: the ordered step list, a navigation LiveData that
 * uiState turns into the current index and header, and a loading status that becomes progress
 * visibility. It also holds a Compose message state and one StateFlow per screen. The fragment
 * posts navigation and loading values and reads uiState, progressState and message, while
 * stepHistory keeps the position between events. The per-screen flows are merged into combined
 * flows for readers that need several screens at once.
 */
package com.drarivia.seeker.enrollment.childCareEnrollment

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import childcareflow.ChildcareFlowUiState
import childcareflow.ChildcareStepState
import childcareflow.LoadingStatus
import dagger.hilt.android.lifecycle.HiltViewModel
import enrollmentconfig.EnrollmentConfig
import enrollmentdata.EnrollmentRepository
import enrollmentstep.EnrollmentStep
import fifthstep.FifthStep
import fifthstep.FifthStepState
import firstscreen.FirstScreenState
import firststep.FirstStep
import flowhistory.StepHistory
import flowmodel.FlowCallback
import flowmodel.FlowNavigation
import flowmodel.Message
import flowmodel.MessageState
import flowmodel.NoMessage
import flowtracking.DefaultFlowTracker
import flowtracking.FlowTracker
import fourthstep.FourthStep
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import progress.ProgressState
import secondscreen.SecondScreenState
import secondstep.SecondStep
import seventhstep.SeventhStep
import seventhstep.SeventhStepState
import sixthstep.SixthStep
import sixthstep.SixthStepState
import thirdscreen.ThirdScreenState
import thirdstep.ThirdStep
import whoneedscareui.SolmeNixStepState

@HiltViewModel
class ChildcareEnrollmentFlowViewModel @Inject constructor(
    private val repository: EnrollmentRepository,
    private val config: EnrollmentConfig
) : ViewModel() {
    /** Made with its data source and settings, where the flow's fragment asks its plain factory for it. */
    constructor() : this(EnrollmentRepository(), EnrollmentConfig())

    /**
     * It is lateinit, so reading it before anything assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var callback: FlowCallback

    private val tracker: FlowTracker = DefaultFlowTracker

    /**
     * The list order is the navigation order: uiState's index points into this list, and each step
     * supplies its own header, content and footer.
     */
    val steps: List<EnrollmentStep> = listOf(
        FirstStep(),
        SecondStep(),
        ThirdStep(),
        FourthStep(),
        FifthStep(),
        SixthStep(),
        SeventhStep()
    )

    // Navigation events
    val navigation = MutableLiveData(FlowNavigation.START)

    val loadingStatus = MutableLiveData(LoadingStatus.Idle)

    /**
     * Declared before uiState: the map reads it as uiState is made, as the START value is there from the start.
     */
    val stepHistory = StepHistory()

    /**
     * Each event goes through stepHistory.move with the step count, and the resulting index picks
     * that step's header. These maps run only while uiState is observed. If postValue is called
     * twice before the main thread runs, only the last value is delivered, so two quick NEXT posts
     * can advance the flow just once.
     */
    val uiState: LiveData<ChildcareFlowUiState> = navigation
        .map { event -> stepHistory.move(event, steps.size) }
        .map { index -> ChildcareFlowUiState(steps[index].header, index) }

    /**
     * For example, Idle gives a hidden overlay, and any other status gives a visible one.
     */
    val progressState: LiveData<ProgressState> = loadingStatus.map { status ->
        ProgressState(isVisible = status != LoadingStatus.Idle)
    }

    val message: MutableState<MessageState> = mutableStateOf(NoMessage)

    val firstScreenState = MutableStateFlow(FirstScreenState.Default)
    val secondScreenState = MutableStateFlow(SecondScreenState.Default)
    val thirdScreenState = MutableStateFlow(ThirdScreenState.Default)
    val solmeNixState = MutableStateFlow(SolmeNixStepState.Default)
    val fifthStepState = MutableStateFlow(FifthStepState.Default)
    val sixthStepState = MutableStateFlow(SixthStepState.Default)
    val seventhStepState = MutableStateFlow(SeventhStepState.Default)
    val childcareStepState = MutableStateFlow(ChildcareStepState.Default)

    /**
     * Emits a list in this argument order, which puts childcareStepState at index 4, between
     * solmeNixState and fifthStepState, unlike the declaration order. Every input is a StateFlow
     * with a Default value, so the first list holds only defaults.
     */
    val screenStates = combine(
        firstScreenState,
        secondScreenState,
        thirdScreenState,
        solmeNixState,
        childcareStepState,
        fifthStepState,
        sixthStepState,
        seventhStepState
    ) { states -> states.toList() }

    /**
     * Emits a new Pair whenever either the second or the third screen state changes.
     */
    val secondAndThirdScreenStates = combine(secondScreenState, thirdScreenState, ::Pair)

    fun goToNextStep() {
        // Like back navigation, this goes through uiState's map rather than setting an index
        // directly.
        navigation.postValue(FlowNavigation.NEXT)
    }

    // A null resource clears the message.
    fun setMessage(messageRes: Int?) {
        message.value = if (messageRes == null) NoMessage else Message(messageRes = messageRes)
    }

    fun setMessageText(text: String) {
        // Only text is set, so RenderMessage shows it as given and never resolves messageRes.
        message.value = Message(text = text)
    }
}
