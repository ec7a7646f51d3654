package analytics3;

import android.text.TextUtils;

import app.attribute.result.AuthInterceptor;
import app.attribute.result.HttpClientSetup;
import app.env.EnvironmentConfig;
import app.log.ErrorLogger;
import app.resources.AppContextHolder;

import cn.d0_2;
import cn.g0_2;
import cn.h0_2;
import cn.i0;
import cn.l0_2;
import cn.m0_2;
import cn.q0_2;
import cn.s0_2;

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

/**
 * Appends the closing JSON to the log file, then uploads it as a multipart POST. The file and the
 * static state are reset only after an upload without an exception.
 */
public final class LogUploadThread extends Thread {
    public final EventLoggerService loggerService;
    public final File logFile;

    public LogUploadThread(EventLoggerService loggerService, File logFile) {
        this.loggerService = loggerService;
        this.logFile = logFile;
    }

    @Override
    public final void run() {
        ErrorLogger.debug("EventLoggerService run at the start ");
        // This is set before any network work. It is cleared again on upload failure, or after a
        // successful send.
        EventLoggerService.sessionStarted = true;

        h0_2 clientBuilder = new h0_2();

        HttpClientSetup.checkTrustManagers();

        ErrorLogger.debug("EventLoggerService run at the second ");
        AuthInterceptor authHeaderInterceptor = new AuthInterceptor();
        String auth = "USERNAME" + ":" + "PASSWORD";
        Charset latin1 = StandardCharsets.ISO_8859_1;
        byte[] authBytes = auth.getBytes(latin1);
        // The Basic credential is the latin-1 bytes of "user:password" encoded through ByteString.
        authHeaderInterceptor.authToken = "Basic " + new ByteString(authBytes).a();
        clientBuilder.c.add(authHeaderInterceptor);

        ErrorLogger.debug("EventLoggerService run at the third ");
        if (com.bumptech.glide.e_2.Z()) {
            EnvironmentConfig environmentConfig = (EnvironmentConfig) AppContextHolder.instance.contextProvider.module.environment().config;
            String host2Test = environmentConfig.baseUrl;
            // This applies only to https base URLs whose text contains "uat", "stage" or "sand".
            if (host2Test.contains("https://") && (host2Test.contains("uat") || host2Test.contains("stage") || host2Test.contains("sand"))) {
                try {
                    SSLContext sc = SSLContext.getInstance("SSL");
                    sc.init(null, null, new SecureRandom());
                    SSLSocketFactory sslSocketFactory = sc.getSocketFactory();
                    clientBuilder.c(sslSocketFactory, ln.o_2.a.n());
                    AcceptAllHostnameVerifier hostnameVerifier = new AcceptAllHostnameVerifier();
                    // The D field is cleared only when the new verifier differs from the current
                    // one, before u is replaced.
                    if (!tc.b_2.c(hostnameVerifier, clientBuilder.u)) {
                        clientBuilder.D = null;
                    }
                    clientBuilder.u = hostnameVerifier;
                } catch (KeyManagementException e) {
                    e.printStackTrace();
                } catch (NoSuchAlgorithmException e2) {
                    e2.printStackTrace();
                }
            }
        }

        // Appending closing braces to valid json
        try {
            // The file is written to close the JSON array and object opened by earlier writes. It
            // is skipped while logging is disabled after a failed upload.
            if (!EventLoggerService.eventLogDisabled) {
                SimpleDateFormat outFormat = new SimpleDateFormat("yyyy-MM-dd 'T' HH:mm:ss z");
                TimeZone tz = TimeZone.getTimeZone("EST5EDT");
                outFormat.setTimeZone(tz);
                // Any failure to write is only logged, so the file may be uploaded without its
                // closing text.
                Writer fileWriter = new SentryFileWriter(this.logFile.getPath());
                BufferedWriter bw = new BufferedWriter(fileWriter);
                Date date = new Date();
                bw.write("],\"dispatchTime\":\"" + outFormat.format(date) + "\"}");
                bw.close();
                fileWriter.close();
            }
        } catch (Exception e4) {
            com.bumptech.glide.d_2.p("Exception while appending braces: " + this.logFile.getName());
        }

        ErrorLogger.debug("EventLoggerService run at the four ");
        l0_2 requestBuilder = new l0_2();
        EnvironmentConfig environmentConfig = (EnvironmentConfig) AppContextHolder.instance.contextProvider.module.environment().config;
        requestBuilder.g(environmentConfig.baseUrl);
        String uuid = UUID.randomUUID().toString();
        ByteString boundary = ByteString.Companion.c(uuid);
        d0_2 type = g0_2.e;
        ArrayList initialCapacity = new ArrayList();
        d0_2 type2 = g0_2.f;
        // The multipart type is checked before any parts are added, and a mismatch throws.
        if (!tc.b_2.c(type2.b, "multipart")) {
            String message = "multipart != " + type2;
            throw new IllegalArgumentException(message.toString());
        }

        // Falls back to the default file name when no path is set.
        if (TextUtils.isEmpty(EventLoggerService.logFilePath)) {
            EventLoggerService.logFilePath = EventLoggerService.logFileName;
        }

        // Without a path or filesDir, no request is sent and the static flags stay as they were.
        if (!TextUtils.isEmpty(EventLoggerService.logFilePath) && this.loggerService.filesDir != null) {
            File file = new File(this.loggerService.filesDir, EventLoggerService.logFilePath);
            d0_2 fileType = ErrorLogger.parseMediaType("text/*");
            initialCapacity.add(ln.d_2.a("LogFile", EventLoggerService.logFilePath, new m0_2(file, fileType, 0)));
            if (initialCapacity.isEmpty()) {
                throw new IllegalStateException("Multipart body must have at least one part.");
            }
            g0_2 requestBody = new g0_2(boundary, type2, dn.c_2.x(initialCapacity));
            requestBuilder.e("POST", requestBody);
            ErrorLogger.debug("EventLoggerService run at the five ");
            q0_2 response = null;
            try {
                // This is reset before each attempt, so a previous failure does not block this
                // one.
                EventLoggerService.eventLogDisabled = false;
                i0 client = new i0(clientBuilder);
                ig.b_2 request = requestBuilder.b();
                response = FirebasePerfOkHttpClient.execute(new gn.i_2(client, request, false));
            } catch (Exception e6) {
                com.bumptech.glide.d_2.p("Exception while uploading a file: " + EventLoggerService.logFilePath);
                // On an exception, the file is kept and the session state is reset, so the next
                // run can append and retry.
                EventLoggerService.eventLogDisabled = true;
                EventLoggerService.sessionStarted = false;
                EventLoggerService.firstEntry = true;
                e6.printStackTrace();
            }

            ErrorLogger.debug("EventLoggerService run at the six ");
            com.bumptech.glide.d_2.p("uploadFile: " + this.logFile + " sFileTransferFailed: " + EventLoggerService.eventLogDisabled);
            // The file is deleted whenever no exception occurred, even if the response is not 200.
            if (this.logFile != null && !EventLoggerService.eventLogDisabled) {
                this.logFile.delete();
                EventLoggerService.eventLogDisabled = false;
                EventLoggerService.sessionStarted = false;
                EventLoggerService.logFilePath = null;
                EventLoggerService.firstEntry = true;

                ErrorLogger.debug("EventLoggerService run at the seven ");
                if (response == null) {
                    return;
                }
                com.bumptech.glide.d_2.p("responseCode: " + response.D);
                // The response body is read only for status 200 with a non-empty body.
                if (response.D != 200) {
                    return;
                }
                s0_2 body = response.G;
                if (body == null || body.a() == 0L) {
                    return;
                }
                try {
                    com.bumptech.glide.d_2.p("response string is: " + body.g());
                } catch (IOException e7) {
                    e7.printStackTrace();
                    com.bumptech.glide.d_2.p("Exception while uploadLogFile: " + this.logFile.getName());
                }
            }

            ErrorLogger.debug("EventLoggerService run at the eight ");
        }
    }
}
