package com.drarivia.matching

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.featureflag.ServerTypeStore
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/** Starts the backend stand-in and points the app at it by its own custom-URL server setting. */
fun startBackend(): BackendServer {
    val server = BackendServer.start(0)
    ApplicationProvider.getApplicationContext<Context>().getSharedPreferences(ServerTypeStore.PREFERENCES, 0).edit()
        .putString(ServerTypeStore.KEY, "local").putString("localURL", server.baseUrl().removeSuffix("/"))
        .putString("localAPI", "key").commit()
    return server
}

/** Runs the main looper until [done], as the app's callbacks are answered there. */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    assertTrue("no answer in time", done())
}
