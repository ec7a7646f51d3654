/*
 * Static helpers: an empty warm-up hook and a factory for DelegateLastClassLoader, which searches
 * the given dex path before the parent loader.
 */
package app.memory;

import dalvik.system.DelegateLastClassLoader;

public abstract class ClassLoaderUtil {
    public static void warmUp() {
        // Intentionally does nothing.
    }

    public static DelegateLastClassLoader createClassLoader(String dexPath, ClassLoader classLoader) {
        return new DelegateLastClassLoader(dexPath, classLoader);
    }
}
