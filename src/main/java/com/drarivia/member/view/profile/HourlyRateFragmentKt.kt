/*
 * Draws the rate dialog from the view model's state and turns user actions into state edits, a
 * dismiss, or a trip to the pay rates screen.
 */
@file:JvmName("HourlyRateFragmentKt")

package com.drarivia.member.view.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import core.AppComponent
import hourlyrate.HourlyRateViewModel
import kotlinx.coroutines.flow.asStateFlow
import ratepicker.HourlyRateContent

@Composable
internal fun Screen(fragment: HourlyRateFragment, viewModel: HourlyRateViewModel) {
    // Reading the value here makes the screen recompose on each new state, which may be null.
    val state = viewModel.state.asStateFlow().collectAsState().value

    // Keyed on Unit, so the fetch runs once on entering composition; a missing rate key gives 0,
    // and missing arguments give nulls.
    LaunchedEffect(Unit) {
        val serviceId = fragment.arguments?.getString(HourlyRateFragment.SERVICE_ID)
        val selectedRate = fragment.arguments?.getInt(HourlyRateFragment.SELECTED_RATE)
        viewModel.fetchRate(serviceId, selectedRate)
    }

    // For input "$25/hr", onRateChanged stores 25; unparsable text stores 0, and a null state is
    // left unchanged.
    HourlyRateContent(
        state = state,
        onDismiss = { fragment.dismiss() },
        onRateChanged = {
            // Strips the "$" prefix and "/hr" suffix before parsing the amount
            val rateString = it.replace("$", "").replace("/hr", "")
            val rate = rateString.toIntOrNull() ?: 0
            viewModel.state.value = viewModel.state.value?.copy(rate = rate)
        },
        onPayRatesClicked = {
            AppComponent.get().navigator.showPayRatesFragment(
                fragment,
                viewModel.state.value?.rate ?: 0
            ) { providerProfile ->
                fragment.dismiss()
                // Runs after dismiss, handing the pay rates result to the dialog's opener.
                fragment.onResult?.invoke(providerProfile)
            }
        }
    ) { }
}
