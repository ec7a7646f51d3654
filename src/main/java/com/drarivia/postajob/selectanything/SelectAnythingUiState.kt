package com.drarivia.postajob.selectanything

import com.drarivia.postajob.R
import jobdetails.SelectAnythingState
import state.FilterState
import state.SelectionState

/** Both halves of the "select anything that applies" step, and the step as shown: each option with whether it is picked. */
data class SelectAnythingUiState(val selection: SelectionState, val filter: FilterState) {
    private val picked = listOf(
        selection.workFromHome, selection.hasPets, selection.smokeFreeHome,
        filter.hasCar, filter.nonSmoker, filter.comfortableWithPets, filter.cprTrained, filter.doesChores
    )

    fun toState() = SelectAnythingState(OPTIONS, OPTIONS.filterIndexed { index, _ -> picked[index] })

    companion object {
        val OPTIONS = listOf(
            R.string.paj_option_work_from_home, R.string.paj_option_pets, R.string.paj_option_smoke_free,
            R.string.paj_option_car, R.string.paj_option_non_smoker, R.string.paj_option_pet_friendly,
            R.string.paj_option_cpr, R.string.paj_option_chores
        )
    }
}
