package app;

import analytics.AnalyticsTracker;
import android.content.Context;
import android.content.SharedPreferences;
import androidx.multidex.MultiDexApplication;
import app.member.MemberSessionHandler;
import app.resources.CareBaseApplication;
import com.drarivia.prematch.common.model.JobMatchesKeeperData;

/**
 * The application as the screens reach it: the running instance, its version, its preferences, and the graph of
 * app-wide helpers (the analytics hub, the provider's job matches). CareBaseApplication extends it, so the
 * running application is the instance and `getApplication()` casts to it.
 */
public abstract class AppComponent extends MultiDexApplication {

    /** The running application; set when the framework constructs it. */
    public static AppComponent instance;

    /** The same running application, as the account screens name it. */
    public static AppComponent singleton;

    /** The same running application, as the payment screens name it. */
    public static com.drarivia.android.careview.CareApplication app;

    /** The same running application, as the post-a-job form names it. */
    public static AppComponent companion;

    /** The same running application, as the job cards read their texts through it. */
    public static android.content.Context context;

    private final Graph graph = new Graph();

    public AppComponent() {
        instance = this;
        singleton = this;
        companion = this;
        context = this;
        if (this instanceof com.drarivia.android.careview.CareApplication) {
            app = (com.drarivia.android.careview.CareApplication) this;
        }
    }

    public static SharedPreferences getPreferences() {
        return CareBaseApplication.getPreferences();
    }

    /** The member site's legal pages. */
    public static com.drarivia.member.navigation.AccountNavigators.Help help() {
        return new com.drarivia.member.navigation.AccountNavigators.Help();
    }

    /** What the member's own account tab opens (favourites, bookings). */
    public final com.drarivia.member.navigation.AccountNavigators dependencies() {
        return com.drarivia.member.navigation.AccountNavigators.getInstance();
    }

    public static com.drarivia.member.navigation.AccountNavigators appDependencies() {
        return com.drarivia.member.navigation.AccountNavigators.getInstance();
    }

    public static String versionName() {
        return CareBaseApplication.getVersionName();
    }

    public static int versionCode() {
        return CareBaseApplication.getVersionCode();
    }

    /** The context requests are made with: the application's. */
    public static Context getRequestContext() {
        return instance.getApplicationContext();
    }

    public final Graph get() {
        return graph;
    }

    /** The same helpers, as the backup-care booking summary names them. */
    public final Graph getDataComponent() {
        return graph;
    }

    /** Forgets the member signed in on this device (the session the app keeps). */
    public void resetUserState() {
        com.drarivia.sdk.caremodules.UserSession.getInstance().reset();
    }

    /** Starts the app-wide work again for whoever is now signed in: its feature flags are loaded anew. */
    public void restartServices() {
        CareBaseApplication.application.refreshModels();
    }

