/*
 * Sets up the process at start and tracks the screen in front. onCreate starts crash metrics,
 * analytics, remote config and logging. When isVisitor() holds and isEnrolling() does not, it also
 * schedules six tagged background jobs and push registration; otherwise it resets the scheduler
 * and sets up the screen with the enrolling flag. onActivityChanged keeps a weak reference to the
 * newest screen; while a check is pending it reports at most weekly whether notifications are
 * allowed, and with no screen it posts delayedRunnable after a second. It also provides shared
 * preferences, version info, request groups and memory trimming for Glide and the message and
 * favorite managers.
 */
package app.resources;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;

import androidx.lifecycle.ProcessLifecycleOwner;

import analytics3.EventTracker;
import analytics3.SessionEvents;

import app.attribute.result.RequestQueue;
import app.base.BaseActivity;
import app.callback.ActivityCallbackDispatcher;
import app.featureflag.FeatureFlagAnalytics;
import app.hoopla.PlatformHelper;
import app.iterable.IterableIntegration;
import app.member.ApiResponseHandler;
import app.member.BookingFlags;
import app.member.MatchSetup;
import app.member.MemberSessionHandler;
import app.member.ChildrenResolver;
import app.member.ConfigHolder;
import app.member.FavoriteManager;
import app.member.MessageManager;
import app.remoteconfig.RemoteConfigManager;
import app.push.PushRegistrationStore;
import app.member.SessionCallback;
import app.member.SessionState;
import app.member.SessionUpdateHandler;
import app.cache.CacheManager;
import app.env.Environment;
import selection.ChoiceGroup;
import selection.JobScheduler2;
import selection.StringValue;
import app.vision.AndroidLogHandler;
import app.vision.CategoryCodes;

import appinfo.UploadCallbackState;

import app.core2.ResponseReceiver;

import com.amplitude.api.Amplitude;
import com.bumptech.glide.Glide;
import com.drarivia.android.careview.CareApplication;
import com.drarivia.sdk.AppDatabase;
import com.drarivia.sdk.careui.common.lifecycleobservers.ApplicationLifecycleObserver;
import com.drarivia.sdk.general.logger.EventLogger;
import com.drarivia.sdk.general.logger.EventLoggerService;

import app.prefs.PreferencesHelper;

import core.DelegateDefaults;
import app.dispatch.PositionChangedListener;
import app.dispatch.SerialExecutor;

import hoopla.HooplaAttributeCompanion;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

import logging.LoggedComponent;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import navigation.Navigator;

import ui.TintSupport;

import com.bumptech.glide.request.target.ViewTarget;

import io.sentry.android.core.performance.AppStartMetrics;

public abstract class CareBaseApplication extends app.AppComponent
{
    /**
     * Read by getInstance, singleton, getPreferences and getVersionName, so it must be set before
     * any of them runs.
     */
    public static CareApplication application;
    public CacheManager appCache;

    public static AppDatabase database;
    /**
     * Weak reference to the last non-null screen passed to onActivityChanged, so holding it does
     * not keep a finished activity in memory.
     */
    public WeakReference activityRef;
    public HashMap extras;
    /**
     * Set on every onActivityChanged call, null included, and by setCurrentContext.
     */
    public BaseActivity currentActivity;
    public Handler handler;
    /**
     * Posted one second after the app is left with no screen, and removed when a screen arrives
     * first; created in onCreate.
     */
    public androidx.activity.b_2 delayedRunnable;

    public Navigator sessionManager;
    /**
     * Hands out named request queues; getBackgroundTask uses the one named background. It is
     * created in onCreate, so getBackgroundTask needs onCreate to have run.
     */
    public PositionChangedListener requestQueue;
    public HashMap properties;
    /**
     * When set, the next non-null onActivityChanged call runs the push-status and account checks
     * once and clears it.
     */
    public boolean pushCheckPending;
    /** The feature modules of this build, community among them. */
    public g.a.h.b.d.ExperienceImpl experience = new g.a.h.b.d.ExperienceImpl(new g.a.c.p.CommunityModule());

