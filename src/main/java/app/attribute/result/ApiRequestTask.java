/*
 * Sends one server request on a background step and turns the reply into a JSON object plus an
 * error status, message and description. doInBackground picks a CareHttpClient call by the
 * request's method code. Code 1 goes through get, codes 2 and 3 through request (the raw Response
 * is read here), and any other code through post. It then sets errorCode from a "statusCode" field
 * in the body or from the HTTP code, and parseErrors fills the message fields from an "errors"
 * array. onPostExecute reads those fields afterwards to handle token and upgrade statuses, refresh
 * the cache and call the listener.
 */
package app.attribute.result;

import android.os.Handler;
import android.text.TextUtils;

import androidx.activity.CallbackRunnable;

import app.resources.AppContextHolder;

import okhttp3.Response;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.drarivia.sdk.caremodules.UserSession;

import common.PreferencesHelper;

public final class ApiRequestTask extends AsyncTaskBase {
    public final ServerRequest params;
    public final ResponseCallback listener;
    public final RequestQueue retryHandler;
    /**
     * Written during doInBackground and read by onPostExecute; it stays unset when the body is
     * empty, or when there is no body and the code is not positive.
     */
    public ServerStatus errorCode;
    public String errorMessage;
    public String errorDescription;

    public ApiRequestTask(final ServerRequest params, final RequestQueue retryHandler, final ResponseCallback listener) {
        this.params = params;
        this.retryHandler = retryHandler;
        this.listener = listener;
    }

    @Override
    public final Object doInBackground(final Object[] objArr) {
        ErrorResult result;
        String[] pages = (String[]) objArr;
        JSONObject jobject = null;

        // Passed as the header list to every client call below; it starts empty, so only the
        // headers the client adds itself are sent.
        final ArrayList JSONObjs = new ArrayList();

        if (this.params.logEnabled) {
            JSONObjs.toString();
            this.params.params.toString();
            AppContextHolder.log("Request ID ->(" + this.params.requestId + ")");
        }

        // Method codes: 1 uses get with query parameters, 2 and 3 use request with a PUT or DELETE
        // body, and anything else falls through to post.
        if (this.params.method == 1) {
            result = this.params.httpClient.get(this.params.url, this.params.params, JSONObjs, this.params.requestId, ServerRequest.httpMethodName(this.params, this.params.method));
        } else if (this.params.method == 3) {
            CareHttpClient httpClient = this.params.httpClient;
            String url = this.params.url;
            final ArrayList params = this.params.params;
            String requestBody = this.params.requestBody;
            int requestIdClient = this.params.requestId;
            String httpMethod = ServerRequest.httpMethodName(this.params, this.params.method);
            final Response response = httpClient.request(this.params.method, url, params, JSONObjs, requestBody, requestIdClient, httpMethod);
            if (response != null) {
                // The status code is taken before the body is consumed, because the Response body
                // can be read only once.
                int statusCode = response.code();
                try {
                    // An empty body, or a read that throws, leaves "{}" in the client's shared
                    // responseBody, so the JSON parse below yields an empty object instead of
                    // failing.
                    httpClient.responseBody = response.body().string();
                    if (httpClient.responseBody == null || httpClient.responseBody.isEmpty()) {
                        httpClient.responseBody = new JSONObject().toString();
                    }
                } catch (final Exception bigObj2) {
                    bigObj2.printStackTrace();
                    if (httpClient.responseBody == null || httpClient.responseBody.isEmpty()) {
                        httpClient.responseBody = new JSONObject().toString();
                    }
                }

                result = new ErrorResult(statusCode, "", httpClient.responseBody);
            } else {
                // No Response at all, after the client's retries, becomes GENERAL_ERROR with no
                // body, which the null-detail branch below maps by code.
                result = new ErrorResult(ServerStatus.GENERAL_ERROR.getValue(), RequestState.ERROR.toString(), null);
            }
        } else if (this.params.method == 2) {
            CareHttpClient httpClient = this.params.httpClient;
            String url = this.params.url;
            final ArrayList params = this.params.params;
            String requestBody = this.params.requestBody;
            int requestIdClient = this.params.requestId;
            String httpMethod = ServerRequest.httpMethodName(this.params, this.params.method);
            final Response response = httpClient.request(this.params.method, url, params, JSONObjs, requestBody, requestIdClient, httpMethod);
            if (response != null) {
                try {
                    httpClient.responseBody = response.body().string();
                    if (httpClient.responseBody == null || httpClient.responseBody.isEmpty()) {
                        httpClient.responseBody = new JSONObject().toString();
                    }
                } catch (final Exception bigObj2) {
                    bigObj2.printStackTrace();
                    if (httpClient.responseBody == null || httpClient.responseBody.isEmpty()) {
                        httpClient.responseBody = new JSONObject().toString();
                    }
                }

                result = new ErrorResult(response.code(), "", httpClient.responseBody);
            } else {
                result = new ErrorResult(ServerStatus.GENERAL_ERROR.getValue(), RequestState.ERROR.toString(), null);
            }
        } else {
            // The boolean passed from cancelled is the argument post uses to choose a multipart
            // body.
            result = this.params.httpClient.post(this.params.url, this.params.params, JSONObjs, this.params.cancelled, this.params.requestBody, this.params.requestId, ServerRequest.httpMethodName(this.params, this.params.method));
        }

        // A null result comes from execute when there is no client or every attempt failed, or
        // from get when query encoding failed; all are reported as a network problem.
        if (result == null) {
            this.errorCode = ServerStatus.SERVER_NOT_REACHABLE;
            this.errorMessage = "Network Connection";
            this.errorDescription = "Please check your Network connection.";
        } else {
            this.errorMessage = "";
            this.errorDescription = "";
            // A body mentioning "statusCode" takes its status from that JSON field, so an HTTP 200
            // carrying {"statusCode":401} yields the status for 401. Any other non-empty body uses
            // the HTTP code.
            if (TextUtils.isEmpty(result.detail) || !result.detail.contains("statusCode")) {
                if (!TextUtils.isEmpty(result.detail) && !result.detail.contains("statusCode")) {
                    try {
                        final JSONObject parsed = new JSONObject(result.detail);

                        this.errorCode = ServerStatus.fromValue(result.code);
                        this.parseErrors(parsed);
                        jobject = parsed;
                    } catch (JSONException ex2) {
                        // A body that is not a JSON object leaves jobject null, so the listener
                        // receives no data. A JSONException thrown by parseErrors also lands here
                        // and overwrites the status already set.
                        this.errorCode = ServerStatus.INVALID_SERVER_RESPONSE;
                    }
                } else if (result.detail == null) {
                    if (result.code > 0) {
                        this.errorCode = ServerStatus.fromValue(result.code);
                    }
                }
            } else {
                try {
                    final JSONObject parsed = new JSONObject(result.detail);

                    this.errorCode = ServerStatus.fromValue(parsed.getInt("statusCode"));
                    this.parseErrors(parsed);
                    jobject = parsed;
                } catch (JSONException ex) {
                    this.errorCode = ServerStatus.INVALID_SERVER_RESPONSE;
                }
            }
        }

        // Every status other than OK is reported, including an unset one. The description is empty
        // unless the network branch or parseErrors filled it.
        if (this.errorCode != ServerStatus.OK) {
            AppContextHolder.reportError(this.errorDescription);
        }

        // Recorded whenever the body parsed, even when the status is an error.
        if (jobject != null) {
            AppContextHolder.recordSuccess(this.params.url);
        }
        return jobject;
    }

