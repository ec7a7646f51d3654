package vk

import app.resources.CareBaseApplication
import javax.inject.Provider
import kl.ProviderJobMatchesViewModelFactory

/** What the job matches screen is built with: the application and its view model's factory. */
class JobMatchesComponent {
    val applicationModule = ApplicationModule()
    val viewModelFactoryProvider: Provider<ProviderJobMatchesViewModelFactory> = Provider { ProviderJobMatchesViewModelFactory() }

    class ApplicationModule {
        fun provideApplication(): CareBaseApplication? = CareBaseApplication.application
    }
}
