package fd

import androidx.lifecycle.Observer
import md.ActionClickListener

/**
 * A LiveData observer that hands each value to its [target]; [mode] picks the target's type
 * (15: a screen's ActionClickListener).
 */
class LiveDataObserver(private val target: Any, private val mode: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (mode == 15) {
            (target as ActionClickListener).onAction(value)
        }
    }
}
