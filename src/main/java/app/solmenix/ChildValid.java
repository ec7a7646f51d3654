/*
 * One child entry that passed validation, paired with its short position in the list. Equality
 * needs the same index and an equal Child.
 */
package app.solmenix;

public final class ChildValid extends FreeGatedInfo {
    public final Child child;
    public final short index;

    public ChildValid(short index, Child child) {
        this.index = index;
        this.child = child;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChildValid)) {
            return false;
        }
        ChildValid childValid = (ChildValid) obj;
        if (this.index != childValid.index) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.child, childValid.child);
    }

    @Override
    public final int hashCode() {
        // The index is multiplied by 31 and added to the month string's hash, so index 2 adds 62.
        return this.child.birthMonthAndYear.hashCode() + (Short.hashCode(this.index) * 31);
    }

    @Override
    public final String toString() {
        return "Valid(index=" + ((int) this.index) + ", child=" + this.child + ")";
    }
}
