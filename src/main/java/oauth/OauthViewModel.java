package oauth;

import android.app.Application;
import android.net.Uri;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.ui.TaskFunction;

import com.drarivia.common.ui.oauth.OauthResponse;
import com.launchdarkly.sdk.android.r0_2;

import app.json.a1_2;

import app.links.n_2;

import java.util.Collections;
import java.util.Map;

import pj.l_2;

import ym.d0_2;
import ym.f_2;
import ym.h_2;
import ym.i_2;
import ym.j_2;
import ym.m_2;
import ym.o_2;
import ym.t_2;

public final class OauthViewModel extends AndroidViewModel {

    public final MutableLiveData<Boolean> loading;

    public final MutableLiveData<OauthResponse> loginResult;

    public final l_2 authService;

    public OauthViewModel(Application application) {
        tc.b_2.m(application, "application");
        super(application);
        this.loading = new MutableLiveData<>();
        this.loginResult = new MutableLiveData<>();
        this.authService = a1_2.I(new TaskFunction(this, 1));
    }

    public final i_2 buildAuthRequest(OauthConfig config) {
        // Set before any parsing, so loading stays true if a parse or builder check below throws.
        this.loading.setValue(Boolean.TRUE);
        Uri uri = Uri.parse(config.authEndpoint);
        tc.b_2.l(uri, "parse(this)");
        Uri uri2 = Uri.parse(config.tokenEndpoint);
        tc.b_2.l(uri2, "parse(this)");
        o_2 serviceConfiguration = new o_2(uri, uri2, null, null);
        Uri redirectUri = Uri.parse(config.redirectUri);
        tc.b_2.l(redirectUri, "parse(this)");
        h_2 requestBuilder = new h_2(serviceConfiguration, config.clientId, redirectUri);
        String scope = config.scope;
        // An empty scope is not passed to the builder.
        if (scope.length() > 0) {
            requestBuilder.b(scope);
        }
        Map<String, String> additionalParams = config.additionalParams;
        if (additionalParams != null) {
            requestBuilder.l = r0_2.i(additionalParams, i_2.s);
        }
        // prompt is fixed to "login", the OpenID Connect value that asks the provider to
        // re-authenticate the user instead of reusing a session.
        n_2.f("prompt must be null or non-empty", "login");
        requestBuilder.c = "login";
        return requestBuilder.a();
    }

    public final void exchangeCode(f_2 tokenResponse, j_2 authResponse) {
        ym.b_2 callback = new ym.b_2(tokenResponse, authResponse);
        String errorDescription = null;
        if (authResponse != null) {
            m_2 service = (m_2) this.authService.getValue();
            Map<String, String> exchangeParameters = Collections.emptyMap();
            n_2.g(exchangeParameters, "additionalExchangeParameters cannot be null");
            String code = authResponse.d;
            // A response without a code throws here instead of reporting failure through
            // loginResult.
            if (code == null) {
                throw new IllegalStateException("authorizationCode not available for exchange request");
            }
            i_2 request = authResponse.a;
            // The token request copies the redirect URI, code verifier and nonce from the original
            // authorization request. PKCE and nonce checks need them to match what was sent then.
            l4.n_2 tokenRequestBuilder = new l4.n_2(request.a, request.b);
            n_2.f("grantType cannot be null or empty", "authorization_code");
            tokenRequestBuilder.d = "authorization_code";
            Uri uri = request.h;
            if (uri != null) {
                n_2.g(uri.getScheme(), "redirectUri must have a scheme");
            }
            tokenRequestBuilder.e = uri;
            String codeVerifier = request.l;
            if (codeVerifier != null) {
                t_2.a(codeVerifier);
            }
            tokenRequestBuilder.i = codeVerifier;
            n_2.h("authorization code must not be empty", code);
            tokenRequestBuilder.g = code;
            tokenRequestBuilder.j = r0_2.i(exchangeParameters, d0_2.k);
            String nonce = request.k;
            // An empty nonce is stored as null, the same as a missing one.
            if (TextUtils.isEmpty(nonce)) {
                tokenRequestBuilder.c = null;
            } else {
                tokenRequestBuilder.c = nonce;
            }
            service.b(tokenRequestBuilder.a(), new androidx.fragment.app.d_2(this, 3, callback));
            return;
        }
        // With no tokenResponse, both message arguments are null and the success flag is false.
        OauthResponse oauthResponse = new OauthResponse(false, tokenResponse != null ? tokenResponse.h() : null, tokenResponse != null ? tokenResponse.C : errorDescription, tc.b_2.c(tokenResponse, ym.d_2.b), null, 16);
        this.loading.setValue(Boolean.FALSE);
        this.loginResult.setValue(oauthResponse);
    }
}
