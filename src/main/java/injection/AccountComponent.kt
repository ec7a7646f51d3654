package injection

import javax.inject.Provider
import service.AccountApi
import service.AccountDataSource

/**
 * The account screens' graph: the account API, served by the app's request layer (AccountDataSource).
 */
open class AccountComponent(
    @JvmField val accountApiProvider: Provider<AccountApi> = Provider { AccountDataSource() },
)

/** The graph as the older account screen builds it: from its builder's module. */
class AccountComponentImpl(builder: Builder, parent: Any?) : AccountComponent(Provider { builder.accountModule!!.accountApi() }) {
    /** Holds the module the graph is built from (parent: none here). */
    class Builder(parent: Any?) {
        @JvmField var accountModule: AccountModule? = null
    }
}

/** Provides the account API: the app's request layer. */
class AccountModule {
    fun accountApi(): AccountApi = AccountDataSource()
}
