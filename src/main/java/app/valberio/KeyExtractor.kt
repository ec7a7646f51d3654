/*
 * A function object mapping each KeyedItem to its key, for use as a selector.
 */
package app.valberio

import app.model.KeyedItem

object KeyExtractor : (KeyedItem) -> Any {
    override fun invoke(it: KeyedItem): Any {
        return it.key()
    }

}
