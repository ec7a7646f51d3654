/*
 * Finds the first BuiltInsLoader registered through ServiceLoader.
 */
package reflect.builtins

import java.util.ServiceLoader

internal object BuiltInsLoaderProvider : () -> BuiltInsLoader {
    override fun invoke(): BuiltInsLoader {
        val services = ServiceLoader.load(BuiltInsLoader::class.java, BuiltInsLoader::class.java.classLoader)
        // If no implementation is registered, this throws IllegalStateException with guidance.
        return services.firstOrNull() ?: error(
            "No BuiltInsLoader implementation was found. Please ensure that the META-INF/services/ " +
                "is not stripped from your application and that the Java virtual machine is not " +
                "running under a security manager",
        )
    }
}
