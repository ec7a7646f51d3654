/*
 * Exercises CareHttpClient against a BackendServer started for each test. setUp writes the
 * server-type preferences so the environment named local resolves to that server's URL. It then
 * installs QuietProvider, so AppContextHolder.getBaseUrl reads that environment, and every request
 * URL is built from it. The tests check the resolved URL and key, a GET answered with a visitor
 * id, and a POST sent to a stopped server.
 */
package app.attribute.result

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.context.ContextProvider
import app.env.Environment
import app.featureflag.ServerTypeStore
import app.resources.AppContextHolder
import okhttp3.OkHttpClient
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.drarivia.android.careview.HostRunner
import stubs.backend.BackendServer

/** The app's HTTP client against the backend stand-in: the custom URL it reaches, a GET and its answer, an unreachable server. */
@RunWith(HostRunner::class)
class CareHttpClientTest {
    private lateinit var server: BackendServer
    /**
     * The client's own client field is given a plain OkHttpClient before any test sends a request.
     */
    private val client = CareHttpClient().apply { client = OkHttpClient() }

    @Before fun setUp() {
        server = BackendServer.start(0)
        System.setProperty("http.agent", "test")
        // Points the app at the stand-in the way the build-type picker does: a custom URL kept under a name.
        val context = ApplicationProvider.getApplicationContext<Context>()
        context.getSharedPreferences(ServerTypeStore.PREFERENCES, 0).edit().putString(ServerTypeStore.KEY, "local")
            .putString("localURL", server.baseUrl().removeSuffix("/")).putString("localAPI", "key").commit()
        // Installed after the preferences are written, because QuietProvider.getBaseUrl reads
        // environment().config on every call.
        AppContextHolder.setContextProvider(QuietProvider())
    }

    @After fun tearDown() = server.stop()

    /**
     * Parses the result's detail as a JSON body; the !! makes a null result fail the test at this
     * point.
     */
    private fun body(result: ErrorResult?) = JSONObject(result!!.detail)

    @Test fun customUrlSettingPointsAtTheServer() {
        assertEquals(server.apiBaseUrl(), AppContextHolder.getBaseUrl())
        assertEquals("key", Environment.forServerType("local", ServerTypeStore.preferences()).config.mApiKey)
        // A named environment such as stage8 keeps its own base URL whatever the custom setting
        // holds.
        assertEquals("https://www.stg.backend.example/platform/spi/", Environment.forServerType("stage8", ServerTypeStore.preferences()).config.baseUrl)
    }

    @Test fun getSendsQueryAndReadsAnswer() {
        val result = client.get(AppContextHolder.getBaseUrl() + "mobile/visitor/getVisitorID", arrayListOf(), arrayListOf(), 0, "GET")
        assertEquals(200, result!!.code)
        assertTrue(body(result).getJSONObject("data").getString("visitorId").isNotEmpty())
    }

    @Test fun unreachableServerGivesNull() {
        server.stop()
        // With the server already stopped, post returns null instead of throwing.
        assertNull(client.post(AppContextHolder.getBaseUrl() + "auth/logout", arrayListOf(), arrayListOf(), false, null, 4, "POST"))
    }
}

/** Only what the client and the cache read: the base URL of the picked environment and quiet logging. */
internal class QuietProvider : ContextProvider {
    override fun getContext(): Context = ApplicationProvider.getApplicationContext()
    override fun getBaseUrl() = environment().config.baseUrl
    override fun isDebugEnabled() = false
    override fun isNetworkAvailable() = true
    override fun log(message: String?) {}
    override fun flushLog() {}
    override fun reportError(description: String?) {}
    override fun recordSuccess(url: String?) {}
    override fun showMessage(message: String?) {}
    override fun getToken(): String? = null
    override fun handleInvalidToken() {}
    override fun showUpgradeRequired() {}
    override fun getCachePrefix() = "test"
}
