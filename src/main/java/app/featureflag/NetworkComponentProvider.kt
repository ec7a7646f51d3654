package app.featureflag

import app.callback.ApplicationComponentImpl
import app.db.AppComponentHolder
import app.network.NetworkClient

/**
 * Fornisce il [NetworkClient] estraendolo dal componente di rete globale di [AppComponentHolder].
 */
class NetworkComponentProvider : () -> NetworkClient {
    override fun invoke(): NetworkClient {
        // Throws ClassCastException unless networkComponent is an ApplicationComponentImpl; get()
        // is called again on every invoke.
        return (AppComponentHolder.networkComponent as ApplicationComponentImpl).networkClientProvider.get()
    }

    companion object {
        @JvmField val instance = NetworkComponentProvider()
    }
}
