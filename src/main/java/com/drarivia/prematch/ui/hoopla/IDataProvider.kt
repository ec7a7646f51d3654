package com.drarivia.prematch.ui.hoopla

/** The Hoopla job screens' state: whether a member is logged in, and values kept for the screens that follow. */
interface IDataProvider {
    val isAuthenticated: Boolean

    fun putModelValue(key: String, value: Any?)

    companion object {
        /** The screen to go on to once the log-in is done. */
        const val MODEL_NEXT_DESTINATION = "nextDestination"
    }
}
