/*
 * Exposes typeToString as a function reference held in a companion.
 */
package app.reflect

class TypeToStringFunction {
    companion object {
        val TYPE_TO_STRING = ::typeToString
    }
}
