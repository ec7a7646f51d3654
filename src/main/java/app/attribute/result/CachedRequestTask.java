/*
 * Runs one ServerRequest on the background pool and turns the reply into a ParsedResponse.
 * doInBackground first tries the response cache. On a miss it sends the request through the
 * request's CareHttpClient, parses the JSON body, derives status2 and stores successful results
 * back in the cache. onPostExecute reads status2 to clear the session on token failures or to
 * start the upgrade flow, and otherwise passes the result and status to the ResponseHandler.
 * httpResponse, status2 and errorMessage are written in the background step and read afterwards.
 */
package app.attribute.result;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.logs.ResponseHandler;

import app.resources.AppContextHolder;

import app.links.QueryEncoder;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Response;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import com.drarivia.sdk.caremodules.UserSession;

import widget.TipFader;

public final class CachedRequestTask extends AsyncTaskBase {
    public Response httpResponse;
    public final ResponseHandler listener;
    /**
     * Only set here for a GET that returned OK with no JSON body; it is passed to showError
     * whenever status2 is not OK.
     */
    public String errorMessage;
    public final ServerRequest request;
    /**
     * Outcome reported to the listener, kept apart from the base class's lifecycle status field.
     */
    public ServerStatus status2;


    public CachedRequestTask(ServerRequest serverRequest, ResponseHandler responseHandler) {
        this.request = serverRequest;
        this.listener = responseHandler;
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        ParsedResponse parsedResponseM;
        Object[] strArr = objArr;
        final ServerRequest serverRequest = this.request;
        Object objNextValue = null;
        // A forced refresh skips both this read and the cache write further down, so it neither
        // uses nor replaces a cached reply.
        if (serverRequest.useCache && !serverRequest.forceRefresh) {
            ResponseCache responseCache = ResponseCache.getInstance();
            ServerRequest serverRequest2 = this.request;
            String str = serverRequest2.cacheKeyUrl;
            String str2 = serverRequest2.cacheKeyParams;
            // Locking the cache instance keeps the lookup, the expiry delete and the file read
            // consistent with the remove-and-put done under the same lock after a network reply.
            synchronized (responseCache) {
                CacheEntry cacheEntryM = (CacheEntry) ((HashMap) responseCache.store.B).get(CacheEntry.buildKey(str, str2));
                // An entry is stale once the clock passes expiresAt. For example, an entry that
                // expires at 1000 ms and is read at 1001 ms is deleted and treated as a miss.
                if (cacheEntryM != null && new Date().getTime() > cacheEntryM.expiresAt.getTime()) {
                    CacheEntry.buildKey(cacheEntryM.namespace, cacheEntryM.key);
                    responseCache.deleteEntry(cacheEntryM);
                    cacheEntryM = null;
                }
                if (cacheEntryM != null) {
                    parsedResponseM = cacheEntryM.readFromFile();
                    // A stored entry whose file yields nothing is also deleted, so the next call
                    // goes to the network.
                    if (parsedResponseM == null) {
                        responseCache.deleteEntry(cacheEntryM);
                    }
                } else {
                    parsedResponseM = null;
                }
            }
            if (parsedResponseM != null) {
                // On a hit the cached response goes to a runnable posted to the main thread and is
                // returned at once, with no HTTP call made.
                new Handler(Looper.getMainLooper()).post(new TipFader(this, 14, parsedResponseM));
                Log.v(" ", " returning cached response " + parsedResponseM);
                return parsedResponseM;
            }
        }
        ArrayList arrayList = new ArrayList();
        if (this.request.logEnabled) {
            arrayList.toString();
            final ServerRequest serverRequest3 = this.request;
            int i = serverRequest3.requestId;
            serverRequest3.params.toString();
            int i2 = this.request.requestId;
            AppContextHolder.logDebug("Request ID ->(" + this.request.requestId + ")");
        }
        final ServerRequest serverRequest4 = this.request;
        int iHttpMethodName = serverRequest4.method;
        // Method 1 is GET, so the parameters are encoded into the query string. They are joined
        // with & when the URL already has a ?, so /items?a=1 plus b=2 gives /items?a=1&b=2.
        if (iHttpMethodName == 1) {
            CareHttpClient hTTPClient = serverRequest4.httpClient;
            String strPrepareNonPostUrl = serverRequest4.url;
            ArrayList arrayList2 = serverRequest4.params;
            if (arrayList2 != null && arrayList2.size() > 0) {
                try {
                    String strEncodeParams = QueryEncoder.encode(arrayList2);
                    if (strPrepareNonPostUrl.indexOf("?") > -1) {
                        strPrepareNonPostUrl = strPrepareNonPostUrl + "&" + strEncodeParams;
                    } else {
                        strPrepareNonPostUrl = strPrepareNonPostUrl + "?" + strEncodeParams;
                    }
                } catch (UnsupportedEncodingException e) {
                    strPrepareNonPostUrl = null;
                }
            }
            ServerRequest serverRequest5 = this.request;
            this.httpResponse = hTTPClient.request(iHttpMethodName, strPrepareNonPostUrl, serverRequest5.params, arrayList, null, serverRequest5.requestId, ServerRequest.httpMethodName(serverRequest5, serverRequest5.method));
        } else {
            // Other methods keep the URL unchanged and send the parameters and requestBody through
            // the client.
            CareHttpClient hTTPClient2 = serverRequest4.httpClient;
            String str3 = serverRequest4.url;
            ArrayList arrayList3 = serverRequest4.params;
            String str4 = serverRequest4.requestBody;
            ServerRequest serverRequest6 = this.request;
            this.httpResponse = hTTPClient2.request(iHttpMethodName, str3, arrayList3, arrayList, str4, serverRequest6.requestId, ServerRequest.httpMethodName(serverRequest6, iHttpMethodName));
        }
        ServerRequest serverRequest7 = this.request;
        Response httpResponse = this.httpResponse;
        int i3 = serverRequest7.requestId;
        String str5 = serverRequest7.url;
        final ParsedResponse parsedResponse = new ParsedResponse();
        new Integer(1);
        String str6 = "";
        // In debug builds the path is rebuilt without its first two segments, so /api/v2/users/7
        // becomes /users/7.
        if (AppContextHolder.isDebugEnabled()) {
            HttpUrl httpUrl = HttpUrl.get(str5);
            for (int i4 = 2; i4 < httpUrl.pathSegments().size(); i4++) {
                str6 = new StringBuilder(str6).append("/").append(httpUrl.pathSegments().get(i4)).toString();
            }
        }
        // A null response skips all parsing, so nothing below fills in the code, headers or body.
        if (httpResponse != null) {
            parsedResponse.code = ServerStatus.fromValue(httpResponse.code());
            Headers httpHeaders = httpResponse.headers();
            ResponseHeaders responseHeaders = new ResponseHeaders();
            // The total-count header is optional, but when present it must be a decimal integer
            // for Integer.parseInt.
            if (httpHeaders.get("X-Care.com-TotalCount") != null) {
                responseHeaders.setTotalCount(Integer.parseInt(httpHeaders.get("X-Care.com-TotalCount")));
            }
            parsedResponse.headers = responseHeaders;
            try {
                // keeps the IOException handler below valid
                if (false) {
                    throw (IOException) null;
                }
                // OkHttp's string() reads the whole body and closes it, so the text is kept on the
                // request for the logging and parsing below.
                serverRequest7.responseBody = httpResponse.body().string();
                if (serverRequest7.logEnabled) {
                    com.bumptech.glide.d_2.p("*->(" + serverRequest7.requestId + ") Response: " + serverRequest7.responseBody);
                    if (AppContextHolder.isDebugEnabled()) {
                        AppContextHolder.flush();
                    }
                }
                String str7 = serverRequest7.responseBody;
                // An empty or whitespace-only body leaves both bodyObject and bodyArray null.
                if (str7 != null && !str7.trim().equalsIgnoreCase("")) {
                    String strBody = serverRequest7.responseBody;
                    try {
                        // The tokener only peeks at the first value to choose between object and
                        // array. A failure here is just printed and leaves objNextValue null.
                        objNextValue = new JSONTokener(strBody).nextValue();
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                    if (objNextValue instanceof JSONObject) {
                        parsedResponse.bodyObject = new JSONObject(serverRequest7.responseBody);
                    } else {
                        boolean isArray = objNextValue instanceof JSONArray;
                        // Anything other than an object is parsed as an array, so a scalar or
                        // malformed body throws JSONException and is reported as
                        // INVALID_SERVER_RESPONSE.
                        parsedResponse.bodyArray = new JSONArray(serverRequest7.responseBody);
                    }
                }
            } catch (IOException e3) {
                // A read failure is only printed, and the code taken from the HTTP status stands.
                e3.printStackTrace();
            } catch (JSONException e4) {
                e4.printStackTrace();
                parsedResponse.code = ServerStatus.INVALID_SERVER_RESPONSE;
            }
        }
        int i5 = this.request.requestId;
        // status2 is taken from the HTTP code when parsing kept the status OK; otherwise it takes
        // the parsed status.
        if (parsedResponse.code == ServerStatus.OK) {
            this.status2 = ServerStatus.fromValue(this.httpResponse.code());
            final ServerRequest serverRequest8 = this.request;
            // A GET that succeeds but carries no JSON body is reported as SERVER_NOT_REACHABLE
            // with a network message.
            if (serverRequest8.method == 1 && parsedResponse.bodyObject == null && parsedResponse.bodyArray == null) {
                this.status2 = ServerStatus.SERVER_NOT_REACHABLE;
                this.errorMessage = "Please check your Network connection.";
            }
        } else {
            this.status2 = parsedResponse.code;
        }
        if (this.status2 != ServerStatus.OK) {
            AppContextHolder.showError(this.errorMessage);
        }
        ServerRequest serverRequest9 = this.request;
        // Only OK replies are cached, and only for cache-enabled requests that are not forced. The
        // old entry under the same URL and params key is removed before the new one is put with
        // the request's duration.
        if (serverRequest9.useCache && !serverRequest9.forceRefresh && this.status2 == ServerStatus.OK) {
            ResponseCache responseCache2 = ResponseCache.getInstance();
            ServerRequest serverRequest10 = this.request;
            String str8 = serverRequest10.cacheKeyUrl;
            String str9 = serverRequest10.cacheKeyParams;
            CacheDuration cacheDuration = serverRequest10.cacheDuration;
            synchronized (responseCache2) {
                responseCache2.remove2(str8, str9);
                responseCache2.put(str8, str9, cacheDuration, parsedResponse);
            }
        }
        return parsedResponse;
    }

    @Override
    public final void onPostExecute(Object obj) {
        ParsedResponse parsedResponse = (ParsedResponse) obj;
        ServerStatus serverStatus = this.status2;
        ServerStatus serverStatus2 = ServerStatus.INVALID_AUTH_TOKEN;
        // Both token failure codes clear the stored session when a non-empty token or a session
        // exists, then still fall through to the listener.
        if (serverStatus != serverStatus2 && serverStatus != ServerStatus.INVALID_ACCESS_TOKEN2) {
            if (serverStatus == ServerStatus.MUST_UPGRADE) {
                // An upgrade demand returns here, so the listener never hears about this request.
                AppContextHolder.onUpgradeRequired();
                return;
            }
        } else {
            String str = AppContextHolder.getToken();
            UserSession userSession = AppContextHolder.getSession();
            if ((str != null && !str.equals("")) || userSession != null) {
                AppContextHolder.clearSession();
            }
        }
        ServerStatus serverStatus3 = this.status2;
        ResponseHandler responseHandler = this.listener;
        // Every other status, OK included, reaches the listener with the parsed response.
        responseHandler.resumeWithResponse(parsedResponse, serverStatus3);
    }
}