    /** The running application and its experience, under the older screens' names (the same as application and experience). */
    public static CareApplication instance;

    public final g.a.h.b.d.ExperienceImpl getMExperience() {
        return experience;
    }

    public abstract Navigator getNavigator();

    public abstract CacheManager getAppCache();

    public abstract void refreshFeatureFlags(boolean forceRefresh, boolean notifyChange);

    /** The running application, as the member's own account tab names it. */
    public static CareApplication getInstance() {
        return application;
    }

    /** A request group of its own, for a call made while no screen's group can be had. */
    public network.CareRequestGroup defaultRequestGroup() {
        return requestGroupFactory.create();
    }

    /** The services the member's own account tab opens (Safety Center, payments, bookings). */
    public com.drarivia.member.navigation.AccountNavigators services() {
        return com.drarivia.member.navigation.AccountNavigators.getInstance();
    }

    public static CareApplication singleton() {
        return application;
    }

    /** The environment of the chosen server type, as the context provider gives it. */
    public final Environment environment() {
        return AppContextHolder.instance.contextProvider.environment();
    }

    /**
     * True only for a profile-less visitor who is not an enrolling LITE member with a SITTER
     * inclination; both string tests ignore case. For example, an enrolling lite sitter with no
     * profile gives false, while the same visitor not enrolling gives true.
     */
    public static boolean canShowFeature()
    {
        boolean liteSitter = ((SessionState) SessionState.getInstance()).isEnrolling()
                && ((SessionState) SessionState.getInstance()).memberType.equalsIgnoreCase("LITE")
                && ((SessionState) SessionState.getInstance()).memberInclination.equalsIgnoreCase("SITTER");
        return ((SessionState) SessionState.getInstance()).profile == null
                && ((SessionState) SessionState.getInstance()).isVisitor()
                && !liteSitter;
    }

    public static int getVersionCode()
    {
        // Reads the version code from the provider's state, so AppContextHolder must already hold
        // a provider.
        return AppContextHolder.instance.contextProvider.uploadCallbackState.getVersionCode();
    }

    /** The app's shared configuration (the one MessageManager also keeps). */
    public final ConfigHolder getConfig()
    {
        return ConfigHolder.getInstance();
    }

    public static SharedPreferences getPreferences()
    {
        AppContextHolder.instance.contextProvider.uploadCallbackState.getClass();
        Context applicationContext = application.getApplicationContext();
        AppContextHolder.instance.contextProvider.preferencesProvider.getClass();
        // Uses one private file with a fixed name, so getAppPreferences, the push check time,
        // first-login marks and the last login name all share this store.
        return applicationContext.getSharedPreferences("com.drarivia.android.careview", Context.MODE_PRIVATE);
    }

    public static String getVersionName()
    {
        UploadCallbackState state = AppContextHolder.instance.contextProvider.uploadCallbackState;
        // The version name is cached after the first successful lookup. If the package lookup
        // fails, the cache stays null, this call returns null and the next call tries again.
        if (state.cachedVersionName == null)
        {
            try
            {
                Context context = application;
                state.cachedVersionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            }
            catch (PackageManager.NameNotFoundException ignored)
            {
            }
        }
        return (String) state.cachedVersionName;
    }

    @Override
    public final void attachBaseContext(Context context)
    {
        super.attachBaseContext(context);
        // Installs multidex right after the base context is attached and before onCreate, so
        // classes in secondary dex files can load.
        MultiDex.install(this);
    }

    public final RequestQueue getBackgroundTask()
    {
        // Reuses the queue named background and attaches a ResponseReceiver only when the queue
        // has no listener, so repeated calls never add a second one.
        RequestQueue o = this.requestQueue.getOrCreate("background");
        if (!o.hasListener())
        {
            o.setListener(new ResponseReceiver(this, 22));
        }
        return o;
    }

