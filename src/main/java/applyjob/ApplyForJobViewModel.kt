package applyjob

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import request.ApplyRequest

/** The Hoopla apply screen's model: it sends the application and keeps where the screen was opened from. */
class ApplyForJobViewModel(private val repository: ApplyRepository) : ViewModel() {
    var sourceComingFrom: String = ""
        private set

    fun setSourceComingFrom(source: String) {
        sourceComingFrom = source
    }

    fun submitApplication(request: ApplyRequest): LiveData<ApplyResult> = repository.apply(request)
}
