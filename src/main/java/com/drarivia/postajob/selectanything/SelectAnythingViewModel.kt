package com.drarivia.postajob.selectanything

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import state.FilterState
import state.SelectionState

class SelectAnythingViewModel:ViewModel() {
    val selectionState = MutableStateFlow(SelectionState(false, false, false))

    val filterState = MutableStateFlow(FilterState(false, false, false, false, false))

    /**
     * Emits a new SelectAnythingUiState whenever either flow changes, only after both have a
     * value, which they always do.
     */
    val uiState = combine(selectionState, filterState, ::SelectAnythingUiState)
}
