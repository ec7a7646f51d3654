/*
 * Completes the Auth0 credentials lookup that AuthInterceptor.intercept starts and then waits on.
 * Success stamps the success time in preferences and adds the access token to the pending request
 * builder, while failure reports an analytics event. Both paths count the shared latch down so the
 * waiting thread goes on.
 */
package auth;

import android.content.SharedPreferences;

import analytics3.EventTracker;

import kotlin.collections.MapsKt;

import com.auth0.android.authentication.storage.CredentialsManagerException;
import com.auth0.android.callback.Callback;
import com.auth0.android.result.Credentials;

import okhttp3.Request;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

import kotlin.Pair;

import org.json.JSONObject;

import app.prefs.PreferencesHelper;

import app.resources.CareBaseApplication;

/**
 * Receives the result of reading the stored credentials. A failure releases the waiting request
 * and reports an analytics event.
 */
public final class Auth0Callback implements Callback<Credentials, CredentialsManagerException> {
  /**
   * Created with a count of one and awaited without a timeout, so each outcome must count it down
   * exactly once.
   */
  public final CountDownLatch countDownLatch;
  public final AuthInterceptor interceptor;
  public final Request.Builder requestBuilder;

  public Auth0Callback(CountDownLatch countDownLatch, AuthInterceptor interceptor, Request.Builder requestBuilder) {
    this.countDownLatch = countDownLatch;
    this.interceptor = interceptor;
    this.requestBuilder = requestBuilder;
  }

  @Override
  public final void onSuccess(Credentials credentials) {
    interceptor.getClass();
    SharedPreferences.Editor preferences =
        PreferencesHelper.getEditor(CareBaseApplication.application);
    // TokenRefreshCallback reads this key back when it reports a failed OAuth refresh.
    preferences.putLong("lastAuthSuccess", System.currentTimeMillis());
    preferences.apply();
    // The request goes on with the Auth0 access token, as with a refreshed OAuth token.
    requestBuilder.addHeader("X-Care.com-AccessToken", credentials.getAccessToken());
    countDownLatch.countDown();
  }

  @Override
  public final void onFailure(CredentialsManagerException result) {
    Throwable th = result;
    // Released before the event is built, so the request proceeds without an access token from
    // this path.
    countDownLatch.countDown();
    Map map = MapsKt.mapOf(
        new Pair("eventName", "Auth0ExceptionManager"),
        new Pair("eventProperties", th),
        new Pair("source", "Android"),
        new Pair("authState", th.getMessage()));
    EventTracker.getInstance()
        .trackEventWithJson("Auth0 Manager Failure Event", new JSONObject(map));
  }
}
