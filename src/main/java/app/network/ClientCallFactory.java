package app.network;

import kotlin.jvm.functions.Function0;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Hands the GraphQL transport its HTTP client when it first needs one.
 */
public final class ClientCallFactory implements Function0<Call.Factory> {
    public final OkHttpClient client;

    public ClientCallFactory(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public final Call.Factory invoke() {
        return client;
    }
}
