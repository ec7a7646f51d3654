package provision

/** Hands out the instance a screen is built with, made by [make] each time it is asked. */
class InstanceProvider<T>(private val make: () -> T) {
    fun get(): T = make()
}
