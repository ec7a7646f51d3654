package com.google.crypto.tink.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * The app's own bag of argument checks kept under this package; each one is the Play services
 * Preconditions check of the same kind. E completes a task from a call's status, as Play's TaskUtil.
 */
public final class w_2 {
    private w_2() {
    }

    /** Fails on null and hands the value back. */
    public static <T> T o(T value) {
        return Preconditions.checkNotNull(value);
    }

    /** Fails on null with the given message and hands the value back. */
    public static <T> T p(T value, Object message) {
        return Preconditions.checkNotNull(value, message);
    }

    /** Fails with the message when the condition is false. */
    public static void h(boolean condition, Object message) {
        Preconditions.checkArgument(condition, message);
    }

    /** Fails on a null or empty string and hands it back. */
    public static String l(String value) {
        return Preconditions.checkNotEmpty(value);
    }

    /** Fails with the message on a null or empty string and hands it back. */
    public static String m(Object message, String value) {
        return Preconditions.checkNotEmpty(value, message);
    }

    /** Fails with the message when the state is not as expected. */
    public static void q(Object message, boolean expected) {
        Preconditions.checkState(expected, message);
    }

    /** A successful status sets the result, any other fails the task with the status's ApiException. */
    public static <T> void E(Status status, T result, TaskCompletionSource<T> task) {
        TaskUtil.setResultOrApiException(status, result, task);
    }
}
