package screens

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/** The factory the Hoopla end-user certification's view model is made with: the screen's own. */
class EndUserViewFactory(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
