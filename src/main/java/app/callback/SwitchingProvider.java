package app.callback;

import cn.a0_2;
import cn.b0_2;
import cn.c0_2;
import cn.h0_2;
import cn.i0;

import app.account.AccountRepository;
import app.adapter.DecimalAdapter;
import app.cache.CacheManager;
import app.config.EnvironmentHolder;
import app.featureflags.FeatureFlagManager;
import app.httpcache.ForceRefreshInterceptor;
import app.httpcache.MaxAgeInterceptor;
import app.maps.MapsConfig;
import app.network.ClientCallFactory;
import app.network.NetworkModule;
import app.network.errors.ErrorResponseInterceptor;
import app.resources.CareBaseApplication;
import app.startup.AppInitializer;
import app.webservice.AccountWebService;
import auth.AppContainer;
import auth.AuthInterceptor;

import h0.b7_2;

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

import mi.e0_2;

import nm.n_2;

import qj.v_2;

import app.messaging.u_2;

import un.d0_2;
import un.q0_2;
import un.r_2;
import un.v0_2;
import un.w0_2;

/**
 * One provider class serves every binding, dispatched on a pair of ints; adding a binding means
 * adding a case here and a matching constructor call in the owning component.
 */
public final class SwitchingProvider implements Provider {
    public final int componentRef;
    public final Object componentRef1;
    public final int id;

