package com.drarivia.prematch.ui.hoopla

/** Where the Hoopla job view's model sends the member next, by the screen's [action] name. */
class Routing(val action: String?) {
    companion object {
        /** The log-in that leads back to the job (the match profile's). */
        const val MATCH_PROFILE = "com.drarivia.MatchProfileActivity"
        const val CONTACT_US = "com.drarivia.hoopla.contactUs"
        const val HELP = "com.drarivia.hoopla.startHelpNSupport"
    }
}
