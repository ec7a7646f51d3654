package screens

import android.app.Activity
import androidx.lifecycle.ViewModelProvider

/** The emergency contacts screen's view-model factory: each view model by its no-argument constructor. */
class BucViewModelFactory(private val activity: Activity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = ViewModelProvider.NewInstanceFactory()
}