    /**
     * The arguments are stored crosswise: the second parameter lands in id and the third in
     * componentRef, so new SwitchingProvider(c, 3, 0) selects group 0, case 3.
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
                        // Builds the GraphQL client on top of the cached HTTP client, so it
                        // inherits that client's cache and interceptors.
                        ApplicationComponentImpl applicationComponentImpl = (ApplicationComponentImpl) obj;
                        NetworkModule networkModule = applicationComponentImpl.appModule;
                        i0 okHttpClient = (i0) applicationComponentImpl.cachedClientProvider.get();
                        AppContainer appContainer = ApplicationComponentImpl.createContextWrapper();
                        networkModule.getClass();
                        tc.b_2.m(okHttpClient, "okHttpClient");
                        n5.g_2 adaptersBuilder = new n5.g_2();
                        ArrayList interceptors = new ArrayList();
                        ArrayList httpInterceptors = new ArrayList();
                        n5.i_2 executionContext = n5.i_2.a;
                        vm.e_2 defaultDispatcher = r5.c_2.a;
                        DecimalAdapter decimalAdapter = appContainer.decimalAdapter;
                        tc.b_2.m(decimalAdapter, "customScalarAdapter");
                        // Registered under the schema scalar name, so the key must match the
                        // schema's "Decimal" type exactly.
                        adaptersBuilder.a.put("Decimal", decimalAdapter);
                        // Derives a new builder from the shared client rather than mutating it, so
                        // the 30 second timeouts here leave the 45 second shared client untouched.
                        h0_2 clientBuilder = okHttpClient.b();
                        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                        clientBuilder.a(30000L, timeUnit);
                        clientBuilder.b(30000L, timeUnit);
                        clientBuilder.d(30000L, timeUnit);
                        i0 apolloHttpClient = new i0(clientBuilder);
                        String str = "https://www.service.example/api/graphql";
                        // non-production builds may point at a development or staging backend
                        if (com.bumptech.glide.e_2.Z()) {
                            CareBaseApplication.application.environment().getClass();
                            String environment = EnvironmentHolder.getEnvironmentName();
                            // Names are matched by prefix, so any environment starting with "uat"
                            // or "debug" goes to the development host; an unmatched name keeps the
                            // production URL.
                            if (environment.equals("dev") || environment.startsWith("uat") || environment.startsWith("debug")) {
                                str = "https://www.dev.backend.example/api/graphql";
                            } else if (environment.equals("stg") || environment.startsWith("stage") || environment.startsWith("sand")) {
                                str = "https://www.stg.backend.example/api/graphql";
                            }
                        }
                        ClientCallFactory callFactory = new ClientCallFactory(apolloHttpClient);
                        ug.d_2 httpEngine = new ug.d_2(callFactory);
                        ArrayList arrayList3 = new ArrayList();
                        // The copy means later changes to httpInterceptors do not reach the
                        // transport.
                        arrayList3.clear();
                        arrayList3.addAll(httpInterceptors);
                        o5.b_2 requestComposer = new o5.b_2();
                        t5.b_2 networkTransport = new t5.b_2(requestComposer, httpEngine, arrayList3, false);
                        ArrayList arrayList4 = new ArrayList();
                        u5.k_2 urlProvider = new u5.k_2(str, null);
                        u5.d_2 socketEngine = new u5.d_2();
                        u5.f_2 protocolFactory = new u5.f_2();
                        // The subscription transport uses the same endpoint URL and a 60000 ms
                        // value passed beside the socket engine.
                        u_2 subscriptionTransport = new u_2(urlProvider, arrayList4, socketEngine, 60000L, protocolFactory, null);
                        n5.h_2 scalarAdapters = adaptersBuilder.a();
                        ArrayList allInterceptors = v_2.w1(q7.f_2.m0(null), interceptors);
                        return new m5.a_2(networkTransport, scalarAdapters, subscriptionTransport, allInterceptors, executionContext);
                    case 3:
                        ApplicationComponentImpl applicationComponentImpl2 = (ApplicationComponentImpl) obj;
                        NetworkModule networkModule2 = applicationComponentImpl2.appModule;
                        AppContainer appContainer2 = ApplicationComponentImpl.createContextWrapper();
                        applicationComponentImpl2.appModule.getClass();
                        String path = appContainer2.application.getCacheDir().getPath();
                        tc.b_2.l(path, "getPath(...)");
                        // The directory is created if absent; mkdir returning false because it
                        // already exists is fine.
                        File file = new File(path, "nwCache");
                        file.mkdir();
                        // 10485760 bytes is a 10 MiB cache limit.
                        cn.h_2 cache = new cn.h_2(file, 10485760);
                        h0_2 cachedClientBuilder = new h0_2();
                        cachedClientBuilder.k = cache;
                        TimeUnit timeUnit2 = TimeUnit.MILLISECONDS;
                        cachedClientBuilder.a(45000L, timeUnit2);
                        cachedClientBuilder.b(45000L, timeUnit2);
                        cachedClientBuilder.d(45000L, timeUnit2);
                        ForceRefreshInterceptor forceRefreshInterceptor = ForceRefreshInterceptor.INSTANCE;
                        ArrayList arrayList5 = cachedClientBuilder.c;
                        // Interceptors in list c run before those in list d, so the force refresh
                        // and later auth and error handling see requests first, while
                        // MaxAgeInterceptor sits in the second chain.
                        arrayList5.add(forceRefreshInterceptor);
                        MaxAgeInterceptor maxAgeInterceptor = MaxAgeInterceptor.INSTANCE;
                        cachedClientBuilder.d.add(maxAgeInterceptor);
                        ApplicationComponentImpl.createContextWrapper();
                        networkModule2.getClass();
                        AuthInterceptor interceptor = new AuthInterceptor();
                        // AuthInterceptor is allowed 5 retries per instance; this client owns a
                        // single instance.
                        interceptor.retriesLeft = 5;
                        ErrorResponseInterceptor it = ErrorResponseInterceptor.instance;
                        // Auth is added before error handling, so auth runs first on requests and
                        // sees responses after the error interceptor.
                        for (c0_2 clientInterceptor : q7.f_2.j(new c0_2[]{interceptor, it})) {
                            tc.b_2.m(clientInterceptor, "interceptor");
                            arrayList5.add(clientInterceptor);
                        }
                        return new i0(cachedClientBuilder);
                    case 4:
                        ApplicationComponentImpl applicationComponentImpl3 = (ApplicationComponentImpl) obj;
                        android.support.v4.media.b_2.s(applicationComponentImpl3.apiServiceProvider.get());
                        tc.b_2.m(null, "webService");
                        return new AccountRepository();
                    case 5:
                        ApplicationComponentImpl applicationComponentImpl4 = (ApplicationComponentImpl) obj;
                        w0_2 retrofit = (w0_2) applicationComponentImpl4.retrofitProvider.get();
                        tc.b_2.m(retrofit, "retrofit");
                        Class<?> cls = AccountWebService.class;
                        // the service declaration and every interface it extends must be non-generic interfaces
                        if (cls.isInterface()) {
                            ArrayDeque arrayDeque = new ArrayDeque(1);
                            arrayDeque.add(cls);
                            while (!arrayDeque.isEmpty()) {
                                Class<?> cls2 = (Class) arrayDeque.removeFirst();
                                if (cls2.getTypeParameters().length != 0) {
                                    StringBuilder sb = new StringBuilder("Type parameters are unsupported on ");
                                    sb.append(cls2.getName());
                                    if (cls2 != cls) {
                                        sb.append(" which is an interface of ");
                                        sb.append(cls.getName());
                                    }
                                    throw new IllegalArgumentException(sb.toString());
                                }
                                Collections.addAll(arrayDeque, cls2.getInterfaces());
                            }
                            // With eager validation every non-static declared method is parsed
                            // now, so a bad annotation fails at creation instead of on first call;
                            // default methods are skipped only when the platform flag is set.
                            if (retrofit.f) {
                                q0_2 platform = q0_2.c;
                                for (Method method : cls.getDeclaredMethods()) {
                                    if ((!platform.a || !method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                                        retrofit.b(method);
                                    }
                                }
                            }
                            Object newProxyInstance = Proxy.newProxyInstance(cls.getClassLoader(), new Class[]{cls}, new v0_2(retrofit));
                            tc.b_2.l(newProxyInstance, "create(...)");
                            b7_2.w(newProxyInstance);
                            throw null;
                        }
                        throw new IllegalArgumentException("API declarations must be interfaces.");
                    case 6:
                        ApplicationComponentImpl applicationComponentImpl5 = (ApplicationComponentImpl) obj;
                        i0 okHttpClient2 = (i0) applicationComponentImpl5.cachedClientProvider.get();
                        ApplicationComponentImpl.createContextWrapper();
                        applicationComponentImpl5.appModule.getClass();
                        String baseUrl = com.bumptech.glide.e_2.W();
                        if (!tc.b_2.c(baseUrl, "http://localhost:8080")) {
                            boolean t1 = n_2.t1(baseUrl, "www.", false);
                            baseUrl = (t1 ? "https://" : "https://www.") + baseUrl;
                        }
                        // The trailing slash is required: the check below rejects a base URL whose
                        // last path segment is not empty.
                        String str2 = baseUrl + "/platform/spi/";
                        tc.b_2.m(str2, "value");
                        tc.b_2.m(okHttpClient2, "okHttpClient");
                        EnvironmentHolder retrofitBuilder = new EnvironmentHolder(2);
                        a0_2 urlBuilder = new a0_2();
                        urlBuilder.d(null, str2);
                        b0_2 httpUrl = urlBuilder.b();
                        List pathSegments = httpUrl.g;
                        if ("".equals(pathSegments.get(pathSegments.size() - 1))) {
                            retrofitBuilder.baseUrl = httpUrl;
                            retrofitBuilder.callFactory = okHttpClient2;
                            e0_2 moshiBuilder = new e0_2();
                            mi.h0_2 moshi = new mi.h0_2(moshiBuilder);
                            vn.a_2 converterFactory = new vn.a_2(moshi);
                            ((List) retrofitBuilder.converterFactories).add(converterFactory);
                            if (((b0_2) retrofitBuilder.baseUrl) == null) {
                                throw new IllegalStateException("Base URL required.");
                            }
                            cn.j_2 configuredCallFactory = (cn.j_2) retrofitBuilder.callFactory;
                            // Falls back to a fresh default client only if none was set; here the
                            // cached client is always set.
                            cn.j_2 callFactory2 = configuredCallFactory == null ? new i0() : configuredCallFactory;
                            Executor executor = (Executor) retrofitBuilder.callbackExecutor;
                            if (executor == null) {
                                executor = ((q0_2) retrofitBuilder.platform).a();
                            }
                            List list2 = (List) retrofitBuilder.callAdapterFactories;
                            ArrayList arrayList6 = new ArrayList(list2);
                            q0_2 retrofitPlatform = (q0_2) retrofitBuilder.platform;
                            retrofitPlatform.getClass();
                            r_2 callAdapterFactory = new r_2(executor);
                            List list3 = retrofitPlatform.a ? Arrays.asList(new un.i_2[]{un.n_2.a, callAdapterFactory}) : Collections.singletonList(callAdapterFactory);
                            arrayList6.addAll(list3);
                            List list4 = (List) retrofitBuilder.converterFactories;
                            // Capacity is the built-in converter, the configured ones, and one
                            // platform converter when the flag is set.
                            int size = list4.size() + 1 + (((q0_2) retrofitBuilder.platform).a ? 1 : 0);
                            ArrayList arrayList7 = new ArrayList(size);
                            un.g_2 builtInConverters = new un.g_2();
                            builtInConverters.a = true;
                            // Built-in converters go first so they take priority over the Moshi
                            // factory; the platform converter, if any, goes last.
                            arrayList7.add(builtInConverters);
                            arrayList7.addAll(list4);
                            arrayList7.addAll(((q0_2) retrofitBuilder.platform).a ? Collections.singletonList(d0_2.a) : Collections.emptyList());
                            return new w0_2(callFactory2, (b0_2) retrofitBuilder.baseUrl, Collections.unmodifiableList(arrayList7), Collections.unmodifiableList(arrayList6), retrofitBuilder.validateEagerly);
                        }
                        throw new IllegalArgumentException("baseUrl must end in /: ".concat(String.valueOf(httpUrl)));
                    default:
                        throw new AssertionError(i);
                }
            default:
                // Group 1 holds bindings that need no application component; obj is cast to
                // MapsConfig for case 1.
                if (i == 0) {
                    return FeatureFlagManager.INSTANCE;
                }
                if (i == 1) {
                    Object hintState = io.sentry.hints.i_2.z;
                    tc.b_2.m((String) ((MapsConfig) obj).mapsGoogleApi, "mapsGoogleApi");
                    Object hints = new io.sentry.hints.i_2();
                    new LinkedHashMap<>();
                    return hints;
                }
                throw new AssertionError(i);
        }
    }
}
