/*
 * Declares a lookup from a class id to its class data.
 */
package app.lazy;

public interface ClassDataFinder {
    ClassData findClassData(names.ClassId classId);
}
