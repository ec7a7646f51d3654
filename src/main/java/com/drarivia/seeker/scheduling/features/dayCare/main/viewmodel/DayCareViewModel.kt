package com.drarivia.seeker.scheduling.features.dayCare.main.viewmodel

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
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
   val request = DayCareLeadRequestModel()
    /**
     * This is the same object as request, not a copy, so later edits to request also show through
     * initialRequest.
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

    /**
     * Each day state starts from the request's value; toggleDay and selectAllDays write both so
     * they stay in step.
     */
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
     * Returns true for a date of birth that is not six characters or not a real month and year;
     * throws if index is out of range.
     */
    fun isInvalidDate(index: Int): Boolean {
        val text: String = children[index].child.dob

        // A date of birth must have exactly six digits (MMyyyy)
        if (text.length != 6) return true

        // Validate the complete date
        val dateString = "01-" + "${text.substring(0, 2)}-${text.substring(2)}"
        // STRICT with "uuuu" rejects month 13 or 00 instead of rolling it into another year.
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
     * Numbering comes from the current list size, so after a removal two children can get the same
     * id and label.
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
        // Any change to the days hides a confirmation that was showing.
        if (getShowConfirmation()) showConfirmation.value = false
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
}
