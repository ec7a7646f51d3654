package com.drarivia.android.careview

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method

/**
 * Robolectric with the host's part of a process start that it leaves out by default: the content providers
 * the manifest declares are created before the Application's onCreate, as Android does (Firebase's
 * FirebaseInitProvider starts the default FirebaseApp there), and the runtime's HTTP user agent that Android sets for
 * every process (the app's JSON posts send it). Robolectric keeps one class loader for all tests, so the image loader's
 * once-per-process view tag setting (which the Application makes at each start) is cleared first, as a new process has it.
 * For the same reason each test's windows are taken down at its end, as the process's end takes them: Compose's UI
 * dispatcher is one per process, and a screen left animating (a loader), or a frame it still waits for, would keep it
 * from running the next test's work.
 */
class HostRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, true)
        if (System.getProperty("http.agent") == null) System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15)")
        val viewTarget = Class.forName("com.bumptech.glide.request.target.ViewTarget", false, sandbox.robolectricClassLoader)
        viewTarget.getDeclaredField("isTagUsedAtLeastOnce").apply { isAccessible = true }.setBoolean(null, false)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    override fun afterTest(method: FrameworkMethod, bootstrappedMethod: Method) {
        val windows = Class.forName("android.view.WindowManagerGlobal", true, bootstrappedMethod.declaringClass.classLoader)
        val global = windows.getMethod("getInstance").invoke(null)
        val view = Class.forName("android.view.View", true, windows.classLoader)
        for (name in windows.getMethod("getViewRootNames").invoke(global) as Array<*>) {
            val root = windows.getMethod("getRootView", String::class.java).invoke(global, name) ?: continue
            runCatching { windows.getMethod("removeView", view, Boolean::class.javaPrimitiveType).invoke(global, root, true) }
        }
        // The main looper runs on for a few frames' time, so a frame the dispatcher asked for before the windows went
        // is run now instead of being dropped with the looper's queue, which would leave it waiting for it in the next test.
        // A screen's own delayed work that fails once its window is gone belongs to no test; the looper goes on past it
        // (a few times at most), so the frame after it still runs.
        for (attempt in 1..5) {
            if (runCatching {
                Class.forName("org.robolectric.shadows.ShadowLooper", true, windows.classLoader)
                    .getMethod("idleMainLooper", Long::class.javaPrimitiveType, java.util.concurrent.TimeUnit::class.java)
                    .invoke(null, 100L, java.util.concurrent.TimeUnit.MILLISECONDS)
            }.isSuccess) break
        }
        super.afterTest(method, bootstrappedMethod)
    }
}
