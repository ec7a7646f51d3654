package k8

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/** The factory the thread's view model is made by: the screen's own default factory, so its pages share it. */
class ViewModelFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
