/*
 * Kind 0 loads a constant and kind 2 a default value through the reader components' loader, for
 * the property's return type. Kind 1 returns a lazy nullable value on the environment's storage
 * that wraps a new kind 0 provider, and any other kind returns one wrapping a new kind 2 provider.
 * Building a new provider fixes the inner kind, so evaluating the lazy value loads the value
 * rather than wrapping again.
 */
package app.lazy

import constants.ConstantValue
import descriptors.Declaration
import deserialized.LoadedProperty
import functions.NoArgAction
import kotlin.jvm.internal.Lambda
import proto.PropertyData
import storage.DefaultStorage
import storage.LazyNullableValue

class TypeProvider(
    val owner: MemberReader,
    val context: PropertyData,
    val property: LoadedProperty,
    val kind: Int,
) : Lambda<Any?>(0), NoArgAction {
    // Kind 1 wraps a kind 0 loader, any other kind a kind 2 loader
    fun createLazyValue(): LazyNullableValue =
        when (kind) {
            1 -> {
                val storage = owner.environment.storage()
                val loader = TypeProvider(owner, context, property, 0)
                // The storage must be a DefaultStorage, or the cast throws.
                LazyNullableValue(storage as DefaultStorage, loader)
            }
            else -> {
                val storage = owner.environment.storage()
                val loader = TypeProvider(owner, context, property, 2)
                LazyNullableValue(storage as DefaultStorage, loader)
            }
        }

    fun loadValue(): ConstantValue? =
        when (kind) {
            0 -> {
                val element = owner.environment.declaration as Declaration
                // Unlike ListProvider, a missing container is not tolerated: the non-null
                // assertion throws NullPointerException.
                val state = owner.containerFor(element)!!
                val loader = (owner.environment.components as ReaderComponents).loader
                loader.loadConstant(state, context, property.returnType) as ConstantValue?
            }
            else -> {
                val element = owner.environment.declaration as Declaration
                val state = owner.containerFor(element)!!
                val loader = (owner.environment.components as ReaderComponents).loader
                loader.loadDefaultValue(state, context, property.returnType) as ConstantValue?
            }
        }

    override fun invoke(): Any? =
        when (kind) {
            0 -> loadValue()
            1 -> createLazyValue()
            2 -> loadValue()
            else -> createLazyValue()
        }
}
