/*
 * Handles the first finished page load of an embedded web view. It picks a visitor or
 * authenticated user type from whether a session exists, resolves redirect-style deep links off
 * the main thread when needed, logs the link to analytics and then emits state. onPageFinished
 * drives the flow, and resolveDeepLink and trackDeepLink feed it.
 */
package app.deeplink2

import analytics3.EventTracker
import app.embedded.ui.OnboardingStep
import com.bumptech.glide.e_2
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import scope.AppScope
import webview.CareWebSession

class DeepLinkHandler(
    interactor: WebEmbeddedInteractor
) : WebState(interactor) {

    /**
     * Set on the first onPageFinished call, so later page loads do nothing here.
     */
    private var handled = false

    override fun getStartUrl(): String {
        return "https://" + e_2.webHost()
    }

    override fun handleBack(): BackActions {
        return BackActions(true, false)
    }

    override fun onPageFinished(url: String, session: CareWebSession?) {
        if (!handled) {
            handled = true

            val userType = if (session == null) {
                OnboardingStep.VISITOR
            } else {
                OnboardingStep.AUTHENTICATED
            }

            val deepLink = state.deepLink

            if (deepLink != null) {
                // Links containing "?link=" are resolved over the network before state is emitted;
                // other links are logged without a resolution and emitted at once.
                if (deepLink.contains("?link=", false)) {
                    AppScope.launch {
                        // This may store null, when there is no Location header or nothing follows
                        // "?link=".
                        state.deepLink = resolveDeepLink(deepLink)
                        emitState(userType)
                    }
                } else {
                    trackDeepLink(deepLink, null, null)
                    emitState(userType)
                }
            } else {
                emitState(userType)
            }
        }
    }

    // Reads the redirect target of the link without following it; on failure falls back to the part after "?link="
    private suspend fun resolveDeepLink(deepLink: String): String? {
        return try {
            val result = withContext(Dispatchers.IO) {
                val con = FirebasePerfUrlConnection.instrument(URL(deepLink).openConnection()) as HttpURLConnection
                con.setInstanceFollowRedirects(false)
                // Reading responseCode sends the request, and the finally block closes the
                // connection even if reading the header throws.
                val location = try { con.also { it.responseCode }.getHeaderField("Location") } finally { con.disconnect() }
                trackDeepLink(deepLink, location, null)
                location
            }
            result
        } catch (e: Exception) {
            e_2.isDebugBuild()
            // For example, "a?link=b" splits into ["a", "b"], so the fallback is "b"; if there is
            // no second part, getOrNull returns null.
            val defaultUrl = deepLink.split("?link=", ignoreCase = false, limit = 0).getOrNull(
                    1
                )

            trackDeepLink(deepLink, "Resolution error", defaultUrl)
            defaultUrl
        }
    }

    /**
     * Puts only the non-null fields into the JSON payload and sends it as a "Deeplink Tracking"
     * event.
     */
    private fun trackDeepLink(deepLink: String, resolution: String?, defaultsTo: String?) {
        e_2.isDebugBuild()

        val message = JSONObject()
        message.put("app_name", "Example App")
        message.put("deeplink", deepLink)
        resolution?.let { message.put("resolution", it) }
        defaultsTo?.let { message.put("defaultsTo", it) }

        EventTracker.getInstance().trackEventWithJson("Deeplink Tracking", message)
    }
}
