/*
 * Immutable value wrapping a non-null encoding name; equality, hashing and text form all derive
 * from that name alone.
 */
package app.transport;

import common.PreferencesHelper;

public final class Encoding {
    public final String name;

    public Encoding(String name) {
        if (name != null) {
            this.name = name;
            return;
        }
        // Rejecting null lets equals and hashCode dereference name without checks.
        throw new NullPointerException("name is null");
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof Encoding) && this.name.equals(((Encoding) obj).name);
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Depends only on name, matching equals. For example, two instances named "json" get the
        // same hash.
        return this.name.hashCode() ^ 1000003;
    }

    @Override // java.lang.Object
    public final String toString() {
        return PreferencesHelper.append(new StringBuilder("Encoding{name=\""), this.name, "\"}");
    }
}
