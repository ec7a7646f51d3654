/*
 * Forwards each accepted value to a handler chosen by kind. Kind 0 invokes a BooleanCallback after
 * a parameter check, kind 1 passes the value as a String with a Processor to ArchUtils.a, and
 * kinds 2 and 3 hand target and value to Functions.f and Failable.h. Any other kind adds the value
 * to a List.
 */
package app.ui.util;

import functions.BooleanCallback;

import java.lang.reflect.Method;
import java.util.List;
import java.util.function.Consumer;

import org.apache.commons.lang3.ArchUtils;
import org.apache.commons.lang3.Functions;
import org.apache.commons.lang3.arch.Processor;
import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableConsumer;

import runtime.Intrinsics;

public final class ConsumerDispatcher implements Consumer {
    public final int kind;
    public final Object target;

    public ConsumerDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        int kind = this.kind;
        Object target = this.target;
        // target must already have the type the chosen case casts to, or accept throws
        // ClassCastException.
        switch (kind) {
            case 0:
                BooleanCallback booleanCallback = (BooleanCallback) target;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(value);
                return;
            case 1:
                ArchUtils.a((Processor) target, (String) value);
                return;
            case 2:
                Functions.f((Functions.FailableConsumer) target, value);
                return;
            case 3:
                Failable.h((FailableConsumer) target, value);
                return;
            default:
                ((List) target).add((Method) value);
                return;
        }
    }
}
