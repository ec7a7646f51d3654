/*
 * Defers loading a list of entries until invoked: each call resolves the container for the owner's
 * declaration and asks the reader components' loader for entries, with no caching between calls.
 */
package app.lazy

import collectionutil.CollectionUtils
import collectionutil.EmptyListValue
import descriptors.Declaration
import functions.NoArgAction
import kotlin.jvm.internal.Lambda
import messages.ProtoMessage

class ListProvider(
    val owner: MemberReader,
    val context: ProtoMessage,
    val scope: HandlerConfig,
    val kind: Int,
) : Lambda<Any?>(0), NoArgAction {
    // Kind 0 loads the member entries, any other kind the receiver entries; no container gives an empty list
    fun loadEntries(): List<*> {
        val empty: List<*> = EmptyListValue.instance
        var list: List<*>? = null
        return when (kind) {
            0 -> {
                // The environment's declaration must be a Declaration, or the cast throws.
                val element = owner.environment.declaration as Declaration
                val stateHandle = owner.containerFor(element)
                if (stateHandle != null) {
                    val impl = owner.environment.components as ReaderComponents
                    // Only kind 0 passes the result through CollectionUtils.toList; the receiver
                    // branch returns the loader's list as given.
                    list = CollectionUtils.toList(impl.loader.loadMemberEntries(stateHandle, context, scope))
                }
                list ?: empty
            }
            else -> {
                val element = owner.environment.declaration as Declaration
                val stateHandle = owner.containerFor(element)
                if (stateHandle != null) {
                    val impl = owner.environment.components as ReaderComponents
                    list = impl.loader.loadReceiverEntries(stateHandle, context, scope)
                }
                list ?: empty
            }
        }
    }

    /**
     * Both branches call the same method, which itself switches on kind.
     */
    override fun invoke(): Any? =
        when (kind) {
            0 -> loadEntries()
            else -> loadEntries()
        }
}