    /** The app-wide helpers, one of each. */
    public static final class Graph {
        public final AnalyticsTracker analyticsHub = AnalyticsTracker.getInstance();
        public final JobMatchProvider jobMatchProvider = new JobMatchProvider();
        /** Quotes and books backup care. */
        public final pq.PaymentSdkProvider bucService = new pq.PaymentSdkProvider();
        /** Opens the screens the home shell leads to. */
        public final navigation.Navigator homeNavigator = new navigation.Navigator();
        /** The same navigator, as the screens reach it through modules(). */
        public final navigation.Navigator navigator = homeNavigator;
        /** Saves a caregiver's pay rates where the hourly-rate dialog isn't offered: the navigator's pay-rate step. */
        public final navigation.Navigator payRateProvider = homeNavigator;
        /** The jobs feature: posting a job and a seeker's posted jobs. */
        public final g.a.h.b.d.JobsModule jobsModule = new g.a.h.b.d.JobsModule();
        /** The payments feature: a provider's payment request. */
        public final g.a.h.b.d.PaymentsModule paymentsModule = new g.a.h.b.d.PaymentsModule();
        /** The scheduling feature's schedule setup, as the post-match guides open it. */
        public final navigation.ScheduleSetupNavigator scheduleSetupProvider = new navigation.ScheduleSetupNavigator();
        /** The payments feature's pay rate, as the post-match guides open it. */
        public final com.drarivia.sdk.caremodules.PaymentSdkModule paymentSdkProvider = new com.drarivia.sdk.caremodules.PaymentSdkModule();
        /** A seeker's job details, as the applicant lists open them. */
        public final navigation.JobDetailsNavigator jobNavigator = new navigation.JobDetailsNavigator();
        /** The caregiver search, as the post-a-job steps start it. */
        public final navigation.SearchNavigator searchNavigator = new navigation.SearchNavigator();
        /** The member's session, as a flow that ends it reaches it. */
        public final MemberSessionHandler sessionModule = MemberSessionHandler.getInstance();
        /** Times the screens' loads. */
        public final monitoring.DefaultLoadTracker loadTracker = new monitoring.DefaultLoadTracker();
        /** Opens the member's home when a flow ends. */
        public final navigation.SessionNavigator sessionNavigator = new navigation.SessionNavigator();
        /** Times the screens' loads, as the CareCheck introduction traces its own. */
        public final modules.ScreenTracker screenTracing = new modules.ScreenTracker();
        /** The caregiver's enrollment steps that follow the CareCheck. */
        public final navigation.Navigator onboardingFlow = homeNavigator;
        /** The payments feature, as the CareCheck introduction opens the paid-basic offer. */
        public final com.drarivia.sdk.caremodules.PaymentSdkModule paymentNavigator = paymentSdkProvider;
        /** The payments feature, as the post-a-job steps ask which upgrade offer to open. */
        public final com.drarivia.sdk.caremodules.PaymentSdkModule paymentModule = paymentSdkProvider;
        /** Opens the caregiver's recurring-availability editor from their profile's availability card. */
        public final com.drarivia.member.view.profile.RecurringAvailabilitySaver availabilitySaver =
                new com.drarivia.member.view.profile.RecurringAvailabilitySaver();
        /** The profiles the home dashboard opens. */
        public final navigation.ProfileNavigator profileNavigator = new navigation.ProfileNavigator();
        /** The member's own screens, as the home dashboard opens them. */
        public final navigation.MemberNavigator memberNavigator = new navigation.MemberNavigator();
        /** CareCheck and the safety pages, as the home dashboard opens them. */
        public final navigation.SafetyNavigator safetyNavigator = new navigation.SafetyNavigator();
        /** Payment setup and the payments hub, as the home dashboard opens them. */
        public final navigation.PaymentsNavigator paymentsNavigator = new navigation.PaymentsNavigator();
        /** The job feed, the upgrade offer and the app's links, as the home dashboard opens them. */
        public final navigation.AccountNavigator accountNavigator = new navigation.AccountNavigator();
        /** A booking's details, as the home dashboard opens them. */
        public final navigation.BookingNavigator bookingNavigator = new navigation.BookingNavigator();
        /** The membership options, as the home dashboard opens them. */
        public final navigation.MembershipNavigator membershipNavigator = new navigation.MembershipNavigator();
        /** The rewards page, as the home dashboard opens it. */
        public final navigation.RewardsNavigator rewardsNavigator = new navigation.RewardsNavigator();
        /** The home dashboard's last action, which makes it load its cards again. */
        public final com.drarivia.dashboard.LastActionDB lastActionDB = new com.drarivia.dashboard.LastActionDB();
        /** Goes on from a sign-up whose steps are done, as the new seeker enrollment's host reaches it: the home navigator. */
        public final navigation.Navigator enrollmentNavigator = homeNavigator;
        /** Goes on from the kind of care a seeker picks in the new enrollment's first step. */
        public final listener.LongPressListener longPressListener = new listener.LongPressListener();
        /** The open search's care-type screen. */
        public final Class<?> searchVerticalSelectionActivityClass =
                com.drarivia.search.view.activity.HooplaProviderSearchSelectVerticalActivity.class;
        /** The open search's caregiver filters, opened from its favorites' view-all. */
        public final Class<?> searchServiceSelectionActivityClass =
                com.drarivia.search.view.activity.ProviderSearchFiltersHooplaActivity.class;
        /** The open search's header filters (children and age groups), opened from its children row. */
        public final Class<?> searchServiceModalActivityClass =
                com.drarivia.search.view.activity.HeaderFiltersProvidersActivity.class;
        /** The daycare-leads flow, as the open search starts it. */
        public final navigation.DaycareLeadsNavigator daycareLeadsNavigator = new navigation.DaycareLeadsNavigator();
        /** The seeker's pet-care request and indirect booking, as the open search starts them. */
        public final seeker.SeekerNavigator seekerNavigator = new seeker.SeekerNavigator();
    }

