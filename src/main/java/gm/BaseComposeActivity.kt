package gm

import analytics.AnalyticsTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.base.BaseActivity
import com.drarivia.safety.continuousmonitoring.viewmodel.CMDisclosureViewModel
import com.drarivia.sdk.caremodules.CareSdkClient
import consent.ConsentStore
import di.AppComponent
import platform.AndroidResourceProvider

/**
 * The base of the Compose screens. Its default view-model factory, written by hand in place of the injected one,
 * makes the continuous-monitoring disclosure's view model with what it takes; any other comes from BaseActivity's.
 */
open class BaseComposeActivity : BaseActivity() {
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
            val base = super.defaultViewModelProviderFactory
            return object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
                    if (modelClass == CMDisclosureViewModel::class.java) {
                        CMDisclosureViewModel(AppComponent(), CareSdkClient.singleton(), AnalyticsTracker.getInstance(),
                            ConsentStore(), AndroidResourceProvider(applicationContext)) as T
                    } else {
                        base.create(modelClass, extras)
                    }
            }
        }
}
