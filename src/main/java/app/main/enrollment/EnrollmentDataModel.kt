package app.main.enrollment

import app.member.ServiceType

/**
 * The answers of the enrollment under way, one instance shared by its screens (ActivityInterceptor hands it to each).
 */
class EnrollmentDataModel {
    /** The kind of care the enrollment is for. */
    var serviceId: ServiceType = ServiceType.UNKNOWN

    /** The kind of care within the service (the button's label, e.g. "Nannies"), as the classic steps take it. */
    var careType = ""

    /** How soon the seeker needs care, as the answer's text reads. */
    var howSoon = ""

    /** The kind of care, under the name the choice of care screens give it. */
    var vertical: ServiceType
        get() = serviceId
        set(value) {
            serviceId = value
        }

    /** The enrollment's request, as the ZIP code screen reads its kind of care from it. */
    val request: EnrollmentDataModel get() = this

    fun selectVertical(serviceId: ServiceType) {
        vertical = serviceId
    }

    fun selectHowSoon(answer: String) {
        howSoon = answer
    }
}