    public final void onActivityChanged(BaseActivity baseActivity)
    {
        // A null screen means none is in front, so delayedRunnable is posted for one second later.
        // If a non-null screen arrives within that second, removeCallbacks cancels it.
        if (baseActivity == null)
        {
            this.handler.postDelayed(this.delayedRunnable, 1000L);
        }
        else
        {
            this.handler.removeCallbacks(this.delayedRunnable);
            // Drops the old weak reference before wrapping the new screen.
            if (this.activityRef != null)
            {
                this.activityRef.clear();
                this.activityRef = null;
            }
            this.activityRef = new WeakReference(baseActivity);
            // The flag is cleared first, so the check runs once per time it is set and a later
            // screen change does not repeat it.
            if (this.pushCheckPending)
            {
                this.pushCheckPending = false;
                Context context = SessionEvents.appContext;
                application.getClass();
                // A missing key reads as 0, which the test below treats as never checked.
                long checkTime = getPreferences().getLong("pushnote_check_time", 0L);
                // getTimeInMillis gives epoch milliseconds whatever the zone. The test allows
                // 604800 seconds, which is seven days: a check 3 days ago gives 259200 and is
                // skipped, while one 8 days ago gives 691200 and reports.
                long curTime = Calendar.getInstance(TimeZone.getTimeZone("EST5EDT")).getTimeInMillis();
                // Report the push notification status at most once a week.
                if (((curTime - checkTime) / 1000L > 604800.0d) || checkTime == 0L)
                {
                    ArrayList list = new ArrayList();
                    list.add(new EventLogger.Param("session", ((SessionState) SessionState.getInstance()).authToken));
                    list.add(new EventLogger.Param("type", "event"));
                    list.add(new EventLogger.Param("eventType", "Action"));
                    list.add(new EventLogger.Param("eventName", "pushNotificationStatus"));
                    ArrayList secondary = new ArrayList();
                    AppOpsManager manager = (AppOpsManager) application.getApplicationContext().getSystemService(Context.APP_OPS_SERVICE);
                    ApplicationInfo ai = application.getApplicationContext().getApplicationInfo();
                    String pkg = application.getApplicationContext().getApplicationContext().getPackageName();
                    int uid = ai.uid;
                    // Starts as allowed, so any reflection failure below reports pushNotification
                    // as true.
                    boolean allowed = true;
                    // Query OP_POST_NOTIFICATION through the hidden AppOpsManager API.
                    try
                    {
                        // Mode 0 (MODE_ALLOWED) from checkOpNoThrow counts as allowed; any other
                        // mode counts as not allowed.
                        Class clz = Class.forName(AppOpsManager.class.getName());
                        Method method = clz.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
                        Field field = clz.getDeclaredField("OP_POST_NOTIFICATION");
                        // OP_POST_NOTIFICATION is static, so the argument passed to get is
                        // ignored.
                        Integer op = (Integer) field.get(Integer.class);
                        if (((Integer) method.invoke(manager, Integer.valueOf(op.intValue()), Integer.valueOf(uid), pkg)).intValue() == 0)
                        {
                            allowed = true;
                        }
                        else
                        {
                            allowed = false;
                        }
                    }
                    catch (ClassNotFoundException ignored)
                    {
                        ignored.printStackTrace();
                    }
                    catch (NoSuchMethodException ignored)
                    {
                        ignored.printStackTrace();
                    }
                    catch (NoSuchFieldException ignored)
                    {
                        ignored.printStackTrace();
                    }
                    catch (InvocationTargetException ignored)
                    {
                        ignored.printStackTrace();
                    }
                    catch (IllegalAccessException ignored)
                    {
                        ignored.printStackTrace();
                    }

                    secondary.add(new EventLogger.Param("pushNotification", Boolean.toString(allowed)));
                    // The session token and event fields go in the first list and the status in
                    // the second. The check time is stored only after the event is enqueued.
                    EventLoggerService.enqueueWriteWithAttributes(context, list, secondary);

                    // Storing the current time restarts the seven-day window; commit writes it
                    // synchronously.
                    long timeInMillis = Calendar.getInstance(TimeZone.getTimeZone("EST5EDT")).getTimeInMillis();
                    application.getClass();
                    getPreferences().edit().putLong("pushnote_check_time", timeInMillis).commit();
                }

                // Requests an account sync on the background queue only when canShowFeature holds.
                if (canShowFeature())
                {
                    ApiResponseHandler.requestAccountSync(this.getBackgroundTask(), new io.sentry.util.a_2(3));
                }
                AppContextHolder.instance.contextProvider.uploadCallbackState.getClass();
                SessionState.getInstance().getClass();

                // Reads the application's current screen before currentActivity is updated below,
                // and stamps lastActivityDate only when that screen is non-null.
                BaseActivity current = application.currentActivity;
                boolean gatingChecked = BaseActivity.gatingChecked;
                if (current != null) {
                    BaseActivity.lastActivityDate = new Date();
                }
            }
        }

        // Set on every call, null included, after the checks above.
        currentActivity = baseActivity;
    }

