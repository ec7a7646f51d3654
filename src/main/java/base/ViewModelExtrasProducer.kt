/*
 * Serves as a lazy supplier of a ViewModelProvider factory, and each invoke returns a new factory
 * object.
 */
package base

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drarivia.enterprisebenefits.features.buc.viewmodel.EnterpriseProviderProfileViewModel
import vf.ProviderRepository

/** Builds the backup-care provider profile's view model with its provider data source. */
class ViewModelExtrasProducer(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        // modelClass is ignored, so the unchecked cast holds only when the profile view model's
        // class is requested.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = EnterpriseProviderProfileViewModel(ProviderRepository()) as T
    }
}
