package com.drarivia.common.ui.composables.screens.solmenix

import androidx.lifecycle.ViewModel
import app.solmenix.Child
import app.solmenix.ChildError
import app.solmenix.ChildValid
import app.solmenix.ChildValidationSet
import app.solmenix.ChildValidators
import app.solmenix.DismissAnimationListener
import app.solmenix.FreeGatedInfo
import app.solmenix.SolmeNixStateCombiner
import app.solmenix.SolmeNixUiState
import app.ui.StringIds
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * View model of the children screen ("who needs care"): the validators its combiner runs on each
 * child's birth month, read in the same two-digit month, four-digit year form.
 */
class SolmeNixViewModel(
    @JvmField val validators: ChildValidationSet,
) : ViewModel() {

    /** Made with the two month validators, where a screen asks its activity's plain factory for it (the post-a-job steps). */
    constructor() : this(
        app.solmenix.ChildValidators(
            dateformat.ParseableMonthValidator(DateTimeFormatter.ofPattern("MMyyyy", Locale.US)),
            dateformat.MonthNotAfterValidator(DateTimeFormatter.ofPattern("MMyyyy", Locale.US))
        )
    )

    @JvmField
    val monthFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("MMyyyy", Locale.US)

    /** Whether the children are asked in an enrollment: only there is the "I'm expecting" choice shown. */
    val isEnrollmentFlow = MutableStateFlow(false)

    /** The birth month typed for each child (MMyyyy), null for a row where nothing is typed yet. */
    private val months = MutableStateFlow<List<String?>>(listOf(null))

    /** The children's entries, each checked as typed: the parse check first, then the not-in-the-future check. */
    @Suppress("UNCHECKED_CAST")
    val uiState: Flow<SolmeNixUiState> = combine(
        MutableStateFlow(false),
        months.map { list -> list.mapIndexed(::entry) },
        isEnrollmentFlow,
        SolmeNixStateCombiner(4, null) as suspend (Boolean, List<FreeGatedInfo>, Boolean) -> SolmeNixUiState
    )

    private fun entry(index: Int, month: String?): FreeGatedInfo {
        val checks = validators as ChildValidators
        return when {
            month.isNullOrEmpty() -> DismissAnimationListener.instance
            !checks.invalidChecker.isValid(month) -> ChildError(index.toShort(), Child(month), StringIds.check_child_information_invalid_error)
            !checks.futureDateChecker.isValid(month) -> ChildError(index.toShort(), Child(month), StringIds.check_child_information_future_date_error)
            else -> ChildValid(index.toShort(), Child(month))
        }
    }

    /** Keeps the first [count] children and adds empty rows up to it. */
    fun onChildrenCountChanged(count: Int) {
        months.value = List(count) { months.value.getOrNull(it) }
    }

    fun onAddChild() {
        months.value = months.value + null
    }

    fun onChildAgeChanged(index: Int, birthMonthAndYear: String) {
        months.value = months.value.toMutableList().also { it[index] = birthMonthAndYear }
    }

    fun onRemoveChild(index: Int) {
        months.value = months.value.filterIndexed { i, _ -> i != index }
    }
}
