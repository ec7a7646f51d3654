package app.embedded.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * DefaultViewModelFactoryProvider()
 *
 *     delegate the default view model factory creation
 */


class DefaultViewModelFactoryProvider(val owner: ComponentActivity) : () -> ViewModelProvider.Factory {

    /**
     * The activity's default factory is read on every call, not cached.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return owner.defaultViewModelProviderFactory
    }
}
