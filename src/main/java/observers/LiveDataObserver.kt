package observers

import androidx.lifecycle.Observer

/** Hands each value of a live value to [onValue]. */
class LiveDataObserver<T>(private val onValue: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) = onValue(value)
}
