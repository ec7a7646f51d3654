package com.drarivia.prematch.di.job.component

import com.drarivia.prematch.viewmodel.ProviderJobViewModel
import javax.inject.Provider

/** The provider job view's graph: the factory of its view model. */
class JobComponent {
    val viewModelFactoryProvider: Provider<ProviderJobViewModel.Factory> = Provider { ProviderJobViewModel.Factory() }
}
