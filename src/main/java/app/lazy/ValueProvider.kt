/*
 * Defers loading parameter entries: each invoke asks the reader components' loader for entries
 * using all captured values and returns them through CollectionUtils.toList, with no caching
 * between calls.
 */
package app.lazy

import collectionutil.CollectionUtils
import functions.NoArgAction
import kotlin.jvm.internal.Lambda
import messages.ProtoMessage
import proto.ParameterData

class ValueProvider(
    val owner: MemberReader,
    val key: ContainerRef,
    val context: ProtoMessage,
    val scope: HandlerConfig,
    val flags: Int,
    val extra: ParameterData,
) : Lambda<Any?>(0), NoArgAction {
    override fun invoke(): Any? =
        CollectionUtils.toList(
            (owner.environment.components as ReaderComponents).loader.loadParameterEntries(key, context, scope, flags, extra),
        )
}
