/*
 * Handles each result of an AppAuth fresh-token request made by AuthInterceptor.refreshToken. On
 * success it stamps the success time, adds access-token headers to the shared request builder,
 * persists the serialized AuthState and releases the latch. On error it reports a timeout event
 * for network errors and retries through the interceptor while its retry count lasts. The last
 * failure reports a detailed event for non-network errors, logs the exception and releases the
 * latch.
 */
package auth;

import android.content.SharedPreferences;

import analytics3.EventTracker;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;


import java.util.Date;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import app.links.ActionUtils;

import app.member.SessionState;

import kotlin.Pair;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;

import org.json.JSONObject;

import app.prefs.PreferencesHelper;

import app.resources.CareBaseApplication;

import kotlin.text.StringsKt;

public final class TokenRefreshCallback implements AuthState.AuthStateAction {
  public final Interceptor.Chain chain;
  public final AuthState authState;
  public final AuthInterceptor interceptor;
  public final long startTimeMillis;
  /**
   * Awaited by AuthInterceptor.intercept; counted down once, after the final success or the final
   * failure, never by a retried attempt.
   */
  public final CountDownLatch countDownLatch;
  public final Request.Builder newReqBuilder;

  public TokenRefreshCallback(Interceptor.Chain chain, AuthState authState, AuthInterceptor interceptor,
                              long startTimeMillis, CountDownLatch countDownLatch, Request.Builder newReqBuilder) {
    this.chain = chain;
    this.authState = authState;
    this.interceptor = interceptor;
    this.startTimeMillis = startTimeMillis;
    this.countDownLatch = countDownLatch;
    this.newReqBuilder = newReqBuilder;
  }

  @Override
  public final void execute(String accessToken, String idToken, AuthorizationException error) {
    onTokenRefresh(accessToken, error);
  }

