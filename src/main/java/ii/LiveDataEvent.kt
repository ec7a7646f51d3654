package ii

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * LiveData for one-off events: each value set is delivered to the observer once, and not again
 * when the observer comes back (after a rotation, say).
 */
open class LiveDataEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) observer.onChanged(value)
        }
    }

    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }

    /** Posts an event that carries no value (a LiveDataEvent<Unit>'s). */
    @Suppress("UNCHECKED_CAST")
    fun postValue() = postValue(Unit as T)
}
