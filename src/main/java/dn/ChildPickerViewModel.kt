package dn

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drarivia.scheduling.bookingCreate.children.ChildPickerPayload
import vn.PickerUseCase

/**
 * The booking's child picker: the children offered (their ids), which are picked, and when the picking is done
 * (loadState), which ends the screen with the picked children.
 */
class ChildPickerViewModel(val useCase: PickerUseCase) : ViewModel() {
    var payload: ChildPickerPayload? = null
    var isEditingSingle = false
    var hasNoInitialChildren = false
    val children = mutableListOf<String>()
    val selectedChildren = MutableLiveData<List<String>>()
    val loadState = MutableLiveData<Unit>()

    /** Whether an edited child is still to be saved. */
    var isSaveRequired = false

    /** The picking is done with these children. */
    fun select(childIds: List<String>) {
        selectedChildren.value = childIds
        loadState.value = Unit
    }
}
