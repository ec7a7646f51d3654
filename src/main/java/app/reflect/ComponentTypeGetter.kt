package app.reflect

/** Function object returning the component type of an array class, or null for non-array classes. */
class ComponentTypeGetter : (Class<*>) -> Class<*>? {
    override fun invoke(value: Class<*>): Class<*>? {
        return value.componentType
    }

    companion object {
        /**
         * Shared instance; the getter holds no state.
         */
        val componentTypeGetter = ComponentTypeGetter()
    }
}
