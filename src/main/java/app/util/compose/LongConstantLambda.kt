/*
 * A zero-argument function that always returns the Long 0; its value field plays no part.
 */
package app.util.compose

import kotlin.jvm.internal.Lambda

class LongConstantLambda(val value: Int) :
    Lambda<Any>(0), () -> Any {
    override fun invoke(): Any = 0L
}
