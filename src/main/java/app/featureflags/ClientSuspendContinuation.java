/*
 * Keeps FeatureFlagManager.initialize's progress across a suspension. On resume it stores the
 * result, sets the top bit of label to mark a resumption, and calls initialize again with itself.
 */
package app.featureflags;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClientSuspendContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final FeatureFlagManager owner;

    public ClientSuspendContinuation(FeatureFlagManager featureFlagManager, Continuation continuation) {
        super(continuation);
        this.owner = featureFlagManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return FeatureFlagManager.initialize(this.owner, this);
    }
}
