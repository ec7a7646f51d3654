package com.drarivia.verification.ebureau.pages

import androidx.fragment.app.d_2
import app.attribute.result.ResponseCallback
import app.member.SessionState

/** The eBureau pages' request callbacks. */
object RequestCallbacks {
    /**
     * Takes the session's answer as the app's own session refresh does: its login fields are saved again, on the
     * session that stands now (a log-out drops the old one).
     */
    val defaultCallback: ResponseCallback
        get() = d_2(SessionState.getInstance(), 5, null)
}
