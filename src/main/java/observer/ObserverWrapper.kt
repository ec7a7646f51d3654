package observer

import androidx.lifecycle.Observer

/** Hands each value a screen's live data takes to the screen's callback. */
class ObserverWrapper(private val callback: (Any?) -> Unit, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        callback(value)
    }
}
