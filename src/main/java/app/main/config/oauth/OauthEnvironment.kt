package app.main.config.oauth

import com.bumptech.glide.e_2

/**
 * The sign-in service's OIDC settings for the server the app is pointed at, for the app (caregiver or family) that
 * runs, as the welcome's OAuth log-in builds them (AuthFlowCollector).
 */
class OauthEnvironment private constructor() {
    fun clientId(): String = if (e_2.isProviderApp()) "YOUR_PROVIDER_CLIENT_ID" else "YOUR_SEEKER_CLIENT_ID"

    fun redirectUri(): String =
        if (e_2.isProviderApp()) "com.example.android.provider:/oauth2redirect" else "com.example.android.seeker:/oauth2redirect"

    fun authorizationUrl(): String = authUrl("/oauth2/auth")

    fun tokenUrl(): String = authUrl("/oauth2/token")

    private fun authUrl(path: String): String {
        val domain = e_2.webHost()
        return if (domain.contains("www", false)) "https://auth.api.example$path" else "https://auth.$domain$path"
    }

    companion object {
        @JvmField val current = OauthEnvironment()
    }
}
