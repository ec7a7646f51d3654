/*
 * Starts or resumes the Sift client when a Boolean flow emits true. The constructor fixes which
 * job it does: the argument order (activity, session, scope) sets mode 1 to resume, and the order
 * (session, activity, scope) sets mode 0 to init. With the PROVIDER_APP_SIFT_USER_JOURNEY feature
 * flag on, it drives SiftClient.fallbackInstance; otherwise it drives SiftClient.instance, and
 * only when the session has Sift Science enabled. After a true value it cancels its scope, so the
 * collection ends.
 */
package app.member;

import android.app.Activity;
import app.db.AppComponentHolder;
import app.featureflags.FeatureFlag2;
import app.featureflags.FeatureFlagManager;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class SiftStarter implements FlowCollector {
    public final Activity activity;
    /**
     * Must be a SessionState, since it is cast to one whenever a true value arrives.
     */
    public final SessionContext flagOwner;
    public final CoroutineScope scope;
    public final int mode;

    public SiftStarter(Activity activity, SessionContext flagOwner, CoroutineScope scope) {
        this.mode = 1;
        this.activity = activity;
        this.flagOwner = flagOwner;
        this.scope = scope;
    }

    public SiftStarter(SessionContext flagOwner, Activity activity, CoroutineScope scope) {
        this.mode = 0;
        this.flagOwner = flagOwner;
        this.activity = activity;
        this.scope = scope;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                onSiftLdOn((Boolean) obj, continuation);
                return unit;
            default:
                onSiftLdOn((Boolean) obj, continuation);
                return unit;
        }
    }

    public final Object onSiftLdOn(Boolean bool, Continuation continuation) {
        String str;
        boolean isSiftScienceEnabled;
        MemberProfile memberProfile;
        String str2 = null;
        switch (this.mode) {
            case 0:
                com.bumptech.glide.d_2.p("initSift(): ldOn: " + bool);
                // Only Boolean.TRUE acts. False or null does nothing and leaves the scope running,
                // so later values are still collected.
                if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
                    str = "";
                    if (((FeatureFlagManager) AppComponentHolder.featureFlagComponent.getFeatureFlagSource()).isFeatureEnabled(FeatureFlag2.PROVIDER_APP_SIFT_USER_JOURNEY)) {
                        // The user id is set before init, and each step is skipped when the chosen
                        // client is null.
                        SiftClient siftClient = SiftClient.fallbackInstance;
                        if (siftClient != null) {
                            SessionState sessionState = (SessionState) this.flagOwner;
                            memberProfile = sessionState.profile;
                            if (memberProfile != null) {
                                str2 = memberProfile.userUuid;
                            }
                            // On the feature-flag path the id is the profile's userUuid, else the
                            // session uuid, else an empty string: no profile and a null uuid give
                            // an empty id.
                            if (str2 == null) {
                                String uuid = sessionState.getUuid();
                                if (uuid != null) {
                                    str = uuid;
                                }
                            } else {
                                str = str2;
                            }
                            siftClient.setUserId2(str);
                        }
                        SiftClient siftClient2 = SiftClient.fallbackInstance;
                        if (siftClient2 != null) {
                            siftClient2.init(this.activity);
                        }
                    } else {
                        SessionState sessionState2 = (SessionState) this.flagOwner;
                        isSiftScienceEnabled = sessionState2.isSiftScienceEnabled;
                        if (isSiftScienceEnabled) {
                            SiftClient siftClient3 = SiftClient.instance;
                            if (siftClient3 != null) {
                                memberProfile = sessionState2.profile;
                                if (memberProfile != null) {
                                    // On the other path the id is the profile's externalId, or an
                                    // empty string when there is no profile or no id.
                                    str2 = memberProfile.externalId;
                                }
                                siftClient3.setUserId2(str2 != null ? str2 : str);
                            }
                            SiftClient siftClient4 = SiftClient.instance;
                            if (siftClient4 != null) {
                                siftClient4.init(this.activity);
                            }
                        }
                    }
                    // Cancelling the scope stops the collection after the first true value,
                    // whether or not a client was found.
                    CoroutineScopeKt.cancel(this.scope, null);
                }
                return Unit.INSTANCE;
            default:
                com.bumptech.glide.d_2.p("resumeSift(): ldOn: " + bool);
                if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
                    // Resume follows the same client choice as init but sets no user id.
                    if (((FeatureFlagManager) AppComponentHolder.featureFlagComponent.getFeatureFlagSource()).isFeatureEnabled(FeatureFlag2.PROVIDER_APP_SIFT_USER_JOURNEY)) {
                        SiftClient siftClient5 = SiftClient.fallbackInstance;
                        if (siftClient5 != null) {
                            siftClient5.resume(this.activity);
                        }
                    } else {
                        isSiftScienceEnabled = ((SessionState) this.flagOwner).isSiftScienceEnabled;
                        if (isSiftScienceEnabled) {
                            SiftClient siftClient6 = SiftClient.instance;
                            if (siftClient6 != null) {
                                siftClient6.resume(this.activity);
                            }
                        }
                    }
                    CoroutineScopeKt.cancel(this.scope, null);
                }
                return Unit.INSTANCE;
        }
    }
}
