/*
 * An OkHttp call factory bound to one client, so every call it creates shares that client's
 * connections and settings.
 */
package network;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import okhttp3.internal.connection.RealCall;

import kotlin.jvm.internal.Intrinsics;

public final class HttpCallFactory implements Call.Factory {
    public final OkHttpClient client;

    public HttpCallFactory(OkHttpClient httpClient) {
        this.client = httpClient;
    }

    @Override // okhttp3.Call.Factory
    public final RealCall newCall(Request scalePhotoBinding) {
        OkHttpClient httpClient = this.client;
        Intrinsics.checkNotNull(httpClient, "$newOkHttpClient");
        return new RealCall(httpClient, scalePhotoBinding, false);
    }
}
