package config

import android.net.Uri
import app.env.Environment
import app.featureflag.ServerTypeStore

/** The web site's host of the server the app is set to (its server type, or the custom URL stored for it). */
object HostConfig {
    @JvmStatic
    fun webUrl(): String =
        Environment.forServerType(ServerTypeStore.retrieveServerType(), ServerTypeStore.preferences()).config.webUrl

    @JvmStatic
    fun getWebHost(): String = Uri.parse(webUrl()).authority ?: ""
}
