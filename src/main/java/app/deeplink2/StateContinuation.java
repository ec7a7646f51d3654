/*
 * Resume record for DeepLinkHandler.resolveDeepLink: each invokeSuspend stores the result, sets
 * the sign bit of label and calls resolveDeepLink again with owner, a null second argument and
 * itself.
 */
package app.deeplink2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StateContinuation extends vj.c_2 {
    public DeepLinkHandler L$0;
    public String L$1;
    public int label;
    public Object result;
    public final DeepLinkHandler owner;


    public StateContinuation(DeepLinkHandler $receiver, tj.f_2 $completion) {
        super($completion);
        this.owner = $receiver;
    }

    @Nullable
    @Override
    public Object invokeSuspend(@NotNull Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return DeepLinkHandler.resolveDeepLink(this.owner, null, this);
    }
}
