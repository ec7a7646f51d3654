package le

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.base.BaseActivity

/** Base of the pet-care claim's screens: the app's base screen, whose view models its own factory makes. */
abstract class BaseReimburseActivity : BaseActivity() {
    val viewModelProvider: ViewModelProvider.Factory get() = defaultViewModelProviderFactory

    /** Makes a view model with [args] as its constructor's arguments, or through [provider] when there are none. */
    class ViewModelFactory(private val provider: ViewModelProvider.Factory, private val args: Array<Any>) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
            if (args.isEmpty()) provider.create(modelClass, extras)
            else modelClass.constructors.first { it.parameterCount == args.size }.newInstance(*args) as T
    }
}
