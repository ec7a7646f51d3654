package le

import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity

/** Base of the pet-care claim's caregiver screen: the app's base screen, whose view models its own factory makes. */
abstract class BaseReimburseActivity : BaseActivity() {
    val viewModelProvider: ViewModelProvider.Factory get() = defaultViewModelProviderFactory
}
