package auth;

import android.content.SharedPreferences;

import analytics3.EventTracker;

import callback.CredentialsCallback;

import kotlin.collections.MapsKt;

import com.bumptech.glide.l_2;

import credentials.CredentialsException;

import okhttp3.Request;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

import kotlin.Pair;

import org.json.JSONObject;

import prefs.PreferencesHelper;

import app.resources.CareBaseApplication;

/**
 * Receives the result of reading the stored credentials. A failure releases the waiting request
 * and reports an analytics event.
 */
public final class Auth0Callback implements CredentialsCallback {
  public final CountDownLatch countDownLatch;
  public final AuthInterceptor interceptor;

  public Auth0Callback(CountDownLatch countDownLatch, AuthInterceptor interceptor, Request.Builder requestBuilder) {
    this.countDownLatch = countDownLatch;
    this.interceptor = interceptor;
  }

  @Override
  public final void onSuccess() {
    interceptor.getClass();
    SharedPreferences.Editor preferences =
        PreferencesHelper.edit(CareBaseApplication.application);
    preferences.putLong("lastAuthSuccess", System.currentTimeMillis());
    preferences.apply();
    throw null;
  }

  @Override
  public final void onFailure(l_2 result) {
    Throwable th = (CredentialsException) result;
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
