/*
 * Adapts a plain Kotlin function into a LiveData Observer that passes each value straight to that
 * function. It reports the wrapped function as its delegate, so equality and hashing follow the
 * function rather than the adapter instance.
 */
package com.drarivia.member.view.profile

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunction<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) {
        function.invoke(value)
    }

    // Two adapters are equal when they wrap the same function.
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }

    /**
     * Hashes the delegate so that adapters which compare equal also share a hash code.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
