/*
 * Holds two maps that serve two roles. In the registration role, constructors are keyed by an
 * index built from their a and b fields, and wrappers by their input class. Registering an equal
 * object twice is a no-op, while a non-equal one throws GeneralSecurityException without a throws
 * clause. In the tracking role, the maps hold pending results and TaskSources mapped to Boolean
 * flags, and setStatusForAll fails the selected entries with one Status.
 */
package client.api;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import api.StatusException;
import crypto.WrapperSpec;
import tasks.TaskSource;

public final class PrimitiveRegistry {
    public final Map constructors;
    public final Map wrappers;

    public PrimitiveRegistry(int mode) {
        // Mode 1 gives plain HashMaps; any other value gives synchronized WeakHashMaps whose keys
        // drop once collected.
        if (mode != 1) {
            this.constructors = Collections.synchronizedMap(new WeakHashMap());
            this.wrappers = Collections.synchronizedMap(new WeakHashMap());
        } else {
            this.constructors = new HashMap();
            this.wrappers = new HashMap();
        }
    }

    public PrimitiveRegistry(com.google.crypto.tink.internal.u_2 registry) {
        // Starts from copies of the given registry's a and b maps, so later registrations do not
        // change the source.
        this.constructors = new HashMap(registry.a);
        this.wrappers = new HashMap(registry.b);
    }

    public final void registerPrimitiveConstructor(com.google.crypto.tink.internal.q_2 constructor) {
        try {
            com.google.crypto.tink.internal.t_2 index = new com.google.crypto.tink.internal.t_2(constructor.a, constructor.b);
            Map map = this.constructors;
            if (map.containsKey(index)) {
                com.google.crypto.tink.internal.q_2 existing = (com.google.crypto.tink.internal.q_2) map.get(index);
                // Equality is checked in both directions, so an asymmetric equals cannot let a
                // mismatched constructor pass.
                if (!existing.equals(constructor) || !constructor.equals(existing)) {
                    throw new GeneralSecurityException("Attempt to register non-equal PrimitiveConstructor object for already existing object of type: " + index);
                }
            } else {
                map.put(index, constructor);
            }
        } catch (Throwable th) {
            // Passes the checked GeneralSecurityException through undeclared; callers cannot rely
            // on the throws clause to see it.
            throw sneakyThrow(th);
        }
    }

    public final void registerPrimitiveWrapper(WrapperSpec wrapper) {
        try {
            if (wrapper == null) {
                throw new NullPointerException("wrapper must be non-null");
            }
            Class<?> cls = wrapper.getInputClass();
            Map map = this.wrappers;
            if (map.containsKey(cls)) {
                WrapperSpec existing = (WrapperSpec) map.get(cls);
                // Same two-way equality rule as for constructors, keyed by the wrapper's input
                // class.
                if (!existing.equals(wrapper) || !wrapper.equals(existing)) {
                    throw new GeneralSecurityException(android.support.v4.media.b_2.h("Attempt to register non-equal PrimitiveWrapper object or input class object for already existing object of type", cls));
                }
            } else {
                map.put(cls, wrapper);
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public final void setStatusForAll(Status status, boolean includeAll) {
        HashMap map;
        synchronized (this.constructors) {
            // Iterating a synchronized map requires holding its lock; the copy lets d() and
            // setFailure run afterwards without that lock held.
            map = new HashMap(this.constructors);
        }
        HashMap map2;
        synchronized (this.wrappers) {
            map2 = new HashMap(this.wrappers);
        }
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            // An entry is failed when includeAll is true or its own flag is true, e.g. includeAll
            // false with flag false skips it.
            if (includeAll || ((Boolean) entry.getValue()).booleanValue()) {
                ((BasePendingResult) entry.getKey()).d(status);
            }
        }
        for (Map.Entry entry2 : (Set<Map.Entry>) map2.entrySet()) {
            if (includeAll || ((Boolean) entry2.getValue()).booleanValue()) {
                ((TaskSource) entry2.getKey()).setFailure(new StatusException(status));
            }
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
