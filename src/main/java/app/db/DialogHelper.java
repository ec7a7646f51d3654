package app.db;

import java.util.Date;

import kotlin.coroutines.CoroutineContext;
import kotlin.math.MathKt;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeKt;

/**
 * Static helpers: coroutine scopes, rounding, the current time and the error-type check of Kotlin
 * type descriptors.
 */
public final class DialogHelper {
    /**
     * A new scope on the main dispatcher with a supervisor job.
     */
    public static CoroutineScope newScope() {
        return CoroutineScopeKt.MainScope();
    }

    /**
     * A new scope on the given context; it gets its own job when the context has none.
     */
    public static CoroutineScope newScope(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }

    public static CoroutineScope createScope(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }

    public static CoroutineScope coroutineScope() {
        return CoroutineScopeKt.MainScope();
    }

    /**
     * Cancels the scope's job and with it every coroutine the scope started.
     */
    public static void cancelScope(CoroutineScope scope) {
        CoroutineScopeKt.cancel(scope, null);
    }

    public static long roundToLong(double value) {
        return MathKt.roundToLong(value);
    }

    public static Date now() {
        return new Date();
    }

    /**
     * Whether the Kotlin type is an error type (one that could not be resolved).
     */
    public static boolean isError(KotlinType type) {
        return KotlinTypeKt.isError(type);
    }
}
