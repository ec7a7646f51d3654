package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drarivia.search.model.VerticalHolder

/** The care-type picker's groups, and the position of the group to open. */
class SelectVerticalViewModel : ViewModel() {
    val verticals: MutableList<VerticalHolder> = mutableListOf()
    val parent = MutableLiveData<Int>()
}
