/*
 * A MutableLiveData that flags each new value as pending through an AtomicBoolean and wraps every
 * observer in an ObserverDispatcher that is handed this event. observe logs a warning when an
 * active observer already exists, but still registers the new one.
 */
package app.ui.resources;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

import app.capture.ObserverDispatcher;
import client.api.Logger2;
import kotlin.jvm.internal.Intrinsics;

public final class SingleLiveEvent<T> extends MutableLiveData<T> {
    public static final int INITIAL_VERSION = 0;
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override // androidx.lifecycle.MutableLiveData, androidx.lifecycle.LiveData
    public final void observe(LifecycleOwner lifecycleOwner, Observer<? super T> observer) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "owner");
        Intrinsics.checkNotNullParameter(observer, "observer");
        if (hasActiveObservers()) {
            Logger2.log("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
        }
        super.observe(lifecycleOwner, new ObserverDispatcher(this, 5, observer));
    }

    @Override // androidx.lifecycle.MutableLiveData, androidx.lifecycle.LiveData
    public final void setValue(T value) {
        // Set before super.setValue, which notifies active observers on the spot, so the flag is
        // already true when the wrapped observers run.
        this.pending.set(true);
        super.setValue(value);
    }
}
