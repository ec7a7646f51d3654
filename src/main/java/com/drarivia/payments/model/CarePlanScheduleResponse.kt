/*
 * Carries a status, error text, the skipCardScreen flag and a job schedule, with equality, hashing
 * and toString covering all four fields.
 */
package com.drarivia.payments.model

import com.drarivia.sdk.caremodules.JobSchedule
import app.attribute.result.ServerStatus as ResponseStatus

/**
 * Only schedule has no default, so callers must pass it, even as null; the others default to null,
 * null and false.
 */
data class CarePlanScheduleResponse(
    val status: ResponseStatus? = null,
    val error: String? = null,
    val skipCardScreen: Boolean = false,
    val schedule: JobSchedule?

) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CarePlanScheduleResponse) return false
        if (status != other.status) return false
        if (error != other.error) return false
        if (skipCardScreen != other.skipCardScreen) return false
        if (schedule != other.schedule) return false
        return true
    }

    override fun hashCode(): Int {
        var result = status?.hashCode() ?: 0
        result = 31 * result + (error?.hashCode() ?: 0)
        // The flag adds 1 when true and 0 when false, so two responses that differ only in it hash
        // exactly 31 apart.
        result = 31 * result + (if (skipCardScreen) 1 else 0)
        result = 31 * result + (schedule?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CarePlanScheduleResponse(status=$status, error=$error, skipCardScreen=$skipCardScreen, schedule=$schedule)"
    }
}
