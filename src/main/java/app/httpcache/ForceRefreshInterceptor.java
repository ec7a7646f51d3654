/*
 * Turns a per-request marker header into a cache bypass. When Care-force-refresh is exactly true,
 * the marker is stripped and Cache-Control: no-cache is added before the request continues down
 * the OkHttp chain. Any other value, or no header at all, forwards an unchanged rebuilt request.
 */
package app.httpcache;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class ForceRefreshInterceptor implements Interceptor {
    public static final ForceRefreshInterceptor INSTANCE = new ForceRefreshInterceptor();

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Headers headers = request.headers();
        // Intrinsics.areEqual copes with the null returned for a missing header. The match is
        // case-sensitive, so TRUE or 1 leaves the request, marker included, untouched.
        boolean forceFresh = Intrinsics.areEqual(headers.get("Care-force-refresh"), "true");
        Request.Builder requestBuilder = request.newBuilder();
        if (forceFresh) {
            Headers.Builder newHeaders = headers.newBuilder();
            newHeaders.removeAll("Care-force-refresh");
            // add appends, so any Cache-Control already on the request stays beside this one.
            newHeaders.add("Cache-Control", "no-cache");
            requestBuilder.headers(newHeaders.build());
        }
        Response response = chain.proceed(requestBuilder.build());
        return response;
    }
}