    @Override
    public void onCreate()
    {
        // Crash-reporting start metrics bracket onCreate: this call comes first and
        // onApplicationPostCreate comes last.
        AppStartMetrics.onApplicationCreate(this);
        super.onCreate();

        HooplaAttributeCompanion.initialize(SessionState.getInstance());

        int glideTagId = ViewIds.glide_tag;
        // Glide keeps its requests on views under this tag id, leaving the default view tag free
        // for app code.
        ViewTarget.setTagId(glideTagId);

        this.registerActivityLifecycleCallbacks(new ActivityCallbackDispatcher(this, 1));

        // Picks the debug or release analytics key by build type, then initializes analytics with
        // foreground tracking.
        String amplitudeKey = com.bumptech.glide.e_2.isDebugBuild() ? getString(StringResources.amplitude_debug_api_key)
                : getString(StringResources.amplitude_release_api_key);
        EventTracker.getInstance().getClass();
        RemoteConfigManager.getInstance().fetch();
        Amplitude.getInstance().initialize(this, amplitudeKey).enableForegroundTracking(this);

        // Double-checked creation of the shared CategoryCodes under its class lock, so only one
        // instance is made.
        if (CategoryCodes.instance == null) {
            synchronized (CategoryCodes.class) {
                if (CategoryCodes.instance == null) {
                    CategoryCodes.instance = new CategoryCodes();
                }
            }
        }

        // Must exist before getBackgroundTask is used.
        requestQueue = new PositionChangedListener(24);

        // Runs when isVisitor() holds and isEnrolling() does not. It sets up the screen without
        // enrolling, resets the scheduler, then schedules one ChoiceGroup per tag, each with its
        // own SessionUpdateHandler, a count of 200 or 300, and three flags.
        if (((SessionState) SessionState.getInstance()).isVisitor() && !((SessionState) SessionState.getInstance()).isEnrolling())
        {
            setupScreen(false, false);
            CareApplication careApplication = (CareApplication) this;
            JobScheduler2.getInstance().reset();
            ApiResponseHandler.scheduleAccountJobs();
            BookingFlags.getInstance().getClass();
            JobScheduler2 js = JobScheduler2.getInstance();
            ArrayList tags;
            SessionUpdateHandler h;
            h = new SessionUpdateHandler((Object) null);
            tags = new ArrayList();
            // Each tag list holds one StringValue; careChat, for example, becomes a list with one
            // StringValue whose text is careChat.
            String[] placeholder = new String[]{"careChat"};
            String[] array = placeholder;
            for (int i = 0; i < array.length; i++) {
                String str = array[i];
                StringValue sv = new StringValue();
                sv.text = str;
                tags.add(sv);
            }

            // careChat and postMatch use 300 with all three flags true. updatePetCareProfile uses
            // 200 with the first flag false. bucProfile uses 200, and bucCommunication and
            // bucFeatures use 300, all three with only the second flag false.
            js.schedule(new ChoiceGroup(h, tags, 300, true, true, true));

            ChildrenResolver.getInstance().getClass();

            JobScheduler2 js2 = JobScheduler2.getInstance();
            ArrayList tags2;
            SessionUpdateHandler h2;
            h2 = new SessionUpdateHandler((PreferencesHelper) null);
            tags2 = new ArrayList();
            String[] placeholder2 = new String[]{"postMatch"};
            String[] array2 = placeholder2;
            for (int i = 0; i < array2.length; i++) {
                String str = array2[i];
                StringValue sv2 = new StringValue();
                sv2.text = str;
                tags2.add(sv2);
            }
            js2.schedule(new ChoiceGroup(h2, tags2, 300, true, true, true));

            if (careApplication.getNavigator() != null)
            {
                careApplication.getNavigator().getClass();
            }

            JobScheduler2 js3 = JobScheduler2.getInstance();
            ArrayList tags3;
            SessionUpdateHandler h3 = new SessionUpdateHandler((SessionCallback) null);
            tags3 = new ArrayList();
            String[] placeholder3 = new String[]{"updatePetCareProfile"};
            String[] array3 = placeholder3;
            for (int i = 0; i < array3.length; i++) {
                String str = array3[i];
                StringValue sv3 = new StringValue();
                sv3.text = str;
                tags3.add(sv3);
            }

            js3.schedule(new ChoiceGroup(h3, tags3, 200, false, true, true));

            AppContextHolder.instance.contextProvider.uploadCallbackState.getClass();

            JobScheduler2 js4 = JobScheduler2.getInstance();
            ArrayList tags4;
            SessionUpdateHandler h4 = new SessionUpdateHandler(3);
            tags4 = new ArrayList();
            String[] placeholder4 = new String[]{"bucProfile"};
            String[] array4 = placeholder4;
            for (int i = 0; i < array4.length; i++) {
                String str = array4[i];
                StringValue sv4 = new StringValue();
                sv4.text = str;
                tags4.add(sv4);
            }
            js4.schedule(new ChoiceGroup(h4, tags4, 200, true, false, true));

            JobScheduler2 js5 = JobScheduler2.getInstance();
            ArrayList tags5;
            SessionUpdateHandler h5 = new SessionUpdateHandler(4);
            tags5 = new ArrayList();
            String[] placeholder5 = new String[]{"bucCommunication"};
            String[] array5 = placeholder5;
            for (int i = 0; i < array5.length; i++) {
                String str = array5[i];
                StringValue sv5 = new StringValue();
                sv5.text = str;
                tags5.add(sv5);
            }
            js5.schedule(new ChoiceGroup(h5, tags5, 300, true, false, true));

            JobScheduler2 js6 = JobScheduler2.getInstance();
            ArrayList tags6;
            SessionUpdateHandler h6 = new SessionUpdateHandler(5);
            tags6 = new ArrayList();
            String[] placeholder6 = new String[]{"bucFeatures"};
            String[] array6 = placeholder6;
            for (int i = 0; i < array6.length; i++) {
                String str = array6[i];
                StringValue sv6 = new StringValue();
                sv6.text = str;
                tags6.add(sv6);
            }
            js6.schedule(new ChoiceGroup(h6, tags6, 300, true, false, true));

            // These steps run after all six jobs are scheduled, ending with the push handler and
            // push registration called with false.
            HooplaAttributeCompanion.update(SessionState.getInstance());
            MatchSetup.register();
            HooplaAttributeCompanion.update(SessionState.getInstance());
            MatchSetup.register();
            MessageManager.getInstance().registerPushHandler();
            PushRegistrationStore.register2(false);
        }
        else
        {
            // In this branch no jobs are scheduled, and setupScreen receives the session's
            // enrolling flag.
            JobScheduler2.getInstance().reset();
            setupScreen(((SessionState) SessionState.getInstance()).isEnrolling(), false);
            if (getNavigator() != null)
            {
                getNavigator().getClass();
            }
        }

        // The handler and delayedRunnable are created only here, after both branches.
        // onActivityChanged uses them, so it must not run before onCreate reaches this point.
        this.handler = new Handler();
        this.delayedRunnable = new androidx.activity.b_2(this, 23);

        // Removes every handler from the root java.util.logging logger and adds an
        // AndroidLogHandler, so those records go only through it.
        AndroidLogHandler handler = new AndroidLogHandler();
        Logger logger = LogManager.getLogManager().getLogger("");
        java.util.logging.Handler[] handlers = logger.getHandlers();
        for (java.util.logging.Handler uninstallHandler : handlers) {
            logger.removeHandler(uninstallHandler);
        }

        logger.addHandler(handler);

        // Lets the LoggedComponent logger pass records of every level, down to FINEST.
        Logger.getLogger(LoggedComponent.class.getName()).setLevel(Level.FINEST);
        Logger.getLogger(LoggedComponent.class.getName()).setLevel(Level.FINEST);
        Logger.getLogger(LoggedComponent.class.getName()).setLevel(Level.FINEST);

        IterableIntegration.initialize(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new ApplicationLifecycleObserver());

        AppStartMetrics.onApplicationPostCreate(this);
    }

