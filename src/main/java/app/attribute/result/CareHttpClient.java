/*
 * Builds and sends HTTP requests through an OkHttpClient that must be set in client first. get
 * appends parameters to the query string, and post builds a multipart, form or JSON body. Both
 * finish in execute, which adds headers, retries failed sends and returns the status and body as
 * an ErrorResult. request builds PUT, DELETE or POST bodies itself and returns the raw Response,
 * leaving the body for the caller to read. Both retry loops pause by waiting on the shared static
 * lockObj. The instance field responseBody holds the last body read.
 */
package app.attribute.result;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import app.links.QueryEncoder;


import com.bumptech.glide.GlideUtils;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import app.resources.AppContextHolder;

import okhttp3.internal.connection.RealCall;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.UUID;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.internal.Util;


import okio.ByteString;

import org.json.JSONObject;


public final class CareHttpClient {

    public OkHttpClient client;
    /**
     * Written by execute and also by ApiRequestTask after request, so its value belongs to
     * whichever call last ran on this instance.
     */
    public String responseBody;
    /**
     * When true, every send attempt logs its number and URL.
     */
    public static boolean ReqTestId;
    /** Set from the request about to be sent (see ServerRequest.authRequired). */
    public static boolean authRequired = true;

    static {
        new ArrayList<>();
    }

