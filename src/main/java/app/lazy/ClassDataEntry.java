/*
 * Pairs a class id with its class data, which may be null; equality and hashing use only the id,
 * so entries with the same id but different data count as equal.
 */
package app.lazy;

import runtime.Intrinsics;

public final class ClassDataEntry {
    public final names.ClassId classId;
    public final ClassData classData;

    public ClassDataEntry(names.ClassId classId, ClassData classData) {
        Intrinsics.checkNotNullParameter(classId, "classId");
        this.classId = classId;
        this.classData = classData;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof ClassDataEntry) {
            names.ClassId otherClassId = ((ClassDataEntry) o).classId;
            if (Intrinsics.areEqual(this.classId, otherClassId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return classId.hashCode();
    }
}