    @Override
    public final void onLowMemory()
    {
        // Releases cached state under memory pressure. The message manager singleton is dropped
        // when it has no message listeners, favorites are cleared, and Glide's memory cache is
        // emptied before the platform handler runs.
        MessageManager mm = MessageManager.getInstance();
        ArrayList inboxListeners = mm.inboxListeners;
        // A null or empty inbox listener list counts as none; the manager's config holder and
        // platform helper are then created if they are missing.
        if (inboxListeners == null || inboxListeners.size() == 0)
        {
            mm.getClass();
            ConfigHolder ch = ConfigHolder.getInstance();
            if (mm.configHolder == null)
            {
                mm.configHolder = new ConfigHolder();
            }
            ch.getClass();

            FavoriteManager fm = FavoriteManager.getInstance();
            if (mm.platformHelper == null)
            {
                mm.platformHelper = new PlatformHelper(mm);
            }
            fm.getClass();
        }

        ArrayList unreadCountListeners = mm.unreadCountListeners;
        if (unreadCountListeners != null)
        {
            unreadCountListeners.size();
        }

        ArrayList conversationListeners = mm.conversationListeners;
        if (conversationListeners == null || conversationListeners.size() == 0)
        {
            mm.getClass();
        }

        ArrayList typingListeners = mm.typingListeners;
        if (typingListeners != null)
        {
            typingListeners.size();
        }

        ArrayList messageListeners = mm.messageListeners;
        if (messageListeners == null || messageListeners.size() == 0)
        {
            // Clears the static manager only when its message listener list is null or empty.
            MessageManager.instance = null;
        }

        FavoriteManager fm2 = FavoriteManager.getInstance();
        fm2.getClass();
        ArrayList favorites = fm2.favorites;
        if (favorites != null)
        {
            // Empties the favorites and nulls the list; a null list is left as it is.
            favorites.clear();
            fm2.favorites = null;
        }

        Glide glide = Glide.get(this);
        // clearMemory must run on the main thread, which is where onLowMemory is called.
        glide.clearMemory();
        super.onLowMemory();
    }

