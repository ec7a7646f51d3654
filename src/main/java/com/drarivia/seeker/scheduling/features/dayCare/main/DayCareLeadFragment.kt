/*
 * Hosts a Compose form that collects a daycare lead: weekdays wanted, a maximum distance in miles,
 * which children need care and their birth dates. All form state lives in DayCareViewModel; the
 * composables read its state values and report edits back through its methods. onCreateView logs a
 * screen view, resets the lead when there is no saved state, and sets up two observers: one
 * navigates to the success screen once the lead is submitted, the other maps error events onto the
 * error-sheet visibility flag. The UI nests three layers: the error popover wraps the phone-number
 * info sheet, which wraps the scrolling form.
 */
package com.drarivia.seeker.scheduling.features.dayCare.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import analytics.AnalyticsTracker

import com.drarivia.common.ui.R as CommonUiR
import com.drarivia.patternlib.compose.R as PatternR
import com.drarivia.patternlib.compose.config.BrandPrimary
import com.drarivia.patternlib.compose.config.Neutral
import com.drarivia.patternlib.compose.ui.CareTheme
import com.drarivia.patternlib.compose.ui.components.alert.PopoverSheet
import com.drarivia.patternlib.compose.ui.components.alert.PopoverSheetPrimaryAction
import com.drarivia.patternlib.compose.ui.components.buttons.LargeButtonPrimaryFilled
import com.drarivia.patternlib.compose.ui.components.checkbox.CheckboxSize
import com.drarivia.patternlib.compose.ui.components.checkbox.HooplaCheckbox
import com.drarivia.patternlib.compose.ui.components.smallpill.BorderSchema
import com.drarivia.patternlib.compose.ui.components.smallpill.PillShape
import com.drarivia.patternlib.compose.ui.components.smallpill.SmallPill
import com.drarivia.patternlib.compose.ui.components.smallpill.SmallPillColorSchema
import com.drarivia.patternlib.compose.ui.components.smallpill.SmallPillSize
import com.drarivia.patternlib.compose.ui.components.smallpill.TextSchema
import com.drarivia.patternlib.compose.ui.components.stepper.Stepper
import com.drarivia.patternlib.compose.ui.components.textFields.SimpleTextField
import com.drarivia.patternlib.compose.ui.components.textFields.transformation.MonthAndYearTransformation
import com.drarivia.seeker.scheduling.features.dayCare.main.viewmodel.DayCareViewModel

import common.R as CommonR

import core.R as CoreR

import dagger.hilt.android.AndroidEntryPoint

import filters.JoblistingsFiltersFooter

import kotlinx.coroutines.launch

import childitems.SelectableChild as ChildAddRequest

import scheduling.R

