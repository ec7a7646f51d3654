package fe

import androidx.lifecycle.Observer

/**
 * A LiveData observer that hands each value to [onValue]; the reimbursement screens observe their view models'
 * values through it.
 */
class ValueObserver<T>(private val onValue: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        onValue(value)
    }
}