    /**
     * Runs after doInBackground, using the fields it set. Token errors clear the session only if a
     * token or session exists. MUST_UPGRADE shows the upgrade prompt, and a request still queued
     * in retryHandler is dropped there with no callback. An OK status with caching on replaces the
     * cached entry.
     */
    @Override
    public final void onPostExecute(final Object o) {
        final JSONObject jobject = (JSONObject) o;
        if (jobject != null) {
            AppContextHolder.log("Response from API");
        }

        if (this.errorCode == ServerStatus.INVALID_AUTH_TOKEN || this.errorCode == ServerStatus.INVALID_ACCESS_TOKEN2) {
            final String token = AppContextHolder.getToken();
            final UserSession session = AppContextHolder.getSession();
            if (token != null && !token.equals("") || session != null) {
                AppContextHolder.handleInvalidToken();
            }

        } else if (this.errorCode == ServerStatus.MUST_UPGRADE) {
            // The early return skips both the posted runnable and the listener call for a queued
            // request.
            AppContextHolder.showUpgradeRequired();
            if (this.retryHandler.contains(this.params)) {
                this.retryHandler.remove(this.params);
                return;
            }
        } else if (this.params.useCache && this.errorCode == ServerStatus.OK) {
            final ResponseCache instance = ResponseCache.getInstance();
            final String cacheKeyUrl = this.params.cacheKeyUrl;
            final String cacheKeyParams = this.params.cacheKeyParams;
            final CacheDuration cacheDuration = this.params.cacheDuration;
            // The remove and put run while holding the cache's monitor, so any code that also
            // locks the instance sees them as one step.
            synchronized (instance) {
                instance.remove2(cacheKeyUrl, cacheKeyParams);
                instance.putJson(cacheKeyUrl, cacheKeyParams, cacheDuration, jobject);
            }
        }

        // Handler() binds to the current thread's Looper, so this runnable runs after
        // onPostExecute returns.
        new Handler().post(new CallbackRunnable(this, 26));

        // Once retryHandler is stopped, results are dropped silently.
        if (!this.retryHandler.stopped) {
            this.listener.onResponse(jobject, this.errorCode, this.errorMessage, this.errorDescription);
        }
    }

    /**
     * Reads only the first element of "errors". Each key becomes errorMessage, so the last key
     * wins, and the entries of each key's array are appended to errorDescription with a newline
     * between them. For example, {"errors":[{"email":["required","invalid"]}]} gives "email" and
     * "required\ninvalid". A value that is not an array throws JSONException to the caller.
     */
    public final void parseErrors(final JSONObject jsonObject) throws JSONException {
        this.errorMessage = "";
        this.errorDescription = "";
        final JSONArray optJSONArray = jsonObject.optJSONArray("errors");
        if (optJSONArray != null && optJSONArray.length() > 0) {
            final JSONObject jsonObject2 = optJSONArray.getJSONObject(0);
            Iterator iterator;
            if (jsonObject2 != null && jsonObject2.length() > 0) {
                iterator = jsonObject2.keys();
            } else {
                iterator = null;
            }
            if (iterator != null) {
                while (iterator.hasNext()) {
                    this.errorMessage = (String) iterator.next();
                    final JSONArray jsonArray = jsonObject2.getJSONArray(this.errorMessage);
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        this.errorDescription += jsonArray.get(i);
                        if (i < jsonArray.length() - 1) {
                            this.errorDescription = PreferencesHelper.append(new StringBuilder(), this.errorDescription, "\n");
                        }
                    }
                }
                final boolean logEnabled = this.params.logEnabled;
            }
        }
    }
}
