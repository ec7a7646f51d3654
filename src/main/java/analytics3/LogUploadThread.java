/*
 * Background thread that finishes a buffered event log and posts it to the configured server in
 * one synchronous pass of run(). It builds an OkHttp client with a Basic-auth interceptor and may
 * swap the TLS socket factory for matching test hosts. It then appends the JSON tail to logFile
 * and sends the file named by EventLoggerService.logFilePath as a multipart form. The outcome is
 * recorded in EventLoggerService's static fields eventLogDisabled, sessionStarted, firstEntry and
 * logFilePath, which this thread shares with the logger service and with later runs.
 */
package analytics3;

import android.text.TextUtils;

import app.attribute.result.AuthInterceptor;
import app.attribute.result.CareHttpClient;
import app.env.EnvironmentConfig;
import logging.ErrorLogger;
import app.resources.AppContextHolder;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;
import okhttp3.internal.connection.RealCall;
import okhttp3.internal.platform.Platform;

import com.drarivia.sdk.general.logger.EventLoggerService;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import io.sentry.instrumentation.file.SentryFileWriter;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;
import java.util.UUID;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import okio.ByteString;

public final class LogUploadThread extends Thread {
    /**
     * Supplies filesDir, the directory that the uploaded file's path is resolved against.
     */
    public final EventLoggerService loggerService;
    /**
     * Receives the closing JSON tail and is deleted after a successful upload; the uploaded
     * content itself is read from filesDir plus logFilePath.
     */
    public final File logFile;

    public LogUploadThread(EventLoggerService loggerService, File logFile) {
        this.loggerService = loggerService;
        this.logFile = logFile;
    }

