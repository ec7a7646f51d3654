package com.drarivia.sdk.caremodules

import app.attribute.result.CareHttpClient
import app.attribute.result.ServerRequest
import app.attribute2.IncrementalValueListener
import app.member.MemberSessionHandler
import app.member.StatusCallback
import app.resources.CareBaseApplication
import network.CareRequestGroup
import preconditions.RequestPreconditions

/**
 * The SDK's entry for session work a screen starts and waits on.
 */
class CareModules private constructor() {

    /**
     * Exchanges the stored sign-in state for a member session ("auth/visitor/access"), the way the
     * visitor home screen does after its sign-in, then calls onDone whatever the answer was. The
     * request is sent without the member token, and not at all once the group is cancelled.
     */
    fun requestVisitorAccess(group: CareRequestGroup, onDone: () -> Unit) {
        if (group.isCancelled) {
            return
        }
        val queue = CareBaseApplication.application.requestQueue.getOrCreate(group.name)
        val request = ServerRequest("auth/visitor/access", 0)
        request.authRequired = false
        RequestPreconditions.check()
        CareHttpClient.authRequired = request.authRequired
        val callback = StatusCallback { _, _ -> onDone() }
        request.send(queue, IncrementalValueListener(MemberSessionHandler.getInstance(), queue, callback, 3))
    }

    companion object {
        private val instance = CareModules()

        @JvmStatic
        fun getInstance(): CareModules = instance
    }
}
