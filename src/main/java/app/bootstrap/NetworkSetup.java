/*
 * Reads a shared pattern and logs a JSON content-type string once when the class loads; each
 * construction reads the shared Gson instance and applies two ten-second settings to a client
 * builder.
 */
package app.bootstrap;

import cn.MediaType;
import cn.OkHttpClient;

import com.auth0.android.request.internal.GsonProvider;
import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import logging.ErrorLogger;

public final class NetworkSetup {

    static {
        Pattern pattern = MediaType.d;
        ErrorLogger.e("application/json; charset=utf-8");
    }

    /**
     * Builds an HTTP client with 10 second timeouts; the client is not kept.
     */
    public NetworkSetup() {
        Gson gson = GsonProvider.a;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.a(10, TimeUnit.SECONDS);
        builder.b(10, TimeUnit.SECONDS);
        new OkHttpClient(builder);
    }

}
