package fi

import androidx.lifecycle.Observer

/** An observer that hands each value on to [observer]; kind 14: the paid-basic intro's state and events. */
class LiveDataObserver(private val observer: Observer<Any?>, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        observer.onChanged(value)
    }
}
