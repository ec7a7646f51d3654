package app.attribute.result

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.featureflag.ServerTypeStore
import app.member.MemberSessionHandler
import com.drarivia.android.careview.HostRunner
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend

/**
 * The app's own request path (ServerRequest on a RequestQueue, ApiRequestTask, the session's logout) against the
 * backend stand-in, with the app started as the manifest declares it and pointed at the server by its custom-URL
 * setting.
 */
@RunWith(HostRunner::class)
class ServerRequestTest {
    private lateinit var server: BackendServer

    @Before fun setUp() {
        server = startBackend()
    }

    @After fun tearDown() = server.stop()

    /** Waits on the main looper until [done], as the screens' callbacks are answered there. */

    private fun send(request: ServerRequest): Pair<JSONObject?, ServerStatus> {
        var answer: Pair<JSONObject?, ServerStatus>? = null
        request.send(RequestQueue()) { json, status, _, _ -> answer = json to status }
        idleUntil { answer != null }
        return answer!!
    }

    /** As ProviderSignUpPasswordActivity enrolls and LoginActivity logs in. */
    private fun enroll(email: String) = send(ServerRequest("enroll/lite/minimal", 0).apply {
        requestBody = JSONObject().put("email", email).put("password", "secret12").put("memberInclination", "SITTER").toString()
    })

    private fun login(email: String, password: String) = send(ServerRequest("auth/visitor/login", 0).apply {
        addStringParam("username", email)
        addStringParam("password", password)
        build()
    })

    @Test fun enrolledMemberLogsInAndAWrongPasswordIsRefused() {
        assertEquals(ServerStatus.OK, enroll("dee@example.com").second)
        val (json, status) = login("dee@example.com", "secret12")
        assertEquals(ServerStatus.OK, status)
        assertTrue(json!!.getJSONObject("data").getString("authToken").isNotEmpty())
        assertEquals(ServerStatus.INVALID_CREDENTIALS, login("dee@example.com", "wrong!!").second)
        assertEquals(ServerStatus.EMAIL_NOT_REGISTERED, login("nobody@example.com", "secret12").second)
    }

    /** The login answer goes to the session as the app's login handler hands it on; logout then ends that session. */
    @Test fun loggedInMemberLogsOut() {
        enroll("eve@example.com")
        val (json, _) = login("eve@example.com", "secret12")
        var saved: ServerStatus? = null
        MemberSessionHandler.getInstance().handleEnrollmentResponse("eve@example.com", json, RequestQueue()) { result, _ -> saved = result }
        idleUntil { saved != null }
        var status: ServerStatus? = null
        MemberSessionHandler.getInstance().logout(RequestQueue()) { result, _ -> status = result }
        idleUntil { status != null }
        assertEquals(ServerStatus.OK, status)
        status = null
        MemberSessionHandler.getInstance().logout(RequestQueue()) { result, _ -> status = result }
        idleUntil { status != null }
        assertTrue(status != ServerStatus.OK)
    }
}
