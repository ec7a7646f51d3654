/*
 * Builds the Compose screen where the recipient's location for a specialist request is entered.
 * onCreateView hands the navigation argument to the view model, logs a screen-view event, prefills
 * the address and the recipient's fields from the user session, and only then sets the content.
 * The composables read view-model state (address, isLocationAvailable, isAddressAvailable) and
 * send input back through updateAddress, setLocationAvailable and onNextClicked. onViewCreated
 * routes the view model's baseEvent to onEvent, and onDetach blanks the recipient fields again.
 */
package com.drarivia.enterprisebenefits.features.specialist.location

import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.drarivia.enterprisebenefits.features.specialist.location.viewmodel.SpecialistLocationViewModel
import com.drarivia.patternlib.compose.ui.CareTheme
import com.drarivia.patternlib.compose.ui.components.buttons.LargeButtonPrimaryFilled
import com.drarivia.patternlib.compose.ui.components.checkbox.CheckboxSize
import com.drarivia.patternlib.compose.ui.components.checkbox.HooplaCheckbox
import com.drarivia.patternlib.compose.ui.components.textFields.SimpleTextField
import com.drarivia.patternlib.compose.ui.components.underover.UnderOver
import com.drarivia.patternlib.compose.ui.components.underover.UnderOverBehavior
import com.drarivia.sdk.caremodules.UserSession
import common.R as CommonR
import specialist.R
import suggestions.AddressSuggestions

class SpecialistAddLocationFragment : BaseFragment() {
    /**
     * Supplies the specialistRequestModel handed to the view model in onCreateView.
     */
    private val navArgs: AddLocationFragmentArgs by navArgs()
    /**
     * by viewModels() scopes the view model to this fragment, so its state lives as long as the
     * fragment's ViewModelStore.
     */
    private val viewModel: SpecialistLocationViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Runs before the session reads below, which reach the recipient through
            // viewModel.specialistRequestModel.
            viewModel.setArgs(navArgs.specialistRequestModel)
            AnalyticsTracker.getInstance().logEvent(
                "Screen Viewed",
                mapOf(
                    "screen_name" to "LC Specialist Request Intake Location",
                    "user_flow" to "LC Specialist Request Intake"
                )
            )
            // The cast throws if userSession is null or is not a UserSession.
            val uSession = viewModel.userSession as UserSession
            val address = uSession.formattedAddress
            // Seeds the address field through updateAddress, the same call that typing and
            // suggestion picks use.
            viewModel.updateAddress(address)
            val recipient = viewModel.specialistRequestModel.recipient
            recipient.also {
                // Missing session values fall back to empty strings here and for state and city.
                it.phoneNumber = uSession.userPhone ?: ""
                // Address is filled only when both line 1 and city are present, e.g. line 1 and
                // city give "line1, city".
                it.address = if (uSession.addressLine1 != null && uSession.addressCity != null) uSession.addressLine1 + ", " + uSession.addressCity else ""
                it.state = uSession.state ?: ""
                it.city = uSession.addressCity ?: ""
                // This only switches the flag on; with an empty address the flag keeps whatever
                // value the view model already had.
                if (it.address.isNotEmpty()) {
                    viewModel.setLocationAvailable(true)
                }
            }

            // Content is set after the prefill, so the first composition already sees the session
            // values.
            setContent {
                renderUnderOver()
            }
        }
    }

    /**
     * Blanks every recipient field set in onCreateView, plus zipCode; the next onCreateView
     * refills them from the session.
     */
    override fun onDetach() {
        viewModel.specialistRequestModel.recipient.apply {
            this.phoneNumber = ""
            this.address = ""
            this.state = ""
            this.city = ""
            this.zipCode = ""
        }
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so events stop being delivered once the fragment's view is
        // destroyed.
        viewModel.baseEvent.observe(viewLifecycleOwner, ::onEvent)
    }

    @Composable
    private fun renderUnderOver() {
        // The last two slot lambdas both render the same next button.
        UnderOver(
            modifier = Modifier
                .fillMaxSize()
                .background(CareTheme.colors.border),
            backgroundColor = CareTheme.colors.border,
            backdropColor = CareTheme.colors.shieldLight,
            behavior = UnderOverBehavior.LongScrollOver,
            { renderTitle() },
            { renderLocationContent() },
            { renderNextButton() },
            { renderNextButton() }
        )
    }

    @Composable
    private fun renderTitle() {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    start = 24.dp,
                    top = 12.dp,
                    end = 24.dp,
                    bottom = 24.dp
                ),
            text = getString(R.string.specialist_location_screen_title),
            color = CareTheme.colors.primary,
            style = CareTheme.typography.headline1
        )
    }

    @Composable
    private fun renderNextButton() {
        // A click only calls onNextClicked; the fragment itself does no checks on the entered
        // data.
        LargeButtonPrimaryFilled(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 32.dp),
            text = getString(R.string.cta_next),
            onClick = {
                viewModel.onNextClicked()
            })
    }

    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    private fun renderLocationContent() {
        // May be null; both the address field and the suggestions use it to hide the keyboard.
        val keyboardController = LocalSoftwareKeyboardController.current
        // Content View //
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 32.dp)
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = getString(R.string.specialist_location_screen_subHeader),
                color = CareTheme.colors.secondary,
                style = CareTheme.typography.body1
            )
            renderAddressField(keyboardController)
            // Placed under the text field, so suggestions show beneath what the user types.
            renderLocationSheet(keyboardController)
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Checking the box also disables the address field, since that field's isEnabled
                // is the negation of isLocationAvailable.
                HooplaCheckbox(
                    isChecked = viewModel.isLocationAvailable,
                    size = CheckboxSize.Large
                ) { checked ->
                    viewModel.setLocationAvailable(checked)
                }
                Text(
                    text = getString(R.string.no_address_associated),
                    modifier = Modifier
                        .padding(start = 16.dp),
                    style = CareTheme.typography.body2,
                    color = CareTheme.colors.secondary
                )
            }
        }
    }

    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    private fun renderLocationSheet(keyboardController: SoftwareKeyboardController?) {
        // A picked suggestion goes through updateAddress exactly as typed text does; the trailing
        // lambda hides the keyboard.
        AddressSuggestions(
            { address -> viewModel.updateAddress(address) },
            Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
        ) {
            keyboardController?.hide()
        }
    }

    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    private fun renderAddressField(keyboardController: SoftwareKeyboardController?) {
        // When isAddressAvailable is true, the field is drawn in error and shows
        // address_is_required.
        val isError = viewModel.isAddressAvailable
        // Hides the keyboard when the IME "done" action is pressed
        val onDone: KeyboardActionScope.() -> Unit = remember(keyboardController) {
            { keyboardController?.hide() }
        }
        SimpleTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp),
            value = viewModel.address.value,
            label = getString(CommonR.string.address),
            isEnabled = !viewModel.isLocationAvailable,
            isError = isError,
            errorMessage = if (isError) getString(R.string.address_is_required) else null,
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Words,
                autoCorrect = false,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = onDone),
            onValueChange = { viewModel.updateAddress(it) }
        )
    }
}
