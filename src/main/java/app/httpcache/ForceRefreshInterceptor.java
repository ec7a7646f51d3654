package app.httpcache;

import cn.c0_2;
import cn.l0_2;
import cn.q0_2;
import cn.y_2;
import cn.z_2;

import hn.f_2;

public final class ForceRefreshInterceptor implements c0_2 {
    public static final ForceRefreshInterceptor INSTANCE = new ForceRefreshInterceptor();

    @Override
    public q0_2 a(f_2 chain) {
        ig.b_2 request = chain.f;
        z_2 headers = (z_2) request.e;
        // Only the exact value "true" forces a refresh. Any other value, or no header, leaves the
        // request unchanged.
        boolean forceFresh = tc.b_2.c(headers.b("Care-force-refresh"), "true");
        l0_2 requestBuilder = request.r();
        if (forceFresh) {
            y_2 newHeaders = headers.i();
            // The marker header is swapped for "Cache-Control: no-cache", so only the standard
            // header is sent.
            newHeaders.q("Care-force-refresh");
            newHeaders.a("Cache-Control", "no-cache");
            requestBuilder.d(newHeaders.e());
        }
        q0_2 response = chain.b(requestBuilder.b());
        return response;
    }
}
