package fe

import androidx.lifecycle.Observer

/** Kind 25: hands each value on to the observer it wraps. */
class ObserverAdapter<T>(private val target: Observer<T>, private val kind: Int) : Observer<T> {
    override fun onChanged(value: T) {
        if (kind == 25) target.onChanged(value)
    }
}