    /**
     * Each ErrorDetails becomes one field, with title as the name and message as the value. A null
     * or empty list gives a builder with no fields, which builds an empty form body.
     */
    public static FormBody.Builder toFormBody(ArrayList<ErrorDetails> params) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null && params.size() > 0) {
            Iterator<ErrorDetails> it = params.iterator();
            while (it.hasNext()) {
                ErrorDetails next = it.next();
                builder.add(next.title, next.message);
            }
        }
        return builder;
    }

    /**
     * Builds the platform default TrustManagerFactory with the system key store (null KeyStore).
     * It returns only if there is exactly one X509TrustManager; any other set throws
     * IllegalStateException, and a GeneralSecurityException becomes an AssertionError.
     */
    public static void checkTrustManagers() {
        try {
            TrustManagerFactory instance = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            instance.init((KeyStore) null);
            TrustManager[] trustManagers = instance.getTrustManagers();
            if (trustManagers.length == 1) {
                TrustManager trustManager = trustManagers[0];
                if (trustManager instanceof X509TrustManager) {
                    X509TrustManager x509TrustManager = (X509TrustManager) trustManager;
                    return;
                }
            }
            throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
        } catch (GeneralSecurityException unused) {
            throw new AssertionError();
        }
    }

    /**
     * Both retry loops wait on this monitor with a timeout to pause between attempts.
     */
    public static final Integer lockObj = new Integer(1);

    /**
     * The encoded query is joined with "&" when the URL already has "?", so ".../a?x=1" becomes
     * ".../a?x=1&q", and otherwise with "?". An encoding failure returns null before anything is
     * sent.
     */
    public final ErrorResult get(String url, ArrayList<ErrorDetails> params, ArrayList<ErrorDetails> headers, int requestId, String httpMethod) {
        if (params != null && params.size() > 0) {
            try {
                String query = QueryEncoder.encode(params);
                if (url.indexOf("?") > -1) {
                    url = url + "&" + query;
                } else {
                    url = url + "?" + query;
                }
            } catch (UnsupportedEncodingException unused) {
                return null;
            }
        }
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        return execute(builder, params, headers, requestId, httpMethod);
    }

    public final ErrorResult post(String url, ArrayList<ErrorDetails> params, ArrayList<ErrorDetails> headers, boolean multipart, String jsonBody, int requestId, String httpMethod) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        // When params is null no body is set and the builder keeps OkHttp's default GET. execute
        // then treats the call as non-POST and may retry it.
        if (params != null) {

            if (multipart) {
                // A fresh random UUID serves as the multipart boundary for each request.
                String uuid = UUID.randomUUID().toString();
                ByteString boundary = ByteString.encodeUtf8(uuid);
                MediaType mixedType = MultipartBody.MIXED;
                ArrayList parts = new ArrayList();
                MediaType formType = MultipartBody.FORM;
                // MultipartBody.FORM has type "multipart", so this check passes with this constant
                // and the else branch's exception is not reached.
                if ("multipart".equals(formType.type())) {

                    for (ErrorDetails next : params) {
                        // Each entry's code picks the part kind; entries with any other code add
                        // no part.
                        int partType = next.code;

                        // 1: plain form field
                        if (partType == 1) {
                            String name = next.title;
                            String value = next.message;
                            // A null media type sends the form field with no Content-Type of its
                            // own.
                            RequestBody valueBody = RequestBody.create(value, null);
                            parts.add(MultipartBody.Part.createFormData(name, null, valueBody));
                        }

                        // 2: file upload, the value holds the file path
                        if (partType == 2) {
                            // A path without a dot is logged and skipped. Otherwise only the text
                            // from the last dot onward is used for the MIME lookup.
                            int lastIndexOf = next.message.lastIndexOf('.');
                            if (lastIndexOf > -1) {
                                String substring = next.message.substring(lastIndexOf);
                                File file = new File(next.message);
                                String fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(substring);
                                String mimeTypeFromExtension = fileExtensionFromUrl != null ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtensionFromUrl) : null;
                                if (mimeTypeFromExtension == null) {
                                    AppContextHolder.log("NO MIME-TYPE mapping for file: " + next.message);
                                }
                                if (fileExtensionFromUrl.contains("PNG") || fileExtensionFromUrl.contains("JPG") || fileExtensionFromUrl.contains("JPEG")) {
                                    mimeTypeFromExtension = "image/*";
                                }
                                String partName = next.title;
                                String fileName = next.message;
                                // With no MIME type found, the file part is sent without a
                                // Content-Type.
                                MediaType mediaType = mimeTypeFromExtension != null ? MediaType.parse(mimeTypeFromExtension) : null;
                                RequestBody imageHost = RequestBody.create(file, mediaType);
                                parts.add(MultipartBody.Part.createFormData(partName, fileName, imageHost));
                            } else {
                                AppContextHolder.log("NO MIME-TYPE mapping for file: " + next.message);
                            }
                        }
                    }
                    // If every entry was skipped, this exception propagates out of post to the
                    // caller uncaught.
                    if (!(!parts.isEmpty())) {
                        throw new IllegalStateException("Multipart body must have at least one part.".toString());
                    }
                    builder.method("POST", new MultipartBody(boundary, formType, Util.toImmutableList(parts)));
                } else {
                    throw new IllegalArgumentException(("multipart != " + formType).toString());
                }
            } else if (jsonBody == null || jsonBody.equals("")) {
                // A null or empty jsonBody both select a URL-encoded form built from params.
                Log.v("CareOkHttpConnection ", " post form ");
                builder.addHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
                builder.method("POST", toFormBody(params).build());
            } else {
                Log.v("CareOkHttpConnection ", " jsonBody ");
                builder.addHeader("Accept", "application/json");
                builder.addHeader("Content-Type", "application/json");
                // The User-Agent header comes from the "http.agent" system property.
                builder.addHeader("User-Agent", System.getProperty("http.agent"));
                builder.method("POST", RequestBody.create(jsonBody, MediaType.parse("application/json")));
            }
        }

        return execute(builder, params, headers, requestId, httpMethod);
    }

    /**
     * Method code 2 sends PUT, 3 sends DELETE and 0 sends POST. Any other code, or null params,
     * leaves a GET with no body. The Response is returned unread, so its body must be consumed and
     * closed by the caller. The result is null when there is no client or every attempt failed.
     */
    public final Response request(int method, String url, ArrayList<ErrorDetails> params, ArrayList<ErrorDetails> headers, String jsonBody, int requestId, String httpMethod) {
        Response response = null;

        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.addHeader("requestId", String.valueOf(requestId));
        // Locale.US keeps the timestamp digits and format the same whatever the device locale.
        builder.addHeader("requestTimestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Calendar.getInstance().getTime()));
        if (params != null) {
            if (jsonBody != null && !jsonBody.equals("")) {
                builder.addHeader("Accept", "application/json");
                builder.addHeader("Content-Type", "application/json");
                builder.addHeader("User-Agent", System.getProperty("http.agent"));
                RequestBody jsonRequestBody = RequestBody.create(jsonBody, MediaType.parse("application/json"));
                if (method == 2) {
                    builder.method("PUT", jsonRequestBody);
                } else if (method == 3) {
                    builder.method("DELETE", jsonRequestBody);
                } else if (method == 0) {
                    builder.method("POST", jsonRequestBody);
                }

            } else {
                if (httpMethod.equalsIgnoreCase("GET")) {
                    // The parameter list is echoed in a header only for GET. Newlines become
                    // spaces because OkHttp rejects header values that contain them.
                    builder.addHeader("requestParameters", params.isEmpty() ? "" : params.toString().replaceAll("\n", " "));
                }
                builder.addHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
                FormBody.Builder formBuilder = toFormBody(params);
                if (method == 2) {
                    builder.method("PUT", formBuilder.build());
                } else if (method == 3) {
                    builder.method("DELETE", formBuilder.build());
                } else if (method == 0) {
                    builder.method("POST", formBuilder.build());
                }
            }
        }
        // Without a client nothing is sent and the initial null is returned.
        if (this.client != null) {
            new SimpleDateFormat("h:mm:ss a").format(new Date());
            try {
                Iterator<ErrorDetails> it = headers.iterator();
                while (it.hasNext()) {
                    ErrorDetails next = it.next();
                    builder.addHeader(next.title, next.message);
                }
                // Only a thrown exception (a null response) triggers a retry; any HTTP status,
                // including 5xx, ends the loop at once. A non-POST call makes up to three sends,
                // waiting 5 s after the first failure and 10 s after the second.
                int attempt = 1;
                // up to three attempts, POST requests are tried only once
                while (true) {
                    if (attempt > 3) {
                        break;
                    }
                    // A POST jumps straight to attempt 3, so it is sent once and never waits.
                    if (builder.build().method().equals("POST")) {
                        attempt = 3;
                    }
                    if (ReqTestId) {
                        GlideUtils.logError("*-> Attempt: " + attempt + " req url: " + builder.build().url().toString());
                    }
                    try {
                        OkHttpClient httpClient = this.client;
                        Request request = builder.build();
                        // The call goes through FirebasePerfOkHttpClient.execute, which runs it
                        // and records network metrics for Firebase Performance.
                        response = FirebasePerfOkHttpClient.execute(new RealCall(httpClient, request, false));
                    } catch (Exception e) {
                        GlideUtils.logError("Exception: " + e);
                        response = null;
                    }

                    if (response == null) {
                        if (attempt != 3) {
                            // Waiting releases lockObj while paused. An interrupt only logs, and
                            // the loop goes on to the next attempt.
                            synchronized (lockObj) {
                                long retryCount = attempt * 5000L;
                                try {
                                    lockObj.wait(retryCount);
                                } catch (InterruptedException e) {
                                    GlideUtils.logError("Exception: " + e);
                                }
                            }
                        }
                        attempt++;
                        continue;
                    }
                    break;
                }
                if (response == null) {
                    // The IOException is thrown just to reach the catch below, which logs the URL
                    // and falls through to return null.
                    throw new IOException();
                }
                return response;

            } catch (IOException e2) {
                GlideUtils.logError("IO Exception for URL " + builder.build().url().toString());
                e2.toString();
            }
        }
        return response;
    }

    /**
     * Returns null when there is no client or when all attempts failed. Otherwise it returns the
     * status code with the body text, for any status, logging codes other than 200. The params
     * argument is used only for the GET parameters header.
     */
    public final ErrorResult execute(final Request.Builder builder, ArrayList<ErrorDetails> params, ArrayList<ErrorDetails> headers, int requestId, String httpMethod) {
        int statusCode;
        if (AppContextHolder.isLoggingEnabled()) {
            String url = builder.build().url().toString();

            if (url.contains("/spi/")) {
                String[] segPath = url.split("spi");

                if (segPath.length >= 2) {
                    String apiName = segPath[1];

                }
            }
        }
        OkHttpClient httpClient = this.client;
        if (httpClient == null) {
            return null;
        }
        ErrorResult jSONResult = null;
        Response response = null;

        try {
            // Caller headers are added first, then requestId and requestTimestamp. This happens
            // once before the loop, so retries resend the same headers.
            Iterator<ErrorDetails> iterator = headers.iterator();
            while (iterator.hasNext()) {
                ErrorDetails next = iterator.next();
                builder.addHeader(next.title, next.message);
            }
            builder.addHeader("requestId", String.valueOf(requestId));
            builder.addHeader("requestTimestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Calendar.getInstance().getTime()));

            if (httpMethod.equalsIgnoreCase("GET")) {
                // Unlike request, null params are allowed here and give an empty header value.
                builder.addHeader("requestParameters", params == null || params.isEmpty() ? "" : params.toString().replaceAll("\n", " "));
            }
            // up to three attempts, POST requests are tried only once
            for (int attempt = 1; attempt <= 3; attempt++) {
                if (builder.build().method().equals("POST")) {
                    attempt = 3;
                }
                if (ReqTestId) {
                    GlideUtils.logError("*-> Attempt: " + attempt + " req url: " + builder.build().url().toString());
                }
                try {
                    response = FirebasePerfOkHttpClient.execute(new RealCall(this.client, builder.build(), false));
                    responseBody = response.body().string();
                } catch (Exception e) {
                    GlideUtils.logError("Exception: " + e);
                    responseBody = null;
                    response = null;
                }
                if (AppContextHolder.isLoggingEnabled()) {
                    AppContextHolder.flushLog();
                }
                AppContextHolder.isLoggingEnabled();
                if (response == null) {
                    if (attempt != 3) {
                        Integer num = lockObj;
                        synchronized (num) {
                            long j = ((long) attempt) * 5000;
                            try {
                                num.wait(j);
                            } catch (InterruptedException e2) {
                                GlideUtils.logError("Exception: " + e2);
                            }
                        }
                    }
                    continue;
                }
                break;
            }
            if (response == null) {
                throw new IOException();
            }
            statusCode = response.code();
            // A 204 No Content reply is given "{}" so the caller's JSON parse yields an empty
            // object rather than failing on an empty body.
            if (statusCode == ServerStatus.RESPONSE_CODE_204.getValue()) {
                responseBody = new JSONObject().toString();
            }
            jSONResult = new ErrorResult(statusCode, "", responseBody);
            if (statusCode != 200) {
                GlideUtils.logError("statusCode = " + statusCode);
            }

            TextUtils.isEmpty(responseBody);
            return jSONResult;
        } catch (IOException e3) {
            GlideUtils.logError("IO Exception for URL " + builder.build().url().toString());
            e3.toString();

            // jSONResult is assigned only after a response exists, so this path returns null.
            return jSONResult;

        }
    }
}
