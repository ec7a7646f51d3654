/*
 * Invoking this zero-argument action calls A.c() when z is 0 and A.b() for any other value, then
 * returns Unit; both outer branches repeat the same inner test.
 */
package androidx.activity

import functions.NoArgAction
import kotlin.jvm.internal.Lambda

class p_2(val A: s_2, val z: Int) : Lambda<Any?>(0), NoArgAction {
    override fun invoke(): Any? {
        when (z) {
            0 ->
                when (z) {
                    0 -> A.c()
                    else -> A.b()
                }
            else ->
                when (z) {
                    0 -> A.c()
                    else -> A.b()
                }
        }
        return Unit
    }
}
