/*
 * Holds the kotlin.suspend qualified name; the static block builds a member id and discards it.
 */
package app.lazy;

public abstract class SuspendClassIds {
    public static final names.QualifiedName SUSPEND_CLASS_ID = new names.QualifiedName("kotlin.suspend");

    static {
        new names.MemberId(builtins.BuiltInNames.BASE_PACKAGE, names.SimpleName.identifier("suspend"));
    }
}
