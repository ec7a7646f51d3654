package listener

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drarivia.safety.hoopla.bgc.HooplaBgcSuccessActivity
import viewmodel.BgcSuccessViewModel

/**
 * The factory producer of the Hoopla background check's request-sent screen: its view model sends its requests in
 * the screen's request group.
 */
class SafetyLinkClickListener(private val activity: HooplaBgcSuccessActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            BgcSuccessViewModel(activity.defaultCareRequestGroup()) as T
    }
}
