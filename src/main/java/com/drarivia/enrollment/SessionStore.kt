package com.drarivia.enrollment

import app.member.SessionState

/** Where the member's experience keeps the session: clearing it signs the member out on this device. */
class SessionStore {
    fun clearSession() {
        (SessionState.getInstance() as SessionState).clearSession()
    }
}
