package q3

import androidx.lifecycle.Observer

/** An observer that hands each value to the screen's function; kind 2 passes over the empty (null) values. */
class ObserverWrapper(private val onValue: (Any?) -> Unit, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (kind == 2 && value == null) {
            return
        }
        onValue(value)
    }
}
