/*
 * Zero-argument function that returns a fixed value chosen by kind: null for 0, and g0.j0.b for
 * any other kind.
 */
package app.auth

class ConstantProvider(val kind: Int) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> null
        else -> g0.j0.b
    }

    companion object {
        @JvmField
        val NULL_PROVIDER = ConstantProvider(0)

        @JvmField
        val EMPTY_PROVIDER = ConstantProvider(1)
    }
}
