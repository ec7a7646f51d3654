/*
 * Common base for the app's screens: it ties lifecycle observers, per-screen request queues and
 * request groups, a single loading dialog, session and access gating, and a field-to-field
 * keyboard bar to each activity. onCreate builds the named queue map before anything can ask for a
 * queue. onStop cancels and empties the map, and getBackgroundQueue or getDefaultQueue make a
 * fresh queue, with a listener, on the next request. onCreate, onPostResume and onRestart read the
 * session singleton to preload favorites, log out members who may not use the app, and refresh the
 * session. Static fields such as gatingChecked, restricted, lastBackPressTime and
 * refreshSessionOnRestart are shared by every screen, so one screen's value is what the next
 * screen sees.
 */
package app.base;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.attribute.result.ActiveRequest;
import app.attribute.result.RequestQueue;
import app.attribute.result.ResponseCache;
import app.attribute.result.ServerRequest;
import app.callbacks.ActionCallback;
import app.capture.UnderOverLayoutAnimator;
import app.compat.DeferredCallback;
import credits.CreditStore;
import app.core2.ResponseReceiver;
import app.db.AppComponentHolder;
import app.dispatch.PositionChangedListener;
import logging.ErrorLogger;
import app.featureflags.FeatureFlag2;
import app.featureflags.FeatureFlagManager;
import app.featureflags.FeatureFlagSource;
import app.member.ApiResponseHandler;
import app.member.ConfigHolder;
import app.member.EnrollmentManager;
import app.member.FavoriteManager;
import app.member.FcmRegistrationCallback;
import app.member.MemberSessionHandler;
import app.member.SessionState;
import app.member.WeakCacheHolder;
import app.prefs.PreferencesHelper;
import app.remoteconfig.PermissionState;
import app.remoteconfig.RemoteConfigManager;
import app.resources.CareBaseApplication;
import app.resources.ViewIds;
import app.vision.ShakeDetector;

import analytics3.SessionEvents;

import com.auth0.android.Auth0;
import com.auth0.android.authentication.AuthenticationAPIClient;
import com.auth0.android.authentication.storage.SecureCredentialsManager;
import com.auth0.android.authentication.storage.SharedPreferencesStorage;
import com.auth0.android.provider.WebAuthProvider;
import com.drarivia.patternlib.IdResources;
import com.drarivia.sdk.careui.common.lifecycleobservers.ActivityLifecycleObserver;
import com.drarivia.sdk.careui.common.lifecycleobservers.CrashlyticsObserver;
import com.drarivia.sdk.careui.common.lifecycleobservers.FcmObserver;
import com.drarivia.sdk.careui.common.lifecycleobservers.FirebaseObserver;
import com.drarivia.sdk.careui.common.lifecycleobservers.IterableObserver;
import com.drarivia.sdk.careui.common.lifecycleobservers.TrackingObserver;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import network.CareRequestGroup;

/**
 * Subclasses inherit every lifecycle step below and must call through to these overrides. The
 * static fields belong to the class, not to one screen, so the gating result, the restricted flag
 * and the last back-press time carry over from one screen to the next.
 */
public abstract class BaseActivity extends AppCompatActivity implements com.drarivia.sdk.careui.common.HooplaTitleHost {
    /**
     * Recomputed from hasLimitedAccess at the end of onPostResume and in its two-hour early
     * return. The limited-access block in onPostResume reads the old value first, so it runs only
     * when a screen moves from unrestricted to limited.
     */
    public static boolean restricted = false;
    /**
     * Stays null until the first back press, and null counts as long ago. onRestart skips the
     * session refresh when the screen is restarted within 3000 ms of this time.
     */
    public static Date lastBackPressTime = null;

    //for progress dialog
    public LoaderDialogFragment progressDialog;

    /**
     * Set to true when focusNextInput or focusPreviousInput opens the keyboard on a text field.
     * Later moves to a non-text field hide the keyboard only when this is true.
     */
    public boolean softInputRequested;
    /**
     * focusNextInput and focusPreviousInput set this to false whenever they move the focus.
     */
    public boolean keyboardSuppressed;

    /**
     * Holds this activity's named request queues. onStop cancels and clears them all, and
     * getOrCreate makes a queue again on the next request.
     */
    public PositionChangedListener requestQueue;
    /**
     * Cleared on every onCreate and set through setPermissionGrantedInterface.
     * onRequestPermissionsResult calls it only when every permission in the result was granted.
     */
    public ActivityCallbacks permissionCallback;

    /**
     * The observer gets a WeakReference to the activity, so it does not keep a destroyed screen in
     * memory.
     */
    public final ActivityLifecycleObserver activityObserver = new ActivityLifecycleObserver(new WeakReference<>(this));
    /**
     * The six observers are added in onCreate after super.onCreate and removed in onDestroy before
     * the request groups are cancelled. Each screen has its own instances.
     */
    public final FirebaseObserver firebaseObserver = new FirebaseObserver();
    public final CrashlyticsObserver crashlyticsObserver = new CrashlyticsObserver();
    public final FcmObserver fcmObserver = new FcmObserver();
    public final IterableObserver iterableObserver = new IterableObserver();
    public final TrackingObserver trackingObserver = new TrackingObserver();

    /**
     * Once true, onCreate skips the visitor preload of favorites, credits and config for every
     * later screen. It becomes true only for a visitor who is not enrolling. The logout paths in
     * onPostResume set it back to false so the next onCreate checks again.
     */
    public static boolean gatingChecked = false;

    /** When the app last had a foreground activity (set by CareBaseApplication.onActivityChanged). */
    public static java.util.Date lastActivityDate;

    /** Injects the enrollment screens (their shared EnrollmentDataModel); the application makes it at start. */
    public static app.main.enrollment.ActivityInterceptor component;

    /** The injector, as the enrollment screens name it (the same component). */
    public app.main.enrollment.ActivityInterceptor getInterceptor() {
        return component;
    }

    /** The same injector, as the classic enrollment steps name it. */
    public app.main.enrollment.ActivityInterceptor getActivityInterceptor() {
        return component;
    }

    /** How a screen laid out under and over a bottom sheet puts itself together (the attribute pages set it). */
    public com.drarivia.patternlib.hoopla.UnderOverScreenBehaviourImpl mScreenBehaviour;

    /**
     * Set in onStop and cleared in onRestart. While it is true, showProgressDialog makes no dialog
     * and hideProgressDialog leaves the current one alone.
     */
    public boolean stopped = false;

    /**
     * Both sensor fields are set only in onResume, when e_2.isDebugBuild() returns true. onPause
     * unregisters under the same condition.
     */
    public SensorManager sensorManager;
    public ShakeDetector sensorListener;

    public UnderOverLayoutAnimator appState;

    /** The screen's request groups, made on first use and cancelled when the activity is destroyed. */
    private CareRequestGroup defaultRequestGroup;
    /**
     * Both groups stay null until first asked for, so onDestroy cancels only the groups a screen
     * actually used.
     */
    private CareRequestGroup backgroundRequestGroup;

    public BaseActivity() {
    }

    /**
     * Clears the stored visitor and session ids and requests a new visitor id.
     */
    public static void clearVisitorSession() {
        // Each key is overwritten with an empty string rather than removed, and each write is
        // applied on its own editor.
        CareBaseApplication.getPreferences().edit().putString("X-Care.com-CZEN-Visitor-ID", "").apply();
        CareBaseApplication.getPreferences().edit().putString("sessionIdSeed", "").apply();
        CareBaseApplication.getPreferences().edit().putString("X-Care.com-CZEN-Session-ID", "").apply();
        SessionState sessionState = (SessionState) SessionState.getInstance();
        // The static method has no activity, so the visitor-id request goes on the application's
        // "background" queue. Stopping a screen therefore does not cancel it.
        ApiResponseHandler handler = new ApiResponseHandler(sessionState, 4);
        new ServerRequest("mobile/visitor/getVisitorID", 1).send(CareBaseApplication.application.requestQueue.getOrCreate("background"), handler);
    }

