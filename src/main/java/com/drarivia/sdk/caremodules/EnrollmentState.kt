package com.drarivia.sdk.caremodules

import app.member.EnrollmentManager
import app.member.MemberType
import app.member.SessionState
import app.resources.CareBaseApplication

/**
 * The member's role while enrolling and after: the type chosen at the start of enrollment
 * (EnrollmentManager) until the session knows the member, then the session's member type.
 */
class EnrollmentState private constructor() {

    /** The service the member enrolls for, kept where EnrollmentManager restores it from. */
    var serviceId: String?
        get() = CareBaseApplication.getPreferences().getString(STASHED_SERVICE_ID, null)
        set(value) {
            CareBaseApplication.getPreferences().edit().putString(STASHED_SERVICE_ID, value).apply()
        }

    /** The service, under the name the classic enrollment steps give it (their tracker's service type). */
    var serviceType: String?
        get() = serviceId
        set(value) {
            serviceId = value
        }

    private fun session(): SessionState = SessionState.getInstance() as SessionState

    fun isSeeker(): Boolean {
        val memberType = session().memberType
        return if (memberType.isNullOrEmpty()) {
            EnrollmentManager.getInstance().enrollmentType == MemberType.SEEKER
        } else {
            session().isSeeker
        }
    }

    fun isProvider(): Boolean {
        val memberType = session().memberType
        return if (memberType.isNullOrEmpty()) {
            EnrollmentManager.getInstance().enrollmentType == MemberType.PROVIDER
        } else {
            session().isSitter
        }
    }

    companion object {
        private const val STASHED_SERVICE_ID = "EnrollmentManager.stashedServiceId"
        private val state = EnrollmentState()

        @JvmStatic
        fun getInstance(): EnrollmentState = state

        @JvmStatic
        fun current(): EnrollmentState = state
    }
}
