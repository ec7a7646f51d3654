/*
 * Keeps the state of a day-care lead form (weekdays, a travel distance, numbered children with
 * dates of birth, and notes) and sends it as one lead request. Each weekday lives both in request
 * and in a Compose state, and submitLead copies the states into request just before sending.
 * update(true) runs validateFields and then submitLead, whose repository callback closes the
 * sheet. It reports success through isSaved and isLeadSubmitted, or a message through errorTxt and
 * errorEvent.
 */
package com.drarivia.seeker.scheduling.features.dayCare.main.viewmodel

import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.attribute.result.RequestQueue as ApiClient
import childitems.SelectableChild
import childmodels.ChildModel
import com.drarivia.patternlib.compose.ui.components.week.WeekDays
import com.drarivia.sdk.caremodules.CareSdkClient
import com.drarivia.seeker.scheduling.domain.dayCare.models.DayCareLeadRequestModel
import coordinator.DayCareCoordinator
import dayservice.DayCareService
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.time.format.ResolverStyle
import java.util.Locale
import repositories.CenterRepository

class DayCareViewModel(
    val centerRepository: CenterRepository,
    val centerLeadRepository: CenterRepository,
    val centerSearchRepository: CenterRepository,
    val careSdkClient: CareSdkClient,
    val dayCareService: DayCareService,
    val dayCareCoordinator: DayCareCoordinator
) : ViewModel() {
    /** Made with the app's request queue, where the lead form's fragment asks its plain factory for it. */
    constructor() : this(CenterRepository(ApiClient()))

    /**
     * Passes the one repository as all three repository parameters, alongside the shared client
     * from CareSdkClient.singleton() and a new service and coordinator.
     */
    private constructor(repository: CenterRepository) : this(repository, repository, repository,
        CareSdkClient.singleton(), DayCareService(), DayCareCoordinator())

   val request = DayCareLeadRequestModel()
    /**
     * Holds the same object as request, not a copy, so any change made through request shows here
     * too.
     */
    val initialRequest = request
    val isSubmitting = mutableStateOf(false)
    val isError = mutableStateOf(false)

    val dayCount = mutableStateOf(6)
    val childList = mutableStateListOf<SelectableChild>()
    val children = mutableStateListOf<SelectableChild>()
    val isLoading = mutableStateOf(false)
    val isSaved = mutableStateOf(false)

    val allDaysSelected = mutableStateOf(false)

    val availOnMonState = mutableStateOf(request.availOnMon)
    val availOnTueState = mutableStateOf(request.availOnTue)
    val availOnWedState = mutableStateOf(request.availOnWed)
    val availOnThuState = mutableStateOf(request.availOnThu)
    val availOnFriState = mutableStateOf(request.availOnFri)


    val showConfirmation = mutableStateOf(false)
    val notesState = mutableStateOf(request.notes)
    val textState = mutableStateOf("")
    val flagState = mutableStateOf(false)
    val focusIndexState = mutableStateOf(-1)

    /**
     * Returns true unless the six characters name a real month and year, checked by parsing them
     * as the first day of that month. Example: "022020" becomes "01-02-2020", which parses, so
     * false; "132020" becomes "01-13-2020" and fails on month 13, so true; a five-character entry
     * is true before any parsing.
     */
    fun isInvalidDate(index: Int): Boolean {
        val text: String = children[index].child.dob

        // A date of birth must have exactly six digits (MMyyyy)
        if (text.length != 6) return true

        // Validate the complete date
        val dateString = "01-" + "${text.substring(0, 2)}-${text.substring(2)}"
        val formatter = DateTimeFormatter.ofPattern("d-M-uuuu", Locale.US)
            .withResolverStyle(ResolverStyle.STRICT)

        return try {
            LocalDate.parse(dateString, formatter)
            false
        } catch (e: DateTimeParseException) {
            true
        }
    }

    fun getShowConfirmation() = showConfirmation.value

    /**
     * Appends a new SelectableChild numbered one past the current count, used as its id, label
     * suffix and last field. Example: with two children, the new one gets "3" and the label
     * itemLabelPrefix followed by " 3".
     */
    fun addChild() {
        val tempChild =
            ChildModel(
                (children.size + 1).toString(),
                itemLabelPrefix + " " + (children.size + 1),
                "",
                (children.size + 1).toString()
            )
        children.add(SelectableChild(tempChild, true))
    }

    /**
     * Toggle day selection for a single weekday.
     */
    fun toggleDay(day: WeekDays) {
        // Any change to the days hides an open confirmation.
        if (getShowConfirmation()) showConfirmation.value = false
        // Weekend values change no flag but still recompute allDaysSelected below.
        when (day) {
            WeekDays.MONDAY -> {
                request.availOnMon = !request.availOnMon
                availOnMonState.value = !availOnMonState.value
            }
            WeekDays.TUESDAY -> {
                request.availOnTue = !request.availOnTue
                availOnTueState.value = !availOnTueState.value
            }
            WeekDays.WEDNESDAY -> {
                request.availOnWed = !request.availOnWed
                availOnWedState.value = !availOnWedState.value
            }
            WeekDays.THURSDAY -> {
                request.availOnThu = !request.availOnThu
                availOnThuState.value = !availOnThuState.value
            }
            WeekDays.FRIDAY -> {
                request.availOnFri = !request.availOnFri
                availOnFriState.value = !availOnFriState.value
            }
            else -> {}
        }

        // Update all days selected state
        allDaysSelected.value =
            availOnMonState.value && availOnTueState.value && availOnWedState.value &&
            availOnThuState.value && availOnFriState.value
    }

    /**
     * Select all weekdays for day-care.
     */
    fun selectAllDays() {
        request.availOnMon = true
        request.availOnTue = true
        request.availOnWed = true
        request.availOnThu = true
        request.availOnFri = true

        availOnMonState.value = true
        availOnTueState.value = true
        availOnWedState.value = true
        availOnThuState.value = true
        availOnFriState.value = true

        allDaysSelected.value = true
    }

    var itemLabelPrefix = ""

    private val _result = MutableLiveData<Any>()
    val result: LiveData<Any> = _result

    val isSelected = mutableStateOf(false)
    val labelState = mutableStateOf("")

    private val _error = MutableLiveData<Any?>(null)
    val error: LiveData<Any?> = _error

    /** The lead form's day pills: the same states as availOn*State. */
    val mondayState = availOnMonState
    val tuesdayState = availOnTueState
    val wednesdayState = availOnWedState
    val thursdayState = availOnThuState
    val fridayState = availOnFriState

    /**
     * Built afresh on each read, yet always over the same five state objects, so writes through
     * any alias show here.
     */
    private val dayStates get() = listOf(mondayState, tuesdayState, wednesdayState, thursdayState, fridayState)

    /** The "select all days" box: ticked while all five days are picked. */
    val selectAllState: State<Boolean> = derivedStateOf { dayStates.all { it.value } }

    /**
     * Bounds for the distance; maxMiles starts at DEFAULT_MILES (10), and onMaxMilesChange stores
     * whatever it gets without checking these.
     */
    val minMiles = 1
    val maxMaxMiles = 50
    val maxMiles = mutableStateOf(DEFAULT_MILES)

    /** Turned on by validateFields, so a date of birth shows its error only once the user has tried to go on. */
    val isDobValidationEnabled = mutableStateOf(false)

    /** True when validation found no child picked for the lead. */
    val dobErrorMessage = mutableStateOf(false)

    val isBottomSheetDisplayed = mutableStateOf(false)
    val isErrorBSVisible = mutableStateOf(false)
    val errorTxt = mutableStateOf("")

    private val _errorEvent = MutableLiveData("")
    val errorEvent: LiveData<String> = _errorEvent

    private val _isLeadSubmitted = MutableLiveData(false)
    val isLeadSubmitted: LiveData<Boolean> = _isLeadSubmitted

    /** Starts a fresh lead: no day picked, the default distance, and one child labelled with label and its number. */
    fun resetLeadData(label: String) {
        itemLabelPrefix = label
        // Only the day states are cleared here; the request's day flags keep their values until
        // submitLead overwrites them from these states.
        dayStates.forEach { it.value = false }
        maxMiles.value = DEFAULT_MILES
        children.clear()
        addChild()
        isDobValidationEnabled.value = false
        dobErrorMessage.value = false
        isBottomSheetDisplayed.value = false
        errorTxt.value = ""
        _errorEvent.value = ""
        _isLeadSubmitted.value = false
    }

    fun toggleSelectAll() {
        // When all five days are picked this clears the states only; otherwise selectAllDays picks
        // every day. Either way submitLead later copies the states into request.
        if (selectAllState.value) {
            dayStates.forEach { it.value = false }
            allDaysSelected.value = false
        } else {
            selectAllDays()
        }
    }

    /** True while no weekday is picked. */
    @JvmName("hasNoDay")
    fun isError(): Boolean = dayStates.none { it.value }

    fun onMaxMilesChange(miles: Int) {
        maxMiles.value = miles
    }

    /**
     * showDob is what marks a child as picked: getDaycareName, validateFields and submitLead each
     * look only at children whose showDob is true.
     */
    fun onChildSelected(index: Int, selected: Boolean) {
        children[index].showDob = selected
    }

    /**
     * Writes the raw text into the child's model; it is only checked when isInvalidDate reads it
     * during validateFields.
     */
    fun onDobChange(index: Int, dob: String) {
        children[index].child.dob = dob
    }

    /** The picked children's labels, as the form's footer names the lead. */
    fun getDaycareName(): String = children.filter { it.showDob }.joinToString(", ") { it.child.name }

    /** Shows the fields' errors; true when a day and a child are picked and each picked child's date of birth is valid. */
    fun validateFields(): Boolean {
        // Turning this on first lets the form show date errors from now on, even when this call
        // returns false.
        isDobValidationEnabled.value = true
        dobErrorMessage.value = children.none { it.showDob }
        // Example: Monday picked and two children, only the second picked with "022020", gives
        // true; unpicking both gives false and sets dobErrorMessage; an unpicked child's bad date
        // never counts.
        return !isError() && !dobErrorMessage.value &&
            children.indices.none { children[it].showDob && isInvalidDate(it) }
    }

    /** Opens (flag true) or closes the send step; opening it sends the lead once the fields are valid. */
    fun update(flag: Boolean) {
        // The flag is set before checking, so an invalid form opens the sheet and closes it again
        // at once. While a send is under way, a call with true only keeps the sheet open and sends
        // nothing.
        isBottomSheetDisplayed.value = flag
        if (flag && !isSubmitting.value) {
            if (validateFields()) submitLead() else isBottomSheetDisplayed.value = false
        }
    }

    private fun submitLead() {
        request.availOnMon = mondayState.value
        request.availOnTue = tuesdayState.value
        request.availOnWed = wednesdayState.value
        request.availOnThu = thursdayState.value
        request.availOnFri = fridayState.value
        request.distance = maxMiles.value
        // Dates of birth go in list order and only for picked children, so their count may be
        // smaller than children.size.
        request.childrenDob = children.filter { it.showDob }.map { it.child.dob }
        request.notes = notesState.value
        // Stays true until the callback runs, which stops update from sending the lead again
        // meanwhile.
        isSubmitting.value = true
        // A null message means success, and any other value is shown as the error; both paths end
        // the submission and close the sheet.
        centerLeadRepository.submitLead(request) { message ->
            isSubmitting.value = false
            isBottomSheetDisplayed.value = false
            if (message == null) {
                isSaved.value = true
                _isLeadSubmitted.value = true
            } else {
                errorTxt.value = message
                _errorEvent.value = message
            }
        }
    }

    companion object {
        private const val DEFAULT_MILES = 10
    }
}
