package com.drarivia.safety

import app.member.SessionState
import com.google.gson.JsonObject
import stubs.backend.BackendServer
import stubs.backend.BackendState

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

/** After a test: the session is left signed out (the next test class finds no member), and the server stops. */
fun signOut(server: BackendServer) {
    (SessionState.getInstance() as SessionState).clearSession()
    server.stop()
}
