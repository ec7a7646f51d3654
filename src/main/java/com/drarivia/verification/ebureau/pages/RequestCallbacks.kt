package com.drarivia.verification.ebureau.pages

import androidx.fragment.app.d_2
import app.attribute.result.ResponseCallback
import app.member.SessionState

/** The eBureau pages' request callbacks. */
object RequestCallbacks {
    /**
     * Takes the session's answer as the app's own session refresh does: its login fields are saved again, into the
     * session as it stands when the answer comes (a log-out since makes a new one).
     */
    @JvmField
    val defaultCallback: ResponseCallback = ResponseCallback { json, status, field, message ->
        d_2(SessionState.getInstance(), 5, null).onResponse(json, status, field, message)
    }
}
