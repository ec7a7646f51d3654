/*
 * MutableLiveData that raises a pending flag on each setValue and wraps every observer in an
 * ObserverDispatcher built with this event. observe logs a warning when observers are already
 * active, but still registers the new one.
 */
package com.drarivia.patternlib;

import android.util.Log;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SingleLiveEvent<T> extends MutableLiveData<T> {
    public static final int DEFAULT_STATE;
    public  final AtomicBoolean pending;

    static {
        DEFAULT_STATE = 0;
    }

    public SingleLiveEvent() {
        this.pending = new AtomicBoolean(false);
    }

    @Override
    public final void observe( LifecycleOwner owner, Observer<? super T> observer) {
        if (hasActiveObservers()) {
            Log.w("SingleLiveEvent", "Multiple observers registered " + "but only one will be notified of changes.");

        }
        super.observe(owner, new app.capture.ObserverDispatcher(this, 4, observer));
    }

    @Override
    public final void setValue( T t) {
        // The flag is raised before the base setValue, which is the call that dispatches to active
        // observers.
        this.pending.set(true);
        super.setValue(t);
    }
}
