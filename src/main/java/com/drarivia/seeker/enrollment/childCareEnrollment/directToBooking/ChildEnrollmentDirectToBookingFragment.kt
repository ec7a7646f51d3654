/*
 * Shows a two-screen direct-to-booking flow: first who needs care, then the day and time. The
 * fragment picks the screen from the view model's flowStep and sends step requests back as posted
 * navigation values. The back key and each screen's back action both go through navigateBack.
 * Screen data and input handling come from SolmeNixViewModel and WhatDayAndTimeViewModel. The
 * progress overlay reads and resets a Compose state held in the flow view model.
 */
package com.drarivia.seeker.enrollment.childCareEnrollment.directToBooking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import bookingsteps.WhatDayAndTimeScreen
import bookingsteps.WhoNeedsCareScreen
import com.drarivia.common.ui.composables.screens.solmenix.SolmeNixViewModel
import com.drarivia.seeker.enrollment.childCareEnrollment.directToBooking.whatDayAndTime.WhatDayAndTimeViewModel
import com.google.crypto.tink.internal.x_2
import dagger.hilt.android.AndroidEntryPoint
import directbooking.ChildEnrollmentDirectToBookingFlowNavigation
import directbooking.FlowStep
import progress.ProgressOverlay
import progress.ProgressState
import app.solmenix.SolmeNixUiState

@AndroidEntryPoint
class ChildEnrollmentDirectToBookingFragment : Fragment() {

    // --- ViewModels ---
    private val viewModel: ChildEnrollmentDirectToBookingViewModel by viewModels()
    private val solmeNixViewModel: SolmeNixViewModel by viewModels()
    private val whatDayAndTimeViewModel: WhatDayAndTimeViewModel by viewModels()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return ComposeView(requireContext()).apply {
            setContent {
                // The bottom padding equals the navigation bar inset, so the screens sit above the
                // system navigation bar.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(
                            bottom = WindowInsets.navigationBars
                                .asPaddingValues()
                                .calculateBottomPadding()
                        )
                ) {
                    RenderScreen()
                }
            }
        }
    }

    @Composable
    private fun RenderScreen() {
        // Until a step request arrives, the flow starts on SolmeNix, matching the view model's
        // initial currentStep.
        val currentStep = viewModel.flowStep.observeAsState(FlowStep.SolmeNix)
        // Always enabled: back on the first screen leaves the flow, and back on any other screen
        // requests the previous step.
        BackHandler { navigateBack(currentStep.value == FlowStep.SolmeNix) }
        ProgressOverlay(viewModel.progressState.value) {
            // Dismissing replaces the state with a new ProgressState(), the same value the view
            // model starts with.
            viewModel.progressState.value = ProgressState()
        }
        // flowStep only ever yields SolmeNix or WhatDayAndTime, so the other branches draw
        // nothing.
        when (currentStep.value) {
            FlowStep.SolmeNix -> RenderSolmeNix()
            FlowStep.WhatDayAndTime -> RenderWhatDayAndTime()
            FlowStep.Third -> {}
            else -> {}
        }
    }

    // On the first step the whole flow is left; otherwise the previous step is requested.
    private fun navigateBack(closeFlow: Boolean) {
        if (closeFlow) {
            x_2.y(this).j()
        } else {
            // The view model maps PREVIOUS to SolmeNix, whatever screen is showing.
            viewModel.stepRequests.postValue(ChildEnrollmentDirectToBookingFlowNavigation.PREVIOUS)
        }
    }

    @Composable
    fun RenderWhatDayAndTime() {
        // initialUiState is used for the frames before the flow first emits.
        val state = whatDayAndTimeViewModel.uiState.collectAsState(whatDayAndTimeViewModel.initialUiState)
        val date = whatDayAndTimeViewModel.formatDate(state.value.date)
        val label = stringResource(state.value.labelRes)
        // This is null when there is no errorRes, so the screen gets no error text.
        val error = state.value.errorRes?.let { stringResource(it) }
        // Arguments are positional. Back from this screen returns to SolmeNix instead of closing,
        // while close finishes the whole activity.
        WhatDayAndTimeScreen(
            date,
            state.value.startTime,
            state.value.endTime,
            label,
            error,
            state.value.selection,
            { whatDayAndTimeViewModel.onDateSelected(state.value.date) },
            whatDayAndTimeViewModel::onTimeChanged,
            whatDayAndTimeViewModel::onResetTimes,
            { navigateBack(false) },
            { requireActivity().finish() }
        )
    }

    @Composable
    fun RenderSolmeNix() {
        // A default SolmeNixUiState is shown until the view model's flow first emits.
        val state = solmeNixViewModel.uiState.collectAsState(SolmeNixUiState())
        // This is written on every recomposition, so the shared SolmeNix view model always
        // runs in its non-enrollment mode while this screen is shown.
        solmeNixViewModel.isEnrollmentFlow.value = false
        // Back from this screen closes the flow, as it does on the first step. Next posts NEXT,
        // which the view model maps to WhatDayAndTime.
        WhoNeedsCareScreen(
            state.value,
            solmeNixViewModel::onChildrenCountChanged,
            solmeNixViewModel::onAddChild,
            solmeNixViewModel::onChildAgeChanged,
            solmeNixViewModel::onRemoveChild,
            { navigateBack(true) },
            { viewModel.stepRequests.postValue(ChildEnrollmentDirectToBookingFlowNavigation.NEXT) }
        )
    }
}
