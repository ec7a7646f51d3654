package app.attribute.result;

import httpchain.InterceptorChain;
import httpclient.Interceptor;
import httpclient.RequestBuilder;
import httpclient.Response;

public final class AuthInterceptor implements Interceptor {
    public String authToken;

    @Override
    public Response intercept(InterceptorChain chain) {
        RequestBuilder requestBuilder = chain.request.newBuilder();
        // The header is added on every request; if authToken is null, the header method decides
        // how a null value is handled.
        requestBuilder.header("Authorization", authToken);
        return chain.proceed(requestBuilder.build());
    }
}