    @Override
    public final void onTrimMemory(int level)
    {
        // Glide trims its caches according to the given level before the platform handles it.
        Glide.get(this).trimMemory(level);
        super.onTrimMemory(level);
    }

    public abstract void setupScreen(boolean enrolling, boolean forceReload);

    public final FeatureFlagAnalytics getAnalytics() {
        return AppContextHolder.instance.contextProvider.preferencesProvider.getAnalytics();
    }

    static
    {
        // Reading these fields forces their classes to initialize.
        SerialExecutor config = DelegateDefaults.executor;
        int i = TintSupport.state;
    }

    /** The screen in front, as the SDK's background observer sets it on resume (null once it pauses). */
    public final void setCurrentContext(BaseActivity context) {
        this.currentActivity = context;
    }

    /** Notes the first log-in of a member of this type on this device. */
    public final void checkIfFirstTimeLogin(String memberType) {
        // Writes the first-login time once per member type: a later log-in with the same type
        // finds the firstLogin key and leaves the stored time unchanged.
        if (!getPreferences().contains("firstLogin." + memberType)) {
            getPreferences().edit().putLong("firstLogin." + memberType, System.currentTimeMillis()).apply();
        }
    }

    /** After a log-in: the flags are loaded again for the member now signed in. */
    /** The member's models are refreshed, as the choice of care asks once a seeker's sign-up is done. */
    public final void refresh() {
        // Both refresh and refreshModels end in refreshFeatureFlags(true, false).
        refreshModels();
    }

