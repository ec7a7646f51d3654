package uh

import injection.AccountComponent
import javax.inject.Provider
import repository.DefaultAccountRepository

/** The Hoopla account form's graph: the account repository over the account component's API. */
class ComponentProvider {
    @JvmField
    val accountRepositoryProvider: Provider<DefaultAccountRepository> =
        Provider { DefaultAccountRepository(AccountComponent().accountApiProvider.get()) }

    /** The account repository, as the payment center's service locator hands it out. */
    fun provideAccountRepository(): DefaultAccountRepository = accountRepositoryProvider.get()
}
