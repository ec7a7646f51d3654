/*
 * Lets the user choose which dates of a recurring instant booking to cancel, then confirm and hand
 * off the cancellation. onCreate fills the view model's booking fields, either from a restored
 * bundle or from the launching intent, and only then sets the content. The content is an app bar,
 * a middle area driven by the view model's navigation state, and a Next button. HandleNavigation
 * starts the fetch and shows one of these in that middle area: a loader, an error alert, the
 * checkbox list, an empty message, or a confirmation bottom sheet. Checkbox and button events go
 * back to the view model, and an OK result from the launched screen finishes this activity with
 * OK.
 */
package com.drarivia.scheduling.bookingCancel

import android.content.Intent
import android.os.Build
import android.os.Bundle

import androidx.activity.compose.BackHandler
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.drarivia.patternlib.compose.config.BrandPrimary
import com.drarivia.patternlib.compose.config.Neutral
import com.drarivia.patternlib.compose.ui.CareTheme
import com.drarivia.patternlib.compose.ui.components.alert.FloatingAlertModalBasic
import com.drarivia.patternlib.compose.ui.components.appbar.HooplaAppBar
import com.drarivia.patternlib.compose.ui.components.buttons.LargeButtonSecondaryFilled
import com.drarivia.patternlib.compose.ui.components.checkbox.CheckboxSize
import com.drarivia.patternlib.compose.ui.components.checkbox.HooplaCheckbox
import com.drarivia.patternlib.compose.ui.components.progress.LoaderAnimation
import com.drarivia.scheduling.R
import com.drarivia.scheduling.bookingCancel.viewmodel.IBRecurringCancellationViewModel
import com.drarivia.scheduling.bookingCancel.viewmodel.IBRecurringCancellationViewModelFactory
import com.drarivia.scheduling.bookingCancel.viewmodel.Navigate
import app.base.BaseActivity

import di.BookingCancelComponent

import com.drarivia.graphql.type.BookingStatus
import booking.InstantBookingType

import java.time.format.DateTimeFormatter
import java.util.Locale

import kotlinx.coroutines.launch

import model.IBRecurringBooking

import util.getBookingStatusCompat
import util.getInstantBookingTypeCompat

class IBRecurringCancellationActivity : BaseActivity() {

