package k8

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/** The factory the conversation's view model is made by: the screen's own default factory. */
class FactoryProducer(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
