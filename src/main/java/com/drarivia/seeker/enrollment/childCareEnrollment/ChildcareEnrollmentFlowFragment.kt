/*
 * Hosts the childcare enrollment flow in a ComposeView that shows the step that flowViewModel's
 * uiState points at, with the toolbar, header, content and footer, a message alert and a progress
 * overlay. Navigation events go to the view model as posted values: next comes from a step footer
 * or an activity result, and previous comes from the back key. uiState turns each event into a
 * step index, and the content and footer both read from steps at that index.
 */
package com.drarivia.seeker.enrollment.childCareEnrollment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import childcareflow.ChildcareFlowUiState
import childcareflow.EnrollmentResultContract
import childcareflow.LoadingStatus
import hf.c_2
import com.drarivia.common.ui.composables.screens.solmenix.SolmeNixViewModel
import com.drarivia.common.ui.composables.screens.zipcode.WhereDoYouNeedCareViewModel
import com.drarivia.patternlib.compose.ui.CareTheme
import com.drarivia.patternlib.compose.ui.components.underover.UnderOver
import com.drarivia.patternlib.compose.ui.components.underover.UnderOverBehavior
import com.drarivia.seeker.enrollment.childCareEnrollment.steps.createFreeAcc.CreateFreeAccViewModel
import com.drarivia.seeker.enrollment.childCareEnrollment.steps.finishAccount.FinishAccountViewModel
import dagger.hilt.android.AndroidEntryPoint
import flowmodel.FlowNavigation
import flowmodel.Message
import progress.ProgressOverlay
import progress.ProgressState
import sixthstep.SixthStepViewModel
import stepheader.StepHeader

@AndroidEntryPoint
class ChildcareEnrollmentFlowFragment : Fragment() {

    // --- ViewModels ---
    private val flowViewModel: ChildcareEnrollmentFlowViewModel by viewModels()
    private val createFreeAccViewModel: CreateFreeAccViewModel by viewModels()

    private val solmeNixViewModel: SolmeNixViewModel by viewModels()

    private val whereDoYouNeedCareViewModel: WhereDoYouNeedCareViewModel by viewModels()
    private val extraViewModel: SixthStepViewModel by viewModels()
    private val finishAccountViewModel: FinishAccountViewModel by viewModels()

    /**
     * Registering as a field initializer means the launcher exists before the fragment starts, as
     * the result API requires. Whatever result comes back, the flow advances one step.
     */
    private val activityResultLauncher = registerForActivityResult(EnrollmentResultContract()) {
        flowViewModel.goToNextStep()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                RenderFlow()
            }
        }
    }

    @Composable
    private fun RenderFlow() {
        val coroutineScope = rememberCoroutineScope()
        // Until uiState first emits, index 0 with an empty header is used, so the first step
        // renders at once.
        val uiState = flowViewModel.uiState.observeAsState(ChildcareFlowUiState(StepHeader(), 0))
        // Back goes to the previous step once the flow is past its first step.
        BackHandler(enabled = uiState.value.stepIndex > 0) {
            // postValue delivers the event later on the main thread, and uiState runs it through
            // the step history to choose the earlier index.
            flowViewModel.navigation.postValue(FlowNavigation.PREVIOUS)
        }
        RenderMessage(flowViewModel)
        RenderProgress(flowViewModel)
        // The content and footer slots read the same stepIndex, so they always show the same step.
        // The index comes from stepHistory.move, which is given steps.size, and it is used here
        // without a check.
        UnderOver(
            Modifier
                .fillMaxSize()
                .background(CareTheme.colors.background),
            CareTheme.colors.background,
            CareTheme.colors.surface,
            UnderOverBehavior.LongScrollOver,
            { EnrollmentToolbar(onClose = { requireActivity().finish() }) },
            { uiState.value.header.Render() },
            { flowViewModel.steps[uiState.value.stepIndex].Content(coroutineScope) },
            { flowViewModel.steps[uiState.value.stepIndex].Footer(onNext = flowViewModel::goToNextStep) }
        )
    }

    @Composable
    fun RenderMessage(viewModel: ChildcareEnrollmentFlowViewModel) {
        // Reading the MutableState during composition subscribes this function to it, so
        // setMessage or setMessageText redraws or removes the alert.
        val message = viewModel.message.value
        if (message is Message) {
            val title = stringResource(message.titleRes)
            // Literal text wins over the resource: setMessageText fills text, while setMessage
            // fills only messageRes.
            val text = message.text ?: stringResource(message.messageRes)
            // Dismissing sets NoMessage, which fails the is-Message check, so the alert disappears
            // on the next recomposition.
            c_2.MessageAlert(title, text, { viewModel.setMessage(null) })
        }
    }

    @Composable
    fun RenderProgress(viewModel: ChildcareEnrollmentFlowViewModel) {
        // Dismissing posts Idle, which the view model maps to a hidden ProgressState.
        ProgressOverlay(viewModel.progressState.observeAsState(ProgressState()).value) {
            viewModel.loadingStatus.postValue(LoadingStatus.Idle)
        }
    }
}