    /**
     * Return if the user is enrolling, a LITE member with a SITTER profile, or a SITTER whose status is INCOMPLETE.
     *
     * @return true if user has limited access
     */
    public static boolean hasLimitedAccess() {
        // && binds tighter than ||. This reads as enrolling, OR (LITE and SITTER profile), OR
        // (SITTER and INCOMPLETE). memberType, memberInclination and overallStatus must be non-null
        // or this throws.
        return ((SessionState) SessionState.getInstance()).isEnrolling()
                || ((SessionState) SessionState.getInstance()).memberType.equalsIgnoreCase("LITE")
                && ((SessionState) SessionState.getInstance()).memberInclination.equalsIgnoreCase("SITTER")
                || ((SessionState) SessionState.getInstance()).memberType.equalsIgnoreCase("SITTER")
                && ((SessionState) SessionState.getInstance()).overallStatus.equalsIgnoreCase("INCOMPLETE");
    }

    @Override
    public void finish() {
        Log.v(" BaseActivity ", " finishing = " + isFinishing());
        // The dialog is dismissed only while the screen is not stopped and not already finishing.
        // In those other cases progressDialog keeps its reference.
        if (progressDialog != null && !stopped && !isFinishing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        super.finish();
    }

    /**
     * Does nothing for a null view or for a view not attached to a window, whose token is null.
     * Flag 0 passes no hide flags.
     */
    public void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (view != null) {
            IBinder binder = view.getWindowToken();
            if (binder != null) {
                inputMethodManager.hideSoftInputFromWindow(binder, 0);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 5001 with RESULT_OK reaches the application navigator; every other
        // result only goes to the superclass.
        if (requestCode == 5001 && resultCode == RESULT_OK) {
            CareBaseApplication.application.getNavigator();
        }
    }

    @Override
    public void onBackPressed() {
        // The time is stored before super.onBackPressed. If the back press reveals an earlier
        // screen, that screen's onRestart sees a press under 3000 ms old and skips its session
        // refresh.
        lastBackPressTime = new Date();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The queue map is built before super.onCreate, so fragments restored inside
        // super.onCreate can already ask for getBackgroundQueue or getDefaultQueue.
        requestQueue = new PositionChangedListener(24);
        super.onCreate(savedInstanceState);
        // The preload runs only while gatingChecked is false. It does its work only for a visitor
        // who is not enrolling.
        if (!gatingChecked) {
            boolean loaded;
            if (((SessionState) SessionState.getInstance()).isVisitor() && !((SessionState) SessionState.getInstance()).isEnrolling()) {
                if (((SessionState) SessionState.getInstance()).isSeeker()) {
                    FavoriteManager favoriteManager = FavoriteManager.getInstance();
                    // favorites stays null until the first cached page is found, and null later
                    // means nothing was cached. Example: with pages 0 and 25 cached and 50
                    // missing, both pages are parsed into one list and no fetch is made. With page
                    // 0 missing, favorites stays null and a fetch starts at offset 0.
                    ArrayList favorites = null;
                    int offset = 0;
                    // Read the cached favorite pages of 25 until one is missing
                    while (true) {
                        JSONObject page = ResponseCache.getInstance().get2("FavoriteManager", "FavoriteManagerList_" + offset);
                        if (page == null) {
                            // Assigned even when null, which replaces whatever list the manager
                            // held before.
                            favoriteManager.favorites = favorites;
                            if (favorites == null) {
                                RequestQueue queue = CareBaseApplication.application.requestQueue.getOrCreate("FavoriteManager");
                                // The listener is set only on a queue that has none, so a later
                                // screen's onCreate does not replace the handler already waiting
                                // on the fetch.
                                if (!queue.hasListener()) {
                                    queue.setListener(new ApiResponseHandler(favoriteManager, 2));
                                }
                                favoriteManager.fetchFavorites(queue, 0);
                            }
                            break;
                        }
                        if (favorites == null) {
                            favorites = new ArrayList<>();
                        }
                        try {
                            // Every page is parsed into the same list. A page whose "data" object
                            // is missing throws JSONException and is skipped, but the offset still
                            // advances.
                            FavoriteManager.parseServiceProfiles(favorites, page.getJSONObject("data").optJSONArray("favoritesList"));
                        } catch (JSONException e) {
                            // a page without data is skipped
                        }
                        // The step of 25 matches the cache keys read above: FavoriteManagerList_0,
                        // FavoriteManagerList_25, and so on.
                        offset += 25;
                    }
                }

                if (((SessionState) SessionState.getInstance()).isSitter()) {
                    CreditStore creditStore = CreditStore.getInstance();
                    if (((SessionState) SessionState.getInstance()).isPaidMember()) {
                        // A paid or trial sitter whose credit count is below -1 asks for an
                        // account sync. Example: credits of -2 sync, while -1 or 0 do not.
                        if (((SessionState) SessionState.getInstance()).isSitter() && creditStore.credits < -1) {
                            ApiResponseHandler.requestAccountSync(CareBaseApplication.application.getBackgroundTask(), null);
                        }
                    } else if (((SessionState) SessionState.getInstance()).isTrialMember()
                            && ((SessionState) SessionState.getInstance()).isSitter() && creditStore.credits < -1) {
                        ApiResponseHandler.requestAccountSync(CareBaseApplication.application.getBackgroundTask(), null);
                    }
                }
                ConfigHolder.getInstance();
                loaded = true;
            } else {
                loaded = false;
            }
            // Any other session leaves gatingChecked false, so the whole check runs again on the
            // next screen's onCreate.
            gatingChecked = loaded;
        }

        // Observers added after super.onCreate are brought up to the lifecycle's current state by
        // the androidx Lifecycle registry, so each one still receives ON_CREATE.
        getLifecycle().addObserver(activityObserver);
        getLifecycle().addObserver(firebaseObserver);
        getLifecycle().addObserver(crashlyticsObserver);
        getLifecycle().addObserver(fcmObserver);
        getLifecycle().addObserver(iterableObserver);
        getLifecycle().addObserver(trackingObserver);

        // When e_2.isDebugBuild() returns false, the screen is locked to portrait.
        if (!com.bumptech.glide.e_2.isDebugBuild())
            setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ErrorLogger.log("Is activity recreated? " + (savedInstanceState != null));

        // If opened from a notification, report it to the server.
        long notificationID = getIntent().getLongExtra("notificationId", 0);
        // The extra defaults to 0, so only a positive notificationId is reported. The report goes
        // on this screen's background queue, which onStop cancels if the report has not finished.
        if (notificationID > 0) {
            RequestQueue queue = getBackgroundQueue();
            WeakHashMap cache = WeakCacheHolder.cache;
            ServerRequest request = new ServerRequest("mobile/pushNotification", 0);
            request.addLongParam(notificationID, "notificationId");
            request.addStringParam("action", "OPENED");
            request.send(queue, new ApiResponseHandler(null, 3));
        }
        // Cleared on each create, so a recreated screen does not call a callback set by its
        // earlier instance.
        permissionCallback = null;
    }

    @Override
    public void onDestroy() {
        getLifecycle().removeObserver(activityObserver);
        getLifecycle().removeObserver(firebaseObserver);
        getLifecycle().removeObserver(crashlyticsObserver);
        getLifecycle().removeObserver(fcmObserver);
        getLifecycle().removeObserver(iterableObserver);
        getLifecycle().removeObserver(trackingObserver);
        // A group is cancelled only if it was made, so a group is never created just to be
        // cancelled.
        if (defaultRequestGroup != null) {
            defaultRequestGroup.cancelAll();
        }
        if (backgroundRequestGroup != null) {
            backgroundRequestGroup.cancelAll();
        }
        super.onDestroy();
    }

    /** The group for the requests the user waits on; cancelled with the activity. */
    public CareRequestGroup defaultCareRequestGroup() {
        if (defaultRequestGroup == null) {
            // Groups are named after the local class name. Example: a screen whose local class
            // name is main.Home gets groups main.Home.default and main.Home.background.
            defaultRequestGroup = new CareRequestGroup(getLocalClassName() + ".default");
        }
        return defaultRequestGroup;
    }

    /** The default group, or the background group when asked for (the payment screens ask for the default). */
    public CareRequestGroup defaultCareRequestGroup(boolean background) {
        // Passing true gives the background group and false the default group; both are lazily
        // made and cancelled in onDestroy.
        return background ? backgroundCareRequestGroup() : defaultCareRequestGroup();
    }

    /** The group for the requests sent in the background; cancelled with the activity. */
    public CareRequestGroup backgroundCareRequestGroup() {
        if (backgroundRequestGroup == null) {
            backgroundRequestGroup = new CareRequestGroup(getLocalClassName() + ".background");
        }
        return backgroundRequestGroup;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passing null tells the application that no screen is in the foreground; onResume passes
        // this screen back.
        CareBaseApplication.application.onActivityChanged(null);
        if (com.bumptech.glide.e_2.isDebugBuild()) {
            // Unregisters under the same e_2.isDebugBuild() condition that onResume used to
            // register, so the listener set there is the one removed.
            sensorManager.unregisterListener(sensorListener);
        }
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // Once the enrollment manager's checked flag is true, the whole gating pass is skipped,
        // including the final update of restricted.
        if (EnrollmentManager.getInstance().checked) return;

        boolean showPopup = false;
        // A session with an MSAL access token follows the sign-in age check and logout path. Any
        // other session goes through the remote-config gating.
        if (((SessionState) SessionState.getInstance()).hasMsalAccessToken()) {
            // A customer success rep sign-in younger than 2 hours keeps the session
            long signinTimeMillis = CareBaseApplication.getPreferences().getLong("csr_signin_time", 0);
            // A stored time of 0 means no sign-in time was recorded or it was reset, so the age
            // check is skipped.
            if (signinTimeMillis > 0) {
                Calendar estCal = Calendar.getInstance(TimeZone.getTimeZone("EST5EDT"));
                long nowTimeMillis = (estCal != null) ? estCal.getTimeInMillis() : 0;
                // getTimeInMillis is epoch milliseconds in any time zone, so the EST calendar only
                // supplies the current time. Example: a sign-in 90 minutes old gives 5400 s and 1
                // hour, which is under 2, so the method returns early and keeps the session. At
                // 150 minutes the result is 2 hours and the code falls through.
                long diffSeconds = (nowTimeMillis - signinTimeMillis) / 1000;
                long diffHours = diffSeconds / 3600;
                if (diffHours < 2) {
                    restricted = hasLimitedAccess();
                    return;
                }
            }

            // Without an MSAL token, log out through Auth0 or the member session
            if (!((SessionState) SessionState.getInstance()).hasMsalAccessToken()) {

                FeatureFlagSource featureFlags = AppComponentHolder.featureFlagComponent.getFeatureFlags();
                // The MOBILE_APPS_AUTH0 flag chooses between an Auth0 web logout and the
                // member-session logout.
                if (((FeatureFlagManager) featureFlags).isFeatureEnabled(FeatureFlag2.MOBILE_APPS_AUTH0)) {
                    // Reset before logging out so the next screen's onCreate repeats the gating
                    // preload.
                    gatingChecked = false;
                    final Auth0 config = new Auth0(this);
                    AuthenticationAPIClient apiCallback = new AuthenticationAPIClient(config);
                    final SharedPreferencesStorage callback = new SharedPreferencesStorage(this);

                    SecureCredentialsManager credentialsManager = new SecureCredentialsManager(this, apiCallback, callback);
                    // The package name is the return scheme; the library warns when it is not
                    // lowercase, falls back to failing through careTask when no browser can open
                    // custom tabs, and builds the v2/logout address with the client id.
                    final String returnToUrl = getApplicationContext().getPackageName();
                    final CareTask careTask = new CareTask(credentialsManager, this);
                    WebAuthProvider.logout(config).withScheme(returnToUrl).start(this, careTask);
                } else {
                    gatingChecked = false;
                    // Both keys embed the current member id after a "+", so only this member's
                    // notification prompts are cleared.
                    PreferencesHelper.getEditor(CareBaseApplication.application).remove("allowPushNotificationsDialogShown+" + ((SessionState) SessionState.getInstance()).getMemberId()).apply();
                    PreferencesHelper.getEditor(CareBaseApplication.application).remove("enablePushNotifications+" + ((SessionState) SessionState.getInstance()).getMemberId()).apply();

                    RequestQueue queue = getDefaultQueue();
                    // The logout runs on this screen's default queue, so stopping the screen
                    // before it completes cancels it.
                    MemberSessionHandler.getInstance().logout(queue, new FcmRegistrationCallback(null, this));
                }
            }

            // Reset sign in time to 0.
            SharedPreferences preferences = CareBaseApplication.getPreferences();
            // commit writes synchronously. With the time back at 0, the next onPostResume skips
            // the two-hour check. The early return above is the only path that keeps the stored
            // time.
            if (preferences != null && preferences.edit() != null) {
                SharedPreferences.Editor editor = preferences.edit().putLong("csr_signin_time", 0);
                if (editor != null) {
                    editor.commit();
                }
            }
        } else {
            ((CareBaseApplication) getApplication()).getNavigator();
            ((CareBaseApplication) getApplication()).getNavigator();
            // Soft and hard gating for members who may not use the app
            if (((((SessionState) SessionState.getInstance()).isSeeker()
                    && PermissionState.valueOf(RemoteConfigManager.getInstance().remoteConfig.getString("seeker_canUseApp")) != PermissionState.ALLOWED)
                    || (((SessionState) SessionState.getInstance()).isSitter()
                    && PermissionState.valueOf(RemoteConfigManager.getInstance().remoteConfig.getString("provider_canUseApp")) != PermissionState.ALLOWED))
                    && ((SessionState) SessionState.getInstance()).isVisitor()) {
                // This branch is reached by a visitor who is a seeker or sitter whose
                // remote-config access is not ALLOWED. PermissionState.valueOf throws
                // IllegalArgumentException when the remote string names no constant. When
                // d_2.D(false) returns true, the soft gate runs; otherwise only a NOT_ALLOWED
                // level logs out.
                if (com.bumptech.glide.d_2.D(false)) {
                    SharedPreferences.Editor editor = PreferencesHelper.getEditor(CareBaseApplication.application);

                    Calendar calendar = Calendar.getInstance();
                    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    dateFormat.setCalendar(calendar);
                    // The date is formatted as yyyy-MM-dd in the device's default locale and zone.
                    String dateForrmatted = dateFormat.format(calendar.getTime());

                    // The key is "Soft_Gating_Shown_Date" with the member id appended directly,
                    // with no separator.
                    editor.putString("Soft_Gating_Shown_Date" +
                            ((SessionState) SessionState.getInstance()).getMemberId(), dateForrmatted);
                    editor.commit();
                    // showPopup keeps the limited-access navigation below from running on the same
                    // resume.
                    showPopup = true;
                    // Handler() binds to the main thread's looper here, and the task runs one
                    // second after the resume.
                    new Handler().postDelayed(new ActivityTask(this, 0), 1000);
                } else if (((((SessionState) SessionState.getInstance()).isSeeker()
                        && RemoteConfigManager.getInstance().getAccessLevel("seeker_canUseApp") == PermissionState.NOT_ALLOWED) ||
                        (((SessionState) SessionState.getInstance()).isSitter() && RemoteConfigManager.getInstance()
                                .getAccessLevel("provider_canUseApp") == PermissionState.NOT_ALLOWED))) {
                    // Reached when the level is NOT_ALLOWED. A level that is neither ALLOWED nor
                    // NOT_ALLOWED reaches neither branch, so nothing happens for it.
                    gatingChecked = false;
                    RequestQueue queue = getDefaultQueue();
                    MemberSessionHandler.getInstance().logout(queue, new PositionChangedListener(this, 28));
                    showPopup = true;
                }
            }

            // Runs only when restricted was false, the session now has limited access, no gating
            // popup was shown, and the member is a visitor.
            if (!restricted && hasLimitedAccess() && !showPopup && ((SessionState) SessionState.getInstance()).isVisitor()) {
                CareBaseApplication.application.getNavigator();
                CareBaseApplication.application.getNavigator();
                // A member on the free gated provider experience does not get restricted set here.
                if (!((SessionState) SessionState.getInstance()).isFreeGatedProviderExperience()) {
                    restricted = true;
                    CareBaseApplication.application.getNavigator();
                }
            }
        }
        // Both branches of the MSAL check end here, so restricted follows the current session
        // after every resume that passes the enrollment check.
        restricted = hasLimitedAccess();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Granted only when every result was granted
        boolean permissionGranted = false;
        // An empty result array, which Android gives for a cancelled request, leaves this false.
        // Example: [GRANTED, DENIED] ends false at the second entry.
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_GRANTED) {
                permissionGranted = true;
            } else {
                permissionGranted = false;
                break;
            }
        }
        if (permissionCallback != null && permissionGranted) {
            permissionCallback.onPermissionsGranted(this);
        }
    }

