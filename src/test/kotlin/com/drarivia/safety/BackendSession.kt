package com.drarivia.safety

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.featureflag.ServerTypeStore
import app.member.SessionState
import com.google.gson.JsonObject
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.BackendState

/** Starts the backend stand-in and points the app at it through its custom-URL server setting. */
fun startBackend(): BackendServer {
    val server = BackendServer.start(0)
    ApplicationProvider.getApplicationContext<Context>().getSharedPreferences(ServerTypeStore.PREFERENCES, 0).edit()
        .putString(ServerTypeStore.KEY, "local").putString("localURL", server.baseUrl().removeSuffix("/"))
        .putString("localAPI", "key").commit()
    return server
}

/** Runs the main looper until [done], as the screens' answers come there. */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    assertTrue("no answer in time", done())
}

/** A member the server knows, signed in: the server's session token is kept in the app's session, as after log-in. */
fun signIn(server: BackendServer, email: String, memberType: String): BackendState.Member {
    val member = server.state().addMember(email, "secret12", JsonObject())
    member.memberType = memberType
    member.overallStatus = "ACTIVE"
    val session = server.state().openSession(member)
    (SessionState.getInstance() as SessionState).saveLogin(email, member.id, memberType, member.subscriptionType, "ACTIVE",
        memberType, false, session.token, "", member.identifier, false)
    return member
}
