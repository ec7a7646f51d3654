package c9;

import com.launchdarkly.sdk.LDContext;
import com.launchdarkly.sdk.android.ContextModifier;

/**
 * Stand-in for LaunchDarkly's NoOpContextModifier (its Android SDK is not served here), which the shrinker put in this package
 * (kind 10 of a lambda group here): the context as it is.
 */
public final class b0_2 implements ContextModifier {
    final int kind;

    public b0_2(int kind) {
        this.kind = kind;
    }

    @Override
    public LDContext d(LDContext context) {
        return context;
    }
}
