package caregiver

import androidx.lifecycle.ViewModel
import common.StateFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The "your ideal caregiver is" step: a tap turns a quality on or off; the note is kept as typed. */
class IdealCaregiverViewModel : ViewModel() {
    private val mutableState = MutableStateFlow(StateFactory.idealCaregiverState(false, false, false, false, false, false, "", 0))
    val state: StateFlow<IdealCaregiverState> = mutableState

    fun onOptionSelected(index: Int) {
        val current = mutableState.value
        mutableState.value = current.copy(picked = current.picked.mapIndexed { i, on -> if (i == index) !on else on })
    }

    fun onTextChanged(text: String) {
        mutableState.value = mutableState.value.copy(note = text, noteLength = text.length)
    }
}