    /** The jobs the provider was matched to, as the job-matches screen keeps them. */
    public static final class JobMatchProvider {
        public JobMatchesKeeperData keeper = new JobMatchesKeeperData(0, new java.util.ArrayList<>());

        public boolean isJobMatch(long jobId) {
            return keeper.jobMatched(jobId);
        }
    }

    /** The app-wide helpers, as the payment screens name them. */
    public final Graph getGraph() {
        return graph;
    }

    /** The app-wide navigators, as the post-a-job steps reach them. */
    public final Graph getNavigationComponent() {
        return graph;
    }

    /** The app-wide helpers, as the screens reach them through the application. */
    public final Graph modules() {
        return graph;
    }

    /** The app's navigator, as the safety screens reach it. */
    public final navigation.Navigator navigation() {
        return graph.navigator;
    }

    /** The app's navigator, as the SSN screens name it. */
    public final navigation.Navigator getNavigation() {
        return navigation();
    }

    /** The application as the provider screens name it, to reach its calendar navigator. */
    public final AppComponent getAppComponent() {
        return this;
    }

    /** Tells the analytics what a caregiver did with a job found in discovery (the Hoopla apply screen's). */
    public final javax.inject.Provider<discovery.DiscoveryTracker> discoveryTrackerProvider = discovery.DiscoveryTracker::new;

    /** The provider calendar, as the screens that lead to it reach it through the application. */
    public final CalendarNavigator getCalendarNavigator() {
        return CalendarNavigator.INSTANCE;
    }

    /** The app-wide helpers, as the profile's availability card names them. */
    public final Graph component() {
        return graph;
    }

    /** The app-wide helpers, as the post-match guides name them. */
    public final Graph getModules() {
        return graph;
    }

    /** The analytics graph, as the caregiver profile reports its screen. */
    public final AnalyticsComponent analyticsComponent() {
        return new AnalyticsComponent();
    }

    /** Its screen tracker reports each screen shown. */
    public static final class AnalyticsComponent {
        public final AnalyticsTracker screenTracker = AnalyticsTracker.getInstance();
    }

    /** The caregiver profile's message items' helpers: the conversation, the payments feature, the post-a-job step. */
    public final ProfileComponent getComponent() {
        return new ProfileComponent(graph);
    }

    /** Each answered from the app's own: the profile's navigators and the payments feature of the graph. */
    public static final class ProfileComponent {
        public final com.drarivia.member.navigation.ProfileNavigators.MessageNavigator chatNavigator =
                com.drarivia.android.careview.CareApplication.navigators().getMessageNavigator();
        public final com.drarivia.sdk.caremodules.PaymentSdkModule paymentSdk;
        public final kk.IndexClickListener indexClickListener = new kk.IndexClickListener();

        ProfileComponent(Graph graph) {
            paymentSdk = graph.paymentSdkProvider;
        }
    }

    /** The request group app-wide calls go in when no screen's group is at hand: the application's own. */
    public final network.CareRequestGroup getRequestGroup() {
        return CareBaseApplication.application.defaultRequestGroup();
    }

    /** Where the recommended jobs are asked for: a group of their own, cancelled with the screen's model. */
    public final network.CareRequestGroup jobsDataSource() {
        return new network.CareRequestGroup("recommended_jobs");
    }
}
