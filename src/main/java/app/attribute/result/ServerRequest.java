/*
 * Describes one API call and sends it. The main constructor builds the URL from the app's base URL
 * and assigns the next id from a static counter. It also gives the request its own CareHttpClient
 * over the OkHttpClient from the network component. Callers then add parameters, cache settings
 * and a body. send registers the request on a RequestQueue and takes one of three routes: a posted
 * reply from the JSON cache, a posted no-network result, or an ApiRequestTask.
 */
package app.attribute.result;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.callback.ApplicationComponentImpl;
import app.db.AppComponentHolder;
import app.db.schema.TaskRunnable;
import app.task.DispatchRunnable;

import app.network.NetworkEntryPoint;
import app.resources.AppContextHolder;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;

import preconditions.RequestPreconditions;

public final class ServerRequest {
    /**
     * Ids start at 0 and grow by one per initialize call, across all requests.
     */
    public static int requestCounter;
    public CacheDuration cacheDuration;
    public String cacheKeyParams;
    public String cacheKeyUrl;
    public boolean forceRefresh;
    public CareHttpClient httpClient;
    public boolean isParamsRequired;
    public boolean logEnabled;
    /**
     * Method codes follow httpMethodName: 0 is POST, 1 GET, 2 PUT and 3 DELETE.
     */
    public int method;
    public String requestBody;
    public int requestId;
    public String url;
    public boolean useCache;
    /**
     * Each parameter is an ErrorDetails holding the name in title, the value text in message and
     * code 1.
     */
    public ArrayList params;
    public String responseBody;
    /** The multipart flag ApiRequestTask passes to CareHttpClient.post. */
    public boolean cancelled;
    /** Cleared for the visitor access call, which is sent without a session. */
    public boolean authRequired = true;

    /**
     * The path is appended to the base URL as is, so it must bring its own leading separator if
     * one is needed.
     */
    public ServerRequest(String str, int i) {
        this.method = 0;
        this.params = new ArrayList();
        this.responseBody = "";
        StringBuilder sb = new StringBuilder();
        sb.append(AppContextHolder.getBaseUrl());
        sb.append(str);
        initialize(i, sb.toString());
    }

    public static String httpMethodName(ServerRequest serverRequest, int i) {
        // Any other code yields an empty name.
        return i == 1 ? "GET" : i == 0 ? "POST" : i == 2 ? "PUT" : i == 3 ? "DELETE" : "";
    }

    public final void initialize(int i, String str) {
        AppContextHolder.isDebugEnabled();
        this.url = str;
        this.method = i;
        int i2 = requestCounter;
        requestCounter = i2 + 1;
        this.requestId = i2;
        this.requestBody = null;
        CareHttpClient careHttpClient = new CareHttpClient();
        NetworkEntryPoint networkComponent = AppComponentHolder.networkComponent;
        // The network component must be set up before any request is built, or Kotlin's
        // uninitialized-property exception is thrown.
        if (networkComponent == null) {
            Intrinsics.throwUninitializedPropertyAccessException("networkComponent");
            throw null;
        }
        ApplicationComponentImpl applicationComponentImpl = (ApplicationComponentImpl) networkComponent;
        // The cast assumes the component is an ApplicationComponentImpl; each request's client
        // holds the OkHttpClient that provider returns.
        careHttpClient.client = (OkHttpClient) applicationComponentImpl.cachedClientProvider.get();
        new HashMap();
        careHttpClient.responseBody = "";
        this.httpClient = careHttpClient;
        this.logEnabled = true;
        // This static flag is shared by every CareHttpClient and is set again each time a request
        // is built.
        CareHttpClient.ReqTestId = true;
    }

    public final void addBooleanParam(String str, boolean z) {
        ErrorDetails errorDetails = new ErrorDetails();
        errorDetails.title = str;
        errorDetails.code = 1;
        if (z) {
            errorDetails.message = "true";
        } else {
            errorDetails.message = "false";
        }
        this.params.add(errorDetails);
    }

    public final void addLongParam(long j, String str) {
        ErrorDetails errorDetails = new ErrorDetails();
        errorDetails.title = str;
        errorDetails.code = 1;
        errorDetails.message = Long.toString(j);
        this.params.add(errorDetails);
    }

    public final void addStringParam(String str, String str2) {
        // A null value adds nothing, while boolean and long values are always added.
        if (str2 == null) {
            return;
        }
        ErrorDetails errorDetails = new ErrorDetails();
        errorDetails.title = str;
        errorDetails.code = 1;
        errorDetails.message = str2;
        this.params.add(errorDetails);
    }

    /**
     * Hands this request's settings to the shared HTTP client before it is sent, as the visitor
     * access call does inline: on the main thread only, and the client's auth flag follows the
     * request's (so a previous call sent without a session does not carry over).
     */
    public final void build() {
        RequestPreconditions.check();
        CareHttpClient.authRequired = this.authRequired;
    }

    public final void send(RequestQueue requestQueue, ResponseCallback responseCallback) {
        // A null queue throws IllegalArgumentException.
        if (requestQueue == null) {
            throw new IllegalArgumentException();
        }
        if (this.useCache && !this.forceRefresh) {
            Log.v("MessageManager ", " started request use cache");
            JSONObject jSONObject_Response = ResponseCache.getInstance().get2(this.cacheKeyUrl, this.cacheKeyParams);
            if (jSONObject_Response != null) {
                // Each route adds the request to the queue before posting, so onActive fires
                // before any callback runs.
                requestQueue.add(this);
                // Even a cache hit answers through a posted runnable, so the callback never runs
                // inside send.
                new Handler(Looper.getMainLooper()).post(new DispatchRunnable(this, requestQueue, responseCallback, jSONObject_Response, 2));
                Log.v("MessageManager ", " returning cached response " + jSONObject_Response);
                return;
            }
        }
        if (!AppContextHolder.isNetworkAvailable()) {
            if (this.logEnabled) {
                AppContextHolder.logDebug("Request ID ->(" + this.requestId + ")");
                AppContextHolder.logDebug("No network connectivity");
            }
            requestQueue.add(this);
            // Without connectivity no request is sent, and a runnable posted to the main thread
            // carries the outcome.
            new Handler(Looper.getMainLooper()).post(new TaskRunnable(this, requestQueue, responseCallback, 5, 0));
            return;
        }
        requestQueue.add(this);
        new ApiRequestTask(this, requestQueue, responseCallback).execute(new String[]{""});
    }

    /**
     * Leaves every field except authRequired at its Java default: no URL or client, id 0, method 0
     * and null params.
     */
    public ServerRequest() {
    }
}