@AndroidEntryPoint
class DayCareLeadFragment : Fragment() {
    private val viewModel: DayCareViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Sent on every onCreateView call, so a return from the back stack or a configuration
        // change logs the screen view again.
        AnalyticsTracker.getInstance().trackEvent(
            EVENT_SCREEN_VIEWED,
            mapOf(
                KEY_SCREEN to EVENT_DAYCARE_LEAD_INTAKE_FORM,
                KEY_FLOW to EVENT_DAYCARE_LEAD_FLOW
            )
        )
        // Runs when there is no saved state, so returning to this screen from the back stack starts
        // a fresh lead rather than keeping the previous entries, while a configuration change keeps them.
        if (savedInstanceState == null) {
            // The localized text is resolved here from the fragment's resources and handed to the
            // view model.
            viewModel.resetLeadData(getString(R.string.day_care_child_text))
        }
        // Observers use the view lifecycle owner, so they are removed when the view is destroyed
        // and added again each time onCreateView runs.
        viewModel.isLeadSubmitted.observe(this.viewLifecycleOwner) {
            // Only a true value navigates; false is ignored, so the fragment stays on the form.
            if (it) {
                findNavController().navigate(R.id.action_lead_fragment_to_lead_success_fragment)
            }
        }
        // The event text is only used to set the visibility flag: any non-empty value shows the
        // error sheet and an empty one hides it. The sheet's message comes from errorTxt, not from
        // this event.
        viewModel.errorEvent.observe(this.viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                // Writing this flag recomposes ErrorSheetHost, whose LaunchedEffect then shows the
                // sheet.
                viewModel.isErrorBSVisible.value = true
            } else {
                viewModel.isErrorBSVisible.value = false
            }
        }
        // The returned view is a ComposeView, so the whole screen is drawn by Compose inside the
        // fragment.
        return ComposeView(requireContext()).apply {
            setContent {
                // Both flags are false, so the screen uses the light colours even when the system
                // is in dark mode.
                CareTheme(
                    isSystemInDarkTheme = false,
                    applyDarkColorScheme = false
                ) {
                    // ErrorSheetHost is the root composable; every other composable in this class
                    // is reached through it.
                    ErrorSheetHost()
                }
            }
        }
    }

    /**
     * Ties the error sheet to viewModel.isErrorBSVisible in both directions. The flag drives the
     * sheet through the LaunchedEffect below, and a dismissal by the user clears the flag through
     * confirmValueChange.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun ErrorSheetHost() {
        // confirmValueChange returns true in every case, so no transition is ever blocked. It only
        // clears the flag when the target is Hidden, such as a swipe or scrim tap. Without this,
        // the flag would stay true after a manual dismissal, and a later true value would not
        // restart the effect.
        val sheetState = rememberModalBottomSheetState(
            ModalBottomSheetValue.Hidden,
            confirmValueChange = {
                if (it == ModalBottomSheetValue.Hidden) {
                    // Keeps the view model's flag equal to the sheet's real state after a
                    // dismissal that did not come from the OK button.
                    viewModel.isErrorBSVisible.value = false
                }
                true
            }
        )
        // The error popover is outermost, so an error sheet is drawn above both the phone sheet
        // and the form.
        ErrorPopover(sheetState) {
            // The phone sheet starts hidden; its state and scope are remembered here so the form's
            // click handler can open it.
            val phoneSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
            // show() is a suspend function, so the click handler launches it in a scope that is
            // tied to this composition.
            val scope = rememberCoroutineScope()
            PhoneNumberSheet(phoneSheetState) {
                ContentScaffold(
                    onPhoneNumberClick = {
                        scope.launch { phoneSheetState.show() }
                    }
                )
            }
        }
        // Reading .value during composition subscribes this composable to the flag. Each change
        // recomposes it and restarts the keyed effect, which cancels any show or hide still
        // running.
        val isErrorVisible = viewModel.isErrorBSVisible.value
        // Keeps the error sheet in sync with the view model's visibility flag
        LaunchedEffect(isErrorVisible) {
            if (isErrorVisible) {
                sheetState.show()
            } else {
                sheetState.hide()
            }
        }
    }

    /**
     * Wraps PopoverSheet with the error title, the view model's current errorTxt and an OK action.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun ErrorPopover(
        sheetState: ModalBottomSheetState,
        content: @Composable () -> Unit,
    ) {
        // errorTxt is read during composition, so the message shown is whatever the view model
        // holds when the sheet recomposes.
        PopoverSheet(
            title = getString(CommonUiR.string.error_header),
            message = viewModel.errorTxt.value,
            primaryAction = PopoverSheetPrimaryAction(
                text = getString(CoreR.string.ok),
                onClick = {
                    viewModel.isErrorBSVisible.value = false
                },
            ),
            sheetState = sheetState,
            content = content,
        )
    }

    /**
     * An info sheet with an icon, a title and a disclaimer. It only opens when the phone-number
     * text in ContentScaffold is tapped.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun PhoneNumberSheet(
        sheetState: ModalBottomSheetState,
        content: @Composable () -> Unit,
    ) {
        // hide() suspends, so the OK handler needs a coroutine scope; this one is tied to this
        // composition.
        val scope = rememberCoroutineScope()
        // The arguments are positional for modifier, icon, title, message and primary action, so
        // their order must follow PopoverSheet's parameter order.
        PopoverSheet(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            ImageVector.vectorResource(id = R.drawable.ic_devices),
            stringResource(id = R.string.day_care_phone_number),
            stringResource(id = R.string.day_care_phone_number_disclaimer),
            PopoverSheetPrimaryAction(
                text = stringResource(id = CommonUiR.string.ok),
                onClick = {
                    scope.launch { sheetState.hide() }
                },
            ),
            sheetState = sheetState,
            content = content,
        )
    }

    @Composable
    fun ConnectHeader() {
        // The header is split 70/30 by weight between the text column and the illustration.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 24.dp, top = 12.dp, end = 24.dp, bottom = 24.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier
                    .wrapContentSize()
                    .weight(.7f)
            ) {
                Text(
                    text = getString(R.string.connect_with_daycare_header),
                    color = BrandPrimary.Navy.C800.color,
                    style = CareTheme.typography.headline1
                )
                Text(
                    text = getString(R.string.connect_with_daycare_subHeader),
                    modifier = Modifier.padding(top = 8.dp),
                    color = BrandPrimary.Navy.C900.color,
                    style = CareTheme.typography.body3
                )
            }
            // The image reuses the header string as its accessibility description.
            Image(
                painter = painterResource(id = R.drawable.ic_daycare),
                contentDescription = getString(R.string.connect_with_daycare_header),
                modifier = Modifier
                    .wrapContentHeight()
                    .weight(.3f)
            )
        }
    }

    /**
     * Shows one toggle pill per weekday, Monday to Friday, plus a select-all checkbox and a
     * validation message.
     */
    @Composable
    fun DaysOfWeekSelector() {
        // These schemas are built once per composition and shared by all five pills, so a style
        // change here applies to every day.
        val pillColorSchema = SmallPillColorSchema(
            backgroundColorChecked = CareTheme.colors.primary,
            textColorChecked = CareTheme.colors.onPrimary,
            textColorUnchecked = CareTheme.colors.secondary
        )
        val pillBorderSchema = BorderSchema(
            1.dp,
            Color.Transparent,
            CareTheme.extendedColors.surfaceSeparator,
        )
        val pillTextSchema = TextSchema(
            CareTheme.typography.body3,
            0.dp,
            0.dp,
        )
        // There are no weekend pills. Each pill reads its own weekday state and flips it on click.
        Row {
            SmallPill(
                modifier = Modifier.padding(end = 8.dp),
                size = SmallPillSize.Height(
                    height = 40.dp,
                ),
                pillShape = PillShape.Custom(12.dp),
                text = stringResource(id = PatternR.string.monday),
                checked = viewModel.mondayState.value,
                colorSchema = pillColorSchema,
                borderSchema = pillBorderSchema,
                textSchema = pillTextSchema,
                onClick = {
                    viewModel.mondayState.value = !viewModel.mondayState.value
                }
            )
            SmallPill(
                modifier = Modifier.padding(end = 8.dp),
                size = SmallPillSize.Height(
                    height = 40.dp,
                ),
                pillShape = PillShape.Custom(12.dp),
                text = stringResource(id = PatternR.string.tuesday),
                checked = viewModel.tuesdayState.value,
                colorSchema = pillColorSchema,
                borderSchema = pillBorderSchema,
                textSchema = pillTextSchema,
                onClick = {
                    viewModel.tuesdayState.value = !viewModel.tuesdayState.value
                }
            )
            SmallPill(
                modifier = Modifier.padding(end = 8.dp),
                size = SmallPillSize.Height(
                    height = 40.dp,
                ),
                pillShape = PillShape.Custom(12.dp),
                text = stringResource(id = PatternR.string.wednesday),
                checked = viewModel.wednesdayState.value,
                colorSchema = pillColorSchema,
                borderSchema = pillBorderSchema,
                textSchema = pillTextSchema,
                onClick = {
                    viewModel.wednesdayState.value = !viewModel.wednesdayState.value
                }
            )
            SmallPill(
                modifier = Modifier.padding(end = 8.dp),
                size = SmallPillSize.Height(
                    height = 40.dp,
                ),
                pillShape = PillShape.Custom(12.dp),
                text = stringResource(id = PatternR.string.thursday),
                checked = viewModel.thursdayState.value,
                colorSchema = pillColorSchema,
                borderSchema = pillBorderSchema,
                textSchema = pillTextSchema,
                onClick = {
                    viewModel.thursdayState.value = !viewModel.thursdayState.value
                }
            )
            SmallPill(
                modifier = Modifier.padding(end = 8.dp),
                size = SmallPillSize.Height(
                    height = 40.dp,
                ),
                pillShape = PillShape.Custom(12.dp),
                text = stringResource(id = PatternR.string.friday),
                checked = viewModel.fridayState.value,
                colorSchema = pillColorSchema,
                borderSchema = pillBorderSchema,
                textSchema = pillTextSchema,
                onClick = {
                    viewModel.fridayState.value = !viewModel.fridayState.value
                }
            )
        }
        Spacer(
            modifier = Modifier.padding(top = 16.dp)
        )
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The checkbox shows selectAllState but ignores the checked value it reports. Every
            // change just calls toggleSelectAll.
            HooplaCheckbox(
                isChecked = viewModel.selectAllState.value,
                size = CheckboxSize.Large,
                onCheckedChange = {
                    viewModel.toggleSelectAll()
                })
            Text(
                text = getString(R.string.day_care_select_all_days),
                modifier = Modifier.padding(start = 16.dp),
                color = BrandPrimary.Navy.C900.color,
                style = CareTheme.typography.body2
            )
        }
        // isError() is evaluated on every composition of this item, so the message appears and
        // disappears as the view model's answer changes. ContinueButton uses the same check to
        // decide whether to validate.
        if (viewModel.isError()) {
            Text(
                text = getString(R.string.day_care_select_atleast_one_day),
                modifier = Modifier.padding(top = 16.dp),
                color = BrandPrimary.Red.C800.color,
                style = CareTheme.typography.info1
            )
        }
    }


    /**
     * Shows the current mileage next to a stepper that changes it.
     */
    @Composable
    private fun MilesStepper() {
        // The resource is used as a format pattern, so it must contain a placeholder that fits the
        // type of maxMiles.
        val stringResourceText = getString(R.string.day_care_miles_text)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // String.format uses the default locale, so number formatting follows the device
            // setting.
            Text(
                text = String.format(
                    stringResourceText,
                    viewModel.maxMiles.value
                ),
                modifier = Modifier.weight(.7f),
                color = CareTheme.colors.textPrimary,
                style = CareTheme.typography.headline1
            )
            // The stepper limits are minMiles and maxMaxMiles from the view model; value is
            // re-read on every recomposition from maxMiles.
            Stepper(
                modifier = Modifier.weight(.3f),
                value = viewModel.maxMiles.value,
                min = viewModel.minMiles,
                max = viewModel.maxMaxMiles,
                onValueChange = {
                    viewModel.onMaxMilesChange(it)
                }
            )
        }
    }


    /**
     * Draws one tappable card per child and, below them, a message asking the user to pick a
     * child.
     */
    @Composable
    private fun ChildList(children: SnapshotStateList<ChildAddRequest>) {
        //loops and displays all the childItems
        children.forEachIndexed { index, child ->
            val isSelected = remember { mutableStateOf(child.showDob) }
            // Border width and colour switch together: 2.dp navy when the card is selected, 0.dp
            // grey when it is not.
            Surface(
                modifier = Modifier
                    .padding(top = 12.dp)
                    .height(80.dp),
                shape = RoundedCornerShape(16.dp),
                color = Color.White,
                border = BorderStroke(
                    width = if (isSelected.value) {
                        2.dp
                    } else {
                        0.dp
                    },
                    color = if (isSelected.value) {
                        BrandPrimary.Navy.C600.color
                    } else {
                        Neutral.Grey.C400.color
                    }
                )

            ) {
                Row(
                    modifier = Modifier
                        .clickable {
                            // The local state is flipped before the call, so the view model
                            // receives the state after the tap. For example, tapping an unselected
                            // second card calls onChildSelected(1, true).
                            isSelected.value = !isSelected.value
                            viewModel.onChildSelected(index, isSelected.value)
                        }
                        .padding(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Shows a 1-based position: index 0 is labelled "1".
                    Text(
                        text = "${index + 1}",
                        color = BrandPrimary.Navy.C900.color,
                        style = CareTheme.typography.headline2
                    )
                    Text(
                        text = child.details.name,
                        modifier = Modifier.padding(start = 12.dp),
                        color = BrandPrimary.Navy.C900.color,
                        style = CareTheme.typography.headline3
                    )
                }
            }
        }

        // Shown whenever dobErrorMessage is true, under the whole child list rather than under any
        // single card.
        if (viewModel.dobErrorMessage.value) {
            Text(
                text = getString(R.string.day_care_select_a_child),
                modifier = Modifier.padding(start = 4.dp, top = 2.dp),
                color = BrandPrimary.Red.C800.color,
                style = CareTheme.typography.info1
            )
        }
    }

    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    private fun BottomBar(keyboardController: SoftwareKeyboardController?) {
        // The footer takes a provider for the daycare name, a modifier, and a trailing action that
        // runs on submit.
        JoblistingsFiltersFooter(
            {
                // The name is fetched from the view model each time the footer asks for it.
                viewModel.getDaycareName()
            },
            Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
        ) {
            // Hides the keyboard first, so it does not stay open over whatever the flag change
            // brings up.
            keyboardController?.hide()
            // Passes the opposite of the current value, so each call toggles
            // isBottomSheetDisplayed. ContinueButton uses the same toggle.
            viewModel.update(flag = !viewModel.isBottomSheetDisplayed.value)
        }
    }

    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    private fun ContentScaffold(onPhoneNumberClick: () -> Unit) {
        // The keyboard controller is read once and shared with DobFields and BottomBar; it can be
        // null.
        val keyboardController = LocalSoftwareKeyboardController.current
        // Padding is 24.dp at the sides, 32.dp at the top and 300.dp below the last item.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(24.dp, 32.dp, 24.dp, 300.dp)
        ) {
            // Each section is one lazy item. ChildList and DobFields loop over every child inside
            // a single item, so all children are composed together and not lazily one by one.
            item { ConnectHeader() }
            item { DaysOfWeekSelector() }
            item { MilesStepper() }
            item {
                ChildList(
                    children = viewModel.children,
                )
            }
            item {
                DobFields(
                    children = viewModel.children,
                    keyboardController = keyboardController,
                )
            }
            // Tapping this text runs onPhoneNumberClick, which opens the phone-number sheet.
            item {
                Text(
                    text = stringResource(id = R.string.day_care_phone_number),
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .clickable(onClick = onPhoneNumberClick),
                    color = BrandPrimary.Navy.C900.color,
                    style = CareTheme.typography.body2
                )
            }
            // The footer comes before the Continue button, and both can toggle the bottom-sheet
            // flag.
            item { BottomBar(keyboardController) }
            item { ContinueButton() }
        }
    }

    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    private fun DobFields(
        children: SnapshotStateList<ChildAddRequest>,
        keyboardController: SoftwareKeyboardController?,
    ) {
        children.forEachIndexed { index, child ->
            Text(
                text = child.details.name,
                modifier = Modifier.padding(top = 12.dp),
                color = BrandPrimary.Navy.C900.color,
                style = CareTheme.typography.headline3
            )
            // The error only shows once validation has been switched on
            val isError = viewModel.isDobValidationEnabled.value && viewModel.isInvalidDate(index)
            // The typed text is kept locally so the field updates at once. It starts from
            // child.details.dob, and because remember has no key, later changes to that value
            // elsewhere do not reach the field.
            val dob = remember { mutableStateOf(child.details.dob) }
            // The field uses a numeric keyboard and a two-colour month-and-year transformation.
            // Each edit updates the local text and then sends the child's index and the new text
            // to onDobChange.
            SimpleTextField(
                value = dob.value,
                modifier = Modifier.padding(top = 8.dp),
                label = stringResource(id = R.string.day_care_date_of_birth),
                errorMessage = if (isError) getString(R.string.day_care_enter_valid_dob) else null,
                isError = isError,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
                transformation = MonthAndYearTransformation(
                    BrandPrimary.Navy.C900.color,
                    Neutral.Grey.C500.color
                ),
                onValueChange = {
                    dob.value = it
                    viewModel.onDobChange(index, it)
                }
            )
        }

        // The add row only appears when there is at least one child. Both the icon and the label
        // call addChild.
        if (children.isNotEmpty()) {
            Row(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    modifier = Modifier
                        .height(32.dp)
                        .width(32.dp)
                        .clickable { viewModel.addChild() },
                    painter = painterResource(id = com.drarivia.common.design.uikit.R.drawable.ic_add_button_normal),
                    contentDescription = getString(CommonR.string.add)
                )
                Spacer(modifier = Modifier.padding(start = 8.dp))
                Text(
                    text = getString(R.string.day_care_add_another_child),
                    modifier = Modifier.clickable { viewModel.addChild() },
                    color = BrandPrimary.Navy.C900.color,
                    style = CareTheme.typography.body2
                )
            }
        }
    }

    @Composable
    fun ContinueButton(){
        // Continue either runs validation or moves the flow forward, never both.
        LargeButtonPrimaryFilled(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 32.dp),
            text = getString(CommonR.string.continue_lbl),
            onClick = {
                if(viewModel.isError()){
                    viewModel.validateFields()
                }else {
                    viewModel.update(flag = !viewModel.isBottomSheetDisplayed.value)
                }
            }
        )
    }

    /**
     * These are the event name and property keys and values for the screen-view analytics call in
     * onCreateView.
     */
    companion object {
        private const val EVENT_SCREEN_VIEWED = "Screen Viewed"
        private const val KEY_SCREEN = "screen_name"
        private const val EVENT_DAYCARE_LEAD_INTAKE_FORM = "DAYCARE_LEAD_INTAKE_FORM"
        private const val KEY_FLOW = "user_flow"
        private const val EVENT_DAYCARE_LEAD_FLOW = "DaycareLeads"
    }
}
