/*
 * Decorates every outgoing OkHttp request with client headers, then authenticates it by one of
 * three paths chosen by feature flags: Auth0 stored credentials, an AppAuth token refreshed
 * through TokenRefreshCallback, or a plain session auth token. The two asynchronous paths hand the
 * request builder to a callback and block on a one-count latch until the callback has added its
 * headers. When the telemetry flag is on, the built request also goes through logNetworkRequest,
 * which logs a sanitized copy and decides what is actually sent. retriesLeft is the only instance
 * state, and it is shared with TokenRefreshCallback during a refresh.
 */
package auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.auth0.android.Auth0;
import com.auth0.android.authentication.AuthenticationAPIClient;
import com.auth0.android.authentication.storage.SecureCredentialsManager;
import com.auth0.android.authentication.storage.SharedPreferencesStorage;

import analytics3.BufferedEventSink;
import analytics3.EventSink;
import analytics3.SinkHolder;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import app.db.AppComponentHolder;

import device.DeviceIds;

import app.env.EnvironmentConfig;


import app.featureflags.FeatureFlag;
import app.featureflags.FeatureFlag2;
import app.featureflags.FeatureFlagManager;
import app.featureflags.FlagConfig;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

import app.logging2.LogEventMapper;

import app.logsync.LogEntry;
import app.logsync.LogLevel;
import app.logsync.LogRecord;

import app.member.SessionState;

import kotlin.Pair;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationService;

import org.json.JSONObject;

import app.resources.AppContextHolder;
import app.resources.CareBaseApplication;

import telemetry.TelemetryHeaders;

import kotlin.text.StringsKt;

public final class AuthInterceptor implements Interceptor {
  /**
   * Remaining OAuth refresh retries for the request in progress; intercept resets it to 5 and
   * TokenRefreshCallback decrements it before each retry.
   */
  public int retriesLeft;

