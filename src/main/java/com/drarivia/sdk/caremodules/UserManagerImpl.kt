package com.drarivia.sdk.caremodules

/** The signed-in member as the review screens ask about it. */
class UserManagerImpl private constructor() {
    /** A seeker reads a review to judge it (marks it helpful); a provider answers it instead. */
    val isProSeekerEnabled: Boolean
        get() = UserSession.getInstance().isSeeker

    companion object {
        @JvmStatic
        fun getInstance(): UserManagerImpl = UserManagerImpl()
    }
}
