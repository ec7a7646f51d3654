package hz;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's argument check as the compiler emitted it: [value] named [name] must not be null. */
public final class j_2 {
    public static void r(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }
}