    @Override
    public final void run() {
        ErrorLogger.debug("EventLoggerService run at the start ");
        // Marks a session in progress; both outcome branches below reset it to false, but it stays
        // true when the upload is skipped at the path check.
        EventLoggerService.sessionStarted = true;

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

        CareHttpClient.checkTrustManagers();

        ErrorLogger.debug("EventLoggerService run at the second ");
        AuthInterceptor authHeaderInterceptor = new AuthInterceptor();
        // Credentials are joined as user:password, turned into Latin-1 bytes and Base64-encoded
        // for the Basic header; for example "a:b" becomes "Basic YTpi".
        String auth = "USERNAME" + ":" + "PASSWORD";
        Charset latin1 = StandardCharsets.ISO_8859_1;
        byte[] authBytes = auth.getBytes(latin1);
        authHeaderInterceptor.authToken = "Basic " + new ByteString(authBytes).base64();
        // Registered before the client is built further down, because OkHttpClient copies the
        // builder's interceptor list when it is constructed.
        clientBuilder.interceptors().add(authHeaderInterceptor);

        ErrorLogger.debug("EventLoggerService run at the third ");
        if (com.bumptech.glide.e_2.isDebugBuild()) {
            EnvironmentConfig environmentConfig = AppContextHolder.instance.contextProvider.environment().config;
            String host2Test = environmentConfig.baseUrl;
            // Only https base URLs containing uat, stage or sand get the replaced socket factory;
            // every other host keeps OkHttp's default TLS setup.
            if (host2Test.contains("https://") && (host2Test.contains("uat") || host2Test.contains("stage") || host2Test.contains("sand"))) {
                try {
                    SSLContext sc = SSLContext.getInstance("SSL");
                    // Null key and trust managers make the context use the default installed ones,
                    // and the factory is paired with the platform trust manager that OkHttp
                    // requires alongside a custom factory.
                    sc.init(null, null, new SecureRandom());
                    SSLSocketFactory sslSocketFactory = sc.getSocketFactory();
                    clientBuilder.sslSocketFactory(sslSocketFactory, Platform.Companion.get().platformTrustManager());
                    AcceptAllHostnameVerifier hostnameVerifier = new AcceptAllHostnameVerifier();
                    clientBuilder.hostnameVerifier(hostnameVerifier);
                } catch (KeyManagementException e) {
                    e.printStackTrace();
                } catch (NoSuchAlgorithmException e2) {
                    e2.printStackTrace();
                }
            }
        }

        // Appending closing braces to valid json
        try {
            // Skipped while eventLogDisabled is true, which the failure branch below sets, so a
            // run after a failed upload adds no second tail.
            if (!EventLoggerService.eventLogDisabled) {
                // Dispatch time follows US Eastern rules via EST5EDT, with a literal T set off by
                // spaces and a zone abbreviation such as EST or EDT.
                SimpleDateFormat outFormat = new SimpleDateFormat("yyyy-MM-dd 'T' HH:mm:ss z");
                TimeZone tz = TimeZone.getTimeZone("EST5EDT");
                outFormat.setTimeZone(tz);
                // Opened in append mode so the tail follows the events already written.
                Writer fileWriter = new SentryFileWriter(this.logFile.getPath(), true);
                BufferedWriter bw = new BufferedWriter(fileWriter);
                Date date = new Date();
                // Closes the events array left open in the file and adds a dispatchTime field
                // before closing the outer object.
                bw.write("],\"dispatchTime\":\"" + outFormat.format(date) + "\"}");
                bw.close();
                fileWriter.close();
            }
        } catch (Exception e4) {
            // A failure here is only logged; the upload below still runs with whatever the file
            // holds.
            com.bumptech.glide.d_2.p("Exception while appending braces: " + this.logFile.getName());
        }

        ErrorLogger.debug("EventLoggerService run at the four ");
        Request.Builder requestBuilder = new Request.Builder();
        EnvironmentConfig environmentConfig = AppContextHolder.instance.contextProvider.environment().config;
        requestBuilder.url(environmentConfig.baseUrl);
        // A random UUID, UTF-8 encoded, serves as the multipart boundary, which makes a clash with
        // the log text unlikely.
        String uuid = UUID.randomUUID().toString();
        ByteString boundary = ByteString.encodeUtf8(uuid);
        MediaType type = MultipartBody.MIXED;
        ArrayList initialCapacity = new ArrayList();
        MediaType type2 = MultipartBody.FORM;
        // MultipartBody.FORM has type multipart, so this guard does not throw.
        if (!type2.type().equals("multipart")) {
            String message = "multipart != " + type2;
            throw new IllegalArgumentException(message.toString());
        }

        // An empty path falls back to logFileName; if that is empty too, or filesDir is null,
        // nothing is sent and the shared flags keep their values.
        if (TextUtils.isEmpty(EventLoggerService.logFilePath)) {
            EventLoggerService.logFilePath = EventLoggerService.logFileName;
        }

        if (!TextUtils.isEmpty(EventLoggerService.logFilePath) && this.loggerService.filesDir != null) {
            File file = new File(this.loggerService.filesDir, EventLoggerService.logFilePath);
            MediaType fileType = MediaType.parse("text/*");
            initialCapacity.add(MultipartBody.Part.createFormData("LogFile", EventLoggerService.logFilePath, RequestBody.create(file, fileType)));
            // The list holds the part just added, so this check passes.
            if (initialCapacity.isEmpty()) {
                throw new IllegalStateException("Multipart body must have at least one part.");
            }
            // Built directly from the UUID boundary, the form type and an immutable copy of the
            // parts.
            MultipartBody requestBody = new MultipartBody(boundary, type2, Util.toImmutableList(initialCapacity));
            requestBuilder.method("POST", requestBody);
            ErrorLogger.debug("EventLoggerService run at the five ");
            Response response = null;
            try {
                // Cleared before the call so that only the catch block below can leave it true.
                EventLoggerService.eventLogDisabled = false;
                // The client is built here, after the interceptor and any socket factory were set,
                // since later builder changes would not reach it.
                OkHttpClient client = new OkHttpClient(clientBuilder);
                Request request = requestBuilder.build();
                // Runs the call synchronously on this thread through the Firebase Performance
                // wrapper; response stays null if execution throws.
                response = FirebasePerfOkHttpClient.execute(new RealCall(client, request, false));
            } catch (Exception e6) {
                com.bumptech.glide.d_2.p("Exception while uploading a file: " + EventLoggerService.logFilePath);
                // Failure keeps the local file, sets eventLogDisabled so the tail is not appended
                // again, and resets sessionStarted and firstEntry for the next session.
                EventLoggerService.eventLogDisabled = true;
                EventLoggerService.sessionStarted = false;
                EventLoggerService.firstEntry = true;
                e6.printStackTrace();
            }

            ErrorLogger.debug("EventLoggerService run at the six ");
            com.bumptech.glide.d_2.p("uploadFile: " + this.logFile + " sFileTransferFailed: " + EventLoggerService.eventLogDisabled);
            // Success path: the local file is deleted and each shared field is reset, with
            // logFilePath null so the next run falls back to logFileName.
            if (this.logFile != null && !EventLoggerService.eventLogDisabled) {
                this.logFile.delete();
                EventLoggerService.eventLogDisabled = false;
                EventLoggerService.sessionStarted = false;
                EventLoggerService.logFilePath = null;
                EventLoggerService.firstEntry = true;

                ErrorLogger.debug("EventLoggerService run at the seven ");
                // Response handling below only logs and closes; the local state has already been
                // reset.
                if (response == null) {
                    return;
                }
                com.bumptech.glide.d_2.p("responseCode: " + response.code());
                // Non-200 codes close the response without reading the body.
                if (response.code() != 200) {
                    response.close();
                    return;
                }
                ResponseBody body = response.body();
                // A contentLength of -1 means unknown length and still goes on to read the body;
                // only a missing or zero-length body is skipped.
                if (body == null || body.contentLength() == 0L) {
                    response.close();
                    return;
                }
                try {
                    // string() reads the whole body, and the finally block closes the response
                    // whether or not reading fails.
                    com.bumptech.glide.d_2.p("response string is: " + body.string());
                } catch (IOException e7) {
                    e7.printStackTrace();
                    com.bumptech.glide.d_2.p("Exception while uploadLogFile: " + this.logFile.getName());
                } finally {
                    response.close();
                }
            }

            ErrorLogger.debug("EventLoggerService run at the eight ");
        }
    }
}
