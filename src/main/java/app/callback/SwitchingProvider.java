/*
 * Resolves one binding per instance. The constructor stores a group number and a binding index,
 * and get switches on them to build the object, pulling further bindings through the owning
 * ApplicationComponentImpl's providers. In the application group, the cached OkHttp client is the
 * root of the network graph. The Apollo GraphQL client and the Retrofit instance are derived from
 * it, the account web service from Retrofit, and the account repository from that service. Backend
 * addresses are read at call time from the build type, the environment name and a stored
 * per-environment URL, so a binding behind a DoubleCheck keeps whatever address its first get saw.
 */
package app.callback;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import app.account.AccountRepository;
import app.cache.CacheManager;
import app.config.EnvironmentHolder;
import app.featureflags.FeatureFlagManager;
import app.httpcache.ForceRefreshInterceptor;
import app.httpcache.MaxAgeInterceptor;
import app.lazy.MultiKindHelper;
import app.maps.MapsConfig;
import app.network.ClientCallFactory;
import app.network.NetworkModule;
import app.network.errors.ErrorResponseInterceptor;
import app.resources.CareBaseApplication;
import app.startup.AppInitializer;
import app.webservice.AccountWebService;
import auth.AppContainer;
import auth.AuthInterceptor;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import com.squareup.moshi.Moshi;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.apollographql.apollo3.ApolloClient;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.CustomScalarType;
import com.apollographql.apollo3.api.ExecutionContext;
import com.apollographql.apollo3.api.http.DefaultHttpRequestComposer;
import com.apollographql.apollo3.network.http.DefaultHttpEngine;
import com.apollographql.apollo3.network.http.HttpNetworkTransport;
import com.apollographql.apollo3.network.ws.DefaultWebSocketEngine;
import com.apollographql.apollo3.network.ws.SubscriptionWsProtocol;
import com.apollographql.apollo3.network.ws.WebSocketNetworkTransport;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

public final class SwitchingProvider implements Provider {
    /**
     * Despite its name, holds the group number (the constructor's third argument), which get uses
     * as the outer switch key.
     */
    public final int componentRef;
    /**
     * The reference object, which get casts to ApplicationComponentImpl or MapsConfig depending on
     * the binding.
     */
    public final Object componentRef1;
    /**
     * Holds the binding index (the constructor's second argument), which the inner switch uses.
     */
    public final int id;

    /**
     * Arguments are stored crosswise. For new SwitchingProvider(app, 3, 0), componentRef becomes
     * 0, componentRef1 becomes the component and id becomes 3, so get builds binding 3 of group 0,
     * the cached OkHttp client.
     */
    public SwitchingProvider(Object componentRef, int componentRef1, int id) {
        this.componentRef = id;
        this.componentRef1 = componentRef;
        this.id = componentRef1;
    }

