package g;

import com.launchdarkly.sdk.LDContext;
import com.launchdarkly.sdk.android.ContextModifier;

import java.util.UUID;

/**
 * Stand-in for LaunchDarkly's AnonymousKeyContextModifier (its Android SDK is not served here), which the shrinker put in this
 * package (kind 11 of a lambda group here): when key generation is on, an anonymous context gets
 * the key generated once for its kind and kept in the SDK's store; any other context stays as it is.
 */
public final class n0_2 implements ContextModifier {
    final com.launchdarkly.sdk.android.n0_2 store;
    final boolean generateKeys;
    final int kind;

    public n0_2(com.launchdarkly.sdk.android.n0_2 store, boolean generateKeys, int kind) {
        this.store = store;
        this.generateKeys = generateKeys;
        this.kind = kind;
    }

    @Override
    public LDContext d(LDContext context) {
        if (!generateKeys || !context.p() || context.q()) {
            return context;
        }
        String key = store.a("user");
        if (key == null) {
            key = UUID.randomUUID().toString();
            store.b("user", key);
        }
        return LDContext.c(com.launchdarkly.sdk.c_2.A, key, null, null, true, null, false);
    }
}
