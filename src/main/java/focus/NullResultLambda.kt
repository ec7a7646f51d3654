/*
 * No-argument function that always returns null; the constructor's id is not stored, so all four
 * instances behave the same.
 */
package focus

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class NullResultLambda(id: Int) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? = null

    companion object {
        @JvmField
        val INSTANCE = NullResultLambda(0)
        @JvmField
        val INSTANCE1 = NullResultLambda(1)
        @JvmField
        val INSTANCE2 = NullResultLambda(2)
        @JvmField
        val INSTANCE3 = NullResultLambda(3)
    }
}