    /** Whether the next onRestart refreshes the session; a screen turns it off for its own restart. */
    public static boolean refreshSessionOnRestart = true;

    /** Turns the session refresh of the activity's next restart on or off. */
    public static void setRefreshSession(boolean refresh, android.app.Activity activity) {
        // The flag is static, so it governs whichever screen restarts next, not only the activity
        // passed in.
        refreshSessionOnRestart = refresh;
    }

    @Override
    public void onRestart() {
        // The flag is read and reset to true straight away, so turning it off covers a single
        // restart only.
        boolean refresh = refreshSessionOnRestart;
        refreshSessionOnRestart = true;
        // Example: a back press 2 s before the restart skips the refresh, while one 5 s before, or
        // none at all, lets it run.
        if (refresh && ((SessionState) SessionState.getInstance()).isVisitor() && (lastBackPressTime == null || new Date().getTime() - lastBackPressTime.getTime() > 3000)) {
            SessionState sessionState = (SessionState) SessionState.getInstance();
            // The refresh itself also requires that the visitor is not enrolling. The login event
            // and reporting attributes below still run for an enrolling visitor.
            if (sessionState.isVisitor() && !sessionState.isEnrolling()) {
                androidx.fragment.app.d_2 refreshCallback = new androidx.fragment.app.d_2(sessionState, 5, null);
                ServerRequest refreshRequest = new ServerRequest("mobile/refreshSession", 1);
                SharedPreferences preferences = CareBaseApplication.getPreferences();
                long refreshTimeStamp = preferences.getLong("session.refreshAPIDBTimeStamp", 0L);
                // Reuse the stored flag for two minutes, otherwise reset it
                if (refreshTimeStamp != 0L && new Date().getTime() - refreshTimeStamp < 120000L) {
                    sessionState.refreshFromDb = preferences.getBoolean("session.refreshAPIDB", false);
                } else {
                    SharedPreferences.Editor editor = preferences.edit();
                    sessionState.refreshFromDb = false;
                    editor.putBoolean("session.refreshAPIDB", false);
                    editor.putLong("session.refreshAPIDBTimeStamp", 0L);
                    editor.apply();
                }
                refreshRequest.addBooleanParam("getMemberFromDB", sessionState.refreshFromDb);
                // Sent on the application's background queue, not this screen's, because this
                // screen's queues were emptied in onStop.
                refreshRequest.send(CareBaseApplication.application.requestQueue.getOrCreate("background"), refreshCallback);
            }
            SessionEvents.logAppLogin();
            // Seekers report five categories and all other members report three.
            String categoryString = ((SessionState) SessionState.getInstance()).isSeeker() ? "consumerBackupCare,payment,job,seeker,employer" : "job,payment,provider";
            RequestQueue queue = getBackgroundQueue();
            ServerRequest request = new ServerRequest("memberCommon/reportingAttributes", 1);
            request.addStringParam("category", categoryString);
            request.send(queue, new io.sentry.util.a_2(10));
        }
        // Cleared before super.onRestart, so dialog calls made during restart work again.
        stopped = false;
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after super.onResume, marking this screen as the foreground activity that onPause
        // cleared.
        CareBaseApplication.application.onActivityChanged(this);
        if (com.bumptech.glide.e_2.isDebugBuild()) {
            sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
            Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

            // A new detector is made and registered on each resume, and onPause removes it, so
            // listeners do not pile up.
            sensorListener = new ShakeDetector();

            sensorListener.listener = new ResponseReceiver(this, 24);

            sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Starts a 500 ms fade of the loading dialog before the state is saved, so a restored
        // screen does not bring the old dialog back.
        hideProgressDialog(500);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        // Set first, so the dialog methods stop acting while the screen tears down its requests.
        stopped = true;
        // Cancel and drop every request queue
        PositionChangedListener queues = requestQueue;
        // target holds the queue map by name. Each queue drops its pending requests, is marked
        // stopped and cancels its active request. The map is then emptied, so the next getOrCreate
        // builds a new queue with no listener.
        for (RequestQueue queue : (Collection<RequestQueue>) ((HashMap) queues.target).values()) {
            queue.requests.clear();
            queue.stopped = true;
            ActiveRequest activeRequest = queue.activeRequest;
            if (activeRequest != null) {
                activeRequest.cancel();
            }
        }
        ((HashMap) queues.target).clear();
        super.onStop();
    }

    /**
     * Get the RequestQueue for background requests
     *
     * @return the RequestQueue
     */
    public final RequestQueue getBackgroundQueue() {
        RequestQueue queue = requestQueue.getOrCreate("background");
        // A queue remade after onStop has no listener, so one is added here. An existing listener
        // is never replaced.
        if (!queue.hasListener()) {
            queue.setListener(new ActionCallback(this, 23));
        }
        return queue;
    }


    /**
     * Get the default RequestQueue
     *
     * @return the RequestQueue
     */
    public final RequestQueue getDefaultQueue() {
        RequestQueue queue = requestQueue.getOrCreate("default");
        // As with the background queue, the listener is added only when the queue has none.
        if (!queue.hasListener()) {
            queue.setListener(new DeferredCallback(this, true, 6));
        }
        return queue;
    }

    public final String getClassFileName() {
        String[] localNames = getLocalClassName().split("\\.");
        // Keeps the last dot-separated part. Example: main.Home becomes Home.java; a name with no
        // dot is used whole.
        return localNames[localNames.length - 1] + ".java";
    }

    public void showKeyboard(View view) {
        // Called for its side effect of enabling the bar's arrows; the returned code is not kept.
        int selection = updateKeyboardNavigation(view);
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
        inputMethodManager.showSoftInput(view, 1);
    }

    /** updateKeyboardNavigation under the name the safety forms' pickers use. */
    public final int navigate(View view) {
        // Returns the same bar code that updateKeyboardNavigation returns for the view.
        return updateKeyboardNavigation(view);
    }

    /**
     * Returns a code for the bar: 300 when the view is the first field, 200 when it is the last,
     * and 100 otherwise, each only when the bar exists. Without the bar it returns the raw index.
     * Example: with four fields and the view third, the bar gets both arrows enabled and the
     * result is 100; with no bar the result is 2.
     */
    public final int updateKeyboardNavigation(View view) {
        android.view.View activityLayout = findViewById(ViewIds.activity_layout);
        android.view.View standardizedInput = findViewById(ViewIds.standardized_input);
        if (activityLayout == null) {
            activityLayout = null;
        }

        if (activityLayout == null) {
            if (standardizedInput != null) {
                standardizedInput.setVisibility(View.GONE);
            }
            return 0;
        } else {
            // The argument 1 is View.FOCUS_BACKWARD.
            java.util.ArrayList focusables = activityLayout.getFocusables(1);
            java.util.ArrayList inputFields = new java.util.ArrayList();
            // With fewer than two focusables there is nothing to step between, so the bar is
            // hidden and 0 is returned.
            if (focusables == null || focusables.isEmpty() || focusables.size() <= 1) {
                if (standardizedInput != null) {
                    standardizedInput.setVisibility(View.GONE);
                }
                return 0;
            }
            for (int i = 0; i < focusables.size(); i++) {
                android.view.View currentInput = (android.view.View) focusables.get(i);
                String type = (String) currentInput.getTag(app.ui.resources.ViewIds.keyboard_type);
                // A field counts when it is enabled and is an EditText or is tagged with keyboard
                // type "BARREL", compared case-insensitively. && binds tighter than ||, so the
                // empty-tag check guards only the tag comparison.
                if (currentInput.isEnabled() && (currentInput instanceof EditText || !android.text.TextUtils.isEmpty(type) && type.equalsIgnoreCase("BARREL"))) {
                    inputFields.add(currentInput);
                }
            }
            // Disabled and non-field views are filtered out first, so a screen with one usable
            // field also hides the bar.
            if (inputFields.size() <= 1) {
                if (standardizedInput != null) {
                    standardizedInput.setVisibility(View.GONE);
                }
                return 0;
            }
            // Stays -1 when the view is not one of the fields. With the bar present that still
            // ends in 100.
            int index = -1;
            for (int i = 0; i < inputFields.size(); i++) {
                android.view.View currentInput = (android.view.View) inputFields.get(i);
                String type = (String) currentInput.getTag(app.ui.resources.ViewIds.keyboard_type);
                if (currentInput == view && (currentInput instanceof EditText || !android.text.TextUtils.isEmpty(type) && type.equalsIgnoreCase("BARREL"))) {
                    index = i;
                    break;
                }
            }
            // The first field has only a way down: down is enabled, up is disabled, and the result
            // is 300.
            if (index == 0 && inputFields.size() > 1) {
                if (standardizedInput != null) {
                    findViewById(ViewIds.standardized_input_down).setEnabled(true);
                    findViewById(ViewIds.standardized_input_up).setEnabled(false);
                    index = 300;
                }
            } else if (index > -1 && inputFields.size() > 1 && index == inputFields.size() - 1) {
                if (standardizedInput != null) {
                    // The last field has only a way up: down is disabled, up is enabled, and the
                    // result is 200.
                    findViewById(ViewIds.standardized_input_down).setEnabled(false);
                    findViewById(ViewIds.standardized_input_up).setEnabled(true);
                    index = 200;
                }
            } else if (standardizedInput != null) {
                findViewById(ViewIds.standardized_input_down).setEnabled(inputFields.size() > 1);
                findViewById(ViewIds.standardized_input_up).setEnabled(inputFields.size() > 1);
                index = inputFields.size() > 1 ? 100 : 0;
            }
            getCurrentFocus();
            return index;
        }
    }

    /**
     * Moves focus from the focused field to the next one in the list and returns the bar code: 200
     * when the target is last, 100 otherwise with a bar. With no focus, or a focus outside the
     * list, selectedIndex stays -1 and nothing moves. With the last field focused, selectedIndex
     * equals the size, so nothing moves and 100 is returned.
     */
    public final int focusNextInput() {
        android.view.View activityLayout = findViewById(ViewIds.activity_layout);
        android.view.View standardizedInput = findViewById(ViewIds.standardized_input);
        if (activityLayout == null) {
            activityLayout = null;
        }

        if (activityLayout == null) {
            if (standardizedInput != null) {
                standardizedInput.setVisibility(View.GONE);
            }
            return 0;
        } else {
            // The argument 2 is View.FOCUS_FORWARD.
            java.util.ArrayList focusables = activityLayout.getFocusables(2);
            java.util.ArrayList inputFields = new java.util.ArrayList();
            if (focusables == null || focusables.isEmpty() || focusables.size() <= 1) {
                if (standardizedInput != null) {
                    standardizedInput.setVisibility(View.GONE);
                }
                return 0;
            }
            for (int i = 0; i < focusables.size(); i++) {
                android.view.View currentInput = (android.view.View) focusables.get(i);
                String type = (String) currentInput.getTag(app.ui.resources.ViewIds.keyboard_type);
                if (currentInput.isEnabled() && (currentInput instanceof EditText || !android.text.TextUtils.isEmpty(type) && type.equalsIgnoreCase("BARREL"))) {
                    inputFields.add(currentInput);
                }
            }
            if (inputFields.size() <= 1) {
                // As in the other branches, the bar is hidden only when the layout has it.
                if (standardizedInput != null) {
                    standardizedInput.setVisibility(View.GONE);
                }
                return 0;
            }
            int selectedIndex = -1;
            android.view.View currentInputField = getCurrentFocus();
            for (int i = 0; i < inputFields.size(); i++) {
                android.view.View currentInput = (android.view.View) inputFields.get(i);
                String type = (String) currentInput.getTag(app.ui.resources.ViewIds.keyboard_type);
                if (currentInput == currentInputField && (currentInput instanceof EditText || !android.text.TextUtils.isEmpty(type) && type.equalsIgnoreCase("BARREL"))) {
                    // Picks the field after the focused one; the bounds check below stops a move
                    // past the end.
                    selectedIndex = i + 1;
                    break;
                }
            }
            if (selectedIndex > -1 && selectedIndex < inputFields.size()) {
                android.view.View currentInput = (android.view.View) inputFields.get(selectedIndex);
                String type = (String) currentInput.getTag(app.ui.resources.ViewIds.keyboard_type);
                // An untagged EditText target gets the text-field path. A tagged EditText or a
                // BARREL view takes the picker path in the else branch.
                if (currentInput instanceof EditText && android.text.TextUtils.isEmpty(type)) {
                    String originType = (String) currentInputField.getTag(app.ui.resources.ViewIds.keyboard_type);
                    Boolean shouldPerformClick = (Boolean) currentInput.getTag(IdResources.perform_click);
                    String inputLabel = (String) currentInput.getTag(IdResources.keyboard_label);
                    // The label comes from the target's keyboard_label tag, then its hint. When
                    // both are empty, the bar keeps its previous label.
                    TextView standardizedInputLabel = (TextView) findViewById(ViewIds.standardized_input_label);
                    if (android.text.TextUtils.isEmpty(inputLabel)) {
                        CharSequence hint = ((EditText) currentInput).getHint();
                        if (hint != null) {
                            inputLabel = hint.toString();
                        } else {
                            inputLabel = "";
                        }
                    }
                    if (!android.text.TextUtils.isEmpty(inputLabel)) {
                        standardizedInputLabel.setText(inputLabel);
                    }
                    // Leaving a BARREL picker posts ActivityTask 3, then marks the origin's
                    // dismiss_barrel_dialog tag true before moving the focus.
                    if (!android.text.TextUtils.isEmpty(originType) && originType.equalsIgnoreCase("BARREL")) {
                        new Handler().post(new ActivityTask(this, 3));
                        currentInputField.setTag(IdResources.dismiss_barrel_dialog, true);
                        currentInputField.clearFocus();
                        currentInput.requestFocus();
                    } else if (currentInputField instanceof EditText && android.text.TextUtils.isEmpty(type)) {
                        // Between two plain text fields the keyboard is forced open; the flag 2 is
                        // InputMethodManager.SHOW_FORCED. When the origin is a tagged non-BARREL
                        // EditText, neither branch runs and the focus stays put.
                        currentInputField.clearFocus();
                        currentInput.requestFocus();
                        softInputRequested = true;
                        keyboardSuppressed = false;
                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        inputMethodManager.showSoftInput(currentInput, 2);
                    }
                    // A target tagged with perform_click true is also clicked after the focus
                    // moves.
                    if (shouldPerformClick != null && shouldPerformClick) {
                        currentInput.performClick();
                    }
                } else {
                    if (standardizedInput == null) {
                        // The picker path needs the bar, so without one it returns -1 with the
                        // focus unchanged.
                        return -1;
                    }
                    standardizedInput.setVisibility(View.GONE);
                    // The keyboard is hidden only if one of these methods opened it earlier.
                    if (softInputRequested) {
                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        if (findViewById(android.R.id.content) != null) {
                            IBinder windowToken = findViewById(android.R.id.content).getWindowToken();
                            if (windowToken != null) {
                                inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
                            }
                        }
                    }
                    if (!android.text.TextUtils.isEmpty(type) && type.equalsIgnoreCase("BARREL")) {
                        String originType = (String) currentInputField.getTag(app.ui.resources.ViewIds.keyboard_type);
                        // Between two BARREL pickers the origin's dialog tag is set false; coming
                        // from any other field it is set true.
                        if (!android.text.TextUtils.isEmpty(originType) && originType.equalsIgnoreCase("BARREL") && !android.text.TextUtils.isEmpty(type) && type.equalsIgnoreCase("BARREL")) {
                            currentInputField.setTag(IdResources.dismiss_barrel_dialog, false);
                        } else {
                            currentInputField.setTag(IdResources.dismiss_barrel_dialog, true);
                        }
                        keyboardSuppressed = false;
                        currentInputField.clearFocus();
                        currentInput.requestFocus();
                    }
                }
            }
            // Only a move onto the last field gives 200. Every other case with the bar enables
            // both arrows and gives 100.
            if (selectedIndex > -1 && selectedIndex == inputFields.size() - 1) {
                if (standardizedInput != null) {
                    findViewById(ViewIds.standardized_input_down).setEnabled(false);
                    findViewById(ViewIds.standardized_input_up).setEnabled(true);
                    selectedIndex = 200;
                }
            } else if (standardizedInput != null) {
                findViewById(ViewIds.standardized_input_down).setEnabled(true);
                findViewById(ViewIds.standardized_input_up).setEnabled(true);
                selectedIndex = 100;
            }
            getCurrentFocus();
            return selectedIndex;
        }
    }

    /**
     * The mirror of focusNextInput: it targets the field before the focused one and posts
     * ActivityTask 2 when leaving a picker. With the first field focused, selectedIndex becomes -1
     * and nothing moves. A move onto the first field returns 300; every other case with the bar
     * returns 100, since there is no 200 case here.
     */
    public final int focusPreviousInput() {
        android.view.View activityLayout = findViewById(ViewIds.activity_layout);
        android.view.View standardizedInput = findViewById(ViewIds.standardized_input);
        if (activityLayout == null) {
            activityLayout = null;
        }

        if (activityLayout == null) {
            if (standardizedInput != null) {
                standardizedInput.setVisibility(View.GONE);
            }
            return 0;
        } else {
            java.util.ArrayList focusables = activityLayout.getFocusables(1);
            java.util.ArrayList inputFields = new java.util.ArrayList();
            if (focusables == null || focusables.isEmpty() || focusables.size() <= 1) {
                if (standardizedInput != null) {
                    standardizedInput.setVisibility(View.GONE);
                }
                return 0;
            }
            for (int i = 0; i < focusables.size(); i++) {
                android.view.View currentInput = (android.view.View) focusables.get(i);
                String type = (String) currentInput.getTag(app.ui.resources.ViewIds.keyboard_type);
                if (currentInput.isEnabled() && (currentInput instanceof EditText || !android.text.TextUtils.isEmpty(type) && type.equalsIgnoreCase("BARREL"))) {
                    inputFields.add(currentInput);
                }
            }
            if (inputFields.size() <= 1) {
                if (standardizedInput != null) {
                    standardizedInput.setVisibility(View.GONE);
                }
                return 0;
            }
            int selectedIndex = -1;
            android.view.View currentInputField = getCurrentFocus();
            for (int i = 0; i < inputFields.size(); i++) {
                android.view.View currentInput = (android.view.View) inputFields.get(i);
                String type = (String) currentInput.getTag(app.ui.resources.ViewIds.keyboard_type);
                if (currentInput == currentInputField && (currentInput instanceof EditText || !android.text.TextUtils.isEmpty(type) && type.equalsIgnoreCase("BARREL"))) {
                    // Picks the field before the focused one. Index 0 fails here, so the first
                    // field gives -1.
                    selectedIndex = i - 1;
                    break;
                }
            }
            if (selectedIndex > -1 && selectedIndex < inputFields.size()) {
                android.view.View currentInput = (android.view.View) inputFields.get(selectedIndex);
                String type = (String) currentInput.getTag(app.ui.resources.ViewIds.keyboard_type);
                if (currentInput instanceof EditText && android.text.TextUtils.isEmpty(type)) {
                    String originType = (String) currentInputField.getTag(app.ui.resources.ViewIds.keyboard_type);
                    Boolean shouldPerformClick = (Boolean) currentInput.getTag(IdResources.perform_click);
                    String inputLabel = (String) currentInput.getTag(IdResources.keyboard_label);
                    TextView standardizedInputLabel = (TextView) findViewById(ViewIds.standardized_input_label);
                    if (android.text.TextUtils.isEmpty(inputLabel)) {
                        CharSequence hint = ((EditText) currentInput).getHint();
                        if (hint != null) {
                            inputLabel = hint.toString();
                        } else {
                            inputLabel = "";
                        }
                    }
                    if (!android.text.TextUtils.isEmpty(inputLabel)) {
                        standardizedInputLabel.setText(inputLabel);
                    }
                    if (!android.text.TextUtils.isEmpty(originType) && originType.equalsIgnoreCase("BARREL")) {
                        new Handler().post(new ActivityTask(this, 2));
                        currentInputField.setTag(IdResources.dismiss_barrel_dialog, true);
                        currentInputField.clearFocus();
                        currentInput.requestFocus();
                    } else if (currentInputField instanceof EditText && android.text.TextUtils.isEmpty(type)) {
                        currentInputField.clearFocus();
                        currentInput.requestFocus();
                        softInputRequested = true;
                        keyboardSuppressed = false;
                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        inputMethodManager.showSoftInput(currentInput, 2);
                    }
                    if (shouldPerformClick != null && shouldPerformClick) {
                        currentInput.performClick();
                    }
                } else {
                    if (standardizedInput == null) {
                        return -1;
                    }
                    standardizedInput.setVisibility(View.GONE);
                    if (softInputRequested) {
                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        if (findViewById(android.R.id.content) != null) {
                            IBinder windowToken = findViewById(android.R.id.content).getWindowToken();
                            if (windowToken != null) {
                                inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
                            }
                        }
                    }
                    if (!android.text.TextUtils.isEmpty(type) && type.equalsIgnoreCase("BARREL")) {
                        String originType = (String) currentInputField.getTag(app.ui.resources.ViewIds.keyboard_type);
                        if (!android.text.TextUtils.isEmpty(originType) && originType.equalsIgnoreCase("BARREL") && !android.text.TextUtils.isEmpty(type) && type.equalsIgnoreCase("BARREL")) {
                            currentInputField.setTag(IdResources.dismiss_barrel_dialog, false);
                        } else {
                            currentInputField.setTag(IdResources.dismiss_barrel_dialog, true);
                        }
                        keyboardSuppressed = false;
                        currentInputField.clearFocus();
                        currentInput.requestFocus();
                    }
                }
            }
            // Reaching index 0 means there is only a way down: down is enabled and up is disabled.
            if (selectedIndex == 0) {
                if (standardizedInput != null) {
                    findViewById(ViewIds.standardized_input_down).setEnabled(true);
                    findViewById(ViewIds.standardized_input_up).setEnabled(false);
                    selectedIndex = 300;
                }
            } else if (standardizedInput != null) {
                findViewById(ViewIds.standardized_input_down).setEnabled(true);
                findViewById(ViewIds.standardized_input_up).setEnabled(true);
                selectedIndex = 100;
            }
            getCurrentFocus();
            return selectedIndex;
        }
    }

    /**
     * Fade out and dismiss the progress dialog.
     *
     * @param duration time in milliseconds
     */
    public final void hideProgressDialog(int duration) {
        // While the screen is stopped or finishing, the dialog and its reference are left as they
        // are.
        if (progressDialog != null && !stopped && !isFinishing()) {
            if (progressDialog.getView() != null) {
                // With a view, the dialog fades to transparent over duration ms and ActivityTask 1
                // runs at the end. progressDialog stays set until then, so a show call during the
                // fade returns the fading dialog.
                progressDialog.getView().animate().alpha(0.0F).setDuration(duration).withEndAction(new ActivityTask(this, 1)).start();
            } else {
                // progressDialog is dropped in the same step, so showProgressDialog can create a
                // new one.
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }

    /**
     * Set the screen name on the tracking observer
     *
     * @param name name of class
     */
    public final void setScreenName(String name) {
        // Stored on the tracking observer, which getScreenName reads back.
        trackingObserver.screenName = name;
    }


    /**
     * Makes at most one dialog. While progressDialog is set, the existing one is returned and
     * dismissed is ignored. While finishing, the null fragment is stored, so nothing changes.
     */
    public final LoaderDialogFragment showProgressDialog(boolean dismissed) {
        if (progressDialog == null && !stopped) {
            LoaderDialogFragment fragment = null;

            if (!isFinishing()) {
                fragment = new LoaderDialogFragment();
                fragment.dismissed = dismissed;
                FragmentManager fragmentManager = getSupportFragmentManager();
                // A fragment with the same tag can exist while the field is null, for example
                // after the screen is recreated. It is swapped out in one transaction so two
                // dialogs never stack.
                Fragment existingProgressDialog = fragmentManager.findFragmentByTag("ProgressDialogFragment");
                if (existingProgressDialog != null) {
                    FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction transaction = fm.beginTransaction();
                    transaction.remove(existingProgressDialog);
                    transaction.add(fragment, "ProgressDialogFragment");
                    // commit is asynchronous, so the fragment is added on a later pass of the main
                    // thread, even though progressDialog is set now.
                    transaction.commit();
                } else {
                    fragment.show(fragmentManager, "ProgressDialogFragment");
                }
            }
            progressDialog = fragment;
        }

        return progressDialog;
    }

    /**
     * Names the analytics event sent when this screen starts; "SkipAmplitudeScreenTracking" sends none.
     */
    public void setOnScreenLoadAmplitudeEvent(String eventName) {
        trackingObserver.screenLoadEvent = eventName;
    }

    /** As setOnScreenLoadAmplitudeEvent, with the event's own properties. */
    public void setOnScreenLoadAmplitudeEventWithAttributes(String eventName, java.util.Map<String, ?> attributes) {
        trackingObserver.screenLoadEvent = eventName;
        // Both the event and its attributes are stored on the tracking observer; this method sets
        // the name and attributes together.
        trackingObserver.screenLoadAttributes = attributes;
    }

    /**
     * Sets the screen's layout. withActionBar shows the action bar for it; resizeForKeyboard lets the
     * window shrink above the soft keyboard.
     */
    public void setContentView(int layoutResID, boolean withActionBar, boolean resizeForKeyboard) {
        setContentView(layoutResID);
        // The options run after the layout is set.
        setContentOptions(withActionBar, resizeForKeyboard);
    }

    public void setContentView(View view, boolean withActionBar, boolean resizeForKeyboard) {
        setContentView(view);
        setContentOptions(withActionBar, resizeForKeyboard);
    }

    private void setContentOptions(boolean withActionBar, boolean resizeForKeyboard) {
        if (withActionBar) {
            displayActionBar();
        }
        if (resizeForKeyboard) {
            // Without the flag the window keeps its existing soft-input mode.
            getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    public void hideActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    /** Whether the screen shows the Hoopla title (set with setHooplaTitle) in place of the action bar. */
    private boolean hooplaTitleShown;

    public void showHooplaTitle(boolean show) {
        // Until this is called with true, both setHooplaTitle overloads do nothing.
        hooplaTitleShown = show;
    }

    /** Shows the title when the screen shows the Hoopla title. */
    @Override
    public void setHooplaTitle(int titleRes) {
        if (hooplaTitleShown) {
            setTitle(titleRes);
        }
    }

    /** As setHooplaTitle, with the title's text. */
    public void setHooplaTitle(CharSequence title) {
        if (hooplaTitleShown) {
            setTitle(title);
        }
    }

    /** What going back from a screen with the Hoopla title does, where the screen handles it itself. */
    protected Runnable hooplaBackPressListener;

    public void setHooplaBackPressListener(Runnable listener) {
        // Only one listener is held; a later call replaces it.
        hooplaBackPressListener = listener;
    }

    public void displayActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().show();
        }
    }

    /** Hears the navigation drawer's sliding menu being toggled over a screen. */
    public interface OnSlidingMenuToggledListener {
        default void onSlidingMenuToggled(View view) {
        }
    }

    /** The screen's listener for the sliding menu being toggled; the drawer's toggle tells it. */
    public OnSlidingMenuToggledListener slidingMenuToggledListener;

    public void registerSlidingMenuToggledListener(OnSlidingMenuToggledListener listener) {
        // Only one listener is held; a later call replaces it.
        slidingMenuToggledListener = listener;
    }

    /** How long the in-app messages wait once the screen opens, in milliseconds; a screen may ask for a wait. */
    public long delayInAppMessages() {
        // The default is no wait; screens override this to ask for one.
        return 0;
    }

    /** Takes the back arrow off the action bar. */
    public void hideNavigationIcon() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }

    /** True between onStop and onRestart. */
    public boolean isActivityStopped() {
        return stopped;
    }

    /** The screen's root view, for screens that keep their fields in sight over the keyboard. */
    public View getParentView() {
        return findViewById(android.R.id.content);
    }

    /** The screen's scrolling content, for screens that have one. */
    public android.widget.ScrollView getScrollView() {
        // The default is null; screens with a scroll view override this.
        return null;
    }

    /** Shows the screen's loading dialog. */
    public void showDialogFragment() {
        // The alias methods below all share the single dialog. The show variants pass false for
        // dismissed, and the hide variants use a 0 ms fade.
        showProgressDialog(false);
    }

    /** Takes the loading dialog down. */
    public void resetDialogFragment() {
        hideProgressDialog(0);
    }

    /** The loading dialog under the names the post-a-job pages give it. */
    public void showProgressDialog() {
        showProgressDialog(false);
    }

    public void dismissProgressDialog() {
        hideProgressDialog(0);
    }

    /**
     * Watches the view's layouts for the soft keyboard: it counts as open when the visible frame is
     * shorter than the root view by more than getSoftKeyboardHeightOffset().
     */
    public void startObservingKeyboard(int viewId) {
        View view = findViewById(viewId);
        // The listener is added on every call and never removed, and it fires on each layout pass.
        // A missing view id makes findViewById return null, so this throws.
        view.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            android.graphics.Rect r = new android.graphics.Rect();
            view.getWindowVisibleDisplayFrame(r);
            // Example: with a root height of 2400 px and an offset of 800, a visible frame of 1300
            // px leaves 1100 hidden, so the keyboard counts as shown.
            if (view.getRootView().getHeight() - (r.bottom - r.top) > getSoftKeyboardHeightOffset()) {
                onKeyboardShown();
            } else {
                onKeyboardHidden();
            }
        });
    }

