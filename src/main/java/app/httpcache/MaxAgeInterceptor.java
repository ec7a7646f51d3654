package app.httpcache;

import cn.c0_2;
import cn.l0_2;
import cn.p0_2;
import cn.q0_2;
import cn.y_2;
import cn.z_2;

import hn.f_2;

public final class MaxAgeInterceptor implements c0_2 {
    public static final MaxAgeInterceptor INSTANCE = new MaxAgeInterceptor();

    @Override
    public q0_2 a(f_2 chain) {
        ig.b_2 request = chain.f;
        z_2 headers = (z_2) request.e;
        // Read before the header is stripped, so it is not sent on to the server.
        String maxAge = headers.b("Care-max-age");
        y_2 newHeaders = headers.i();
        newHeaders.q("Care-max-age");
        l0_2 newRequestBuilder = request.r();
        newRequestBuilder.d(newHeaders.e());
        q0_2 response = chain.b(newRequestBuilder.b());

        p0_2 newResponseBuilder = response.g();
        // Any Date and Cache-Control headers from the server are removed and replaced by the one
        // chosen below.
        newResponseBuilder.f.q("Date");


        newResponseBuilder.f.q("Cache-Control");
        // A missing or empty value gives "no-cache". Otherwise it is used as is, so "60" becomes
        // "public, max-age=60".
        if (maxAge == null || maxAge.length() == 0) {
            newResponseBuilder.a("Cache-Control", "no-cache");
        } else {
            newResponseBuilder.a("Cache-Control", "public, max-age=" + maxAge);
        }

        return newResponseBuilder.b();
    }
}
