/*
 * Runs real OkHttp calls in which ErrorResponseInterceptor is added ahead of a test interceptor
 * that fails, so each failure passes back through it. Each test throws or returns something from
 * that inner interceptor and reads what the caller gets. A thrown exception becomes a 200 response
 * whose JSON body holds a status code and a general message, while a response with an error code
 * keeps its own body. No network is reached, as the inner interceptor never calls proceed.
 */
package app.network.errors

import app.attribute.result.ServerStatus
import java.io.IOException
import java.net.UnknownHostException
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import com.drarivia.android.careview.HostRunner

/** Every failed request reaches the app's callers as HTTP 200 with a body they can read. */
@RunWith(HostRunner::class)
class ErrorResponseInterceptorTest {
    /**
     * Interceptors run in the order added, so ErrorResponseInterceptor.instance wraps failure,
     * which alone handles the request.
     */
    private fun call(failure: Interceptor): Response =
        OkHttpClient.Builder().addInterceptor(ErrorResponseInterceptor.instance).addInterceptor(failure).build()
            .newCall(Request.Builder().url("http://localhost/mobile/test").build()).execute()

    private fun general(response: Response): Pair<Int, String> {
        // A response body can be read only once, so each response goes through here at most once.
        val json = JSONObject(response.body!!.string())
        // Pairs the body's statusCode with the first message of the general array in the first
        // errors entry, e.g. (ServerStatus.ERROR.value, the exception's message).
        return json.getInt("statusCode") to json.getJSONArray("errors").getJSONObject(0).getJSONArray("general").getString(0)
    }

    @Test fun anExceptionBecomesAnErrorBody() {
        // The message holds quotes, which must survive being written into the JSON body and parsed
        // back unchanged.
        val response = call { throw IOException("card \"4242\" declined") }
        assertEquals(200, response.code)
        assertEquals(ServerStatus.ERROR.value to "card \"4242\" declined", general(response))
    }

    @Test fun anUnknownHostIsServerNotReachable() {
        val response = call { throw UnknownHostException("no such host") }
        // An UnknownHostException gets its own status and a fixed network message instead of the
        // exception's text.
        assertEquals(ServerStatus.SERVER_NOT_REACHABLE.value to "Please check your Network connection.", general(response))
    }

    @Test fun anErrorCodeKeepsItsOwnBody() {
        // A 500 response is returned here, not thrown.
        val response = call { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(500).message("oops")
                .body("{\"statusCode\":1302}".toResponseBody()).build()
        }
        // The code becomes 200 while the body below is passed on as it came, not rewritten into
        // the error shape.
        assertEquals(200, response.code)
        assertEquals("{\"statusCode\":1302}", response.body!!.string())
    }
}
