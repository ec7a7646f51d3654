/*
 * Runs an AppAuth authorization-code login and reports progress through two LiveData values.
 * buildAuthRequest turns an OauthConfig into an AuthorizationRequest and sets loading to true;
 * once that request has run, its response or error is passed to exchangeCode. A response is traded
 * for tokens through the lazily created AuthorizationService, whose reply goes to a callback
 * object built with this model and an AuthState. Without a response, exchangeCode clears loading
 * and posts a failed OauthResponse to loginResult at once.
 */
package oauth;

import android.app.Application;
import android.net.Uri;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.ui.TaskFunction;

import com.drarivia.common.ui.oauth.OauthResponse;

import java.util.Collections;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.CodeVerifierUtil;
import net.openid.appauth.Preconditions;
import net.openid.appauth.ResponseTypeValues;
import net.openid.appauth.TokenRequest;

public final class OauthViewModel extends AndroidViewModel {

    /**
     * Set TRUE when a request is built and FALSE when exchangeCode ends without a response; the
     * token path does not clear it here.
     */
    public final MutableLiveData<Boolean> loading;

    public final MutableLiveData<OauthResponse> loginResult;

    public final Lazy authService;

    public OauthViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        this.loading = new MutableLiveData<>();
        this.loginResult = new MutableLiveData<>();
        // The AuthorizationService is created through TaskFunction on first use in exchangeCode,
        // not at construction.
        this.authService = LazyKt.lazy(new TaskFunction(this, 1));
    }

    public final AuthorizationRequest buildAuthRequest(OauthConfig config) {
        this.loading.setValue(Boolean.TRUE);
        Uri uri = Uri.parse(config.authEndpoint);
        Intrinsics.checkNotNullExpressionValue(uri, "parse(this)");
        Uri uri2 = Uri.parse(config.tokenEndpoint);
        Intrinsics.checkNotNullExpressionValue(uri2, "parse(this)");
        // Endpoints come straight from the config; the two nulls leave out the registration and
        // end-session endpoints, so no discovery document is fetched.
        AuthorizationServiceConfiguration serviceConfiguration = new AuthorizationServiceConfiguration(uri, uri2, null, null);
        Uri redirectUri = Uri.parse(config.redirectUri);
        Intrinsics.checkNotNullExpressionValue(redirectUri, "parse(this)");
        // CODE asks for an authorization code; the builder also generates a state, a nonce and a
        // PKCE code verifier by default, which exchangeCode later reads back from the request.
        AuthorizationRequest.Builder requestBuilder = new AuthorizationRequest.Builder(serviceConfiguration, config.clientId, ResponseTypeValues.CODE, redirectUri);
        String scope = config.scope;
        // An empty scope would be left off the request; with OauthConfig's fixed scope it is
        // always set.
        if (scope.length() > 0) {
            requestBuilder.setScope(scope);
        }
        Map<String, String> additionalParams = config.additionalParams;
        if (additionalParams != null) {
            requestBuilder.setAdditionalParameters(additionalParams);
        }
        Preconditions.checkNullOrNotEmpty("login", "prompt must be null or non-empty");
        // prompt=login asks the server to show its login step even when a session already exists.
        requestBuilder.setPrompt("login");
        return requestBuilder.build();
    }

    public final void exchangeCode(AuthorizationException tokenResponse, AuthorizationResponse authResponse) {
        // tokenResponse holds the AuthorizationException and authResponse the
        // AuthorizationResponse; AuthState records both.
        AuthState callback = new AuthState(authResponse, tokenResponse);
        String errorDescription = null;
        // Any non-null response takes the token path, even when an exception is also given.
        if (authResponse != null) {
            AuthorizationService service = (AuthorizationService) this.authService.getValue();
            Map<String, String> exchangeParameters = Collections.emptyMap();
            Preconditions.checkNotNull(exchangeParameters, "additionalExchangeParameters cannot be null");
            String code = authResponse.authorizationCode;
            // A response without a code throws rather than posting a failed result.
            if (code == null) {
                throw new IllegalStateException("authorizationCode not available for exchange request");
            }
            AuthorizationRequest request = authResponse.request;
            // Built from the original request, so the token call reuses its endpoint
            // configuration, client ID, redirect URI, code verifier and nonce.
            TokenRequest.Builder tokenRequestBuilder = new TokenRequest.Builder(request.configuration, request.clientId);
            Preconditions.checkNotEmpty("authorization_code", "grantType cannot be null or empty");
            tokenRequestBuilder.setGrantType("authorization_code");
            Uri uri = request.redirectUri;
            if (uri != null) {
                Preconditions.checkNotNull(uri.getScheme(), "redirectUri must have a scheme");
            }
            tokenRequestBuilder.setRedirectUri(uri);
            String codeVerifier = request.codeVerifier;
            // The verifier is checked against the PKCE format before use; a null one is passed on
            // and is left off the token request.
            if (codeVerifier != null) {
                CodeVerifierUtil.checkCodeVerifier(codeVerifier);
            }
            tokenRequestBuilder.setCodeVerifier(codeVerifier);
            Preconditions.checkNullOrNotEmpty(code, "authorization code must not be empty");
            tokenRequestBuilder.setAuthorizationCode(code);
            tokenRequestBuilder.setAdditionalParameters(exchangeParameters);
            String nonce = request.nonce;
            // An empty nonce is passed as null so the token request omits it.
            if (TextUtils.isEmpty(nonce)) {
                tokenRequestBuilder.setNonce(null);
            } else {
                tokenRequestBuilder.setNonce(nonce);
            }
            // Returns at once; the token reply arrives later on the callback, so loading and
            // loginResult are not changed on this path.
            service.performTokenRequest(tokenRequestBuilder.build(), new androidx.fragment.app.d_2(this, 3, callback));
            return;
        }
        // A failed result: success false, the exception's JSON and description, and a cancel flag
        // set only when the exception equals USER_CANCELED_AUTH_FLOW; with no exception both text
        // values are null.
        OauthResponse oauthResponse = new OauthResponse(false, tokenResponse != null ? tokenResponse.toJsonString() : null, tokenResponse != null ? tokenResponse.errorDescription : errorDescription, Intrinsics.areEqual(tokenResponse, AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW), null);
        // loading is cleared before loginResult is set, so an observer of the result already sees
        // loading as false.
        this.loading.setValue(Boolean.FALSE);
        this.loginResult.setValue(oauthResponse);
    }
}
