package injection

import javax.inject.Provider
import service.AccountApi
import service.AccountDataSource

/**
 * The account screens' graph: the account API, served by the app's request layer (AccountDataSource).
 */
class AccountComponent {
    @JvmField
    val accountApiProvider: Provider<AccountApi> = Provider { AccountDataSource() }
}
