/*
 * Adapts a Kotlin function to a LiveData Observer by passing each changed value to the function.
 * Equality and hash code follow the wrapped function, so two adapters around the same function
 * compare equal.
 */
package app.capture

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: Function1<*, *>, private val kind: Int) : Observer<Any?>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) {
            return false
        }
        return this.function == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> {
        return this.function
    }

    override fun hashCode(): Int {
        return this.function.hashCode()
    }

    override fun onChanged(o: Any?) {
        // The wrapped function takes the type the observed data holds.
        @Suppress("UNCHECKED_CAST")
        (this.function as (Any?) -> Any?).invoke(o)
    }
}
