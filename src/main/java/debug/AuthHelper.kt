package debug

import okhttp3.OkHttpClient

/**
 * Sign-in helper of the visitor welcome in a debug build, made on the app's HTTP client when the
 * screen is injected; the screen declares one but uses no members.
 */
class AuthHelper(@Suppress("UNUSED_PARAMETER") httpClient: OkHttpClient? = null)