    @Override
    public final Object get() {
        int id = this.componentRef;
        Object obj = this.componentRef1;
        int i = this.id;
        // 0 selects the application component's bindings, anything else the secondary bindings
        switch (id) {
            case 0:
                switch (i) {
                    case 0:
                        return new CacheManager();
                    case 1:
                        return new AppInitializer();
                    case 2:
                        ApplicationComponentImpl applicationComponentImpl = (ApplicationComponentImpl) obj;
                        NetworkModule networkModule = applicationComponentImpl.appModule;
                        // Through the DoubleCheck provider this reuses the one cached client
                        // instead of opening a second disk cache.
                        OkHttpClient okHttpClient = (OkHttpClient) applicationComponentImpl.cachedClientProvider.get();
                        AppContainer appContainer = ApplicationComponentImpl.createContextWrapper();
                        networkModule.getClass();
                        Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
                        CustomScalarAdapters.Builder adaptersBuilder = new CustomScalarAdapters.Builder();
                        ArrayList interceptors = new ArrayList();
                        ArrayList httpInterceptors = new ArrayList();
                        ExecutionContext executionContext = ExecutionContext.Empty;
                        CoroutineDispatcher defaultDispatcher = Dispatchers.getIO();
                        // The container's cache field supplies the adapter for the schema's
                        // Decimal scalar, which is mapped to BigDecimal just below.
                        MultiKindHelper decimalAdapter = appContainer.cache;
                        Intrinsics.checkNotNullParameter(decimalAdapter, "customScalarAdapter");
                        adaptersBuilder.add(new CustomScalarType("Decimal", "java.math.BigDecimal"), decimalAdapter);
                        // newBuilder keeps the cached client's interceptors, cache and connection
                        // pool, so GraphQL calls pass through the same auth and error
                        // interceptors; only the timeouts change, from 45 to 30 seconds.
                        OkHttpClient.Builder clientBuilder = okHttpClient.newBuilder();
                        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                        clientBuilder.connectTimeout(30000L, timeUnit);
                        clientBuilder.readTimeout(30000L, timeUnit);
                        clientBuilder.writeTimeout(30000L, timeUnit);
                        OkHttpClient apolloHttpClient = new OkHttpClient(clientBuilder);
                        String str = "https://www.service.example/api/graphql";
                        // non-production builds may point at a development or staging backend
                        if (com.bumptech.glide.e_2.isDebugBuild()) {
                            CareBaseApplication.application.environment().getClass();
                            String environment = EnvironmentHolder.getEnvironmentName();
                            // Most names match by prefix. An environment named uat2 selects the
                            // development URL and sandbox1 the staging one, while any other name
                            // keeps the production URL.
                            if (environment.equals("dev") || environment.startsWith("uat") || environment.startsWith("debug")) {
                                str = "https://www.dev.backend.example/api/graphql";
                            } else if (environment.equals("stg") || environment.startsWith("stage") || environment.startsWith("sand")) {
                                str = "https://www.stg.backend.example/api/graphql";
                            }
                        }
                        // A custom-URL server (the build type screen's) serves GraphQL beside its REST API, which the
                        // app's environment points at whatever the build type.
                        String customUrl = app.featureflag.ServerTypeStore.preferences().getString(EnvironmentHolder.getEnvironmentName() + "URL", "");
                        if (!customUrl.isEmpty()) {
                            str = customUrl + "/api/graphql";
                        }
                        ClientCallFactory callFactory = new ClientCallFactory(apolloHttpClient);
                        // The engine sends GraphQL requests through the adjusted client built
                        // above, not the cached one directly.
                        DefaultHttpEngine httpEngine = new DefaultHttpEngine(callFactory.invoke());
                        ArrayList arrayList3 = new ArrayList();
                        arrayList3.clear();
                        arrayList3.addAll(httpInterceptors);
                        // The same endpoint string serves queries over HTTP here and subscriptions
                        // over the web socket below.
                        DefaultHttpRequestComposer requestComposer = new DefaultHttpRequestComposer(str);
                        HttpNetworkTransport networkTransport = new HttpNetworkTransport.Builder().httpRequestComposer(requestComposer).httpEngine(httpEngine).interceptors(arrayList3).exposeErrorBody(false).build();
                        ArrayList arrayList4 = new ArrayList();
                        DefaultWebSocketEngine socketEngine = new DefaultWebSocketEngine();
                        SubscriptionWsProtocol.Factory protocolFactory = new SubscriptionWsProtocol.Factory();
                        // The socket is closed after 60 seconds with no active subscription, and
                        // no extra headers are sent.
                        WebSocketNetworkTransport subscriptionTransport = new WebSocketNetworkTransport.Builder().serverUrl(str).headers(arrayList4).webSocketEngine(socketEngine).idleTimeoutMillis(60000L).protocol(protocolFactory).build();
                        CustomScalarAdapters scalarAdapters = adaptersBuilder.build();
                        // listOfNotNull(null) is empty and nothing was added to interceptors, so
                        // the client gets an empty interceptor list.
                        List allInterceptors = CollectionsKt.plus(CollectionsKt.listOfNotNull((Object) null), interceptors);
                        // Query work runs on the IO dispatcher with the empty execution context.
                        return new ApolloClient.Builder().networkTransport(networkTransport).customScalarAdapters(scalarAdapters).subscriptionNetworkTransport(subscriptionTransport).interceptors(allInterceptors).dispatcher(defaultDispatcher).addExecutionContext(executionContext).build();
                    case 3:
                        ApplicationComponentImpl applicationComponentImpl2 = (ApplicationComponentImpl) obj;
                        NetworkModule networkModule2 = applicationComponentImpl2.appModule;
                        AppContainer appContainer2 = ApplicationComponentImpl.createContextWrapper();
                        applicationComponentImpl2.appModule.getClass();
                        String path = appContainer2.application.getCacheDir().getPath();
                        Intrinsics.checkNotNullExpressionValue(path, "getPath(...)");
                        // The HTTP cache lives in an nwCache folder under the app cache directory;
                        // mkdir just returns false when the folder already exists.
                        File file = new File(path, "nwCache");
                        file.mkdir();
                        // 10485760 bytes is a 10 MiB cap; OkHttp evicts the oldest entries once
                        // the cache grows past it.
                        Cache cache = new Cache(file, 10485760);
                        OkHttpClient.Builder cachedClientBuilder = new OkHttpClient.Builder();
                        cachedClientBuilder.cache(cache);
                        TimeUnit timeUnit2 = TimeUnit.MILLISECONDS;
                        cachedClientBuilder.connectTimeout(45000L, timeUnit2);
                        cachedClientBuilder.readTimeout(45000L, timeUnit2);
                        cachedClientBuilder.writeTimeout(45000L, timeUnit2);
                        ForceRefreshInterceptor forceRefreshInterceptor = ForceRefreshInterceptor.INSTANCE;
                        List arrayList5 = cachedClientBuilder.interceptors();
                        // Application interceptors run before the network interceptors, so the
                        // force refresh and later auth and error handling see requests first, while
                        // MaxAgeInterceptor sits in the network chain.
                        arrayList5.add(forceRefreshInterceptor);
                        MaxAgeInterceptor maxAgeInterceptor = MaxAgeInterceptor.INSTANCE;
                        cachedClientBuilder.networkInterceptors().add(maxAgeInterceptor);
                        ApplicationComponentImpl.createContextWrapper();
                        networkModule2.getClass();
                        AuthInterceptor interceptor = new AuthInterceptor();
                        // The retry budget of five is set on this one interceptor instance, which
                        // the single cached client keeps.
                        interceptor.retriesLeft = 5;
                        ErrorResponseInterceptor it = ErrorResponseInterceptor.instance;
                        // Adding in list order makes auth the outer of the two. On a request the
                        // auth step runs first, and on the way back it sees the response only
                        // after the error-response step has handled it.
                        for (Interceptor clientInterceptor : CollectionsKt.listOf(new Interceptor[]{interceptor, it})) {
                            Intrinsics.checkNotNullParameter(clientInterceptor, "interceptor");
                            arrayList5.add(clientInterceptor);
                        }
                        return new OkHttpClient(cachedClientBuilder);
                    case 4:
                        ApplicationComponentImpl applicationComponentImpl3 = (ApplicationComponentImpl) obj;
                        // Fetching the web service forces Retrofit and the cached client to be
                        // built first; the repository itself is created with no arguments.
                        AccountWebService webService = (AccountWebService) applicationComponentImpl3.apiServiceProvider.get();
                        Intrinsics.checkNotNullParameter(webService, "webService");
                        return new AccountRepository();
                    case 5:
                        ApplicationComponentImpl applicationComponentImpl4 = (ApplicationComponentImpl) obj;
                        Retrofit retrofit = (Retrofit) applicationComponentImpl4.retrofitProvider.get();
                        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
                        // create checks that the service is a non-generic interface and, with
                        // eager validation, parses every method now.
                        Object newProxyInstance = retrofit.create(AccountWebService.class);
                        Intrinsics.checkNotNullExpressionValue(newProxyInstance, "create(...)");
                        return newProxyInstance;
                    case 6:
                        ApplicationComponentImpl applicationComponentImpl5 = (ApplicationComponentImpl) obj;
                        OkHttpClient okHttpClient2 = (OkHttpClient) applicationComponentImpl5.cachedClientProvider.get();
                        ApplicationComponentImpl.createContextWrapper();
                        applicationComponentImpl5.appModule.getClass();
                        String baseUrl = com.bumptech.glide.e_2.webHost();
                        // The local development server is reached over plain http.
                        if (Intrinsics.areEqual(baseUrl, "localhost:8080")) {
                            baseUrl = "http://" + baseUrl;
                        } else {
                            boolean t1 = StringsKt.contains(baseUrl, "www.", false);
                            baseUrl = (t1 ? "https://" : "https://www.") + baseUrl;
                        }
                        String str2 = baseUrl + "/platform/spi/";
                        Intrinsics.checkNotNullParameter(str2, "value");
                        Intrinsics.checkNotNullParameter(okHttpClient2, "okHttpClient");
                        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                        // HttpUrl.get throws IllegalArgumentException when the assembled string is
                        // not a valid http or https URL.
                        HttpUrl httpUrl = HttpUrl.get(str2);
                        List pathSegments = httpUrl.pathSegments();
                        // Retrofit needs a trailing slash for relative endpoint paths. The string
                        // ends in /, so the segments are platform, spi and an empty last one, and
                        // this branch is taken.
                        if ("".equals(pathSegments.get(pathSegments.size() - 1))) {
                            retrofitBuilder.baseUrl(httpUrl);
                            retrofitBuilder.client(okHttpClient2);
                            // A default Moshi instance with no custom adapters converts request
                            // and response bodies.
                            Moshi moshi = new Moshi.Builder().build();
                            MoshiConverterFactory converterFactory = MoshiConverterFactory.create(moshi);
                            retrofitBuilder.addConverterFactory(converterFactory);
                            // build puts the built-in converters before the Moshi factory and adds
                            // the platform's call adapter (callbacks on the main thread).
                            return retrofitBuilder.build();
                        }
                        throw new IllegalArgumentException("baseUrl must end in /: ".concat(String.valueOf(httpUrl)));
                    default:
                        // Only indices 0 to 6 exist in this group; any other index throws an
                        // AssertionError carrying the index.
                        throw new AssertionError(i);
                }
            case 3:
                // Group 3 is the Hoopla compose screen's graph (an android.support.v4.media.b_2 over the network
                // component): the backend client, the REST service, the session binding and the store.
                switch (i) {
                    case 0:
                        // Each of these four bindings returns a new instance per get and ignores
                        // the reference object.
                        return new graphql.GraphQlClient();
                    case 1:
                        return new remote.ApiService();
                    case 2:
                        return new session.SessionPreferences();
                    case 3:
                        return new graphql.GraphQlStore();
                    default:
                        throw new AssertionError(i);
                }
            default:
                if (i == 0) {
                    // Returns the shared singleton rather than a new object.
                    return FeatureFlagManager.INSTANCE;
                }
                if (i == 1) {
                    Object hintState = io.sentry.hints.i_2.INSTANCE;
                    // Needs the reference object to be a MapsConfig with a non-null mapsGoogleApi;
                    // otherwise the cast or the null check throws before anything is built.
                    Intrinsics.checkNotNullParameter((String) ((MapsConfig) obj).mapsGoogleApi, "mapsGoogleApi");
                    // A new object is returned on each get.
                    Object hints = new io.sentry.hints.i_2();
                    new LinkedHashMap<>();
                    return hints;
                }
                // Only indices 0 and 1 are handled in these remaining groups.
                throw new AssertionError(i);
        }
    }
}
