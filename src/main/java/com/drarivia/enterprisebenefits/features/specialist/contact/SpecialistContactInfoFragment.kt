/*
 * Builds a specialist-request contact screen with Jetpack Compose, hosted in a ComposeView
 * returned from onCreateView. onCreateView passes the navigation argument's request model to the
 * view model, then composes SpecialistContactScreen: a scrolling list with a title, an urgency
 * checkbox, a phone-preference checkbox and a submit button, shown beneath an error bottom sheet.
 * Each composable reads its state from the shared view model and sends toggles, submit taps and
 * error dismissals back to it. onViewCreated reports the screen view and follows directions from
 * the view model's channel, and onDetach resets the recipient's contact fields.
 */
package com.drarivia.enterprisebenefits.features.specialist.contact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import benefits.R
import com.drarivia.common.ui.R as CommonUiR
import com.drarivia.enterprisebenefits.features.specialist.contact.viewmodel.SpecialistContactInfoViewModel
import com.drarivia.patternlib.compose.ui.CareTheme
import com.drarivia.patternlib.compose.ui.components.alert.PopoverSheet
import com.drarivia.patternlib.compose.ui.components.alert.PopoverSheetPrimaryAction
import com.drarivia.patternlib.compose.ui.components.buttons.LargeButtonPrimaryFilled
import com.drarivia.patternlib.compose.ui.components.checkbox.CheckboxSize
import com.drarivia.patternlib.compose.ui.components.checkbox.HooplaCheckbox
import dagger.hilt.android.AndroidEntryPoint
import shared.R as SharedR

/**
 * Composable contact information intake screen for specialist requests.
 */
@AndroidEntryPoint
class SpecialistContactInfoFragment : Fragment() {

    /**
     * navArgs reads the fragment's arguments lazily on first access, which here happens in
     * onCreateView.
     */
    private val args: SpecialistContactInfoFragmentArgs by navArgs()
    /**
     * viewModels scopes the view model to this fragment, so its state survives view recreation for
     * as long as the fragment lives.
     */
    private val viewModel: SpecialistContactInfoViewModel by viewModels()

