package observers

import androidx.lifecycle.Observer

/** An observer that hands each value to a handler (kind 15: the availability calendar's updates). */
class ObserverAdapter<T>(val handler: (T) -> Unit, val kind: Int) : Observer<T> {
    override fun onChanged(value: T) {
        handler(value)
    }
}
