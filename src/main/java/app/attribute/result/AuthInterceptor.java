/*
 * Copies each outgoing OkHttp request and sets its Authorization header to the public authToken
 * field, replacing any earlier value, before passing the request on down the chain.
 */
package app.attribute.result;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AuthInterceptor implements Interceptor {
    public String authToken;

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();
        requestBuilder.header("Authorization", authToken);
        return chain.proceed(requestBuilder.build());
    }
}
