/*
 * Supplies the SSN capture screen's view model through a ViewModelProvider scoped to the activity.
 * Calls from any page return the instance already stored for that activity, and the factory runs
 * only when none is stored yet.
 */
package ssn

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.AppComponent
import com.drarivia.safety.carecheck.view.CaptureSSNActivity
import com.drarivia.safety.carecheck.viewmodel.CaptureLegalInfoAndSSNViewModel
import com.drarivia.sdk.caremodules.CareSdkClient
import vf.AnalyticsRepository

/** Gives the SSN capture screen's view model, one for the screen, shared by its three pages. */
class FeatureFlagListener(private val activity: CaptureSSNActivity) : () -> CaptureLegalInfoAndSSNViewModel {
    override fun invoke(): CaptureLegalInfoAndSSNViewModel =
        ViewModelProvider(activity, object : ViewModelProvider.Factory {
            // The cast is unchecked because create ignores modelClass; here it is only asked for
            // CaptureLegalInfoAndSSNViewModel.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                CaptureLegalInfoAndSSNViewModel(AnalyticsRepository(), CareSdkClient.singleton(), AppComponent.instance) as T
        })[CaptureLegalInfoAndSSNViewModel::class.java]
}
