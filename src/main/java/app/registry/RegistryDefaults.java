/*
 * Supplies a shared default reason code and per-instance registry state. DEFAULT is built once,
 * when the class loads, around a single PaymentReadiness. That PaymentReadiness has all three
 * class slots set to Object, an empty list, an IdentityTransformer and a null last argument. Each
 * instance gets its own fresh bindings pool and a pending reference that starts out null.
 */
package app.registry;

import pipeline.CannotApplyReasonCode;
import pipeline.PaymentReadiness;
import transform.IdentityTransformer;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class RegistryDefaults
{
    public static final CannotApplyReasonCode DEFAULT;
    public final cache.Pool bindings;
    public final AtomicReference pending;
    
    static {
        final Class<Object> obj = Object.class;
        final Class<Object> obj2 = Object.class;
        final Class<Object> obj3 = Object.class;
        final List emptyList = Collections.emptyList();
        final PaymentReadiness paymentReadiness = new PaymentReadiness(obj, obj2, obj3, emptyList, new IdentityTransformer(), null);
        final Class<Object> obj4 = Object.class;
        final Class<Object> obj5 = Object.class;
        final Class<Object> obj6 = Object.class;
        final List singletonList = Collections.singletonList(paymentReadiness);
        DEFAULT = new CannotApplyReasonCode(obj4, obj5, obj6, singletonList, null);
    }
    
    public RegistryDefaults() {
        this.bindings = new cache.Pool();
        this.pending = new AtomicReference<>();
    }
}