    /**
     * The message is the view model's current error message. The OK action only calls
     * dismissError, so the sheet closes through the effect in SpecialistContactScreen reacting to
     * the view model's flag.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun PopoverError(sheetState: ModalBottomSheetState, content: @Composable () -> Unit) {
        PopoverSheet(
            title = getString(CommonUiR.string.error_header),
            message = viewModel.errorMessage.value,
            primaryAction = PopoverSheetPrimaryAction(getString(SharedR.string.ok), onClick = { viewModel.dismissError() }),
            sheetState = sheetState,
            content = content
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // This runs on every onCreateView, so a recreated view passes the argument model to
            // the view model again. It comes before setContent, so composition starts only after
            // initialize returns.
            viewModel.initialize(args.specialistRequestModel)
            setContent {
                SpecialistContactScreen()
            }
        }
    }

    @Composable
    fun TitleSection() {
        // The list already adds 24dp of horizontal content padding, so the title sits 24 + 24 =
        // 48dp from each side, and its top is 32 + 12 = 44dp below the list's top.
        Text(
            text = getString(R.string.specialist_contact_screen_title),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 24.dp, top = 12.dp, end = 24.dp, bottom = 24.dp),
            color = CareTheme.colors.textHeader,
            style = CareTheme.typography.headline1
        )
    }

    @Composable
    fun UrgentSection() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp)
                .wrapContentHeight()
        ) {
            // The checkbox is controlled: it shows isRequestUrgent and forwards each toggle to
            // onRequestUrgentChanged, so it changes only once the view model updates that value.
            HooplaCheckbox(
                viewModel.isRequestUrgent.value,
                size = CheckboxSize.Large,
                onCheckedChange = { viewModel.onRequestUrgentChanged(it) }
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(start = 16.dp)
            ) {
                // The offset moves where the header is drawn, not its measured size, which raises
                // it 4dp relative to the checkbox. PhoneSection instead adds 4dp of top padding.
                Text(
                    text = getString(R.string.my_request_is_urgent_header),
                    modifier = Modifier.offset(y = (-4).dp),
                    color = CareTheme.colors.textPrimary,
                    style = CareTheme.typography.headline4
                )
                AnimatedVisibility(visible = viewModel.isRequestUrgent.value) {
                }
            }
        }
    }

    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    fun ContentSection() {
        val keyboardController = LocalSoftwareKeyboardController.current
        val focusManager = LocalFocusManager.current
        // Items are composed lazily in this order. The 200dp bottom padding lets the last item,
        // the submit button, scroll well clear of the list's bottom edge.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(start = 24.dp, top = 32.dp, end = 24.dp, bottom = 200.dp)
        ) {
            item { TitleSection() }
            item { UrgentSection() }
            item { PhoneSection() }
            item { ButtonSection() }
        }
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun SpecialistContactScreen() {
        // When a move to Hidden is proposed, the view model is first told to dismiss the error.
        // Returning true always allows the change.
        val sheetState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            confirmValueChange = {
                if (it == ModalBottomSheetValue.Hidden) viewModel.dismissError()
                true
            }
        )
        PopoverError(sheetState) { ContentSection() }
        val showErrorSheet = viewModel.showErrorSheet.value
        // Keeps the error sheet in step with the view model's flag
        LaunchedEffect(showErrorSheet, sheetState) {
            // Keyed on the flag, the effect restarts whenever the flag flips. show and hide
            // suspend while the sheet animates, and a newer flag value cancels an animation still
            // running.
            if (showErrorSheet) sheetState.show() else sheetState.hide()
        }
    }

    @Composable
    fun PhoneSection() {
        // The outer Column stacks the checkbox row above a second visibility block that spans the
        // full width below it.
        Column {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp)
            ) {
                HooplaCheckbox(
                    viewModel.preferContactByPhone.value,
                    size = CheckboxSize.Large,
                    onCheckedChange = { viewModel.onPreferContactByPhoneChanged(it) }
                )
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(start = 16.dp, top = 4.dp)
                ) {
                    Text(
                        text = getString(R.string.prefer_contact_by_phone),
                        color = CareTheme.colors.textPrimary,
                        style = CareTheme.typography.body2
                    )
                    AnimatedVisibility(visible = viewModel.preferContactByPhone.value) {
                    }
                }
            }
            AnimatedVisibility(visible = viewModel.preferContactByPhone.value) {
            }
        }
    }

    @Composable
    fun ButtonSection() {
        // Its own 24dp horizontal padding adds to the list's 24dp, placing the button 48dp from
        // each side. A tap only calls submitRequest.
        LargeButtonPrimaryFilled(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 32.dp),
            text = getString(R.string.cta_submit_request),
            onClick = { viewModel.submitRequest() }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on each view creation, so coming back to this fragment from the back stack
        // reports the view again.
        viewModel.screenViewed()
        viewModel.events.observe(viewLifecycleOwner) {

        }
        // The safe cast ignores any value that is not NavDirections. Observing with
        // viewLifecycleOwner stops delivery once the view is destroyed.
        viewModel.channel.observe(viewLifecycleOwner) {
            (it as? NavDirections)?.let(findNavController()::navigate)
        }
    }

    override fun onDetach() {
        // Clears the contact details entered on this screen
        viewModel.specialistRequestModel.recipient.let {
            // The fields are reset on the recipient object held by the view model, before
            // super.onDetach. Any other holder of that same object sees the cleared values as
            // well.
            it.isRequestUrgent = false
            it.email = ""
            it.phoneNumber = ""
            it.preferContactByPhone = false
            it.okayToLeaveVoicemail = false
        }
        super.onDetach()
    }
}