  /** Add or remove required HTTP headers to network debugging logging and send logs to Splunk. */
  public static Request logNetworkRequest(Request previousRequest) {
    try {
      Request newRequest = previousRequest;

      Request.Builder builder =
              previousRequest.newBuilder();

      // Three cases by URL: logging and pixel endpoints only lose the bookkeeping headers, GraphQL
      // requests are logged and sent unchanged, and all others are logged with their parameters
      // and sent without the bookkeeping headers.
      String url2 = previousRequest.url().toString();
      if (StringsKt.contains(url2, "logger/logEvent", false)
          || StringsKt.startsWith(url2, "https://pixel", false)) {
        builder.removeHeader("requestId");
        builder.removeHeader("requestTimestamp");
        builder.removeHeader("requestParameters");

        newRequest = builder.build();
        com.bumptech.glide.d_2.p("logger/logEvent request: " + newRequest);
      } else if (StringsKt.contains(url2, "graphql", false)) {
        // Credentials are stripped only from the copy that is logged; newRequest stays
        // previousRequest in this branch.
        String operationText = "";
        builder.removeHeader("Authorization");
        builder.removeHeader("X-Care.com-AccessToken");
        builder.removeHeader("X-Care.com-AuthToken");

        Request strippedRequest =
            builder.build();
        Headers headers = strippedRequest.headers();
        String operationName = headers.get("X-APOLLO-OPERATION-NAME");
        if (operationName != null) {
          operationText = operationName;
        }

        // Example: an operation header of GetUser turns the logged URL into the URL followed by "
        // f{(GetUser)}", and with no operation header the parentheses are empty.
        String url = strippedRequest.url() + " f{(" + operationText + ")}";
        String method = strippedRequest.method();

        JSONObject json = new JSONObject();
        json.put("requestUrl", url);
        json.put("requestMethod", method);
        json.put("operation", operationText);

        // Visits every header once, counting size down to zero while i counts up; a repeated
        // header name keeps only its last value in the JSON.
        for (int i = 0, size = headers.size(); size > 0; size--, i++) {
          json.put(headers.name(i), headers.value(i));
        }

        LogEntry logEventObj = new LogEntry("Mobile App Network Request", LogLevel.INFO);
        logEventObj.addProperties(json);

        LogRecord logEvent = new LogRecord(logEventObj);
        com.bumptech.glide.d_2.p("graphql request logEvent: " + LogEventMapper.fromLogEvent(logEvent, "SplunkCareLog"));

        EventSink sink = SinkHolder.sink;
        ((BufferedEventSink) sink).dispatch(logEvent);
      } else {

        builder.removeHeader("Authorization");
        builder.removeHeader("X-Care.com-AccessToken");
        builder.removeHeader("X-Care.com-AuthToken");
        builder.removeHeader("X-Carecom-AuthToken");

        Request strippedRequest =
            builder.build();
        // Read from the stripped copy, which still carries the bookkeeping headers because they
        // are removed from the builder only afterwards.
        Headers previousHeaders = strippedRequest.headers();
        String requestId = previousHeaders.get("requestId");
        if (requestId == null) requestId = "";
        String timestamp = previousHeaders.get("requestTimestamp");
        if (timestamp == null) timestamp = "";
        String url = strippedRequest.url().toString();
        String method = strippedRequest.method();
        String requestParametersStr = previousHeaders.get("requestParameters");
        if (requestParametersStr == null) requestParametersStr = "";

        builder.removeHeader("requestId");
        builder.removeHeader("requestTimestamp");
        builder.removeHeader("requestParameters");

        // Header properties come from a build without credentials and without the bookkeeping
        // headers, so those values appear only under their own keys above.
        Headers headers = builder.build().headers();

        JSONObject properties = new JSONObject();
        if (requestId.length() > 0) properties.put("requestId", requestId);
        if (timestamp.length() > 0) properties.put("requestTimestamp", timestamp);
        // Example: "[page:1, size:20]" becomes "page:1, size:20 ", splits into "page:1" and
        // "size:20 ", and after trimming yields param_page=1 and param_size=20.
        if (requestParametersStr.length() > 0) {
          String formatted = StringsKt.replace(requestParametersStr, "[", "", false);
          formatted = StringsKt.replace(formatted, "]", " ", false);

          Iterable entries = StringsKt.split(formatted, new String[] {", "}, false, 0);
          ArrayList mutableList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entries, 10));

          for (String s : (Iterable<String>) entries) {
            // Limit 2 keeps later colons in the value, so "time:12:30" gives time and 12:30; an
            // entry with no colon uses itself as both key and value.
            mutableList.add(StringsKt.split(s, new String[] {":"}, false, 2));
          }

          ArrayList keyValuePairs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(mutableList, 10));
          for (List item : (ArrayList<List>) mutableList) {
            String key = (String) CollectionsKt.first(item);
            String trimmedKey = StringsKt.trim(key).toString();
            String value = (String) CollectionsKt.last(item);
            String trimmedValue = StringsKt.trim(value).toString();

            keyValuePairs.add(new Pair(trimmedKey, trimmedValue));
          }

          // A key repeated in the parameters keeps its last value.
          Map paramsMap = MapsKt.toMap(keyValuePairs);

          for (Map.Entry entry : (Set<Map.Entry>) paramsMap.entrySet()) {
            String k = (String) entry.getKey();
            String v = (String) entry.getValue();
            properties.put("param_" + k, v);
          }
        }

        properties.put("requestUrl", url);
        properties.put("requestMethod", method);

        int size = headers.size();
        for (int i = 0; size > 0; size--, i++) {
          properties.put(
              headers.name(i),
              headers.value(i));
        }

        LogEntry logEventObj = new LogEntry("Mobile App Network Request", LogLevel.INFO);
        logEventObj.addProperties(properties);

        LogRecord logEvent = new LogRecord(logEventObj);
        com.bumptech.glide.d_2.p("czen request logEvent: " + LogEventMapper.fromLogEvent(logEvent, "SplunkCareLog"));

        EventSink sink = SinkHolder.sink;
        ((BufferedEventSink) sink).dispatch(logEvent);

        // The sent request is rebuilt from the original, so it keeps its credential headers and
        // loses only the bookkeeping ones.
        builder =
                previousRequest.newBuilder();
        builder.removeHeader("requestId");
        builder.removeHeader("requestTimestamp");
        builder.removeHeader("requestParameters");

