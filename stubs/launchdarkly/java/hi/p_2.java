package hi;

import com.launchdarkly.sdk.LDContext;

/** Stand-in for LaunchDarkly's identify event (its Android SDK is not served here): when it was made and for which context. */
public final class p_2 {
    public final long a;
    public final LDContext b;

    public p_2(long creationDate, LDContext context) {
        this.a = creationDate;
        this.b = context;
    }
}
