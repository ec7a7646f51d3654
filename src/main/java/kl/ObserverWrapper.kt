package kl

import androidx.lifecycle.Observer

/** An observer that hands each value to the screen's function, passing over the empty (null) ones. */
class ObserverWrapper<T>(private val onValue: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        if (value != null) onValue(value)
    }
}