        newRequest =
                builder.build();
      }

      return newRequest;
    } catch (Throwable thrown) {
      // Rethrows the original throwable, checked or not, without wrapping it.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Entry point for interceptor; create and maintain state to add additional headers to request
   * before being sent.
   */
  @Override
  public final synchronized Response intercept(Interceptor.Chain chain) {
    // Synchronized, so this instance handles one request at a time and holds the lock through the
    // latch waits below, which keeps retriesLeft tied to a single request.
    try {
      String authToken = ((SessionState) SessionState.getInstance()).authToken;
      if (authToken == null) authToken = "";

      String sessionId = ((SessionState) SessionState.getInstance()).getSessionId();

      CareBaseApplication.application.getClass();
      String visitorId = CareBaseApplication.getPreferences().getString("X-Care.com-CZEN-Visitor-ID", "");
      if (visitorId == null) visitorId = "";
      Request.Builder requestBuilder =
          chain.request().newBuilder();

      String apiKey = AppContextHolder.instance.contextProvider
          .environment().config.mApiKey;
      // header replaces any incoming value, while the addHeader calls below append beside any
      // header of the same name already on the request.
      requestBuilder.header("X-Care.com-APIKey", apiKey);

      CareBaseApplication.application.getClass();
      String versionNumber = CareBaseApplication.getVersionName();
      requestBuilder.addHeader("X-Care.com-AppVersion", versionNumber);

      CareBaseApplication.application.getClass();
      requestBuilder.addHeader("X-Care.com-AppBuildNr", "" + CareBaseApplication.getVersionCode());

      requestBuilder.addHeader("X-Care.com-OS", "android");

      requestBuilder.addHeader("X-Care.com-OSVersion", "" + Build.VERSION.SDK_INT);

      requestBuilder.addHeader("X-Care.com-CZEN-Session-ID", sessionId);

      requestBuilder.addHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");

      requestBuilder.addHeader("Accept", "application/json");

      requestBuilder.addHeader("Content-Type", "application/json");

      requestBuilder.addHeader("Sec-Native-App", "true");

      // The visitor id is added only once one has been stored.
      if (!TextUtils.isEmpty(visitorId)) {
        requestBuilder.addHeader("X-Care.com-CZEN-Visitor-ID", visitorId);
      }

      // In debug builds, the device id and feature-flag baggage headers are added together, and
      // only when both values are non-empty.
      if (com.bumptech.glide.e_2.isDebugBuild()) {
        ((FeatureFlagManager) AppComponentHolder.featureFlagComponent.getFeatureFlags()).getClass();

        FlagConfig appConfig = FeatureFlagManager.launchDarklyAppConfig;
        if (appConfig != null) {
          // Device id and baggage are only sent when some flag config asks for them
          boolean baggageEnabled = false;
          for (Object flagConfig : appConfig.listeners) {
            if (((FeatureFlag) flagConfig).baggageEnabled) {
              baggageEnabled = true;
              break;
            }
          }

          if (baggageEnabled) {
            String deviceId = DeviceIds.getDeviceId(CareBaseApplication.application);

            if (!TextUtils.isEmpty(deviceId)) {
              String baggage2 = ((FeatureFlagManager) AppComponentHolder.featureFlagComponent
                  .getFeatureFlags()).getBaggage();

              if (!TextUtils.isEmpty(baggage2)) {
                requestBuilder.addHeader("careDeviceId", deviceId);
                requestBuilder.addHeader("baggage", baggage2);
              }
            }
          }
        }
      }

      // With login tracing on, a baggage header is added beside any from the debug block; for
      // example, subject 123 and device id abc give care_mid=123,careDeviceID=abc, and with no
      // subject just careDeviceID=abc.
      if (((FeatureFlagManager) AppComponentHolder.featureFlagComponent
              .getFeatureFlags())
              .isFeatureEnabled(FeatureFlag2.TRACE_LOGIN_ID)) {
        String mid = ((SessionState) SessionState.getInstance()).getTokenSubject();
        ((SessionState) SessionState.getInstance()).getClass();
        CareBaseApplication.application.getClass();
        String storedCareDid =
            CareBaseApplication.getPreferences().getString("tokenProvidedCareDid", null);
        String careDid = storedCareDid;
        // A random UUID is stored on first use and reused by later requests.
        if (storedCareDid == null) {
          String generatedDid = UUID.randomUUID().toString();
          if (!generatedDid.isEmpty()) {
            CareBaseApplication.application.getClass();
            SharedPreferences.Editor editor = CareBaseApplication.getPreferences().edit();
            editor.putString("tokenProvidedCareDid", generatedDid);
            editor.apply();
          }
          careDid = generatedDid;
        }

        StringBuilder baggageBuilder = new StringBuilder();
        if (mid != null) {
          baggageBuilder.append("care_mid=" + mid);
          baggageBuilder.append(",");
        }
        String baggage1 = baggageBuilder.append("careDeviceID=" + careDid).toString();
        requestBuilder.addHeader("baggage", baggage1);
      }

      // Three-way choice: Auth0 when its flag is on, otherwise the AppAuth state when one exists,
      // otherwise the session auth token alone.
      if (((FeatureFlagManager) AppComponentHolder.featureFlagComponent
              .getFeatureFlags())
              .isFeatureEnabled(FeatureFlag2.MOBILE_APPS_AUTH0)) {
        Context application = CareBaseApplication.application.getApplicationContext();

        // A new manager is built for each request over the app's shared-preferences storage.
        SecureCredentialsManager credentialsManager = new SecureCredentialsManager(
            application,
            new AuthenticationAPIClient(new Auth0(application)),
            new SharedPreferencesStorage(application)
        );

        CountDownLatch latch = new CountDownLatch(1);
        // Unlike the AppAuth path, the session auth token is sent alongside the Auth0 token when
        // present.
        if (authToken.length() > 0) {
          requestBuilder.addHeader("X-Care.com-AuthToken", authToken);
        }

        Auth0Callback auth0Callback = new Auth0Callback(latch, this, requestBuilder);

        // Fails at once with "No Credentials were previously set." when nothing valid is
        // stored; otherwise the credentials (renewed when expired) come on the manager's executor.
        credentialsManager.getCredentials(auth0Callback);

        // Waits with no timeout until Auth0Callback counts down; the builder is not read again
        // until then, so the callback's header is included.
        latch.await();
      } else {
        AuthState authState = ((SessionState) SessionState.getInstance()).getOauthToken();
        if (authState != null) {
          if (com.bumptech.glide.e_2.isDebugBuild()) {
            HttpUrl url = chain.request().url();
            String currentTokenJSON = authState.jsonSerializeString();
            com.bumptech.glide.d_2.p(url + "\n" + currentTokenJSON);
          }

          // Five retries after the first attempt allow six refresh attempts in all before
          // TokenRefreshCallback gives up.
          retriesLeft = 5;

          CountDownLatch latch = new CountDownLatch(1);
          // The same latch and builder are passed through every retry, so only the final outcome
          // releases this wait.
          refreshToken(latch, authState, requestBuilder, chain);
          latch.await();
        } else if (authToken.length() > 0) {
          requestBuilder.addHeader("X-Care.com-AuthToken", authToken);
        }
      }

      Request request;
      // With telemetry on, logNetworkRequest both logs the request and returns what is sent;
      // otherwise the bookkeeping headers are removed here without logging.
      if (((FeatureFlagManager) AppComponentHolder.featureFlagComponent
              .getFeatureFlags())
              .isFeatureEnabled(FeatureFlag2.MOBILE_APP_OPEN_TELEMETRY)) {
        TelemetryHeaders.addTo(requestBuilder);
        request = logNetworkRequest(requestBuilder.build());
      } else {
        requestBuilder.removeHeader("requestId");
        requestBuilder.removeHeader("requestTimestamp");
        requestBuilder.removeHeader("requestParameters");

        request = requestBuilder.build();
      }

      // Exceptions from waiting or proceeding reach sneakyThrow and leave this method unwrapped.
      Response response = chain.proceed(request);
      return response;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /** Uses the current access token or requests a refreshed one, reporting to a TokenRefreshCallback. */
  public final void refreshToken(
      CountDownLatch latch, AuthState authState, Request.Builder requestBuilder, Interceptor.Chain chain) {
    // The start time lets TokenRefreshCallback report how many seconds the attempt took.
    long startTime = System.currentTimeMillis();
    AuthorizationService oauthService =
        new AuthorizationService(CareBaseApplication.application);
    TokenRefreshCallback callback =
        new TokenRefreshCallback(chain, authState, this, startTime, latch, requestBuilder);
    // The token is used as it is while it is fresh (60 s margin); otherwise the refresh token is
    // sent with no additional parameters, and a missing refresh token fails the callback.
    authState.performActionWithFreshTokens(oauthService, callback);
    // Disposed as soon as the call returns; each attempt, retries included, creates its own
    // service.
    oauthService.dispose();
  }

  /**
   * The cast to the type parameter is unchecked and erased, so checked exceptions pass through;
   * the RuntimeException return type only lets callers write throw.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
