package app.member;

/**
 * Shared configuration object; the app only creates it and keeps it (getInstance, MessageManager,
 * SessionState). Library-internal kinds merged into this class (a Glide disk-cache key digest, a
 * key-store loader, a listener binder and a geofencing request interceptor, with a storage-manager
 * constructor) were only ever reached from those libraries' own internals, whose interfaces are not
 * in the tree, so they are dropped here.
 */
public final class ConfigHolder {
    /**
     * Created eagerly in the static block and separate from the lazily built instance, so the two
     * references are different objects.
     */
    public static final ConfigHolder INSTANCE;

    public ConfigHolder() {

    }

    public static ConfigHolder instance;

    /** The web pages the app opens. */
    public final Urls urls = new Urls();

    public static final class Urls {
        /** The safety center page (the safety guidelines page). */
        public String safetyCenterUrl = app.ui.resources.ActivityCompanion.SAFETY_PAGE_URL;
    }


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

    static {
        ConfigHolder pooledGlide = new ConfigHolder();
        INSTANCE = pooledGlide;
    }


}
