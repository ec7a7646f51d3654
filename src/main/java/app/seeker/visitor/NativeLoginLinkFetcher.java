/*
 * Runs as a coroutine body that asks the server for a single-use login link. It appends
 * "auth/nativeAppLoginLink" to the base URL and adds a redirect_uri query parameter pointing at
 * the web host's capture-login page. The request runs synchronously through the auth helper's
 * httpClient, wrapped by FirebasePerfOkHttpClient. The result goes to a DispatchLambda: the link
 * with a null error, or null with an Exception on failure. create and invoke build a fresh
 * instance and run invokeSuspend once.
 */
package app.seeker.visitor;

import ak.n_2;

import app.resources.AppContextHolder;

import auth.AuthHelper;

import cn.a0_2;
import cn.b0_2;
import cn.i0;
import cn.l0_2;
import cn.q0_2;
import cn.s0_2;

import com.drarivia.embedded.ui.visitor.SeekerVisitorHomeActivity;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;

import client.api.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

import pj.q_2;

import app.lambda2.DispatchLambda;

public final class NativeLoginLinkFetcher extends vj.i_2 implements n_2 {
    /**
     * Supplies the auth helper and is passed to the DispatchLambda that receives the outcome.
     */
    public final SeekerVisitorHomeActivity activity;

    public NativeLoginLinkFetcher(SeekerVisitorHomeActivity seekerVisitorHomeActivity, tj.f_2 continuation) {
        super(2, continuation);
        this.activity = seekerVisitorHomeActivity;
    }

    @Override
    public final tj.f_2 create(Object obj, tj.f_2 continuation) {
        // Each start gets a new instance bound to the same activity.
        return new NativeLoginLinkFetcher(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance, runs its body directly and returns q_2.a whatever the body
        // returned.
        NativeLoginLinkFetcher nativeLoginLinkFetcher = (NativeLoginLinkFetcher) create((om.b0_2) obj, (tj.f_2) obj2);
        q_2 unit = q_2.a;
        nativeLoginLinkFetcher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            uj.a_2 coroutineSingletons = uj.a_2.COROUTINE_SUSPENDED;
            yc.a_2.X(obj);
            SeekerVisitorHomeActivity seekerVisitorHomeActivity = this.activity;
            AuthHelper authHelper = seekerVisitorHomeActivity.authHelper;
            // Without an auth helper the request cannot run; tc.b_2.J0 is called with the field
            // name and throw null follows, so the method never continues past this point.
            if (authHelper == null) {
                tc.b_2.J0("authHelper");
                throw null;
            }
            // The callback receives (link, null) or (null, exception); 14 is passed through
            // unchanged.
            DispatchLambda dispatchLambda = new DispatchLambda(seekerVisitorHomeActivity, 14);
            // The path is appended with no separator, so the base URL must end in a slash.
            String concat = AppContextHolder.getBaseUrl().concat("auth/nativeAppLoginLink");
            tc.b_2.m(concat, "$this$toHttpUrlOrNull");
            b0_2 httpUrl = null;
            // An IllegalArgumentException while building leaves httpUrl null, and the redirect
            // parameter is then skipped.
            try {
                a0_2 urlBuilder = new a0_2();
                urlBuilder.d(null, concat);
                httpUrl = urlBuilder.b();
            } catch (IllegalArgumentException e) {
            }
            a0_2 redirectUrlBuilder = httpUrl != null ? httpUrl.f() : null;
            if (redirectUrlBuilder != null) {
                redirectUrlBuilder.a("redirect_uri", "https://" + com.bumptech.glide.e_2.webHost() + "visitor/captureLogin.do");
            }
            // String.valueOf gives the built URL's text, or "null" when no builder exists.
            String url = String.valueOf(redirectUrlBuilder != null ? redirectUrlBuilder.b() : null);
            l0_2 requestBuilder = new l0_2();
            requestBuilder.g(url);
            ig.b_2 request = requestBuilder.b();
            try {
                i0 httpClient = authHelper.httpClient;
                // The call blocks the coroutine's thread until the response arrives, and
                // FirebasePerfOkHttpClient.execute records it for performance monitoring.
                q0_2 response = FirebasePerfOkHttpClient.execute(new gn.i_2(httpClient, request, false));
                // When response.e() is false, the failure is logged under "AuthHelper" and the
                // caller gets an Exception with no link.
                if (!response.e()) {
                    Logger2.log("AuthHelper", "Failed to get redirect url");
                    dispatchLambda.invoke(null, new Exception("Failed to get redirect url"));
                    return q_2.a;
                }
                s0_2 responseBody = response.G;
                tc.b_2.j(responseBody);
                String bodyText = responseBody.g();
                // The body must be a JSON object; when it has no "data" object, null is sent for
                // both the link and the error.
                JSONObject data = new JSONObject(bodyText).optJSONObject("data");
                // optString yields an empty string, not null, when "data" has no "singleUseLink".
                dispatchLambda.invoke(data != null ? data.optString("singleUseLink") : null, null);
            } catch (IOException | JSONException e) {
                dispatchLambda.invoke(null, new Exception("Failed to get redirect url"));
            }
            return q_2.a;
        } catch (Throwable thrown) {
            // Checked exceptions pass through unchanged, not wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
