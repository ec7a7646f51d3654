/*
 * Shows the specialist information step as Compose content. It copies the request model from the
 * navigation arguments into the fragment-scoped view model, then navigates to every direction the
 * view model emits on events. InformationContent lays the screen out in four slots and shares one
 * keyboard controller between the body and the footer.
 */
package com.drarivia.enterprisebenefits.features.specialist.information

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.drarivia.enterprisebenefits.features.specialist.information.viewmodel.SpecialistInformationViewModel
import com.drarivia.patternlib.compose.ui.CareTheme
import com.drarivia.patternlib.compose.ui.components.underover.UnderOver
import com.drarivia.patternlib.compose.ui.components.underover.UnderOverBehavior

import informationbase.SpecialistBaseFragment

import navargs.InformationArgs

class SpecialistInformationFragment : SpecialistBaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            val viewModel: SpecialistInformationViewModel by viewModels()
            val safeArgs: InformationArgs by navArgs()
            // This is reassigned from the navigation arguments each time the view is created, and
            // before the content is set, so the first composition already sees the request.
            viewModel.specialistRequestState.value = safeArgs.specialistRequestModel
            // Observing with viewLifecycleOwner ends the observation when the view is destroyed,
            // so recreated views do not stack extra navigation observers.
            viewModel.events.observe(viewLifecycleOwner) { directions ->
                findNavController().navigate(directions)
            }


            setContent { InformationContent(this@SpecialistInformationFragment, viewModel) }
        }
    }


    companion object {
        @Composable
        fun InformationContent(
            host: SpecialistInformationFragment,
            viewModel: SpecialistInformationViewModel,
        ) {
            // This is read once during composition and may be null when no controller is
            // available. The same value goes to both the body and footer slots.
            val keyboardController = LocalSoftwareKeyboardController.current
            // The four slot lambdas are passed by position, so their order binds them to
            // UnderOver's parameters. Reordering them moves content between slots.
            UnderOver(
                Modifier
                    .fillMaxSize()
                    .background(CareTheme.colors.background, RectangleShape),
                CareTheme.colors.background,
                CareTheme.colors.surface,
                UnderOverBehavior.LongScrollOver,
                {
                    OverSlot(host)
                },
                {
                    InformationHeaderSlot(host)
                },
                {
                    InformationBodySlot(host, viewModel, keyboardController)
                },
                {
                    FooterSlot(viewModel, keyboardController)
                }
            )
        }
    }
}
