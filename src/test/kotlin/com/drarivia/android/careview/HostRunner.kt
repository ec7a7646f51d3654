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
}
