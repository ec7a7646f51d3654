package app.member;

import java.security.MessageDigest;
import java.util.concurrent.ConcurrentHashMap;

import binding.ListenerBinder;
import digest.DigestUpdater;
import keys.KeyStoreLoader;
import kotlin.jvm.internal.Intrinsics;
import location.internal.GeofencingClientProxy;
import location.internal.RequestInterceptor;
import request.RequestParams;
import result.ResultListener;
import storage.StorageKeys;
import storage.StorageManager;

/**
 * Shared configuration object; the storage-manager constructor keeps no state.
 */
public final class ConfigHolder implements DigestUpdater,  KeyStoreLoader, RequestInterceptor, ListenerBinder {
    /**
     * Created eagerly in the static block and separate from the lazily built instance, so the two
     * references are different objects.
     */
    public static final ConfigHolder INSTANCE;

    public ConfigHolder() {

    }

    public ConfigHolder(StorageManager storageManager) {
        Intrinsics.checkNotNullParameter(storageManager, "storageManager");
        // The value is read but not kept.
        String key = StorageKeys.key;
        new ConcurrentHashMap(3, 1.0F, 2);
    }

    public static ConfigHolder instance;


    /**
     * Double-checked creation; the field is not volatile, so another thread is not guaranteed to
     * see a fully built object.
     */
    public static ConfigHolder getInstance(){
        if (instance == null){
            synchronized (ConfigHolder.class){
                if (instance == null){
                    instance = new ConfigHolder();
                }
            }
        }
        return instance;
    }

    @Override
    public void updateDigest(byte[] messageDigest, Object obj, MessageDigest messageDigest2) {
    }

    @Override
    public void intercept(GeofencingClientProxy geofencingClientProxy, RequestParams requestParams, boolean z, ResultListener resultListener) {
        geofencingClientProxy.dispatch(requestParams, z, resultListener);
    }

    static {
        ConfigHolder pooledGlide = new ConfigHolder();
        INSTANCE = pooledGlide;
    }


}
