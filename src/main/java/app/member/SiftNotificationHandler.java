package app.member;

import android.content.Context;
import android.content.SharedPreferences;

import app.resources.CareBaseApplication;

import com.bumptech.glide.GlideUtils;

import kotlin.jvm.internal.Intrinsics;

import gg.a1_2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Routes a console notification into the Sift client and the saved session flag, depending on
 * which console type was configured at construction.
 */
public final class SiftNotificationHandler extends a1_2 {
    public final SessionContext session;
    public final SiftClient sift;
    public final ConsoleType console;

    public SiftNotificationHandler(SessionContext session, SiftClient sift, ConsoleType console) {
        Intrinsics.checkNotNullParameter(session, "session");
        this.session = session;
        this.sift = sift;
        this.console = console;
        // The sift client may be null; every use below checks it, so a handler without a client
        // still updates the session flag for the old console.
        if (sift != null) {
            GlideUtils.logError("setSiftConsole(): " + console + " " + sift);
        }
    }

    @Override
    public final Boolean process(JSONObject data, Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        boolean handled = false;

        try {
            ConsoleType c = this.console;
            SessionContext session = this.session;
            SiftClient sift = this.sift;

            // Ordinal 1 is the new console and 2 the old one; any other ordinal falls through and
            // the method returns false.
            switch (c.ordinal()) {
                case 1: {
                    // New console.
                    GlideUtils.logError("onNotificationReceived(): New console: " + data);

                    // optString gives an empty string for a missing key, so a missing apiKey or
                    // accountId clears the stored value rather than keeping the old one.
                    if (sift != null) {
                        String apiKey = data.optString("apiKey");
                        Intrinsics.checkNotNullExpressionValue(apiKey, "optString(...)");
                        sift.setApiKey(apiKey);
                    }
                    if (sift != null) {
                        String accountId = data.optString("accountId");
                        Intrinsics.checkNotNullExpressionValue(accountId, "optString(...)");
                        sift.setAccountId2(accountId);
                    }

                    // The new console keys the user by profile.userUuid, while the old console
                    // uses profile.externalId.
                    if (sift != null) {
                        MemberProfile profile = ((SessionState) session).profile;
                        String userId = profile != null ? profile.userUuid : null;
                        // An empty id is passed on, but setUserId2 ignores empty ids, so a missing
                        // profile keeps the previous user id.
                        if (userId == null) {
                            userId = "";
                        }
                        sift.setUserId2(userId);
                    }

                    handled = true;
                    break;
                }
                case 2: {
                    // Old console.
                    GlideUtils.logError("onNotificationReceived(): Old console: " + data);

                    // Update the saved app preferences.
                    boolean enabled = data.getBoolean("enabled");
                    SessionState session_ = (SessionState) session;
                    session_.isSiftScienceEnabled = enabled;
                    // The flag is persisted with apply(), which writes asynchronously, so a read
                    // straight after may still see the old value on disk.
                    SharedPreferences.Editor editor = CareBaseApplication.getPreferences().edit();
                    editor.putBoolean("session.isSiftScienceEnabled", session_.isSiftScienceEnabled);
                    editor.apply();

                    // When disabled, the stored keys and user id are left as they were, not
                    // cleared.
                    if (enabled) {
                        if (sift != null) {
                            String apiKey = data.optString("apiKey");
                            Intrinsics.checkNotNullExpressionValue(apiKey, "optString(...)");
                            sift.setApiKey(apiKey);
                        }
                        if (sift != null) {
                            String accountId = data.optString("accountId");
                            Intrinsics.checkNotNullExpressionValue(accountId, "optString(...)");
                            sift.setAccountId2(accountId);
                        }
                        if (sift != null) {
                            MemberProfile profile = ((SessionState) session).profile;
                            String userId = profile != null ? profile.externalId : null;
                            if (userId == null) {
                                userId = "";
                            }
                            sift.setUserId2(userId);
                        }
                    }

                    handled = true;
                    break;
                }
            }

        } catch (JSONException e) {
            GlideUtils.logError("SiftScience: " + e);
        }

        return handled;
    }
}
