package app.member;

import android.app.Activity;

import siftscience.android.Sift;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.GlideUtils;

/**
 * Holds the Sift beacon key, account id and user id, and wraps the static Sift lifecycle calls.
 */
public final class SiftClient {
    public final SessionContext session;
    /**
     * The field named sift holds the API (beacon) key.
     */
    public String sift = "";
    public String accountId = "";
    public String userId = "";
    public static SiftClient instance;
    public static SiftClient fallbackInstance;
    public static SiftNotificationHandler notificationHandler;
    public static SiftNotificationHandler consoleHandler;

    public SiftClient(SessionContext session) {
        Intrinsics.checkNotNullParameter(session, "session");
        this.session = session;
        ConsoleType console = ConsoleType.NONE;
    }

    public final void close() {
        GlideUtils.logError("closeSift(): " + this);
        GlideUtils.logError("backup care type: " + ((SessionState)session).getCareType());
        Sift.close();
    }

    public final void init(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        GlideUtils.logError("initSift(): accountId: " + this.accountId + " apiKey: " + this.sift + " activity: " + activity + "  screenName: " + activity.getClass().getSimpleName() + " " + this);
        GlideUtils.logError("backup care type: " + ((SessionState)session).getCareType());
        // Reapplies the stored user id; this does nothing while it is still empty.
        this.setUserId2(this.userId);
        // Sift is opened and collection started only once both the account id and the key are
        // non-empty; otherwise init only logs.
        if (this.accountId.length() > 0 && sift.length() > 0) {
            Sift.open(activity, new Sift.Config.Builder().withAccountId(this.accountId).withBeaconKey(sift).build(), activity.getClass().getSimpleName());
            Sift.collect();
        }

    }

    public final void pause() {
        GlideUtils.logError("pauseSift(): " + this);
        GlideUtils.logError("backup care type: " + ((SessionState)session).getCareType());
        Sift.pause();
    }

    public final void resume(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        GlideUtils.logError("resumeSift(): activity: " + activity + " screenName: " + activity.getClass().getSimpleName() + " " + this);
        GlideUtils.logError("backup care type: " + ((SessionState)session).getCareType());
        Sift.resume(activity, activity.getClass().getSimpleName());
    }

    public final void setApiKey(String newApiKey) {
        GlideUtils.logError("setAPIKey(): " + newApiKey + " " + this);
        this.sift = newApiKey;
    }

    public final void setAccountId2(String newId) {
        GlideUtils.logError("setAccountId(): " + newId + " " + this);
        this.accountId = newId;
    }

    public final void setUserId2(String newId) {
        Intrinsics.checkNotNullParameter(newId, "userId");
        GlideUtils.logError("setUserId(): " + newId + " " + this);
        // Empty ids are ignored, so a user id once set is never cleared by this method.
        if (newId.length() > 0) {
            this.userId = newId;
            Sift.setUserId(newId);
        }

    }
}