    public final void refreshModels() {
        refreshFeatureFlags(true, false);
    }

    /** Makes the request groups that background loads (a profile's photos) are sent in. */
    public static final class RequestGroupFactory {
        /**
         * Counts the groups made by this factory: the first create call gives background.1 and the
         * next gives background.2.
         */
        private int count;

        public network.CareRequestGroup create() {
            return new network.CareRequestGroup("background." + (++count));
        }
    }

    /**
     * One factory for the class, shared by every defaultRequestGroup call, so group names keep
     * counting up.
     */
    public static final RequestGroupFactory requestGroupFactory = new RequestGroupFactory();

    /** The app's settings, as the provider screens name them: the same file as getPreferences. */
    public static SharedPreferences getAppPreferences() {
        return getPreferences();
    }

    /** The session key of the member whose sign-up just ended, kept for the log-out that follows. */
    public String sessionKey;

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    /**
     * Logs the kept session out at the server (auth/logout, sent with the kept key as the member's token); the
     * session is cleared once the server agrees.
     */
    public void logout() {
        ((SessionState) SessionState.getInstance()).authToken = sessionKey;
        // The session's authToken is overwritten with the kept key before the request is sent, and
        // the result callback does nothing with status or error.
        MemberSessionHandler.getInstance().logout(new RequestQueue(), (status, error) -> { });
    }

    /** Keeps the e-mail that the log-in screen fills in next. */
    public void setLastEmail(String email) {
        ((SessionState) SessionState.getInstance()).lastLoginName = email;
        // The name is kept both on the session in memory and in preferences, where apply writes it
        // asynchronously.
        getPreferences().edit().putString("session.lastLoginName", email).apply();
    }

    /**
     * The app's configuration: its web pages as the settings rows open them (urls, the link navigator's) and the links
     * the pay-and-benefits screen opens (settings, in strings).
     */
    public AppSettings getAppConfig() {
        // Builds a new AppSettings on each call; the link provider comes from experience and the
        // benefits URL from string resources.
        return new AppSettings(this);
    }

    public static final class AppSettings {
        public final care.shared.web.links.LinkProvider urls;
        public final Links links;

        AppSettings(CareBaseApplication application) {
            urls = application.experience.getLinkNavigator();
            links = new Links(application);
        }
    }

    public static final class Links {
        public final String manageBenefitsUrl;

        Links(android.content.Context context) {
            // Resolved once, when the settings object is built, for the given context's current
            // configuration.
            manageBenefitsUrl = context.getString(com.drarivia.android.careview.R.string.manage_benefits_url);
        }
    }
}