  public final void onTokenRefresh(String accessToken, AuthorizationException error) {
    Interceptor.Chain chain = this.chain;
    AuthState authState = this.authState;
    AuthInterceptor interceptor = this.interceptor;
    CountDownLatch countDownLatch = this.countDownLatch;
    Request.Builder newReqBuilder = this.newReqBuilder;
    if (com.bumptech.glide.e_2.isDebugBuild()) {
      HttpUrl url = chain.request().url();
      String tokenJSON = authState.jsonSerializeString();
      com.bumptech.glide.d_2.p(url + "\n" + tokenJSON);
    }
    // An error takes precedence even if an access token came with it.
    if (error != null) {
      if (com.bumptech.glide.e_2.isDebugBuild()) {
        error.toJsonString();
        int retries = interceptor.retriesLeft;
        com.bumptech.glide.d_2.q(String.valueOf(retries));
      }

      // Whole seconds for this attempt, truncated: started at 10,000 ms and failing at 12,700 ms
      // gives 2.
      long elapsedSeconds = (System.currentTimeMillis() - startTimeMillis) / 1000;
      int code = error.type;
      int subErrorCode = error.code;

      // Type 0 is AppAuth's general-error type, so this matches a network failure; each such
      // attempt, retried or not, reports a timeout event.
      if (code == 0 && subErrorCode == AuthorizationException.GeneralErrors.NETWORK_ERROR.code) {
        Map map = MapsKt.mapOf(
            new Pair("message", "OAuthTokenRefreshTimeOut"),
            new Pair("timeoutAfter", String.valueOf(elapsedSeconds)));
        EventTracker.getInstance().trackEventWithJson("App SSO Event", new JSONObject(map));
      }

      if (interceptor.retriesLeft > 0) {
        interceptor.retriesLeft = interceptor.retriesLeft - 1;
        // The retry passes on the same latch and builder, and creates a new callback with its own
        // start time.
        interceptor.refreshToken(countDownLatch, authState, newReqBuilder, chain);
      } else {
        // Once retries are exhausted, the detailed failure event is skipped for network errors,
        // which were already reported as timeouts.
        if (code != 0 || subErrorCode != AuthorizationException.GeneralErrors.NETWORK_ERROR.code) {
          long elapsedSeconds2 = (System.currentTimeMillis() - startTimeMillis) / 1000;
          Long expiryLong = authState.getAccessTokenExpirationTime();
          String expiry = "";
          if (expiryLong != null) {
            Date expiryDate = new Date(expiryLong);
            String expiryDateString = expiryDate.toString();
            expiry = expiryDateString == null ? "" : expiryDateString;
          }

          String tokenValue = authState.getRefreshToken();
          String signature = "";
          // Example: a refresh token a.b.c gives the signature c, and one without dots gives an
          // empty string.
          if (tokenValue != null) {
            // Last dot-separated part of the token, if it has any dots
            signature = StringsKt.contains(tokenValue, ".", false)
                ? CollectionsKt.last(StringsKt.split(tokenValue, new String[]{"."}, false, 0))
                : "";
            if (signature == null) {
              signature = "";
            }
          }

          String errorJsonString = error.toJsonString();
          JSONObject authStateJsonObject = ActionUtils.toJson(authState);

          CareBaseApplication.application.getClass();
          long lastAuthSuccess = CareBaseApplication.getPreferences()
                  .getLong("lastAuthSuccess", 0L);
          // Zero is the default when no success was ever stored, and it becomes an empty string.
          String lastTokenRefreshString = lastAuthSuccess == 0L
              ? ""
              : new Date(lastAuthSuccess).toString();

          String responseTime = String.valueOf(elapsedSeconds2);
          String authStateString = authStateJsonObject.toString();

          Map analyticsMap = MapsKt.mapOf(
              new Pair("message", "OAuthTokenRefreshFailed"),
              new Pair("responseTime", responseTime),
              new Pair("lastTokenRefresh", lastTokenRefreshString),
              new Pair("accessTokenExpiry", expiry),
              new Pair("error", errorJsonString),
              new Pair("signature", signature),
              new Pair("authData", authStateString));
          EventTracker.getInstance().trackEventWithJson("App SSO Event", new JSONObject(analyticsMap));
        }

        // Every final error, network or not, is logged and releases the waiting request, which
        // then proceeds without an access-token header from this path.
        String errorJsonString = error.toJsonString();
        ActionUtils.logOAuthException(errorJsonString, authState);
        countDownLatch.countDown();
      }

    } else if (accessToken != null) {
      // Token refresh succeeded, store the time
      SharedPreferences.Editor preferences =
          PreferencesHelper.getEditor(CareBaseApplication.application);
      // Auth0Callback writes the same key; the failure event above reads it back.
      preferences.putLong("lastAuthSuccess", System.currentTimeMillis());
      preferences.apply();

      newReqBuilder.addHeader("X-Care.com-AccessTokenHint", "crcm_token");
      newReqBuilder.addHeader("X-Care.com-AccessToken", accessToken);

      // For GraphQL URLs, header replaces any existing user token, bearer authorization and client
      // name, unlike the appended access-token headers.
      if (StringsKt.contains(chain.request().url().toString(), "graphql", false)) {
        String userSessionUuid =
            ((SessionState) SessionState.getInstance()).getUuid();
        newReqBuilder.header("X-user-token", userSessionUuid);
        newReqBuilder.header("Authorization", "Bearer ".concat(accessToken));

        String packageName = CareBaseApplication.application.getPackageName();
        newReqBuilder.header("apollographql-client-name", packageName);
      }

      SessionState sessionState = (SessionState) SessionState.getInstance();
      // The AuthState, possibly updated by the refresh, is saved as JSON in preferences before the
      // latch is released.
      String authState2 = authState.jsonSerializeString();
      sessionState.getClass();
      CareBaseApplication.application.getClass();

      SharedPreferences.Editor prefs =
          CareBaseApplication.getPreferences().edit();
      prefs.putString("oauth_authorization_state", authState2);
      prefs.apply();
      // Released last, so the interceptor builds the request only after all headers are in place.
      countDownLatch.countDown();
    }
  }
}
