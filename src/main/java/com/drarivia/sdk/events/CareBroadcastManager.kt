package com.drarivia.sdk.events

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.AppComponent

/** Sends the app's local broadcasts: each action under its own string, its data under the extras' names. */
class CareBroadcastManager private constructor() {

    enum class Action(val value: String) {
        CM_DISCUSSION_CARD("com.drarivia.broadcast.CM_DISCUSSION_CARD")
    }

    enum class Extra(val value: String) {
        CM_DISCUSSION_POST("cm_discussion_post")
    }

    /** Sends the intent, under the action's string, to the receivers registered in the app for it. */
    fun sendBroadcast(action: Action, intent: Intent) {
        intent.action = action.value
        LocalBroadcastManager.getInstance(AppComponent.instance).sendBroadcast(intent)
    }

    companion object {
        private val instance = CareBroadcastManager()

        @JvmStatic
        fun getInstance(): CareBroadcastManager = instance
    }
}
