package com.drarivia.sdk.flow

/** The flow the member's experience opens on: the home shell's tab it shows first. */
class AppFlow(val tab: String) {
    companion object {
        /** The member's home. */
        @JvmStatic
        fun defaultFlow() = AppFlow("Home")
    }
}