    /** A third of the screen's height. */
    public int getSoftKeyboardHeightOffset() {
        // Integer division, so 2400 px gives 800 and 2401 px also gives 800.
        return getResources().getDisplayMetrics().heightPixels / 3;
    }

    public void onKeyboardShown() {
    }

    public void onKeyboardHidden() {
    }

    /** Hides the keyboard from the view that has the focus, as the debug screens' search does. */
    public void hideKeyboard() {
        hideKeyboard(getCurrentFocus());
    }

    /** The screen's name in analytics, as setScreenName gave it; a screen may name itself by overriding this. */
    public String getScreenName() {
        return trackingObserver.screenName;
    }

    /** Tracks a tap on this screen: the event with the control the member used. */
    public void setOnScreenLoadAmplitudeAction(String eventName, String ctaClicked) {
        java.util.Map<String, Object> attributes = new java.util.HashMap<>();
        // screen_name is null when no name was set and getScreenName is not overridden.
        attributes.put("screen_name", getScreenName());
        attributes.put("cta_clicked", ctaClicked);
        analytics3.EventTracker.getInstance().trackEventWithParams(eventName, attributes);
    }

    /** Shows the loading dialog while the screen waits on the server. */
    public void showLoader() {
        showProgressDialog(false);
    }

    public void hideLoader() {
        hideProgressDialog(0);
    }

