/*
 * One child entry that failed validation, carrying its list position, the child and the integer
 * string id of its error message. Two instances are equal only when the index, the child and the
 * error id all match. A ChildValid with the same index and child is never equal to a ChildError.
 */
package app.solmenix;

import common.PreferencesHelper;

import tm.f_2;

public final class ChildError extends FreeGatedInfo {
    public final int error;
    public final Child child;
    public final short index;

    public ChildError(short index, Child child, int error) {
        this.index = index;
        this.child = child;
        this.error = error;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChildError)) {
            return false;
        }
        ChildError childError = (ChildError) obj;
        if (this.index != childError.index) {
            return false;
        }
        // The index was compared first as a cheap primitive test, before the child's string
        // comparison here.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.child, childError.child) && this.error == childError.error;
    }

    @Override
    public final int hashCode() {
        int hash = PreferencesHelper.combineHash(this.child.birthMonthAndYear, Short.hashCode(this.index) * 31, 31);
        return Integer.hashCode(this.error) + hash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Error(index=");
        sb.append((int) this.index);
        sb.append(", child=");
        sb.append(this.child);
        sb.append(", error=");
        return f_2.i(sb, this.error, ')');
    }
}
