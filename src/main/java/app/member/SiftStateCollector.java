/*
 * Closes or pauses the Sift client when a Boolean flow emits true, using the mode given to the
 * constructor. The client is SiftClient.fallbackInstance when the PROVIDER_APP_SIFT_USER_JOURNEY
 * feature flag is on; otherwise it is SiftClient.instance, used only when the session has Sift
 * Science enabled. After acting on a true value it cancels its scope.
 */
package app.member;

import app.db.AppComponentHolder;
import app.featureflags.FeatureFlag2;
import app.featureflags.FeatureFlagManager;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class SiftStateCollector implements FlowCollector {
    public final CoroutineScope scope;
    /**
     * Must be a SessionState, since it is cast to one when the feature flag is off and a true
     * value arrives.
     */
    public final SessionContext flagOwner;
    /**
     * 0 selects close; every other value selects pause.
     */
    public final int mode;

    public SiftStateCollector(SessionContext flagOwner, CoroutineScope scope, int i) {
        this.mode = i;
        this.flagOwner = flagOwner;
        this.scope = scope;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                onLdOnChanged((Boolean) obj, continuation);
                return unit;
            default:
                onLdOnChanged((Boolean) obj, continuation);
                return unit;
        }
    }

    public final Object onLdOnChanged(Boolean bool, Continuation continuation) {
        boolean isSiftScienceEnabled;
        switch (this.mode) {
            case 0:
                com.bumptech.glide.d_2.p("closeSift(): ldOn: " + bool);
                // False or null does nothing and keeps the scope alive, so the collection waits
                // for a later true.
                if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
                    if (((FeatureFlagManager) AppComponentHolder.featureFlagComponent.getFeatureFlagSource()).isFeatureEnabled(FeatureFlag2.PROVIDER_APP_SIFT_USER_JOURNEY)) {
                        SiftClient siftClient = SiftClient.fallbackInstance;
                        // A null client is skipped, but the scope is still cancelled below.
                        if (siftClient != null) {
                            siftClient.close();
                        }
                    } else {
                        isSiftScienceEnabled = ((SessionState) this.flagOwner).isSiftScienceEnabled;
                        if (isSiftScienceEnabled) {
                            SiftClient siftClient2 = SiftClient.instance;
                            if (siftClient2 != null) {
                                siftClient2.close();
                            }
                        }
                    }
                    // Cancelling the scope ends the collection after the first true value.
                    CoroutineScopeKt.cancel(this.scope, null);
                }
                return Unit.INSTANCE;
            default:
                com.bumptech.glide.d_2.p("pauseSift(): ldOn: " + bool);
                if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
                    if (((FeatureFlagManager) AppComponentHolder.featureFlagComponent.getFeatureFlagSource()).isFeatureEnabled(FeatureFlag2.PROVIDER_APP_SIFT_USER_JOURNEY)) {
                        SiftClient siftClient3 = SiftClient.fallbackInstance;
                        if (siftClient3 != null) {
                            siftClient3.pause();
                        }
                    } else {
                        isSiftScienceEnabled = ((SessionState) this.flagOwner).isSiftScienceEnabled;
                        if (isSiftScienceEnabled) {
                            SiftClient siftClient4 = SiftClient.instance;
                            if (siftClient4 != null) {
                                siftClient4.pause();
                            }
                        }
                    }
                    CoroutineScopeKt.cancel(this.scope, null);
                }
                return Unit.INSTANCE;
        }
    }
}