    /** A short message at the bottom of the screen. */
    public void showToast(String message) {
        android.widget.Toast.makeText(this, message, android.widget.Toast.LENGTH_SHORT).show();
    }

    /** While a control such as a range bar is dragged, the screen's pagers don't take the drag as a page swipe. */
    public void stopSlideActions() {
        allowSlideActions(getWindow().getDecorView(), false);
    }

    public void enableSlideActions() {
        allowSlideActions(getWindow().getDecorView(), true);
    }

    private static void allowSlideActions(View view, boolean allowed) {
        // The walk starts at the decor view and recurses into every ViewGroup, so nested pagers
        // are reached too.
        if (view instanceof com.drarivia.sdk.careui.views.CareViewPager) {
            ((com.drarivia.sdk.careui.views.CareViewPager) view).swipeAllowed(allowed);
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                allowSlideActions(group.getChildAt(i), allowed);
            }
        }
    }

    /** Shows the screen's content once its loading dialog goes; screens that hold it back override this. */
    public void animateActivityContents() {
    }

    /** The request that hears once the permissions asked for are granted (onRequestPermissionsResult). */
    public void setPermissionGrantedInterface(ActivityCallbacks callbacks) {
        permissionCallback = callbacks;
    }

    /** A failed call's message, as the caregiver profile shows it; nothing for an empty one. */
    public void showErrorMessage(String message) {
        // A null or empty message shows nothing.
        if (message != null && !message.isEmpty()) {
            showToast(message);
        }
    }

    /**
     * A load that failed for the whole screen: its full-screen error view (fullScreenErrorStateView) shows the message
     * over the content; a screen without one shows the message as a toast.
     */
    public void showFullscreenErrorGlobal(String message) {
        View errorView = findViewById(com.drarivia.android.careview.R.id.fullScreenErrorStateView);
        if (errorView == null) {
            showErrorMessage(message);
            return;
        }
        // The message is written only when the error view is a TextView; any other view is just
        // made visible.
        if (errorView instanceof android.widget.TextView) {
            ((android.widget.TextView) errorView).setText(message);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    /** The Hoopla title bar's background colour. */
    public void setHooplaTitleBackgroundColor(int color) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(color));
        }
    }

    /** Shows the Hoopla title's back button in the colour given. */
    public void showHooplaBackButtonColor(int color) {
        if (getSupportActionBar() != null) {
            android.graphics.drawable.Drawable arrow = androidx.core.content.ContextCompat.getDrawable(this, androidx.appcompat.R.drawable.abc_ic_ab_back_material);
            if (arrow != null) {
                // mutate gives the arrow its own drawable state, so the tint does not spread to
                // other users of the same resource.
                arrow.mutate().setTint(color);
                getSupportActionBar().setHomeAsUpIndicator(arrow);
            }
            // Runs even when the drawable is null, so the up button still shows with its existing
            // indicator.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /** Whether the soft keyboard is open now, by the measure startObservingKeyboard watches with. */
    public boolean isKeyboardShowing() {
        // Uses the same measure as startObservingKeyboard, but on the decor view.
        View view = getWindow().getDecorView();
        android.graphics.Rect r = new android.graphics.Rect();
        view.getWindowVisibleDisplayFrame(r);
        return view.getRootView().getHeight() - (r.bottom - r.top) > getSoftKeyboardHeightOffset();
    }

    /** Ends the screen when the error says the member's sign-in no longer holds (a failed or invalid token). */
    public void finishIfError(app.attribute.result.ServerStatus error) {
        // Switching on a null status throws NullPointerException. Only the four listed statuses
        // finish the screen, and they go through the finish override, which also dismisses the
        // dialog.
        switch (error) {
            case GENERAL_AUTH_FAIL: case INVALID_AUTH_TOKEN: case INVALID_ACCESS_TOKEN2: case INVALID_CREDENTIALS:
                finish();
                break;
            default:
                break;
        }
    }
}
