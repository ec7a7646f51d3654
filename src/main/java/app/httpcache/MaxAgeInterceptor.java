/*
 * Lets a caller set the cache lifetime of a response for each request. The Care-max-age header is
 * read and always stripped before the request goes out. The returned response then has its Date
 * and Cache-Control replaced: public, max-age=N when a value was given, and no-cache otherwise.
 */
package app.httpcache;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class MaxAgeInterceptor implements Interceptor {
    public static final MaxAgeInterceptor INSTANCE = new MaxAgeInterceptor();

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Headers headers = request.headers();
        String maxAge = headers.get("Care-max-age");
        Headers.Builder newHeaders = headers.newBuilder();
        newHeaders.removeAll("Care-max-age");
        Request.Builder newRequestBuilder = request.newBuilder();
        newRequestBuilder.headers(newHeaders.build());
        Response response = chain.proceed(newRequestBuilder.build());

        Response.Builder newResponseBuilder = response.newBuilder();
        newResponseBuilder.removeHeader("Date");


        // Removal comes first because addHeader appends; without it the server's own Cache-Control
        // values would stay beside the new one.
        newResponseBuilder.removeHeader("Cache-Control");
        if (maxAge == null || maxAge.length() == 0) {
            newResponseBuilder.addHeader("Cache-Control", "no-cache");
        } else {
            // The value is copied verbatim without parsing, e.g. Care-max-age: 300 yields public,
            // max-age=300.
            newResponseBuilder.addHeader("Cache-Control", "public, max-age=" + maxAge);
        }

        return newResponseBuilder.build();
    }
}
