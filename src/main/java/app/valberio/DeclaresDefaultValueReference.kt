/*
 * A function object that tells whether a DefaultValueOwner declares a default value.
 */
package app.valberio

import app.model.DefaultValueOwner

object DeclaresDefaultValueReference : (DefaultValueOwner) -> Boolean {
    override fun invoke(p0: DefaultValueOwner): Boolean = p0.declaresDefaultValue()

}
