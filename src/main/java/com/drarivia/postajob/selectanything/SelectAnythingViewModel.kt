/*
 * Tracks eight on/off options in two flows, with three in the selection state and five in the
 * filter state. It merges the two flows into one UI state stream, which is then mapped for
 * display. Selecting and removing an option both go through one setter. The setter finds the
 * option's position in the shared option list and copies only the matching flag.
 */
package com.drarivia.postajob.selectanything

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import state.FilterState
import state.SelectionState

class SelectAnythingViewModel:ViewModel() {
    val selectionState = MutableStateFlow(SelectionState(false, false, false))

    val filterState = MutableStateFlow(FilterState(false, false, false, false, false))

    val uiState = combine(selectionState, filterState, ::SelectAnythingUiState)

    /** The step as shown: the options, and those picked. */
    val state = uiState.map { it.toState() }

    fun onOptionSelected(option: Int) = set(option, true)

    fun onOptionRemoved(option: Int) = set(option, false)

    private fun set(option: Int, on: Boolean) {
        val s = selectionState.value
        val f = filterState.value
        // An option value not found in the list yields -1 and changes nothing.
        when (SelectAnythingUiState.OPTIONS.indexOf(option)) {
            0 -> selectionState.value = s.copy(workFromHome = on)
            1 -> selectionState.value = s.copy(hasPets = on)
            2 -> selectionState.value = s.copy(smokeFreeHome = on)
            3 -> filterState.value = f.copy(hasCar = on)
            4 -> filterState.value = f.copy(nonSmoker = on)
            5 -> filterState.value = f.copy(comfortableWithPets = on)
            6 -> filterState.value = f.copy(cprTrained = on)
            7 -> filterState.value = f.copy(doesChores = on)
        }
    }
}
