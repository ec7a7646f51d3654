/*
 * Turns an AppAuth AuthState into a small JSON summary and reports OAuth failures as severe events
 * through the shared event sink. It also holds two tiny HTTP and int helpers. toJson reads the
 * scope, the last authorization response and its request, and the last token request.
 * logOAuthException builds an event object, nests toJson's string form in it, wraps it in a
 * LogEntry and a LogRecord, and dispatches it. Both catch any Throwable and pass it on unchanged
 * through sneakyThrow, so the checked JSONException from put escapes undeclared.
 */
package app.links;

import android.net.Uri;

import analytics3.BufferedEventSink;
import analytics3.EventSink;
import analytics3.SinkHolder;

import app.logsync.LogEntry;
import app.logsync.LogLevel;
import app.logsync.LogRecord;

import kotlin.jvm.internal.Intrinsics;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.TokenRequest;
import net.openid.appauth.TokenResponse;

import okhttp3.Handshake;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.SSLSession;

import org.json.JSONObject;

/**
 * OAuth helpers of the app (the auth state as loggable JSON, the OAuth error event) next to small
 * HTTP helpers. R8 had also merged the messaging SDK's action runner in here; that code is the
 * SDK's own and runs there.
 */
public abstract class ActionUtils {

    /**
     * The session's TLS version, cipher suite and certificates (copied, so the result does not share
     * storage with the session); a null cipher suite or a version of NONE is an I/O failure.
     */
    public static Handshake handshakeOf(SSLSession session) throws IOException {
        return Handshake.get(session);
    }

    /**
     * A value becomes null when the response, its request or the token response it depends on is
     * absent, and Android's JSONObject.put with a null value removes the key. So a fresh AuthState
     * yields an object holding only what is set, such as the scope.
     */
    public static JSONObject toJson(AuthState authState) {
        try {
            JSONObject object = new JSONObject();
            object.put("scope", authState.getScope());
            AuthorizationResponse response = authState.getLastAuthorizationResponse();
            object.put("state", response != null ? response.state : null);
            Map additionalParameters;
            Set parameterNames;
            // Only the key set of the additional parameters is kept; their values are left out of
            // the summary.
            if (response != null && (additionalParameters = response.additionalParameters) != null) {
                parameterNames = additionalParameters.keySet();
            } else {
                parameterNames = null;
            }
            object.put("additional_parameters", parameterNames);
            AuthorizationRequest request;
            String clientId;
            if (response != null && (request = response.request) != null) {
                clientId = request.clientId;
            } else {
                clientId = null;
            }
            object.put("clientId", clientId);
            String responseType;
            if (response != null && (request = response.request) != null) {
                responseType = request.responseType;
            } else {
                responseType = null;
            }
            object.put("responseType", responseType);
            Uri redirectUri;
            if (response != null && (request = response.request) != null) {
                redirectUri = request.redirectUri;
            } else {
                redirectUri = null;
            }
            object.put("redirectUri", redirectUri);
            String grantType = null;
            TokenResponse tokenResponse = authState.getLastTokenResponse();
            if (tokenResponse != null) {
                TokenRequest tokenRequest = tokenResponse.request;
                if (tokenRequest != null) {
                    grantType = tokenRequest.grantType;
                }
            }
            object.put("grantType", grantType);
            return object;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * A null authState leaves out the authState key; eventName, the message as eventProperties and
     * the source Android are always put.
     */
    public static void logOAuthException(String message, AuthState authState) {
        try {
            JSONObject object = new JSONObject();
            object.put("eventName", "OAuthException");
            object.put("eventProperties", message);
            object.put("source", "Android");
            if (authState != null) {
                object.put("authState", toJson(authState).toString());
            }
            EventSink sink = SinkHolder.sink;
            // If the sink was never set, Intrinsics throws UninitializedPropertyAccessException
            // naming SINGLETON; the throw null after it only tells the compiler the branch ends.
            if (sink == null) {
                Intrinsics.throwUninitializedPropertyAccessException("SINGLETON");
                throw null;
            }
            LogLevel severity = LogLevel.SEVERE;
            // The entry carries the message at SEVERE level plus the JSON properties; it is
            // wrapped in a record and handed to the sink, which must be a BufferedEventSink or the
            // cast throws ClassCastException.
            LogEntry event = new LogEntry(message, severity);
            event.addProperties(object);
            LogRecord envelope = new LogRecord(event);
            ((BufferedEventSink) sink).dispatch(envelope);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The check is case-sensitive: POST or get gives true, and only GET and HEAD give false; a
     * null method throws NullPointerException.
     */
    public static final boolean permitsRequestBody(String method) {
        return !method.equals("GET") && !method.equals("HEAD");
    }

    public static final boolean intsEqual(int one, int two) {
        return one == two;
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is erased, the cast checks nothing and the original throwable propagates as
        // is; the RuntimeException return type lets callers write throw sneakyThrow(t) so the
        // compiler sees the path end.
        throw (T) thrown;
    }
}
