/*
 * A function object whose invoke always returns null whatever arity it declares; instance is a
 * shared zero-arity one.
 */
package app.compose.wrappers

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class NullProvider(arity: Int) : Lambda<Any?>(arity), Function0<Any?> {
    override fun invoke(): Any? = null

    companion object {
        @JvmField
        val instance = NullProvider(0)
    }
}