    /**
     * Must be assigned before viewModel is first read, because the viewModels delegate reads this
     * factory lazily on first access; onCreate assigns it before any use.
     */
    lateinit var viewModelFactory: IBRecurringCancellationViewModelFactory
    val viewModel: IBRecurringCancellationViewModel by viewModels { viewModelFactory }
    /**
     * Built once per activity instance on first access and used only to obtain the view model
     * factory.
     */
    private val bookingCancelComponent: BookingCancelComponent by lazy { BookingCancelComponent.create() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModelFactory = bookingCancelComponent.viewModelFactory()
        // Restores from the bundle only when it holds a "bookingContractId" entry; a null bundle
        // compares as not-true and falls through to the intent branch.
        if (savedInstanceState?.containsKey("bookingContractId") == true) {
            // Unlike the intent branch there is no "" fallback here, so a null stored value leaves
            // bookingContractId null and HandleNavigation then skips the fetch.
            viewModel.bookingContractId = savedInstanceState.getString("bookingContractId")
            viewModel.bookingId = savedInstanceState.getString("bookingId") ?: ""
            // API 33 and above go through getInstantBookingTypeCompat. Older versions use the
            // untyped getSerializable with as?, so a missing key or a value of another type yields
            // null. No default is applied, so the type may stay null.
            viewModel.instantBookingType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                savedInstanceState.getInstantBookingTypeCompat()
            } else {
                savedInstanceState.getSerializable("instantBookingType") as? InstantBookingType
            }
            // Read like the booking type, but any null result is replaced by UNKNOWN__, so
            // bookingStatus is never null after this block.
            viewModel.bookingStatus = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                savedInstanceState.getBookingStatusCompat()
            } else {
                savedInstanceState.getSerializable("bookingStatus") as? BookingStatus
            } ?: BookingStatus.UNKNOWN__
            viewModel.otherMemberId = savedInstanceState.getString("otherMemberId")
            viewModel.otherMemberName = savedInstanceState.getString("otherMemberName")
            viewModel.bookingStartTime = savedInstanceState.getString("bookingStartTime") ?: ""
        } else {
            // With no intent, the view model fields keep whatever values the view model starts
            // with.
            intent?.let {
                // A missing extra becomes "", which is non-null, so HandleNavigation still calls
                // fetchIBRecurringBookings with the empty id.
                viewModel.bookingContractId = it.getStringExtra("bookingContractId") ?: ""
                viewModel.bookingId = it.getStringExtra("bookingId") ?: ""
                viewModel.instantBookingType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getInstantBookingTypeCompat()
                } else {
                    it.getSerializableExtra("instantBookingType") as? InstantBookingType
                }
                viewModel.bookingStatus = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getBookingStatusCompat()
                } else {
                    it.getSerializableExtra("bookingStatus") as? BookingStatus
                } ?: BookingStatus.UNKNOWN__
                viewModel.otherMemberId = it.getStringExtra("otherMemberId")
                viewModel.otherMemberName = it.getStringExtra("otherMemberName")
                viewModel.bookingStartTime = it.getStringExtra("bookingStartTime") ?: ""
            }
        }
        setContent {
            // Passed on as a State rather than unwrapped, so its value is read inside
            // HandleNavigation and navigation changes recompose that area.
            val navigation = viewModel.navigation.collectAsState()
            // Read by delegation here, so a change to isNextEnabled recomposes this content block
            // and re-enables or disables the Next button.
            val isNextEnabled by viewModel.isNextEnabled.collectAsState()
            Column(
                Modifier
                    .fillMaxSize()
                    .background(Neutral.Grey.CWhite.color)
            ) {
                AppBar()
                // weight(1f) gives the middle area all height left after the app bar and button,
                // which keeps the button pinned at the bottom.
                Box(Modifier.weight(1f)) {
                    HandleNavigation(viewModel, navigation)
                }
                NextButton(viewModel, isNextEnabled)
            }
        }
    }

    @Composable
    private fun AppBar() {
        // The title slot holds SelectDaysTitle, and the back arrow calls the activity's
        // onBackPressed.
        HooplaAppBar(
            backgroundColor = Neutral.Grey.CWhite.color,
            onBackPress = { onBackPressed() },
            iconColor = BrandPrimary.Navy.C800.color,
            content = { SelectDaysTitle() }
        )
    }

    @Composable
    private fun HandleNavigation(
        viewModel: IBRecurringCancellationViewModel,
        navigation: State<Navigate>
    ) {
        val bookingContractId = viewModel.bookingContractId
        if (bookingContractId != null) {
            // Keyed on Unit, so the fetch runs once while HandleNavigation stays in composition
            // and recompositions do not refetch. A fresh composition, such as after the activity
            // is recreated, runs it again.
            LaunchedEffect(Unit) {
                viewModel.fetchIBRecurringBookings(bookingContractId)
            }
        }
        // Registered on every composition before the when, so the sheet branch always gets the
        // same launcher. Only RESULT_OK from the launched screen closes this activity; any other
        // result leaves it open.
        val launcher = rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                setResult(RESULT_OK)
                finish()
            }
        }
        // Any Navigate value not matched below renders nothing in the middle area.
        when (val navigationValue = navigation.value) {
            is Navigate.ProgressBar -> {
                // A progress state with isVisible false leaves the area blank instead of showing
                // the list.
                if (navigationValue.isVisible) {
                    Loader()
                }
            }
            is Navigate.Error -> {
                val errorMessage: String = navigationValue.message
                // An empty message shows no alert at all.
                if (errorMessage.isNotEmpty()) {
                    ShowErrorAlert(viewModel, errorMessage)
                }
            }
            is Navigate.IBRecurringBookings -> {
                val bookings = navigationValue.bookings
                if (bookings.isNotEmpty()) {
                    BookingList(viewModel, bookings)
                } else {
                    NoBookingMessage()
                    // With nothing to select, both flags are forced true so Next can be pressed.
                    // These writes run each time this branch composes.
                    viewModel.allBookingsChecked.value = true
                    viewModel.isNextEnabled.value = true
                }
            }
            is Navigate.ShowIBRecurringBookingsCancelConfirmationDialog -> {
                // The sheet appears only when at least one booking was chosen for cancellation.
                if (navigationValue.cancelBookings.isNotEmpty()) {
                    CancelConfirmationBottomSheet(
                        viewModel,
                        launcher,
                        navigationValue.bookings,
                        navigationValue.cancelBookings
                    )
                }
            }
            else -> {}
        }
    }

    /**
     * Starts fully expanded over the complete booking list. confirmValueChange reports a move to
     * Hidden to onConfirmationSheetHidden and returns true, so every state change is allowed.
     * Dismissal by swipe, scrim tap or back press therefore always reaches the view model.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun CancelConfirmationBottomSheet(
        viewModel: IBRecurringCancellationViewModel,
        launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
        bookings: List<IBRecurringBooking>,
        cancelBookings: List<IBRecurringBooking>
    ) {
        val coroutineScope = rememberCoroutineScope()
        val sheetState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Expanded,
            confirmValueChange = { value ->
                if (value == ModalBottomSheetValue.Hidden) {
                    viewModel.onConfirmationSheetHidden()
                }
                true
            }
        )
        // Back press closes the sheet while it is showing
        BackHandler(enabled = sheetState.isVisible) {
            // hide() suspends, so it runs in the remembered scope. The resulting change to Hidden
            // passes through confirmValueChange above.
            coroutineScope.launch { sheetState.hide() }
        }
        ModalBottomSheetLayout(
            sheetContent = {
                CancelConfirmationSheetContent(viewModel, launcher, cancelBookings)
            },
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            sheetState = sheetState,
            sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
            sheetBackgroundColor = Neutral.Grey.CWhite.color
        ) {
            BookingList(viewModel, bookings)
        }
    }

    /**
     * Lists the dates chosen for cancellation above a Next button. The click passes this activity
     * and the launcher to cancelSelectedBookings, whose launched screen reports back through the
     * launcher's callback.
     */
    @Composable
    private fun CancelConfirmationSheetContent(
        viewModel: IBRecurringCancellationViewModel,
        launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
        cancelBookings: List<IBRecurringBooking>
    ) {
        Column(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(Neutral.Grey.CWhite.color)
        ) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(Neutral.Grey.CWhite.color)
                    .padding(horizontal = 24.dp, vertical = 16.dp)
            ) {
                // The pattern gives abbreviated weekday and month names and an unpadded day,
                // always in English because of Locale.US. A null startTime shows as empty text.
                items(cancelBookings) { booking ->
                    Text(
                        text = booking.startTime?.format(DateTimeFormatter.ofPattern("EEE, MMM d", Locale.US)) ?: "",
                        style = CareTheme.typography.body2
                    )
                }
            }
            LargeButtonSecondaryFilled(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = 24.dp, vertical = 16.dp),
                text = stringResource(com.drarivia.sdk.R.string.next),
                onClick = { viewModel.cancelSelectedBookings(this, launcher) }
            )
        }
    }

    /**
     * The button and an outside dismissal both call onErrorDismissed, so either way the error
     * state is handled by the view model.
     */
    @Composable
    fun ShowErrorAlert(viewModel: IBRecurringCancellationViewModel, message: String) {
        FloatingAlertModalBasic(
            title = stringResource(com.drarivia.sdk.R.string.error),
            message = message,
            onClick = { viewModel.onErrorDismissed() },
            onDismissRequest = { viewModel.onErrorDismissed() }
        )
    }

    @Composable
    fun BookingList(viewModel: IBRecurringCancellationViewModel, bookings: List<IBRecurringBooking>) {
        // Fills the whole area, so in the sheet branch it sits behind the modal sheet as the
        // background.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 24.dp, vertical = 16.dp)
        ) {
            // Index and size let each row trim its outer padding at the ends of the list.
            itemsIndexed(bookings) { index, booking ->
                BookingItem(viewModel, index, bookings.size, booking)
            }
        }
    }

    /**
     * Centres a 100dp animation in whatever space the middle area gives it.
     */
    @Composable
    fun Loader() {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .wrapContentSize(Alignment.Center)
        ) {
            LoaderAnimation(size = 100.dp)
        }
    }

    @Composable
    private fun SelectDaysTitle() {
        Text(
            text = stringResource(R.string.select_days),
            color = BrandPrimary.Navy.C900.color,
            textAlign = TextAlign.Center,
            style = CareTheme.typography.headline3
        )
    }

    /**
     * Shown when the fetch returns no bookings; the message text comes from a string resource.
     */
    @Composable
    fun NoBookingMessage() {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .wrapContentSize(Alignment.Center)
        ) {
            Text(
                text = stringResource(R.string.no_individual_booking_error_message),
                modifier = Modifier.padding(24.dp),
                color = BrandPrimary.Navy.C900.color,
                textAlign = TextAlign.Center,
                style = CareTheme.typography.body2
            )
        }
    }

    /**
     * Shows one date with a checkbox and keeps the checkbox state and the view model selection in
     * step.
     */
    @Composable
    private fun BookingItem(
        viewModel: IBRecurringCancellationViewModel,
        index: Int,
        bookingsSize: Int,
        ibRecurringBooking: IBRecurringBooking
    ) {
        // Seeded once from selectedBookingIds when the row enters composition. After that it
        // changes only through the checkbox callback, which updates this state and the view model
        // together.
        val isChecked = remember {
            mutableStateOf(viewModel.selectedBookingIds.contains(ibRecurringBooking.id))
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    top = if (index == 0) 0.dp else 8.dp,
                    bottom = if (index == bookingsSize - 1) 0.dp else 8.dp
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = ibRecurringBooking.startTime?.format(DateTimeFormatter.ofPattern("EEE, MMM d", Locale.US)) ?: "",
                textAlign = TextAlign.Left,
                style = CareTheme.typography.body2
            )
            // Takes all spare width so the checkbox sits at the right edge.
            Spacer(Modifier.weight(1f))
            HooplaCheckbox(
                isChecked = isChecked.value,
                size = CheckboxSize.Small,
                onCheckedChange = { checked ->
                    isChecked.value = checked
                    viewModel.updateBookingSelection(ibRecurringBooking, checked)
                }
            )
        }
    }

    /**
     * The label is OK when nextButtonState.isLastStep is true and Next otherwise. Enablement comes
     * from the collected isNextEnabled, and a click hands the activity to onNextClick.
     */
    @Composable
    private fun NextButton(
        viewModel: IBRecurringCancellationViewModel,
        enabled: Boolean
    ) {
        LargeButtonSecondaryFilled(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 24.dp, vertical = 16.dp),
            text = if (
                viewModel.nextButtonState.isLastStep.value
            ) stringResource(com.drarivia.sdk.R.string.ok) else stringResource(com.drarivia.sdk.R.string.next),
            enabled = enabled,
            onClick = { viewModel.onNextClick(this) }
        )
    }

}
