/*
 * OkHttp interceptor that makes each call that returns, or throws an Exception, look like an HTTP
 * 200 to the rest of the client. Unsuccessful responses are relabelled 200 and keep their original
 * body. Exceptions become synthetic 200 responses whose JSON body carries a status code and one
 * general error message. Callers therefore detect failures from the body, not from the HTTP code
 * or an exception, and both failure paths log the request URL first.
 */
package app.network.errors;

import app.attribute.result.ServerStatus;

import com.bumptech.glide.e_2;

import java.net.UnknownHostException;
import java.util.Arrays;

import kotlin.text.Charsets;

import logging.Logger;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.ByteString;

import org.json.JSONObject;

public final class ErrorResponseInterceptor implements Interceptor {
    public static final ErrorResponseInterceptor instance = new ErrorResponseInterceptor();
    public static final MediaType JSON_MEDIA_TYPE;

    static {
        JSON_MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) {
        Response response;
        Request request = chain.request();
        try {
            response = chain.proceed(request);
            if (response.isSuccessful()) {
                return response;
            }
            Logger.log("[" + response.code() + "] " + request.url() + "\t" + response.message());
            Response.Builder newBuilder = response.newBuilder();
            // Only the code changes; the headers, message and body of the failed response are
            // kept.
            newBuilder.code(200);
            return newBuilder.build();
        } catch (Exception e) {
            // OkHttp's build() requires a request, protocol and message, which is why both
            // branches below supply a message, using an empty one when the exception message is
            // null.
            Response.Builder builder = new Response.Builder();
            builder.code(200);
            Protocol protocol = Protocol.HTTP_1_1;
            builder.protocol(protocol);
            builder.request(request);
            Logger.log(request.url() + " -> " + e);
            // A failed host lookup is reported as SERVER_NOT_REACHABLE with a fixed message; every
            // other exception becomes ERROR with its own message.
            if (e instanceof UnknownHostException) {
                builder.message("Please check your Network connection.");
                builder.body(buildErrorResponse(ServerStatus.SERVER_NOT_REACHABLE, "Please check your Network connection."));
                response = builder.build();
            } else {
                String message = e.getMessage();
                if (message == null) {
                    message = "";
                }
                builder.message(message);
                String message2 = e.getMessage();
                if (message2 == null) {
                    message2 = "";
                }
                builder.body(buildErrorResponse(ServerStatus.ERROR, message2));
                response = builder.build();
            }
            return response;
        }
    }

    public static ResponseBody buildErrorResponse(ServerStatus status, String message) {
        // Escape the message so it stays a valid JSON string value
        String escaped = JSONObject.quote(message);
        // quote adds surrounding quotes that the template already supplies, so they are cut off:
        // He said "hi" becomes He said \"hi\".
        escaped = escaped.substring(1, escaped.length() - 1);
        byte[] bytes = e_2.u0("\n        {\n            \"statusCode\": " + status.getValue() + ",\n            \"status\": \"ERROR\",\n            \"errors\": [\n                {\n                    \"general\": [\n                        \"" + escaped + "\"\n                    ]\n                }\n            ]\n        }\n    ").getBytes(Charsets.UTF_8);
        byte[] copyOf = Arrays.copyOf(bytes, bytes.length);
        byte[] copyOf2 = Arrays.copyOf(copyOf, copyOf.length);
        ByteString data = new ByteString(copyOf2);
        Buffer buffer = new Buffer();
        buffer.write(data);
        // The content length is the UTF-8 byte count, which exceeds the character count when the
        // message contains non-ASCII text.
        return ResponseBody.create(JSON_MEDIA_TYPE, data.size(), buffer);
    }
}
