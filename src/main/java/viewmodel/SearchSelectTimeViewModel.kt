package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.time.LocalTime

/**
 * What the search's time screen has picked: one-time or recurring, the days ("yyyy-MM-dd", or with a time after
 * "T"), the one-time hours, and the duration error while the hours run over 12.
 */
class SearchSelectTimeViewModel : ViewModel() {
    private val recurring = MutableLiveData<Boolean>()
    val isRecurring: LiveData<Boolean> = recurring

    val startDate = MutableLiveData<String?>()
    val endDate = MutableLiveData<String?>()
    var startTime: LocalTime? = null
    var endTime: LocalTime? = null

    val durationError = MutableLiveData<String?>()
    val timeLabel = MutableLiveData<String>()
    val timeRanges = MutableLiveData<MutableList<Pair<LocalTime, LocalTime>>>()

    fun setRecurring(value: Boolean) {
        recurring.value = value
    }
}
