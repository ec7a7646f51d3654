package kl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drarivia.prematch.ui.hoopla.IDataProvider
import com.drarivia.sdk.caremodules.UserSession

/**
 * The Hoopla job screens' state holder: the factory of their view model, one job at a time, and whether a member is
 * logged in; nothing reads the values the screens put for those that follow, so none are kept.
 */
class HooplaJobViewState : ViewModelProvider.Factory, IDataProvider {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = HooplaSeekerJobViewModel() as T

    override val isAuthenticated: Boolean
        get() = UserSession.getInstance().isLoggedIn

    override fun putModelValue(key: String, value: Any?) {
    }
}
