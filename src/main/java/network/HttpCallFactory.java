package network;

import http.CallFactory;
import http.HttpClient;

import connection.RealCall;

import binding.ScalePhotoBinding;

import checks.Intrinsics;

public final class HttpCallFactory implements CallFactory {
    public final HttpClient client;

    public HttpCallFactory(HttpClient httpClient) {
        this.client = httpClient;
    }

    @Override // http.CallFactory
    public final RealCall newCall(ScalePhotoBinding scalePhotoBinding) {
        HttpClient httpClient = this.client;
        Intrinsics.checkNotNull(httpClient, "$newOkHttpClient");
        return new RealCall(httpClient, scalePhotoBinding, false);
    }
}
