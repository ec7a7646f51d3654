/*
 * Options with no fields of their own. Any NoOptions equals another only as far as five
 * r0_2.n(null, null) calls allow, and hashCode is one constant built from fixed values.
 */
package signin;

import com.launchdarkly.sdk.android.r0_2;

import java.util.Arrays;

import api.Options;

public final class NoOptions implements Options {
    public static final NoOptions DEFAULT = new NoOptions();

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NoOptions)) {
            return false;
        }
        ((NoOptions) obj).getClass();
        return r0_2.n(null, null) && r0_2.n(null, null) && r0_2.n(null, null) && r0_2.n(null, null) && r0_2.n(null, null);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{false, false, null, false, false, null, null, null, null});
    }
}
