package app.main.enrollment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.attribute.result.ServerStatus

/** The location step's ZIP code: each complete ZIP code given is looked up, and zipValid tells whether it is known. */
class EnrollmentViewModel(private val repository: JobRepository) : ViewModel() {
    val zipValue = MutableLiveData<String>()
    val zipValid = MutableLiveData<Boolean>()
    /** The server's status code of a failed look-up. */
    val errorCode = MutableLiveData<Int>()
    /** The other-duties step's message and its job-posted event; the number of caregivers near, as analytics reads it. */
    @JvmField val resultText = MutableLiveData<String>()
    @JvmField val jobPostedEvent = MutableLiveData<Int>()
    @JvmField var caregiverCount: String? = null

    private val zipObserver = Observer<String?> { zip ->
        if (zip != null && zip.length == 5) {
            repository.lookUpZip(zip) { status, _, _, _ ->
                if (status != ServerStatus.OK) errorCode.value = status.value
                zipValid.value = status == ServerStatus.OK
            }
        }
    }

    init {
        zipValue.observeForever(zipObserver)
    }

    override fun onCleared() {
        zipValue.removeObserver(zipObserver)
    }
}
