/*
 * Value object for one child, identified only by a birth month-and-year string. Equality and the
 * hash both come from that string, so two Child objects with the same text are interchangeable.
 */
package app.solmenix;

import common.PreferencesHelper;

public final class Child {
    public final String birthMonthAndYear;

    public Child(String birthMonthAndYear) {
        // Rejecting null here lets hashCode call the string's hashCode without a null check.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(birthMonthAndYear, "birthMonthAndYear");
        this.birthMonthAndYear = birthMonthAndYear;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Child)) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.birthMonthAndYear, ((Child) obj).birthMonthAndYear);
    }

    public final int hashCode() {
        return this.birthMonthAndYear.hashCode();
    }

    public final String toString() {
        return PreferencesHelper.appendClosing(new StringBuilder("Child(birthMonthAndYear="), this.birthMonthAndYear, ')');
    }
}
