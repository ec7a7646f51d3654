/*
 * Immutable value pairing a csc string with its session TTL; equality, hashing and the text form
 * all use both fields.
 */
package webview;

import common.PreferencesHelper;

import kotlin.jvm.internal.Intrinsics;

public final class CareWebSession {

    public final long cscSessionTtl;
    public final String csc;

    public CareWebSession(long j, String str) {
        this.cscSessionTtl = j;
        this.csc = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CareWebSession)) {
            return false;
        }
        CareWebSession careWebSession = (CareWebSession)obj;
        if (this.cscSessionTtl != careWebSession.cscSessionTtl) {
            return false;
        }
        // csc is compared null-safely here, but hashCode calls csc.hashCode(), so csc must be
        // non-null for hashing.
        if (!Intrinsics.areEqual(this.csc, careWebSession.csc)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Multiplies the TTL's hash by 31 and adds the csc hash; a TTL of 0 leaves only the csc
        // hash.
        return Long.hashCode(this.cscSessionTtl) * 31 + this.csc.hashCode();
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CareWebSession(cscSessionTtl=");
        sb.append(this.cscSessionTtl);
        sb.append(", csc=");
        // The helper appends csc and the closing parenthesis, giving the form
        // CareWebSession(cscSessionTtl=60, csc=value).
        return PreferencesHelper.appendClosing(sb, this.csc, ')');
    }
}
