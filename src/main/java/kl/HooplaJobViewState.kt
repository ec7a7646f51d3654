package kl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drarivia.prematch.ui.hoopla.IDataProvider
import com.drarivia.sdk.caremodules.UserSession

/**
 * The Hoopla job screens' state holder: the factory of their view model, one job at a time; whether a member is
 * logged in, and the values kept for the screens that follow (the one to go on to after a log-in).
 */
class HooplaJobViewState : ViewModelProvider.Factory, IDataProvider {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = HooplaSeekerJobViewModel() as T

    val modelValues = HashMap<String, Any?>()

    override val isAuthenticated: Boolean
        get() = UserSession.getInstance().isLoggedIn

    override fun putModelValue(key: String, value: Any?) {
        modelValues[key] = value
    }
}
