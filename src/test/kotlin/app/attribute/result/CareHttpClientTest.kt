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

/** The app's HTTP client against the backend stand-in: form and JSON posts, GETs, the error answers. */
@RunWith(HostRunner::class)
class CareHttpClientTest {
    private lateinit var server: BackendServer
    private val client = CareHttpClient().apply { client = OkHttpClient() }

    @Before fun setUp() {
        server = BackendServer.start(0)
        System.setProperty("http.agent", "test")
        // Points the app at the stand-in the way the build-type picker does: a custom URL kept under a name.
        val context = ApplicationProvider.getApplicationContext<Context>()
        context.getSharedPreferences(ServerTypeStore.PREFERENCES, 0).edit().putString(ServerTypeStore.KEY, "local")
            .putString("localURL", server.baseUrl().removeSuffix("/")).putString("localAPI", "key").commit()
        AppContextHolder.setContextProvider(QuietProvider())
    }

    @After fun tearDown() = server.stop()

    private fun param(name: String, value: String) = ErrorDetails().apply { title = name; message = value; code = 1 }

    private fun body(result: ErrorResult?) = JSONObject(result!!.detail)

    private fun enroll(email: String, password: String) = body(client.post(
        AppContextHolder.getBaseUrl() + "enroll/lite/minimal", arrayListOf(), arrayListOf(), false,
        JSONObject().put("email", email).put("password", password).put("memberInclination", "SITTER").toString(), 1, "POST"))

    private fun login(email: String, password: String) = body(client.post(
        AppContextHolder.getBaseUrl() + "auth/visitor/login", arrayListOf(param("username", email), param("password", password)),
        arrayListOf(), false, null, 2, "POST"))

    @Test fun customUrlSettingPointsAtTheServer() {
        assertEquals(server.apiBaseUrl(), AppContextHolder.getBaseUrl())
        assertEquals("key", Environment.forServerType("local", ServerTypeStore.preferences()).config.mApiKey)
        assertEquals("https://www.stg.backend.example/platform/spi/", Environment.forServerType("stage8", ServerTypeStore.preferences()).config.baseUrl)
    }

    @Test fun getSendsQueryAndReadsAnswer() {
        val result = client.get(AppContextHolder.getBaseUrl() + "mobile/visitor/getVisitorID", arrayListOf(), arrayListOf(), 0, "GET")
        assertEquals(200, result!!.code)
        assertTrue(body(result).getJSONObject("data").getString("visitorId").isNotEmpty())
    }

    @Test fun enrolledMemberLogsInAndWrongPasswordIsRefused() {
        assertEquals(200, enroll("ann@example.com", "secret12").getInt("statusCode"))
        val ok = login("ann@example.com", "secret12")
        assertEquals(ServerStatus.OK, ServerStatus.fromValue(ok.getInt("statusCode")))
        assertTrue(ok.getJSONObject("data").getString("authToken").isNotEmpty())
        assertEquals(ServerStatus.INVALID_CREDENTIALS, ServerStatus.fromValue(login("ann@example.com", "wrong!!").getInt("statusCode")))
    }

    @Test fun logoutEndsTheSession() {
        val token = enroll("bo@example.com", "secret12").getJSONObject("data").getString("authToken")
        val header = arrayListOf(param("X-Care.com-AuthToken", token))
        val logout = { body(client.post(AppContextHolder.getBaseUrl() + "auth/logout", arrayListOf(), header, false, null, 3, "POST")) }
        assertEquals(200, logout().getInt("statusCode"))
        assertEquals(ServerStatus.INVALID_AUTH_TOKEN, ServerStatus.fromValue(logout().getInt("statusCode")))
    }

    /** The start's own calls, with the params BaseActivity and SessionState send and the fields their handlers read. */
    @Test fun startCallsAreAnswered() {
        val base = AppContextHolder.getBaseUrl()
        val visitor = body(client.get(base + "mobile/visitor/getVisitorID", arrayListOf(), arrayListOf(), 5, "GET")).getJSONObject("data")
        assertTrue(visitor.getString("visitorId").isNotEmpty() && visitor.getString("sessionIdSeed").isNotEmpty())
        val token = enroll("cy@example.com", "secret12").getJSONObject("data").getString("authToken")
        val auth = arrayListOf(param("X-Care.com-AuthToken", token))
        val refreshed = body(client.get(base + "mobile/refreshSession", arrayListOf(param("getMemberFromDB", "false")), auth, 6, "GET"))
        assertEquals(token, refreshed.getJSONObject("data").getString("authToken"))
        val device = body(client.post(base + "mobile/addDeviceToken", arrayListOf(param("deviceToken", "t1"), param("osType", "ANDROID")), auth, false, null, 7, "POST"))
        assertTrue(device.getJSONObject("data").getLong("deviceAppId") > 0)
        val attributes = body(client.get(base + "memberCommon/reportingAttributes", arrayListOf(param("category", "job,payment,provider")), auth, 8, "GET"))
        assertEquals("SITTER", attributes.getJSONObject("data").getJSONObject("provider").getString("memberInclination"))
        assertEquals(ServerStatus.INVALID_AUTH_TOKEN, ServerStatus.fromValue(body(client.get(base + "mobile/refreshSession", arrayListOf(), arrayListOf(), 9, "GET")).getInt("statusCode")))
    }

    @Test fun unreachableServerGivesNull() {
        server.stop()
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
