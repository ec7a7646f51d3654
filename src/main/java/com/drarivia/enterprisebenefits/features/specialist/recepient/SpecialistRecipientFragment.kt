/*
 * Shows the recipient step of a specialist request: a list of recipients, a continue button, and a
 * header whose back action navigates up. The request passed in nav args seeds the view model's
 * requestState. The view model's helper LiveData then signals when to move on, and the fragment
 * navigates to the location step with whatever requestState holds at that moment. Taps on a
 * recipient or the button hide the keyboard before calling the view model.
 */
package com.drarivia.enterprisebenefits.features.specialist.recepient

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.drarivia.enterprisebenefits.R
import com.drarivia.enterprisebenefits.features.specialist.recepient.viewmodel.SpecialistRecipientViewModel
import com.drarivia.patternlib.compose.ui.CareTheme
import com.drarivia.patternlib.compose.ui.components.underover.UnderOver
import com.drarivia.patternlib.compose.ui.components.underover.UnderOverBehavior
import androidx.compose.ui.res.stringResource
import specialistrecipient.RecipientBaseFragment
import specialistrecipient.SpecialistRecipientArgs
import specialistrecipient.SpecialistRecipientFragmentDirections

class SpecialistRecipientFragment : RecipientBaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val composeView = ComposeView(requireContext())
        // Although it is declared inside onCreateView, the viewModels() delegate still resolves
        // from the fragment's ViewModelStore, so each view creation gets the same instance.
        val viewModel: SpecialistRecipientViewModel by viewModels()
        // Set on every view creation, so a return from the back stack resets requestState to the
        // nav-arg request, replacing whatever it held.
        viewModel.requestState.value = navArgs<SpecialistRecipientArgs>().value.request
        // Any emission navigates, and the emitted value is ignored; observing with
        // viewLifecycleOwner drops the observer when the view is destroyed.
        viewModel.helper.observe(viewLifecycleOwner) {
            findNavController().navigate(
                SpecialistRecipientFragmentDirections.actionSpecialistRecipientFragmentToSpecialistLocationFragment(
                    viewModel.requestState.value
                )
            )
        }
        composeView.setContent {
            CareTheme {
                RecipientContent(viewModel = viewModel)
            }
        }
        return composeView
    }

    @Composable
    private fun RecipientContent(viewModel: SpecialistRecipientViewModel) {
        // Nullable when no keyboard controller is available, hence the safe calls below.
        val keyboardController = LocalSoftwareKeyboardController.current
        val density = LocalDensity.current
        // The backdrop header pops one destination with navigateUp. The cover lists
        // viewModel.recipients and hands a tapped recipient to updatePrimary. The trailing
        // continue button, enabled by isPrimaryButtonEnabled, calls onPrimaryButtonClicked.
        UnderOver(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color = CareTheme.colors.trustBackdrop,
                    shape = RectangleShape
                ),
            backgroundColor = CareTheme.colors.trustBackdrop,
            backdropColor = CareTheme.colors.under,
            behavior = UnderOverBehavior.LongScrollOver,
            backdropContent = {
                Header(
                    navigationHandler = {
                        findNavController().navigateUp()
                    }
                )
            }, coverHeader = {
                CoverHeader()
            }, cover = {
                ListContent(
                    recipients = viewModel.recipients,
                    density = density,
                    enabledCallback = {
                        keyboardController?.hide()
                        viewModel.updatePrimary(it)
                    })
            }, trailing = {
                val onClick: () -> Unit = {
                    keyboardController?.hide()
                    viewModel.onPrimaryButtonClicked()
                }
                PrimaryButton(
                    value = stringResource(R.string.specialist_recipient_continue),
                    primaryButtonEnable = viewModel.isPrimaryButtonEnabled,
                    onClick = onClick,
                    modifier = Modifier
                        .fillMaxWidth()
                )
            }
        )
    }
}
